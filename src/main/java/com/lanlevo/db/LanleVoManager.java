package com.lanlevo.db;

import com.ads.sdk.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide entry point that shields callers from a database that could not be opened.
 */
public class LanleVoManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LanleVoDao dao;

    /**
     * Holder class: the manager and its database are created on first getInstance call, and class
     * loading makes that thread-safe.
     */
    public static class SingletonHolder {
        static final LanleVoManager instance = new LanleVoManager();
    }

    private LanleVoManager() {
        LanleVoDatabase db = LanleVoDatabase.getInstance(AppContext.getApplication());
        // With no context the dao stays null for the life of the process, and every method below
        // becomes a no-op or returns empty.
        this.dao = db == null ? null : db.lanleVoDao();
    }

    public static LanleVoManager getInstance() {
        return SingletonHolder.instance;
    }

    public void insert(LanleVoRecord... bean) {
        if (!PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 38179, new Class[]{LanleVoRecord[].class}, Void.TYPE).isSupported) {
            if (this.dao != null) {
                this.dao.insert(bean);
            }
        }
    }

    /**
     * Never returns null: an unopened database or a null DAO result gives a fresh empty list.
     */
    public List<LanleVoRecord> getRecordsSince(long time) {
        List<LanleVoRecord> result;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 38181, new Class[]{Long.TYPE}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (this.dao != null) {
            result = this.dao.getRecordsSince(time);
        } else {
            result = null;
        }
        if (result == null) {
            return new ArrayList();
        }
        return result;
    }

    /**
     * Does nothing when the database could not be opened.
     */
    public void deleteByUuid(String uuid) {
        if (!PatchProxy.proxy(new Object[]{uuid}, this, changeQuickRedirect, false, 38185, new Class[]{String.class}, Void.TYPE).isSupported) {
            if (this.dao != null) {
                this.dao.deleteByUuid(uuid);
            }
        }
    }
}
