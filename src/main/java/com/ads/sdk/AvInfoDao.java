package com.ads.sdk;

import com.dranetix.av.lib.bean.AvInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the upload task store and swallows its exceptions so callers never see database errors.
 */
public class AvInfoDao {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final UploadTaskStore dao = AntivirusDatabaseHolder.getDatabase().uploadTaskStore();

    public void saveAll(List<AvInfo> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 31861, new Class[]{List.class}, Void.TYPE).isSupported || list == null) {
            return;
        }
        ArrayList entities = new ArrayList();
        for (AvInfo avInfo : list) {
            entities.add(avInfo.toAvInfoEntity());
        }
        try {
            // Inserts the whole list in one call; any failure discards the batch silently.
            this.dao.insert((AvInfoEntity[]) entities.toArray(new AvInfoEntity[0]));
        } catch (Exception e) {
        }
    }

    public void save(AvInfo avInfo) {
        if (PatchProxy.proxy(new Object[]{avInfo}, this, changeQuickRedirect, false, 31862, new Class[]{AvInfo.class}, Void.TYPE).isSupported || avInfo == null) {
            return;
        }
        try {
            this.dao.insert(avInfo.toAvInfoEntity());
        } catch (Exception e) {
        }
    }

    /**
     * Sets exist to false and overwrites the stored row; avInfo must not be null.
     */
    public void markDeleted(AvInfo avInfo) {
        if (PatchProxy.proxy(new Object[]{avInfo}, this, changeQuickRedirect, false, 31863, new Class[]{AvInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        avInfo.exist = false;
        save(avInfo);
    }

    public List<AvInfo> getAll() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31864, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList infos = new ArrayList();
        List<AvInfoEntity> all;
        try {
            all = this.dao.getAll();
        } catch (IllegalStateException e) {
            return infos;
        }
        if (all != null && all.size() > 0) {
            for (AvInfoEntity avInfoEntity : all) {
                infos.add(new AvInfo(avInfoEntity));
            }
        }
        return infos;
    }

    public void delete(AvInfo avInfo) {
        if (PatchProxy.proxy(new Object[]{avInfo}, this, changeQuickRedirect, false, 31865, new Class[]{AvInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Removes rows matching the file hash; failures are ignored.
            this.dao.deleteByPathLike(avInfo.getCachedHash());
        } catch (Exception e) {
        }
    }
}
