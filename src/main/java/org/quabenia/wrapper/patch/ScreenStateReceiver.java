/*
 * Triggers RobustWrapper's patch check when a screen broadcast arrives and on every tenth activity
 * stop. One static instance acts both as the BroadcastReceiver that registerScreenOff and
 * registerScreenOn register and as the Application's activity lifecycle callback, so its counters
 * are shared across all activities. registerScreenOff also hooks the lifecycle callbacks when
 * AppContext has an Application; otherwise only broadcasts reach this object.
 */
package org.quabenia.wrapper.patch;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.ads.sdk.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 屏幕状态监听
 */
public final class ScreenStateReceiver extends BroadcastReceiver implements
        Application.ActivityLifecycleCallbacks {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The single object used for every registration, so one onReceive serves both screen-off and
     * screen-on.
     */
    private static ScreenStateReceiver instance = new ScreenStateReceiver();

    /**
     * Number of activity starts minus stops, raised in onActivityStarted and lowered in
     * onActivityStopped.
     */
    private transient int startedCount;
    //活动停止次数，用于轮询检测patch
    private int stopCount;

    /**
     * 注册屏幕关闭状态监听
     */
    public static void registerScreenOff() {
        if (PatchProxy.proxy(new Object[] {}, null, changeQuickRedirect, true, 13374,
                new Class[] {}, Void.TYPE).isSupported) {
            return;
        }
        // 注册屏幕关闭状态广播
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        AppContext.getAppContext().registerReceiver(instance, filter);
        Application app = AppContext.getApplication();
        if (app != null) {
            // 注册生命周期回调
            app.registerActivityLifecycleCallbacks(instance);
        }
    }

    /**
     * 注册屏幕点亮状态监听
     */
    public static void registerScreenOn() {
        if (PatchProxy.proxy(new Object[] {}, null, changeQuickRedirect, true, 13375,
                new Class[] {}, Void.TYPE).isSupported) {
            return;
        }
        // 注册屏幕点亮状态广播
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        AppContext.getAppContext().registerReceiver(instance, filter);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // do nothing
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // do nothing
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // do nothing
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // do nothing
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // do nothing
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Unlike onActivityStopped, this callback has no PatchProxy hook.
        ++ startedCount;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (PatchProxy.proxy(new Object[] {activity}, this, changeQuickRedirect, false, 13377,
                new Class[] {Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        -- startedCount;
        ++ stopCount;
        // Example: stops 10, 20 and 30 trigger a check, while stops 1 to 9 do not; the counter is
        // never reset.
        if (stopCount % 10 == 0) {
          // 每停止10次检查一次补丁
           org.quabenia.wrapper.RobustWrapper.getInstance().checkPatch();

        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy
                .proxy(new Object[] {context, intent}, this, changeQuickRedirect, false, 13376,
                        new Class[] {Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // The intent's action is not inspected, so screen-on and screen-off lead to the same
        // check.
        if (intent == null) {
            return;
        }

       org.quabenia.wrapper.RobustWrapper.getInstance().checkPatch();
    }
}
