package com.ads.sdk;

import android.text.TextUtils;

import com.valdeza.cloud.db.database.PowerDataBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters entities before handing them to the DAO as a single batch.
 */
public class PowerCacheRepository {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PowerCacheRepository(PowerDataBase powerDataBase) {
        dao = powerDataBase.getPowerCacheDao();
    }

    private final PowerListener dao;

    /**
     * Null entries and entries with a null or empty pkg are dropped; a null or empty list writes
     * nothing.
     */
    public void saveEntities(List<PowerCacheEntity> entities) {
        if (PatchProxy.proxy(new Object[]{entities}, this, changeQuickRedirect, false, 39342, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        List<PowerCacheEntity> toSave = new ArrayList<>();
        if (entities != null && entities.size() > 0) {
            for (PowerCacheEntity powerCacheEntity : entities) {
                if (powerCacheEntity != null) {
                    if (!TextUtils.isEmpty(powerCacheEntity.pkg)) {
                        toSave.add(powerCacheEntity);
                    }
                }
            }
        }
        // The DAO is skipped when filtering leaves no entries, so no empty transaction is opened.
        if (toSave.size() > 0) {
            dao.onResult(toSave.toArray(new PowerCacheEntity[0]));
        }
    }
}
