package com.galmera.locker.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * One page of the lock screen. SLPowerActivity shows it and hands on its lifecycle and the
 * screen and power events; each page overrides the ones it reacts to.
 */
public abstract class AbstractChargingView extends FrameLayout {
    protected final Context context;
    /** Hears the feed links that a page hands on instead of opening them itself. */
    protected FeedClickListener feedClickListener;

    public interface FeedClickListener {
        void onFeedClick(String url);
    }

    public AbstractChargingView(Context context) {
        super(context);
        this.context = context;
    }

    public AbstractChargingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public AbstractChargingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    /** The lock screen came to the front. */
    public void onShow() {
    }

    public void onScreenOn() {
    }

    public void onScreenOff() {
    }

    public void onBackPressed() {
    }

    /** The lock screen went to the back. */
    public void onHide() {
    }

    /** The user unlocked the device while the page was up. */
    public void onUserPresent() {
    }

    public void onRefresh() {
    }

    public void onAttach() {
    }

    public void onDetach() {
    }

    /** The lock screen was dismissed. */
    public void onDismiss() {
    }

    /** The page is dropped; it lets go of its cards and animators. */
    public void onRelease() {
    }

    public void release() {
    }

    public void onAdReady() {
    }

    public void onAdRefresh() {
    }

    public void startBatteryAnimation() {
    }

    public void stopBatteryAnimation() {
    }

    public void onPowerConnected() {
    }

    public void onPowerDisconnected() {
    }

    public void onBatteryChanged() {
    }
}
