package com.ads.floating;

import android.content.Context;

import com.ads.sdk.AppContext;
import com.ads.sdk.ConfigFile;
import com.ads.sdk.SpStore;

/**
 * 浮窗广告配置读取器，从 n_s_a_i_d.prop 中读取配置项、开关和时间阈值。
 */
public class SplashPrefs extends ConfigFile {
    /**
     * The constructor is private, so getInstance is the only way to reach this file's values.
     */
    private SplashPrefs(Context context) {
        super(context, "n_s_a_i_d.prop");
    }

    public static SplashPrefs instance;

    /**
     * Double-checked creation that keeps the application context rather than the caller's
     * Activity.
     */
    public static SplashPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (SplashPrefs.class) {
                if (instance == null) {
                    instance = new SplashPrefs(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public String getSettingOne() {
        return getString("f.i.n.p", "");
    }

    public String getSettingTwo() {
        return getString("f.i.n.a.s", "");
    }

    public String getSettingThree() {
        return getString("m.p.n.p", "");
    }

    public String getSettingFour() {
        return getString("m.p.n.a.s", "");
    }

    /**
     * The key is built from the type number, so type 1 reads "1.n.s.e". Only the value 1 counts as
     * enabled, and a missing value means off.
     */
    public boolean isTypeEnabled(int adType) {
        return getInt(adType + ".n.s.e", 0) == 1;
    }

    public boolean isFeatureEnabled() {
        return getInt("n.s.t.s.n.l.l.e", 0) == 1;
    }

    /**
     * The setting is in minutes, and the default 120 gives 7,200,000 ms. Returns true while the
     * current time minus AppContext.getSessionDuration() is below that.
     */
    public boolean isWithinShowInterval() {
        long intervalMs = getLong("n.st.n.p.t", 120L) * 60L * 1000L;
        return System.currentTimeMillis() - AppContext.getSessionDuration() < intervalMs;
    }

    /**
     * The default 1440 minutes gives 86,400,000 ms. With no stored time the stored value reads as
     * 0, so the check passes.
     */
    public boolean isCooldownPassed() {
        long intervalMs = getLong("n.st.a.c.r.t", 1440L) * 60L * 1000L;
        return System.currentTimeMillis() - SpStore.getLong(context, "cl_no_st_b_t", 0L) >= intervalMs;
    }

    /**
     * Stores the timestamp that isCooldownPassed measures from.
     */
    public void setLastCooldownTime(long ts) {
        SpStore.putLong(context, "cl_no_st_b_t", ts);
    }
}
