package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Writes pending items to the pending store; nothing else is exposed.
 */
public class PendingSaver {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PendingStore dao = AntivirusDatabaseHolder.getDatabase().pendingStore();

    public void save(PendingItem pendingItem) {
        // Null items are ignored rather than inserted.
        if (PatchProxy.proxy(new Object[]{pendingItem}, this, changeQuickRedirect, false, 32393, new Class[]{PendingItem.class}, Void.TYPE).isSupported || pendingItem == null) {
            return;
        }
        this.dao.insert(pendingItem);
    }
}
