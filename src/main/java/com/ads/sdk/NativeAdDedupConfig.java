package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

/**
 * Singleton deciding native-ad dedup; unlike the other configs, a missing "e" counts as enabled.
 */
public class NativeAdDedupConfig extends ConfigFile{

    private static volatile NativeAdDedupConfig instance;

    private NativeAdDedupConfig(Context context) {
        super(context, "h_n_a_d_c.prop");
    }

    public static NativeAdDedupConfig getInstance(Context context) {

        if (instance == null) {
            // 静态方法中的同步必须是类锁
            synchronized (NativeAdDedupConfig.class) {
                if (instance == null) {
                    instance = new NativeAdDedupConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }


    public boolean isEnabled() {
        return getInt("e", 1) == 1;
    }

    private String getSource() {
        return getString("n.s.source", "");
    }

    private String getAppIds() {
        return getString("n.s.a.i", "");
    }

    /**
     * Disabled config or an empty source denies; an empty source list allows every non-empty
     * source.
     */
    public boolean isSourceAllowed(String ad) {
        if( !isEnabled() ) {
            return false;
        }

        if(TextUtils.isEmpty(ad) ) {
            return false;
        }
        String sources = getSource();
        if(TextUtils.isEmpty(sources)) {
            return true;
        }
        // This is a substring test, so "ab" is denied when the list holds "abc".
        return !sources.contains(ad);
    }


    /**
     * Requires the source check to pass first; appIds also match by substring, and an empty id is
     * always denied.
     */
    public boolean isAppAllowed(String ad, String appId) {
        if( !isEnabled() ) {
            return false;
        }

        if( !isSourceAllowed(ad) ) {
            return false;
        }

        if(TextUtils.isEmpty(appId) ) {
            return false;
        }

        String appIds = getAppIds();
        if(TextUtils.isEmpty(appIds)) {
            return true;
        }

        return !appIds.contains(appId);
    }

}
