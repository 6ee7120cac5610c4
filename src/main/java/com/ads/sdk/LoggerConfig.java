package com.ads.sdk;

import android.content.Context;

/**
 * Singleton of logging switches; each is on only when its key is exactly 1 and off when missing.
 */
public class LoggerConfig extends ConfigFile{

    private static LoggerConfig instance;

    private LoggerConfig(Context context) {
        super(context, "hulk_logger_config.prop");
    }

    public static LoggerConfig getInstance(Context context) {

        if (instance == null) {
            // 静态方法中的同步必须是类锁
            synchronized (LoggerConfig.class) {
                if (instance == null) {
                    instance = new LoggerConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }


    public boolean isDebugSwitchEnabled() {
        return getInt("d.s.e", 0) == 1;
    }


    public boolean isAmNetworkSwitchEnabled() {
        return getInt("am.n.s.e", 0) == 1;
    }


    public boolean isAmDebugSwitchEnabled() {
        return getInt("am.d.s.e", 0) == 1;
    }

}
