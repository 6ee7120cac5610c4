package com.ads.sdk;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.zenlenix.utils.AppStateUtils;
import com.zenlenix.utils.ClipboardConfig;
import com.zenlenix.utils.TimeUtils;
import com.galmera.locker.sdk.LockerSdk;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.notification.scene.ClipBoardCleanActivity;
import com.notification.scene.NotificationSceneHelper;

public class ClipboardCleaner {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final Handler handler = new Handler();

    private static final Runnable cleanRunnable = new Runnable() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            // When a patch takes over this method the original body is skipped.
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31397, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (AppStateUtils.isTopActivity(AppContext.getApplication(), LockerSdk.getPowerClassName())) {
                // 如果锁屏界面还未消失，则一直轮询直到锁屏界面消失
                handler.removeCallbacks(cleanRunnable);
                // Polls once a second until the locker screen is no longer on top, then opens the
                // clean screen once.
                handler.postDelayed(cleanRunnable, 1000);
            } else {
                // 锁屏界面已经消失，跳转到剪贴板清理界面
                handler.removeCallbacks(cleanRunnable);
                launchCleanActivity(AppContext.getAppContext());
            }
        }
    };

    /**
     * 判断是否弹出剪贴板强清框
     */
    public static boolean shouldShowClipboardDialog(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 31452, new Class[]{Context.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // The copy time defaults to now when unset, so with no stored value the five-minute check
        // below fails.
        long clipboardCopyTime = SpStore.getLong(context, "key_clipboard_copy_time", TimeUtils.getCurrentTimeMillis());//剪贴板时间
        // The counter key is the current date, so the limit resets each day.
        int currentDate = SpStore.getInt(context, TimeUtils.getCurrentDate(), 0);//当天已弹窗次数
        boolean clipboardClean = SpStore.getBoolean(context, "key_dialog_clipboard_clean", true);//是否开启清理剪贴板

        //服务器下发的清理剪贴板配置
        int clipboardShearTimes = ClipboardConfig.getClipboardShearTimes();//弹窗限制次数
        int clipboardShearOp = ClipboardConfig.getClipboardShearOp();

        //判断是否是剪贴板操作，如果不是则取服务器的开关，否则取本地存的是否开启的开关
        boolean clipboardCleanOperation = NotificationSceneHelper.isClipboardCleanOperation(context);
        if (!clipboardCleanOperation) {
            // Outside a clipboard operation the server switch replaces the local one; only 1 turns
            // it on.
            clipboardClean = clipboardShearOp == 1;
        }

        // 触发清理剪切板的时间必须要大于复制时间5分钟
        boolean copyIntervalPassed = TimeUtils.getCurrentTimeMillis() - clipboardCopyTime >= 5 * 60 * 1000;
        // With a limit of 0 the dialog never shows.
        boolean overLimit = currentDate >= clipboardShearTimes;//判断是否超出弹窗限制次数
        boolean shouldShow = copyIntervalPassed && !overLimit && clipboardClean;
        // A stored copy time of 0 always suppresses the dialog.
        return (clipboardCopyTime == 0) ? false : shouldShow;
    }

    public static void scheduleClean(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 31453, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (AppStateUtils.isTopActivity(context, LockerSdk.getPowerClassName())) {
            // 如果锁屏界面还未消失，则一直轮询直到锁屏界面消失
            handler.removeCallbacks(cleanRunnable);
            // Any pending poll is removed first so only one stays queued.
            handler.postDelayed(cleanRunnable, 1000);
        } else {
            // 锁屏界面已经消失，跳转到剪贴板清理界面
            launchCleanActivity(context);
        }
    }

    /**
     * 跳转到剪贴板界面
     */
    public static void launchCleanActivity(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 31454, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, ClipBoardCleanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Launching through a PendingIntent with NEW_TASK lets this start from a non-activity
        // context.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }

    }
}
