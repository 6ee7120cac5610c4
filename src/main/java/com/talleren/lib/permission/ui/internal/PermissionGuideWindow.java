package com.talleren.lib.permission.ui.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.ads.sdk.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.RomUtils;
import com.talleren.lib.permission.ui.Permissions;
import com.talleren.lib.permission.ui.PermissionRule;
import com.talleren.lib.permission.ui.R;
import com.talleren.lib.permission.ui.internal.view.GuideView;

/**
 * 打开设置guide window
 */
public final class PermissionGuideWindow implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Two overlay views share one WindowManager. rootView is the expanded guide and openView is
     * the small icon shown after closing. Neither is removed while in use; each is "hidden" by
     * setting its params to 0x0.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    View rootView, openView;
    GuideView guideLayout;
    Handler handler;
    WindowManager.LayoutParams expandedParams, collapsedParams;
    PermissionRule rule;
    WindowManager windowManager;

    public PermissionGuideWindow() {
        this.handler = new ViewHandler();
        this.expandedParams = new WindowManager.LayoutParams();
        this.collapsedParams = new WindowManager.LayoutParams();
        this.windowManager = (WindowManager) AppContext.getAppContext().getSystemService(Context.WINDOW_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From O onward TYPE_APPLICATION_OVERLAY is the only overlay type allowed for apps.
            expandedParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 || (Build.VERSION.SDK_INT == Build.VERSION_CODES.N && RomUtils.isToastWindowRom())) {
            expandedParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (RomUtils.prefersToastWindow() || RomUtils.isToastWindowRom())) {
            expandedParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        else {
            expandedParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        expandedParams.format = PixelFormat.TRANSLUCENT;
        // Not focusable and not touch-modal, so touches outside the guide still reach the settings
        // screen underneath.
        expandedParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        expandedParams.gravity = Gravity.BOTTOM | Gravity.END;
        expandedParams.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_IMMERSIVE;
        expandedParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        expandedParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The collapsed params must be copied after every expanded field is set, so both windows
        // share type, flags and gravity and differ only in size.
        collapsedParams.copyFrom(expandedParams);
        collapsedParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        collapsedParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public static final class ViewHandler extends Handler {

        public static ChangeQuickRedirect changeQuickRedirect;

        public ViewHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 15579, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);
            // Message 1001 restores full scale and alpha on the view passed as obj. This undoes
            // the close animation's end state.
            if (msg.what == 1001) {
                if (msg.obj instanceof View) {
                    View view = (View) msg.obj;
                    view.setScaleX(1f);
                    view.setScaleY(1f);
                    view.setAlpha(1f);
                }
            }
        }
    }

    private static int getGuideIconSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15667, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // This converts 22.5dp to pixels, rounded to the nearest integer. At density 2.0 it gives
        // 45.5, which truncates to 45.
        return (int) (AppContext.getAppContext().getResources().getDisplayMetrics().density * 22.5f + 0.5f);
    }


    /**
     * Animators are cancelled before the views are removed, because their callbacks touch
     * windowManager and the views. collapsedParams is kept; expandedParams and windowManager are
     * nulled, so this instance cannot be shown again.
     */
    public final void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15668, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (guideLayout != null) {
            guideLayout.stopAnimation();
        }

        if (closeAnimator != null) {
            closeAnimator.cancel();
        }
        if (openAnimator != null) {
            openAnimator.cancel();
        }

        // The removeViewImmediate call is made only for attached views, because removing a
        // detached view throws.
        if (rootView != null && rootView.getParent() != null) {
            windowManager.removeViewImmediate(rootView);
        }
        if (openView != null && openView.getParent() != null) {
            windowManager.removeViewImmediate(openView);
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (rootView != null) {
            rootView.findViewById(R.id.iv_close).setOnClickListener(null);
            ((GuideView)rootView.findViewById(R.id.gv_guide_layout)).destroy();
            rootView = null;
        }
        if (openView != null) {
            openView = null;
        }
        rule = null;
        expandedParams = null;
        windowManager = null;
    }

    boolean animating;

    ValueAnimator openAnimator;
    private ValueAnimator closeAnimator;

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15669, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clicks are ignored while either animation runs. Otherwise the expanded and collapsed
        // windows could end in mixed sizes.
        if (animating) {
            return;
        }
        if (v.getId() == R.id.iv_close) {
            if (closeAnimator == null) {
                // Both animators are built once and reused. Values go from 1 to 0 over 600 ms.
                closeAnimator = ObjectAnimator.ofFloat(1f, 0f);
                closeAnimator.setDuration(600L);
                closeAnimator.setInterpolator(new LinearInterpolator());
                closeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public final void onAnimationUpdate(ValueAnimator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 15576, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Float value = (Float) animation.getAnimatedValue();
                        guideLayout.setScaleX(value);
                        guideLayout.setScaleY(value);
                        guideLayout.setAlpha(value);
                        // The check is on openAnimator rather than openView. The icon fades in
                        // only after the open animation has been created at least once.
                        if (openAnimator != null) {
                            openView.setAlpha(1f - value);
                        }
                    }
                });
                closeAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public final void onAnimationStart(Animator animation) {
                        onAnimationStart(animation, false);
                    }

                    @Override
                    public final void onAnimationStart(Animator animation, boolean isReverse) {
                        if (PatchProxy.proxy(new Object[]{animation, new Byte(isReverse ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15573, new Class[]{Animator.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        animating = true;
                        if (openView == null) {
                            // The icon view is created lazily on the first close, and the click
                            // listener on it drives the open path.
                            openView = LayoutInflater.from(AppContext.getAppContext()).inflate(R.layout.permission_ui_open_view_layout, null);
                            ImageView iconView = openView.findViewById(R.id.iv_guide_icon);
                            iconView.setOnClickListener(PermissionGuideWindow.this);
                            iconView.setImageResource(Permissions.getInstance().getGuideIconRes());
                        }

                        collapsedParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        collapsedParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        if (openView.getParent() != null) {
                            windowManager.updateViewLayout(openView, collapsedParams);
                        }
                        else {
                            windowManager.addView(openView, collapsedParams);
                        }
                        // Looping guide animations are stopped while the guide is being hidden.
                        guideLayout.stopAnimation();
                    }

                    @Override
                    public final void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 15574, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onAnimationEnd(animation);
                        animating = false;

                        // The expanded window is shrunk to 0x0 instead of removed, so reopening
                        // only needs a layout update.
                        expandedParams.width = 0;
                        expandedParams.height = 0;
                        windowManager.updateViewLayout(rootView, expandedParams);
                    }

                    @Override
                    public final void onAnimationCancel(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 15575, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onAnimationCancel(animation);
                        animating = false;
                    }
                });
            }
            closeAnimator.start();
        } else if (v.getId() == R.id.iv_guide_icon) {
            if (openAnimator == null) {
                // The open path runs the same 1-to-0 curve inverted. The guide scales and fades in
                // while the icon fades out.
                openAnimator = ObjectAnimator.ofFloat(1f, 0f);
                openAnimator.setDuration(600L);
                openAnimator.setInterpolator(new LinearInterpolator());
                openAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public final void onAnimationUpdate(ValueAnimator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 15580, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Float value = (Float) animation.getAnimatedValue();
                        guideLayout.setScaleX(1f - value);
                        guideLayout.setScaleY(1f - value);
                        guideLayout.setAlpha(1f - value);
                        openView.setAlpha(value);
                    }
                });
                openAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public final void onAnimationStart(Animator animation) {
                        onAnimationStart(animation, false);
                    }

                    @Override
                    public final void onAnimationStart(Animator animation, boolean isReverse) {
                        if (PatchProxy.proxy(new Object[]{animation, new Byte(isReverse ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15570, new Class[]{Animator.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        animating = true;
                        // The expanded size is restored before the animation starts so the guide
                        // is visible while it scales up.
                        expandedParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                        expandedParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        if (rootView.getParent() != null) {
                            windowManager.updateViewLayout(rootView, expandedParams);
                        }
                        else {
                            windowManager.addView(rootView, expandedParams);
                        }
                    }

                    @Override
                    public final void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 15571, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onAnimationEnd(animation);
                        animating = false;
                        collapsedParams.width = 0;
                        collapsedParams.height = 0;
                        if (openView.getParent() != null) {
                            windowManager.updateViewLayout(openView, collapsedParams);
                        }
                        // The rule is replayed after opening because stopAnimation ran when the
                        // guide was closed.
                        guideLayout.showRule(rule);
                    }

                    @Override
                    public final void onAnimationCancel(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 15572, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onAnimationCancel(animation);
                        animating = false;
                    }
                });
            }
            openAnimator.start();
        }
    }

    @Override
    public final void onGlobalLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15670, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View yiIconView = rootView.findViewById(R.id.gv_guide_layout);
        // The pivot is set one icon-size in from the bottom-right corner, so the guide appears to
        // shrink into, and grow from, the icon.
        yiIconView.setPivotX(yiIconView.getWidth() - getGuideIconSize());
        yiIconView.setPivotY(yiIconView.getHeight() - getGuideIconSize());
        // The listener is removed after the first layout, so later relayouts keep this pivot.
        final ViewTreeObserver vto = rootView.getViewTreeObserver();
        if (vto != null) {
            vto.removeOnGlobalLayoutListener(this);
        }
    }
}
