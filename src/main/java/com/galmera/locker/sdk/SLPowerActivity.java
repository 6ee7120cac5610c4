package com.galmera.locker.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.WindowManager;
import androidx.appcompat.app.AppCompatActivity;
import com.ads.sdk.ChargingViewRegistry;

/**
 * The lock screen: shows the page that ChargingViewRegistry builds over the keyguard and hands it
 * its lifecycle and the screen events. It also keeps the state the LockScreenManager asks about:
 * why it was last asked to show (pending until it is on screen, then current) and whether it is
 * alive and visible.
 */
public class SLPowerActivity extends AppCompatActivity {
    public static final String EXTRA_REASON = "extra_locker_reason";
    public static final String EXTRA_UNLOCKED = "extra_locker_unlocked";

    /** The lock screen now shown, or null. */
    public static SLPowerActivity activeInstance;
    private static String pendingReason;
    private static String currentReason;
    private static boolean pendingShow;
    private static boolean ready;
    private static boolean visible;

    /** Set when the user left the lock screen for something on it (an ad, a link). */
    public boolean isDismissed;
    /** Set when an ad on the lock screen was clicked; counted when the screen closes. */
    public boolean statType;
    private AbstractChargingView page;
    private LockerFeedDetailFragment feedDetail;

    /** Opens the lock screen after the user unlocked the phone. */
    public static void startLocker(Context context, String reason) {
        open(context, reason, true);
    }

    /** Opens the lock screen over the keyguard (screen off, power connected...). */
    public static void launchLocker(Context context, String reason) {
        open(context, reason, false);
    }

    private static void open(Context context, String reason, boolean unlocked) {
        ready = true;
        pendingReason = reason;
        pendingShow = true;
        Intent intent = new Intent(context, SLPowerActivity.class);
        intent.putExtra(EXTRA_REASON, reason);
        intent.putExtra(EXTRA_UNLOCKED, unlocked);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public static boolean isReady() {
        return ready;
    }

    public static boolean isPendingShow() {
        return pendingShow;
    }

    public static String getPendingReason() {
        return pendingReason;
    }

    public static String getCurrentReason() {
        return currentReason;
    }

    public static boolean isLockerAlive() {
        return activeInstance != null;
    }

    public static boolean isLockerVisible() {
        return activeInstance != null && visible;
    }

    public static void handleScreenOn() {
        if (activeInstance != null && activeInstance.page != null) {
            activeInstance.page.onScreenOn();
        }
    }

    public static void handleScreenOff() {
        if (activeInstance != null && activeInstance.page != null) {
            activeInstance.page.onScreenOff();
        }
    }

    /** The charging scene came up: the page shown is told. */
    public static void handleShow() {
        if (activeInstance != null && activeInstance.page != null) {
            activeInstance.page.onShow();
        }
    }

    /** The locker SDK is going away: the lock screen closes. */
    public static void handleDestroy() {
        dismissAll();
        ready = false;
    }

    public static void dismissAll() {
        SLPowerActivity activity = activeInstance;
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /** Forgets why the lock screen was asked for. */
    public static void clearState() {
        pendingReason = null;
        currentReason = null;
        pendingShow = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        activeInstance = this;
        Pair<AbstractChargingView, String> active = ChargingViewRegistry.getActiveView(this);
        page = active != null ? active.first : ChargingViewRegistry.getActiveViewForContext(this);
        if (page == null) {
            finish();
            return;
        }
        setContentView(page);
        page.feedClickListener = new AbstractChargingView.FeedClickListener() {
            @Override
            public void onFeedClick(String url) {
                openFeedDetail(url);
            }
        };
        onShown(getIntent());
    }

    /** Opens a feed link in the detail page over the lock screen; back or its close removes it. */
    private void openFeedDetail(String url) {
        final LockerFeedDetailFragment fragment = new LockerFeedDetailFragment();
        Bundle args = new Bundle();
        args.putString("main_feed_url_extra_t", url);
        fragment.setArguments(args);
        fragment.setCloseListener(new LockerFeedDetailFragment.CloseListener() {
            @Override
            public void onClose() {
                feedDetail = null;
                getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        });
        feedDetail = fragment;
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        onShown(intent);
    }

    private void onShown(Intent intent) {
        String reason = intent == null ? null : intent.getStringExtra(EXTRA_REASON);
        currentReason = TextUtils.isEmpty(reason) ? pendingReason : reason;
        pendingReason = null;
        pendingShow = false;
        isDismissed = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (page != null) {
            page.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        visible = true;
        if (page != null) {
            page.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        visible = false;
        if (page != null) {
            page.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (page != null) {
            page.onStop();
        }
    }

    @Override
    public void onBackPressed() {
        if (feedDetail != null) {
            feedDetail.onBackPressed();
            return;
        }
        if (page != null) {
            page.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (page != null) {
            page.onDestroy();
            if (page.getParent() != null) {
                ((android.view.ViewGroup) page.getParent()).removeView(page);
            }
        }
        if (activeInstance == this) {
            activeInstance = null;
            currentReason = null;
            visible = false;
        }
    }
}
