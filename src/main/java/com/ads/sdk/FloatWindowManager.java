package com.ads.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.miletix.filesgo.floatwindow.view.FloatBall;
import com.miletix.filesgo.floatwindow.view.FloatMenu;

import java.lang.reflect.Field;

/**
 * Singleton that owns the floating ball and its full-screen menu, both added straight to the
 * WindowManager as overlay windows rather than into an activity.
 */
public class FloatWindowManager {

    /**
     * Set once by getInstance; the nested null checks keep a racing second caller from building a
     * second ball and menu.
     */
    private static FloatWindowManager instance;
    private WindowManager windowManager;
    private FloatBall ball;
    private FloatMenu menu;
    private WindowManager.LayoutParams ballParams;
    private WindowManager.LayoutParams menuParams;
    /**
     * Mirrors whether the ball view is currently attached, so add and remove calls stay paired.
     */
    private boolean ballAdded = false;
    private boolean menuShown = false;
    private boolean landscape = false;
    /**
     * Which edge the ball last snapped to; adjustBallPosition reads it after a rotation.
     */
    private boolean dockedLeft = false;

    private FloatWindowManager() {
        init();
    }

    /**
     * Double-checked lazy creation. The first call builds both views from the application context.
     */
    public static FloatWindowManager getInstance() {
        if (instance == null) {
            synchronized (FloatWindowManager.class) {
                if (instance == null) {
                    instance = new FloatWindowManager();
                }
            }
        }
        return instance;
    }

