package com.ads.sdk;

import com.dranetix.av.lib.bean.AvInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class CloudCacheChecker {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Every cache read and write in this class goes through this SettingsStore.
     */
    private final SettingsStore scanRecordDao;

    public CloudCacheChecker() {
        this.scanRecordDao = AntivirusDatabaseHolder.getDatabase().settingsStore();
    }

    /**
     * A null list is ignored. Each entry is converted and the whole set is written in a single
     * setValues call.
     */
    public void cacheAll(List<AvInfo> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 32401, new java.lang.Class[]{List.class}, java.lang.Void.TYPE).isSupported || list == null) {
            return;
        }
        ArrayList records = new ArrayList();
        for (AvInfo info : list) {
            records.add(info.toAbnormalRecord());
        }
        SettingsStore settingsStore = this.scanRecordDao;
        settingsStore.setValues((AbnormalRecord[]) records.toArray(new AbnormalRecord[0]));
    }

    /**
     * Lookup key priority is file hash, then file path, then package name. Only the first
     * non-empty key is tried: a miss on the hash does not fall back to the path. A positive stored
     * value means cached; null input or no usable key returns false.
     */
    public boolean isCached(AvInfo avInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{avInfo}, this, changeQuickRedirect, false, 32406, new java.lang.Class[]{AvInfo.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (avInfo == null) {
            return false;
        }
        if (!AvStringUtils.isEmpty(avInfo.getCachedHash())) {
            if (this.scanRecordDao.getIntValue(avInfo.getCachedHash(), avInfo.virusLevel) > 0) {
                return true;
            }
            return false;
        } else if (!AvStringUtils.isEmpty(avInfo.filePath)) {
            if (this.scanRecordDao.getScore(avInfo.filePath, avInfo.virusLevel) > 0) {
                return true;
            }
            return false;
        } else if (AvStringUtils.isEmpty(avInfo.packageName)) {
            return false;
        } else {
            if (this.scanRecordDao.getThreshold(avInfo.packageName, avInfo.virusLevel) > 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Currently the same result as isCached.
     */
    public boolean isAvailable(AvInfo avInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{avInfo}, this, changeQuickRedirect, false, 32407, new java.lang.Class[]{AvInfo.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return isCached(avInfo);
    }
}
