package com.notification.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.miletix.filesgo.ui.main.MainActivity;
import com.miletix.filesgo.ui.splash.SplashActivity;
import com.miletix.filesgo.utils.PermanentNotificationHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;

/**
 * 常驻通知广播接收器。
 * 处理BOOT_COMPLETED（开机恢复）和常驻按钮点击事件。
 */
public class PermanentNotificationReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        // If a hot patch handles this method, the patch runs instead and the body below is
        // skipped. The same check opens every method here.
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 38664, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Boot completed re-posts the permanent notification. The custom action comes from the
        // notification's buttons. Any other action is ignored.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            // 开机后重新显示常驻通知
            PermanentNotificationHelper.showPermanentNotification(context);
        } else if ("com.albeno.security.pro.receiver.permanent.action".equals(intent.getAction())) {
            // This is -1 when the extra is missing, and such an intent still goes on to open an
            // activity.
            int actionType = intent.getIntExtra("action_type", -1);
            // 关闭常驻通知
            if (actionType == -2) {
                PermanentNotificationHelper.showNotification(context, false);
                return;
            }
            // 折叠通知栏并跳转到对应功能
            collapseStatusBar(context);
            // A running app goes straight to MainActivity. Otherwise the splash screen starts it
            // and tags the source for statistics. Both carry the action type on.
            if (isAppInForeground(context)) {
                Intent mainIntent = new Intent(context, MainActivity.class);
                // This flag is required because a receiver's context is not an activity.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainIntent.putExtra("extra_from_activity_stack_navigator", 100);
                mainIntent.putExtra("extra_action_type", actionType);
                context.startActivity(mainIntent);
            } else {
                Intent splashIntent = new Intent(context, SplashActivity.class);
                splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                splashIntent.putExtra("extra_from_activity_stack_navigator", 100);
                splashIntent.putExtra("key_statistic_constants_from_source", "PermanentNotification");
                splashIntent.putExtra("extra_action_type", actionType);
                context.startActivity(splashIntent);
            }
        }
    }

    /**
     * Collapses the panel through the hidden status bar service by reflection. The method name
     * changed after API 16. Any failure, including a null service, is caught and logged, so the
     * button action still proceeds.
     */
    private void collapseStatusBar(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 38665, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Object statusBarService = context.getSystemService("statusbar");
            Method collapse;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                // API 16及以下使用collapse()
                collapse = statusBarService.getClass().getMethod("collapse");
            } else {
                // API 17+使用collapsePanels()
                collapse = statusBarService.getClass().getMethod("collapsePanels");
            }
            collapse.invoke(statusBarService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查应用是否在前台运行
     * @param context 上下文
     * @return true表示应用在前台，false表示在后台
     */
    private boolean isAppInForeground(Context context) {
        // Scans up to 100 tasks. It returns true only when a task's top and base activities both
        // belong to this package.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 38666, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningTaskInfo info : activityManager.getRunningTasks(100)) {
            String packageName = context.getPackageName();
            // 栈顶与栈底 Activity 都属于本应用
            if (info.topActivity.getPackageName().equals(packageName)
                    && info.baseActivity.getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
