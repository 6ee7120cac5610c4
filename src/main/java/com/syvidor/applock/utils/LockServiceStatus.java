package com.syvidor.applock.utils;

import android.content.Context;

import com.syvidor.applock.share.DefaultPrefs;

/***
 * 锁服务的开关状态
 *
 */
public class LockServiceStatus {

    /**
     * The lock service counts as enabled unless it was explicitly switched off.
     */
    public static boolean isLockServiceEnabled(Context context) {
        return DefaultPrefs.getBoolean(context, "key_l_enable_ser", true);
    }

    /**
     * 满足以下两个条件才会启动proxy，
     * 1、锁服务开启
     * 2、在配置中开启proxy
     */
    public static boolean isProxyEnabled(Context context) {
        // The proxy starts only when the lock service is on and "sp_key_start_proxy" is true; the
        // proxy flag defaults to off.
        return isLockServiceEnabled(context) &&
                DefaultPrefs.getBoolean(context, "sp_key_start_proxy", false);
    }


}
