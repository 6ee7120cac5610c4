package com.zenlenix.permissionguide;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.zenlenix.utils.DeviceUtils;
import com.zenlenix.utils.HomeKeyWatcher;
import com.zenlenix.utils.WindowTypeUtils;
import com.miletix.filesgo.baselib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Floating guide window that shows a permission walkthrough and can shrink into a draggable circle
 * at the right edge of the screen. It is shown from the constructor and stays up until dismiss()
 * is called.
 */
public class PermissionGuideOverlay {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CollapsingLayout collapsingLayout;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private SecurityGuideView guideView;
    private HomeKeyWatcher homeKeyWatcher;
    private boolean attached;
    private final boolean enabled = true;
    private int margin;
    private int statusBarHeight;
    private int bottomBound;
    private int screenWidth;
    private int screenHeight;
    private int circleRadius;
    private int guideWidth;
    private int guideHeight;
    /**
     * Message 0 collapses the guide. show() posts it with an 8 second delay, a click on the layout
     * removes it, and dismiss() clears the queue and nulls this field.
     */
    private Handler dismissHandler = new Handler() {
        public ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 37231,
                    new Class[]{Message.class}, Void.TYPE).isSupported)
                return;
            // The view fields are checked because the message can still arrive after dismiss() has
            // set them to null.
            if (msg.what == 0) {
                if (guideView != null) {
                    guideView.cancelAnimations();
                }
                if (collapsingLayout != null) {
                    collapsingLayout.toggle();
                }
            }

        };
    };
    private final Context context;
    private String title;
    private String desc;
    private String content;
    private String bottomClickDesc;
    private String bottomClickTitle;
    private String bottomSwitchTitle;
    private String bottomSwitchDesc;
    private int bottomClickIcon;
    private int bottomSwitchIcon;
    private int tipsIcon;
    private int type;
    /**
     * Shows the window right away, so the Bundle must already contain every text and icon it
     * needs.
     */
    PermissionGuideOverlay(Context context, Bundle args) {
        this.context = context;
        readArguments(args);
        show();
    }

    private void readArguments(Bundle args) {
        if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 36055, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        // With a null Bundle the strings stay null and the icon ints stay 0. The -1 checks in
        // createGuideView do not catch 0, and tipsIcon gets no default.
        if (args == null)
            return;
        bottomClickTitle = args.getString("bottom_click_title");
        bottomClickDesc = args.getString("bottom_click_desc");
        // -1 means "not given", and createGuideView then leaves that icon as it is.
        bottomClickIcon = args.getInt("bottom_click_icon", -1);
        bottomSwitchTitle = args.getString("bottom_switch_title");
        bottomSwitchDesc = args.getString("bottom_switch_desc");
        bottomSwitchIcon = args.getInt("bottom_switch_icon", -1);
        title = args.getString("title");
        desc = args.getString("desc");
        content = args.getString("content");
        type = args.getInt("type", 0);
        tipsIcon = args.getInt("tips", R.drawable.ic_permission_question);
    }

    /**
     * Must run after createGuideView and after circleRadius is set, because the position and size
     * below are computed from guideWidth, guideHeight and circleRadius.
     */
    private void initWindowParams(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36056, new Class[]{Context.class}, Void.TYPE).isSupported)
            return;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        margin = DeviceUtils.dp2px(context, 16F);
        statusBarHeight = DeviceUtils.getStatusBarHeight(context);
        // Lowest y a drag may reach, measured from the bottom of the screen. For example, margin
        // 48, radius 90 and status bar 72 give 48 + 180 + 72 = 300 px.
        bottomBound = margin + 2 * circleRadius + statusBarHeight;
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowTypeUtils.getWindowType(this.context, false);
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // Not focusable and not touch-modal, so key input and touches outside the window still go
        // to the app underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        ;
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        // Anchors the expanded guide to the bottom-right corner, inset by the margin on each side.
        // The status bar height is also taken off the y value.
        layoutParams.x = screenWidth - guideWidth - margin;
        layoutParams.y = screenHeight - guideHeight - margin - statusBarHeight;
        layoutParams.width = guideWidth;
        layoutParams.height = guideHeight;
    }

    /**
     * Uses guideWidth, guideHeight and circleRadius, so createGuideView and the radius assignment
     * must run first.
     */
    private void createCollapsingLayout(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36057, new Class[]{Context.class}, Void.TYPE).isSupported)
            return;
        collapsingLayout = new CollapsingLayout(context);
        collapsingLayout.setWidth(guideWidth);
        collapsingLayout.setHeight(guideHeight);
        collapsingLayout.setDurationToCircle(500);
        collapsingLayout.setCircleRadius(circleRadius);
        collapsingLayout.setTipsRes(tipsIcon);
        collapsingLayout.setImageSize(circleRadius * 2, circleRadius * 2);
        collapsingLayout.setCircleColor(context.getResources().getColor(R.color.color_main));
        collapsingLayout.setupLayout();
        collapsingLayout.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 36407,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A manual toggle cancels the pending automatic collapse, so the two cannot toggle
                // twice and undo each other.
                if (dismissHandler != null) {
                    dismissHandler.removeMessages(0);
                }
                if (collapsingLayout != null) {
                    collapsingLayout.toggle();
                }
            }
        });
        collapsingLayout.setCallback(new CollapsingLayout.Callback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTouchMove(int x ,int y ,int force) {
                if (PatchProxy.proxy(new Object[]{x, y, force}, this, changeQuickRedirect,
                        false, 35373, new Class[]{int.class, int.class, int.class}, Void.TYPE)
                        .isSupported) {
                    return;
                }
                // Drags only change y. A drag that would go above the margin or below bottomBound
                // is ignored, so the circle stays where it was.
                if (y < margin) {
                    return;
                } else if (y >= screenHeight - bottomBound) {
                    return;
                }
                layoutParams.y = y;
                windowManager.updateViewLayout(collapsingLayout, layoutParams);
            }

            @Override
            public void onStateStart(boolean expand) {
                if (PatchProxy.proxy(new Object[]{expand?(byte)1:(byte)0}, this, changeQuickRedirect, false, 35374, new Class[]{boolean.class}, Void.TYPE).isSupported)
                    return;
                if (!expand) {
                    if (guideView != null) {
                        guideView.cancelAnimations();
                        guideView.setVisibility(View.GONE);
                    }
                }

                // The window is enlarged back to full guide size before the expand animation
                // starts, so the content is not clipped while it grows.
                if (expand) {
                    layoutParams.width = guideWidth;
                    layoutParams.height = guideHeight;
                    layoutParams.x = screenWidth - guideWidth - margin;
                    windowManager.updateViewLayout(collapsingLayout, layoutParams);
                }
            }

            @Override
            public void onStateEnd(boolean expand) {
                if (PatchProxy.proxy(new Object[]{expand?(byte)1:(byte)0}, this, changeQuickRedirect, false, 35375, new Class[]{boolean.class}, Void.TYPE).isSupported)
                    return;
                if (expand && guideView != null) {
                    guideView.setVisibility(View.VISIBLE);
                    guideView.setAnimPlayCount(Integer.MAX_VALUE);
                    guideView.playGuide(type);
                }

                // The window is shrunk to the circle only after the collapse animation ends, and
                // kept against the right edge.
                if (windowManager != null && !expand) {
                    layoutParams.width = circleRadius * 2;
                    layoutParams.height = circleRadius * 2;
                    layoutParams.x = screenWidth - margin - layoutParams.width;
                    windowManager.updateViewLayout(collapsingLayout, layoutParams);
                }
            }
        });
    }

    /**
     * Measures the guide with an effectively unbounded AT_MOST spec, so guideWidth and guideHeight
     * are its natural size. Window layout depends on these values.
     */
    private void createGuideView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36058, new Class[]{Context.class}, Void.TYPE).isSupported)
            return;
        guideView = new SecurityGuideView(context);
        guideView.setTitle(title);
        // Empty or null texts and -1 icons are skipped, leaving the view's own defaults in place.
        if (!TextUtils.isEmpty(desc))
            guideView.setDesc(desc);
        if (!TextUtils.isEmpty(content))
            guideView.setContent(content);
        if (!TextUtils.isEmpty(bottomClickTitle))
            guideView.setBottomClickTitle(bottomClickTitle);
        if (!TextUtils.isEmpty(bottomClickDesc))
            guideView.setBottomClickDesc(bottomClickDesc);
        if (!TextUtils.isEmpty(bottomSwitchTitle))
            guideView.setBottomSwitchTitle(bottomSwitchTitle);
        if (!TextUtils.isEmpty(bottomSwitchDesc))
            guideView.setBottomSwitchDesc(bottomSwitchDesc);
        if (bottomClickIcon != -1)
            guideView.setBottomClickIconRes(bottomClickIcon);
        if (bottomSwitchIcon != -1)
            guideView.setBottomSwitchIconRes(bottomSwitchIcon);
        guideView.setAnimPlayCount(Integer.MAX_VALUE);
        guideView.setCallback(new SecurityGuideView.Callback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationFinished() {

            }

            @Override
            public void onCloseClick() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 36537, new Class[]{}, Void.TYPE).isSupported)
                    return;
                if (collapsingLayout != null) {
                    collapsingLayout.toggle();
                }
            }
        });

        // (1 << 30) - 1 is the largest size a MeasureSpec can hold, which means no real size
        // limit.
        guideView.measure(View.MeasureSpec.makeMeasureSpec((1 << 30) - 1,
                View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec((1 << 30) - 1,
                View.MeasureSpec.AT_MOST));
        guideWidth = guideView.getMeasuredWidth();
        guideHeight = guideView.getMeasuredHeight();
    }

    public void show() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 36059, new Class[]{}, Void.TYPE).isSupported)
            return;
        startHomeKeyWatcher();
        // Order matters: guide measurement, then circleRadius, then window params, then the
        // collapsing layout all depend on values set by the step before.
        createGuideView(context);
        circleRadius = DeviceUtils.dp2px(context, 30);

        initWindowParams(context);
        createCollapsingLayout(context);
        collapsingLayout.addView(guideView);

        // attached stops a second show() from adding the view again. Even so, a second call
        // rebuilds the views and posts another collapse message.
        if (!attached && windowManager != null) {
            windowManager.addView(collapsingLayout, layoutParams);
        }

        if (guideView != null) {
            guideView.playGuide(type);
        }
        attached = true;
        // collapse the guide into the floating circle after 8 seconds
        dismissHandler.sendEmptyMessageDelayed(0, 8000);
    }

    private void startHomeKeyWatcher() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 36060, new Class[]{}, Void.TYPE).isSupported)
            return;
        if (homeKeyWatcher == null) {
            homeKeyWatcher = new HomeKeyWatcher(context);
            homeKeyWatcher.setListener(new HomeKeyWatcher.HomeKeyCallback() {
                public ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onHomeKeyPressed() {
                    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 35683,
                            new Class[]{}, Void.TYPE).isSupported)
                        return;
                    dismiss();
                }

                @Override
                public void onRecentAppsPressed() {
                    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 35684,
                            new Class[]{}, Void.TYPE).isSupported)
                        return;
                    dismiss();
                }
            });
        }
    }

    /**
     * Tears everything down and nulls the fields, so the instance cannot be shown again. A second
     * call skips every block because all the fields are already null.
     */
    public void dismiss() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 36061, new Class[]{}, Void.TYPE).isSupported)
            return;
        if (dismissHandler != null) {
            dismissHandler.removeCallbacksAndMessages(null);
            dismissHandler = null;
        }
        if (homeKeyWatcher != null) {
            homeKeyWatcher.unregister();
            homeKeyWatcher = null;
        }
        if (collapsingLayout != null)
            collapsingLayout.recycleBitmap();
        if (guideView != null)
            guideView.cancelAnimations();

        if (windowManager != null) {
            // Immediate removal means the window is gone before the references are cleared on the
            // next lines.
            windowManager.removeViewImmediate(collapsingLayout);
        }
        collapsingLayout = null;
        guideView = null;
        windowManager = null;
    }
}
