package com.selritec.scanner.base;

import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 省电模式状态管理类
 * 用于管理和维护省电模式窗口的状态信息
 */
public class PowerSaveWindowState {

    // 省电模式窗口是否已显示的标志
    private static boolean powerSaveWindowShown = false;

    /**
     * Must be set before sendWindowRemovedBroadcast, or no broadcast is sent.
     */
    private static Context appContext = null;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 设置应用上下文
     * @param context 上下文对象
     */
    public static void setContext(Context context) {
        appContext = context;
    }

    /**
     * 标记省电模式窗口已显示
     */
    public static void markShown() {
        powerSaveWindowShown = true;
    }

    /**
     * 发送窗口移除广播
     * 用于通知其他组件省电模式窗口已关闭
     */
    public static void sendWindowRemovedBroadcast() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 45138, new Class[0], void.class).isSupported) {
            return;
        }
        // The flag is cleared even when no context is set and nothing is broadcast.
        powerSaveWindowShown = false;

        if (appContext != null) {
            Intent intent = new Intent("action_powersave_window_removed");
            // An explicit package limits delivery to receivers inside this app.
            intent.setPackage(appContext.getPackageName());
            appContext.sendBroadcast(intent);
        }
    }

    /**
     * 检查省电模式窗口是否已显示
     * @return true表示窗口已显示，false表示未显示
     */
    public static boolean isShown() {
        return powerSaveWindowShown;
    }

    /**
     * 检查加速窗口是否显示
     * @return 始终返回false
     */
    public static boolean isBoostWindowShowing() {
        // Fixed to false; no state is read.
        return false;
    }

}
