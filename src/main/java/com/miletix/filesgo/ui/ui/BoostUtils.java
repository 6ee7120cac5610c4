/*
 * Rate-limits CPU cooling. The time of the last successful boost is stored in SpStore and compared
 * against a configurable cool-down. boost() and recordBoostSuccess() write the timestamp and then
 * call CpuCooler. canBoost() reads the timestamp back and checks it against
 * getBoostCoolDownInterval(), so a caller asks canBoost() first and records success afterwards.
 */
package com.miletix.filesgo.ui.ui;

import android.content.Context;

import com.ads.sdk.ConfigProxy;
import com.ads.sdk.SpStore;
import com.talleren.lib.cpu.CpuCooler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 加速的工具类
 */
public class BoostUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 判断是否可以加速（基于上次加速成功的时间间隔）
     *
     * @param context 上下文
     * @return 如果距离上次加速成功超过冷却时间，返回true；否则返回false
     */
    public static boolean canBoost(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 40003, new Class[]{Context.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // 获取上次加速成功的时间戳
        long lastSuccessBoostTime = SpStore.getLong(context, "last_boost_success_time", -1L);
        long currentTime = System.currentTimeMillis();
        // Example with a 60000 ms interval: a last boost 45000 ms ago gives timeDiff 45000 and is
        // blocked. One exactly 60000 ms ago is allowed, because the comparison is strict.
        long timeDiff = currentTime - lastSuccessBoostTime;
        // 从ConfigProxy获取冷却时间
        long boostCoolDownInterval = getBoostCoolDownInterval();
        // 只有当时间差有效（>=0）且小于冷却时间时，才返回false
        // 注意：如果时间差为负数，返回true（允许加速）
        if (timeDiff >= 0 && timeDiff < boostCoolDownInterval) {
            return false;
        }
        return true;
    }

    /**
     * 记录加速成功的时间
     *
     * @param context           应用上下文
     * @param totalCoolDownTemp 降温总度
     */
    public static void recordBoostSuccess(Context context, float totalCoolDownTemp) {
        if ( PatchProxy.proxy(new Object[]{context,totalCoolDownTemp}, null, changeQuickRedirect, true, 40004, new Class[]{Context.class,float.class}, Void.TYPE).isSupported  ) {
            return;
        }
        // 存储当前时间戳
        SpStore.putLong(context, "last_boost_success_time", System.currentTimeMillis());
        CpuCooler.getInstance(context).cool(totalCoolDownTemp);
    }

    /**
     * 调用CPU降温的方法
     *
     * @param context 应用上下文
     */
    public static void boost(Context context) {
        if ( PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 40005, new Class[]{Context.class}, Void.TYPE).isSupported  ) {
            return;
        }
        // Passes a fixed temperature value of -1 and, through recordBoostSuccess, also restarts
        // the cool-down timer.
        recordBoostSuccess(context, -1);
    }

    /**
     * 获取加速成功后的冷却时间（毫秒），从ConfigProxy读取
     *
     * @return 冷却时间（毫秒），默认60秒
     */
    public static long getBoostCoolDownInterval() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 40006, new Class[]{}, long.class);
        if (proxyResult.isSupported) {
            return (long) proxyResult.result;
        }
        // 从ConfigProxy读取冷却时间，默认60秒，最小30秒
        long interval = ConfigProxy.getLong("config.prop", "boost_cool_down_interval", 60000L);
        // Values below 30000 ms fall back to 60000 instead of being raised to 30000. A configured
        // 20000 yields 60000, while 30000 is kept as is.
        if (interval < 30000L) {
            interval = 60000L; // 小于30秒时使用默认值
        }
        return interval;
    }
}
