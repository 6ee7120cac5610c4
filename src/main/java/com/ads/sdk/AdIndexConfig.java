package com.ads.sdk;

import android.content.Context;

/**
 * Singleton reading "hulk_c_a_f.prop"; enabled only when "e" is exactly 1.
 */
public class AdIndexConfig extends ConfigFile{

    private static volatile AdIndexConfig instance;

    private AdIndexConfig(Context context) {
        super(context, "hulk_c_a_f.prop");
    }

    public static AdIndexConfig getInstance(Context context) {

        if (instance == null) {
            // 静态方法中的同步必须是类锁
            synchronized (AdIndexConfig.class) {
                if (instance == null) {
                    instance = new AdIndexConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }


    public boolean isEnabled() {
        return getInt("e", 0) == 1;
    }


    /**
     * Non-numeric, zero or negative values fall back to 1, so callers always get a positive index.
     */
    public int getNativeIndex() {
        String s = getString("native.index", "1");
        int value = 1;
        if(s != null) {
            try {
                value = Integer.parseInt(s);
            }catch (NumberFormatException e) {
            }
        }
        return value>0 ? value : 1;
    }

    public int getInterIndex() {
        String s = getString("inter.index", "1");
        int value = 1;
        if(s != null) {
            try {
                value = Integer.parseInt(s);
            }catch (NumberFormatException e) {
            }
        }
        return value>0 ? value : 1;
    }

    public int getSplashIndex() {
        String s = getString("splash.index", "1");
        int value = 1;
        if(s != null) {
            try {
                value = Integer.parseInt(s);
            }catch (NumberFormatException e) {
            }
        }
        return value>0 ? value : 1;
    }

}
