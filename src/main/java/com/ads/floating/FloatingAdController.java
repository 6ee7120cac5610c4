package com.ads.floating;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public class FloatingAdController {
    public static FloatingAdController instance;
    private FloatingAd adView = null;
    // The page and ad type of the last show, for refresh.
    private WeakReference<Activity> lastActivity;
    private int lastAdType;

    public static FloatingAdController getInstance() {
        if (instance == null) {
            synchronized (FloatingAdController.class) {
                if (instance == null) {
                    instance = new FloatingAdController();
                }
            }
        }
        return instance;
    }

    /**
     * The checks run in order. Inside the show interval it returns silently. A disabled type
     * closes any view with "cloud_close". An unfinished cooldown closes it with no reason.
     */
    public void show(final Activity activity, int adType) {
        if (activity == null) {
            return;
        }
        lastActivity = new WeakReference<>(activity);
        lastAdType = adType;
        final Context application = activity.getApplicationContext();

        if (SplashPrefs.getInstance(activity).isWithinShowInterval()) {
            return;
        }

        if (!SplashPrefs.getInstance(activity).isTypeEnabled(adType)) {
            dismissWithReason("cloud_close");
            return;
        }

        if (!SplashPrefs.getInstance(activity).isCooldownPassed()) {
            dismiss();
            return;
        }

        // One view is reused across calls. A dismissed view blocks showing until dismissWithReason
        // sets adView to null.
        if (adView == null) {
            adView = new FloatingAd(activity);
            adView.setTag("float_view_tag");
        }

        if (adView.isDismissed()) {
            return;
        }
        FloatingAdManager.trackImpression(application);
        adView.setListener(new FloatingAd.FloatingAdListener() {
            @Override
            public void onShown() {
                if (adView == null || adView.isDismissed()) {
                    return;
                }
                // Drops any view already carrying the tag and detaches adView from an old parent.
                // Otherwise addView would throw for a child that already has a parent.
                View oldView = activity.getWindow().getDecorView().findViewWithTag("float_view_tag");
                if (oldView != null) {
                    ((ViewGroup) activity.getWindow().getDecorView()).removeView(oldView);
                }
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.END | Gravity.BOTTOM;

                DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                int screenWidth = metrics.widthPixels;
                int screenHeight = metrics.heightPixels;
                int percentage = 1;
                // The margin is a third of the screen height less 50 px, so a 1920 px screen gives
                // 640 - 50 = 590.
                int bottomMargin = screenHeight * percentage / 3 - 50;
                params.bottomMargin = bottomMargin;
                // At density 3.0, 5 dp becomes 15 px.
                int rightMargin = dpToPx(application, 5);
                params.rightMargin = rightMargin;

                ((ViewGroup) activity.getWindow().getDecorView()).addView(adView, params);
                adView.show();
            }

            @Override
            public void onClose() {
                dismissWithReason("user_close");
            }
        });
    }

    /**
     * Runs the checks of the last show again on its page, so a changed cloud switch or cooldown
     * takes effect; nothing happens before the first show or once that page is gone.
     */
    public void refresh() {
        Activity activity = lastActivity == null ? null : lastActivity.get();
        if (activity != null && !activity.isFinishing()) {
            show(activity, lastAdType);
        }
    }

    public void dismiss() {
        dismissWithReason("");
    }

    /**
     * Exceptions from closing or removing are swallowed. adView is cleared only when both steps
     * succeed.
     */
    public void dismissWithReason(String reason) {
        try {
            if (adView != null) {
                adView.close(reason);
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                adView = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Rounds to the nearest pixel, so 5 dp at density 2.75 gives 13.75 + 0.5, truncated to 14.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
