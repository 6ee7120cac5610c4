package com.ads.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.miletix.filesgo.App;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BackgroundPopupGuard {
    private static BackgroundPopupGuard instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bound to the looper of the thread that first calls getInstance, and the delayed check runs
     * there.
     */
    private final Handler handler = new Handler();
    private boolean waitingForPermission;
    /**
     * Holds the action of the latest openSettings call. Each call overwrites it, and the check
     * reads it later.
     */
    private String pendingAction;

    private BackgroundPopupGuard() {
    }

    public static BackgroundPopupGuard getInstance() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 43774, new Class[0], BackgroundPopupGuard.class);
        if (patchProxyResult.isSupported) {
            return (BackgroundPopupGuard) patchProxyResult.result;
        }
        if (instance == null) {
            synchronized (BackgroundPopupGuard.class) {
                if (instance == null) {
                    instance = new BackgroundPopupGuard();
                }
            }
        }
        return instance;
    }

    /**
     * The call is ignored when context or intent is null or the action is empty. In that case
     * nothing is started and no check is scheduled.
     */
    public void openSettings(Context context, Intent intent, String action) {
        if (PatchProxy.proxy(new Object[]{context, intent, action}, this, changeQuickRedirect, false, 43775, new Class[]{Context.class, Intent.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null || intent == null || TextUtils.isEmpty(action)) {
            return;
        }
        context.startActivity(intent);
        pendingAction = action;
        // 启动延迟检测
        if (waitingForPermission) {
            handler.removeCallbacks(checkPermissionTask);
        }
        waitingForPermission = true;
        handler.postDelayed(checkPermissionTask, 1000);
    }

    private boolean isPermissionGranted() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43776, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        Activity top = ActivityTracker.getInstance().getTopActivity().get();
        String topActivity = top != null ? top.getClass().getName() : null;
        // An empty top activity counts as not granted. Otherwise the check passes when the top
        // activity name contains the action string. The wireless and write-settings actions always
        // pass once any top activity is known.
        return TextUtils.isEmpty(topActivity) ? false : topActivity.contains(pendingAction) ||
                Settings.ACTION_WIRELESS_SETTINGS.equals(pendingAction) ||
                Settings.ACTION_MANAGE_WRITE_SETTINGS.equals(pendingAction);
    }

    private final Runnable checkPermissionTask = new Runnable() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43785, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The flag is cleared before the check, so an openSettings call made during the toast
            // schedules a new check.
            waitingForPermission = false;
            if (!isPermissionGranted()) {
                // The toast uses the application context, because the original context may be gone
                // after one second.
                Application application = App.instance.getApplication();
                if (application != null) {
                    Toast.makeText(application, "请到设置中开启“后台弹出界面”权限", Toast.LENGTH_LONG).show();
                }
            }
        }
    };
}
