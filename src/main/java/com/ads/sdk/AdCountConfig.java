package com.ads.sdk;

import android.content.Context;

/**
 * Singleton for per-placement load counts; every count is at least 1 and disabled config always
 * yields 1.
 */
public class AdCountConfig extends ConfigFile{

    private static AdCountConfig instance;

    private AdCountConfig(Context context) {
        super(context, "hulk_ad_count.prop");
    }

    public static AdCountConfig getInstance(Context context) {

        if (instance == null) {
            // 静态方法中的同步必须是类锁
            synchronized (AdCountConfig.class) {
                if (instance == null) {
                    instance = new AdCountConfig(context.getApplicationContext());
                }
            }
        }
        return instance;

    }

    public int getPlacementCount(String placementId) {
        if( !isEnabled() ) {
            return 1;
        }

        // The per-placement key is the id plus "_pl_c"; for "abc" that is "abc_pl_c".
        int count = getInt(placementId+"_pl_c", 1);
        if(count <= 0) {
            count = 1;
        }

        int all = getAllPlacementCount();
        // A global value above 1 overrides the per-placement one; a global 1 leaves the
        // per-placement value in use.
        if(all > 1) {
            // 优先取全局配置
            count = all;
        }
        return count;
    }


    private int getAllPlacementCount() {
        int count = getInt("all_pl_c", 1);
        if(count <= 0) {
            count = 1;
        }
        return count;
    }


    private int getAllTxCount() {
        int count = getInt("all_tx_c", 1);
        if(count <= 0) {
            count = 1;
        }
        return count;
    }


    public int getTxCount(String placementId) {
        if( !isEnabled() ) {
            return 1;
        }

        // Same rule as placement count, with the "_tx_c" suffix and "all_tx_c" as the global key.
        int count = getInt(placementId+"_tx_c", 1);
        if(count <= 0) {
            count = 1;
        }

        int all = getAllTxCount();
        if(all > 1) {
            // 优先取全局配置
            count = all;
        }
        return count;
    }


    public boolean isEnabled() {
        return getInt("e", 0) == 1;
    }

}