    /**
     * Views use the application context because they live in overlay windows, not in an activity.
     */
    private void init() {
        windowManager = (WindowManager) AppContext.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        ball = new FloatBall(AppContext.getAppContext());
        menu = new FloatMenu(AppContext.getAppContext());

        // Drags the ball by moving its window layout, then snaps it to the nearer side edge on
        // release.
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            float lastRawX, lastRawY, downRawX, downRawY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // lastRaw* track the previous move event for incremental deltas; downRaw* keep the
                // touch start point.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastRawX = event.getRawX();
                        lastRawY = event.getRawY();
                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Raw coordinates are screen-based, so deltas stay valid while the window
                        // itself moves under the finger.
                        float dx = event.getRawX() - lastRawX;
                        float dy = event.getRawY() - lastRawY;
                        ballParams.x += dx;
                        ballParams.y += dy;
                        // Marks the ball as dragging; the second argument only matters for the
                        // docked state.
                        ball.setState(true, false);
                        windowManager.updateViewLayout(ball, ballParams);
                        lastRawX = event.getRawX();
                        lastRawY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Snap rule: a release left of mid-screen docks at x = 0, otherwise at
                        // width minus ball width. On a 1080 px screen with a 150 px ball, a
                        // release at 700 sets x to 930.
                        float rawX = event.getRawX();
                        float rawY = event.getRawY();
                        float x;
                        int halfWidth = getScreenWidth() / 2;
                        boolean isMoved = (rawX < halfWidth);
                        if (isMoved) {
                            x = 0;
                            dockedLeft = true;
                        } else {
                            x = getScreenWidth() - ball.width;
                            dockedLeft = false;
                        }
                        ballParams.x = (int) x;
                        ball.setState(false, dockedLeft);
                        windowManager.updateViewLayout(ball, ballParams);
                        // Returning true consumes the up event, which keeps the click listener
                        // from firing after a drag.
                        if (Math.abs(rawX - downRawX) > 6 || Math.abs(rawY - downRawY) > 6) {
                            return true;
                        }
                        break;
                }
                return false;
            }
        };

        // Tapping the ball toggles the menu; both stats events are sent on every tap, open or
        // close.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuShown) {
                    hideMenu();
                } else {
                    showMenu();
                }
                StatsReporter.reportCategoryEvent("widget", "widget", "widget_ball", "");
                StatsReporter.reportCategoryIdSource("", "widget", "widget_window", "");
            }
        };
        ball.setOnTouchListener(touchListener);
        ball.setOnClickListener(clickListener);
    }

    /**
     * No-op while the ball is attached or while a screenshot is pending, so the ball is never
     * captured in the screenshot.
     */
    public void showBall() {
        if (!ballAdded && !FloatState.screenshotPending) {
            // Layout params are built once and reused, so the last dragged position survives hide
            // and show.
            if (ballParams == null) {
                Point size = new Point();
                windowManager.getDefaultDisplay().getSize(size);
                int width = size.x;
                int height = size.y;

                ballParams = new WindowManager.LayoutParams();
                ballParams.width = ball.width;
                ballParams.height = ball.height;
                ballParams.gravity = Gravity.TOP | Gravity.START;
                // Not focusable and not touch-modal: touches outside the small ball window go to
                // the app underneath.
                ballParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                ballParams.format = PixelFormat.RGBA_8888;
                // Starts at the full display width; the window manager keeps the window on screen,
                // so it sits against the right edge.
                ballParams.x = width;
                ballParams.y = height / 2;
                // API 26 and up require TYPE_APPLICATION_OVERLAY for app overlays; older releases
                // use TYPE_PHONE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ballParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    ballParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                }
            }
            // addView can throw, for example without overlay permission. The failure is swallowed
            // and ballAdded stays false so a later call can retry.
            try {
                windowManager.addView(ball, ballParams);
                ballAdded = true;
                StatsReporter.reportCategoryIdSource("widget", "widget", "widget_ball", "");
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Calling removeView only while attached avoids an exception for a view the window manager
     * does not hold.
     */
    public void hideBall() {
        if (ballAdded) {
            windowManager.removeView(ball);
        }
        ballAdded = false;
    }

    /**
     * Full-screen immersive overlay; calling it while shown does nothing so the view is never
     * added twice.
     */
    private void showMenu() {
        if (menuShown) return;
        if (menuParams == null) {
            menuParams = new WindowManager.LayoutParams();
            menuParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            menuParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            menuParams.gravity = Gravity.CENTER;
            menuParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            menuParams.format = PixelFormat.RGBA_8888;
            // These immersive flags hide the status and navigation bars while the menu covers the
            // screen.
            menuParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                menuParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                menuParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            menuParams.windowAnimations = android.R.style.Animation_Dialog;
        }
        // The menu is resumed and refreshed before it is attached so its first frame shows current
        // data.
        menu.onResume();
        menu.refresh();
        windowManager.addView(menu, menuParams);
        menuShown = true;
    }

    /**
     * Pauses the menu before detaching it. Safe to call when hidden; menu items call it after each
     * action.
     */
    public void hideMenu() {
        if (menuShown && menu != null) {
            menu.onPause();
            windowManager.removeView(menu);
        }
        menuShown = false;
    }

    private int getScreenWidth() {
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        return point.x;
    }

    // Reads the status bar height from the framework's internal dimen resources
    private int getStatusBarHeight() {
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = (Integer) field.get(o);
            result = AppContext.getAppContext().getResources().getDimensionPixelSize(x);
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Only acts when the orientation differs from the cached `landscape` flag, so repeated calls
     * for one orientation change leave the ball where it is.
     */
    public void updateOrientation() {
        if (windowManager == null || ball == null || ballParams == null || !ballAdded) return;
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        int width = size.x;
        // Orientation comes from the resource configuration, while the width comes from the
        // display size read above.
        int orientation = ResourceUtils.getResources2().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && !landscape) {
            landscape = true;
            adjustBallPosition(width);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT && landscape) {
            landscape = false;
            adjustBallPosition(width);
        }
        windowManager.updateViewLayout(ball, ballParams);
    }

    /**
     * A ball docked on the left stays at x = 0; otherwise x is set to the new display width minus
     * the ball width.
     */
    private void adjustBallPosition(int width) {
        if (dockedLeft) {
            ballParams.x = 0;
        } else {
            ballParams.x = width - ball.width;
        }
    }
}
