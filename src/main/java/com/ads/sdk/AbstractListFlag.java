package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Remembers whether a non-empty list has ever been passed in.
 */
public abstract class AbstractListFlag implements ForbiddenCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One-way flag: this class sets it to true once and never resets it.
     */
    private boolean active = false; // Set once a non-empty list has been received

    /**
     * Marks the flag as set if the list is non-empty.
     *
     * @param list The received list.
     */
    @Override
    public void updateForbidden(List<String> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 23856, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty lists leave the flag unchanged, including after it was set.
        if (list != null && !list.isEmpty()) {
            this.active = true;
        }
    }

    /**
     * @return true if a non-empty list has been received, false otherwise.
     */
    @Override
    public boolean isForbidden() {
        return this.active;
    }
}
