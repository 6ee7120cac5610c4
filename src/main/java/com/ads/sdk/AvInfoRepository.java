package com.ads.sdk;

import com.dranetix.av.lib.bean.AvInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps between AvInfo beans and the stored AvInfoRecord rows.
 */
public class AvInfoRepository {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AvInfoStore store = AntivirusDatabaseHolder.getDatabase().avInfoStore();

    public void save(AvInfo avInfo) {
        if (PatchProxy.proxy(new Object[]{avInfo}, this, changeQuickRedirect, false, 32027, new Class[]{AvInfo.class}, Void.TYPE).isSupported || avInfo == null) {
            return;
        }
        // Stored as a record, never as the bean itself.
        this.store.insert(avInfo.toAvInfoRecord());
    }

    public List<AvInfo> getAll() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32029, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Never returns null: a null or empty store result gives an empty list.
        ArrayList infos = new ArrayList();
        List<AvInfoRecord> records = this.store.getAll();
        if (records != null && records.size() > 0) {
            for (AvInfoRecord avInfoRecord : records) {
                infos.add(new AvInfo(avInfoRecord));
            }
        }
        return infos;
    }
}
