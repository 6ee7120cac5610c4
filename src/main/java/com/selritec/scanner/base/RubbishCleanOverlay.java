package com.selritec.scanner.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.WindowManager;

import com.ads.sdk.SafeContextUtils;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.selritec.scanner.base.widget.RubbishCleanLayout;

/**
 * 全屏清理悬浮窗口管理类
 * 负责显示和管理清理动画悬浮窗口
 */
public class RubbishCleanOverlay {

    /**
     * Hot-fix hook checked at the start of each method below; when a patch handles the call, the
     * method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context = null;

    private Handler messageHandler = null;

    private WindowManager windowManager;

    private RubbishCleanLayout cleanLayout = null;

    private RubbishCleanLayout.RubbishCleanCallback callback = null;

    private boolean isShowing = false;

    private final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

    private boolean layoutInitialized = false;

    /**
     * Message payload for showing the overlay. Only junkSize is read by the handler.
     */
    public static class OverlayArgs {
        long junkSize = 0L;

        int code = -1;

        long startTime = 0L;

        boolean done = false;

        OverlayArgs() {}
    }

    /**
     * 构造函数
     * @param context 上下文对象
     * @param rubbishCleanCallback 清理动画回调
     */
    public RubbishCleanOverlay(Context context, RubbishCleanLayout.RubbishCleanCallback rubbishCleanCallback) {
        this.context = context;

        this.callback = rubbishCleanCallback;

        // 初始化消息处理器
        this.messageHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 45139,
                        new Class[]{Message.class}, void.class).isSupported) {
                    return;
                }
                switch (msg.what) {
                    case 100:
                        // 显示悬浮窗
                        OverlayArgs args = (OverlayArgs) msg.obj;
                        showLayout(args.junkSize);
                        break;
                    case 101:
                    // 101 is an explicit dismiss and 103 is the 20 s timeout; both remove the
                    // overlay the same way.
                    case 103:
                        // 移除悬浮窗
                        removeLayout();
                        // Drops any pending timeout, so a leftover 103 cannot later close an
                        // overlay shown afterwards.
                        removeMessages(103);
                        break;
                    case 102:
                        // 开始清理动画
                        if (cleanLayout != null) {
                            cleanLayout.onCleanReady();
                        }
                        break;
                    case 104:
                        // 显示清理结果
                        if (cleanLayout != null) {
                            cleanLayout.startCountAnimation();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 显示清理动画悬浮窗
     * @param totalJunk 垃圾总大小
     */
    public void show(long totalJunk) {
        // Only queues a request; the window is added later on the main thread.
        if (PatchProxy.proxy(new Object[]{new Long(totalJunk)}, this, changeQuickRedirect, false, 45166,
                new Class[]{long.class}, void.class).isSupported) {
            return;
        }
        // 发送显示悬浮窗消息
        OverlayArgs args = new OverlayArgs();
        args.junkSize = totalJunk;
        messageHandler.obtainMessage(100, args).sendToTarget();
    }

    /**
     * 关闭悬浮窗
     */
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45167, new Class[0], void.class).isSupported) {
            return;
        }
        // 发送关闭悬浮窗消息
        messageHandler.obtainMessage(101).sendToTarget();
    }

    /**
     * 显示清理动画悬浮窗
     * @param totalJunk 垃圾总大小
     */
    private void showLayout(long totalJunk) {
        if (PatchProxy.proxy(new Object[]{new Long(totalJunk)}, this, changeQuickRedirect, false, 45168,
                new Class[]{long.class}, void.class).isSupported) {
            return;
        }
        // A second show while visible is ignored and keeps the first junk size.
        if (isShowing) {
            return;
        }

        // Window parameters and the WindowManager are set up once and then reused for every show.
        initLayoutParams();

        try {
            this.cleanLayout = new RubbishCleanLayout(this.context);

            // 显示清理动画
            cleanLayout.showCleaning();

            // 设置回调
            cleanLayout.setCallback(callback);

            // 设置是否自动结束动画
            cleanLayout.setFinishCleaningAnimAutomatically(false);

            // 设置垃圾大小
            cleanLayout.setJunkSize(totalJunk);

            // 设置结果摘要文本
            cleanLayout.setResultSummary(this.context.getString(R.string.junk_cleaned));

            // 添加到窗口管理器
            windowManager.addView(cleanLayout, layoutParams);

            // 设置超时，20秒后自动关闭
            messageHandler.sendEmptyMessageDelayed(103, 20000L);

            // 更新显示状态
            isShowing = true;
        } catch (Exception ex) {
            // Any failure while building or adding the layout, such as a missing overlay
            // permission, is swallowed here.
            isShowing = false;
        }
    }

    /**
     * 开始清理动画
     */
    public void startAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45169, new Class[0], void.class).isSupported) {
            return;
        }
        messageHandler.obtainMessage(102).sendToTarget();
    }

    /**
     * 显示清理结果
     */
    public void showResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45170, new Class[0], void.class).isSupported) {
            return;
        }
        messageHandler.obtainMessage(104).sendToTarget();
    }

    /**
     * 移除悬浮窗布局
     */
    private void removeLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45171, new Class[0], void.class).isSupported) {
            return;
        }
        // Removing twice, or before any show, does nothing.
        if (!isShowing) {
            return;
        }

        try {
            if (this.cleanLayout != null) {
                windowManager.removeView(this.cleanLayout);
            }
        } catch (Exception ignored) {
            // 忽略移除异常
        }

        // Reset even when removeView throws, so the next show builds a fresh layout.
        this.cleanLayout = null;
        this.isShowing = false;
    }

    /**
     * 初始化悬浮窗布局参数
     */
    private void initLayoutParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45172, new Class[0], void.class).isSupported) {
            return;
        }
        if (layoutInitialized) {
            return;
        }

        // 获取窗口管理器服务
        this.windowManager = (WindowManager) SafeContextUtils.getSystemServiceSafe(this.context, Context.WINDOW_SERVICE);

        // 设置窗口参数
        this.layoutParams.height = -1; // MATCH_PARENT
        this.layoutParams.width = -1;  // MATCH_PARENT
        this.layoutParams.format = PixelFormat.TRANSPARENT;
        this.layoutParams.gravity = Gravity.CENTER;
        this.layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        // Not focusable, so key input stays with the window underneath. Not touch modal, so
        // touches outside this window are passed on. The screen stays on while the overlay is
        // shown.
        this.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        this.layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        this.layoutInitialized = true;
    }
}
