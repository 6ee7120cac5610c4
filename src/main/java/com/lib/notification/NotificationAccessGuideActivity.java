package com.lib.notification;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.ui.views.SwitchButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NotificationAccessGuideActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Handler handler = new Handler() {

        // Message 1 slides in the top layout, then after 600 ms message 2 starts the looping hand
        // animation.
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 35037, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (msg.what) {
                case 1:
                    NotificationAccessGuideActivity.this.showTopLayout();
                    sendEmptyMessageDelayed(2, 600L);
                    break;
                case 2:
                    NotificationAccessGuideActivity.this.startAnimations();
                    break;
            }
        }
    };

    private long animateDelay;
    private int playCount;

    private ImageView handImage;
    public TextView guideText;
    private View topLayout;
    private View rootLayout;
    private SwitchButton switchButton;
    private ObjectAnimator slideOutAnimator;
    private ObjectAnimator slideInAnimator;
    private AnimatorSet animatorSet;

    public void setGuideText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35054, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (guideText != null) {
            guideText.setText(getString(R.string.na_guide_text));
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 35053, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_access_guide);
        readIntentExtras();
        setStatusBarColor2(getResources().getColor(R.color.black_alpha_70));
        bindViews();
        setGuideText();
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public boolean isSlideAnimationEnabled() {
        return false;
    }

    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35055, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Falls back to a 400 ms delay before the top layout appears; with no intent, animateDelay
        // stays 0.
        animateDelay = intent.getLongExtra("EXTRA_ANIMATE_DELAY", 400);
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35056, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        switchButton = findViewById(R.id.na_guide_switch_btn);
        handImage = findViewById(R.id.na_guide_hand_img);
        topLayout = findViewById(R.id.na_guide_top_layout);
        rootLayout = findViewById(R.id.na_guide_root_layout);
        guideText = findViewById(R.id.na_guide_text);
        switchButton.setTintColor(getResources().getColor(R.color.color_main));
        switchButton.setAnimationDuration(600L);
        // The switch is only a demo driven by the animation listeners, so taps on it are ignored.
        switchButton.setClickable(false);
        rootLayout.setOnClickListener(rootClickListener);
    }

    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35057, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        if (handler != null) {
            // Posted on every resume, so returning to this screen replays the intro;
            // startAnimations skips a restart while the set is still running.
            handler.sendEmptyMessageDelayed(1, animateDelay);
        }
    }

    private void maybeFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35058, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Closes the screen after the third full cycle of the hand animation.
        if (playCount >= 3) {
            finishGuide();
        }
    }

    private void finishGuide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35059, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (slideInAnimator != null) {
            slideInAnimator.cancel();
            slideInAnimator = null;
        }
        finish();
    }

    private void buildAnimations() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35060, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        float from = 0;
        // The switch width in pixels gives the hand's travel; it is 0 if the switch is missing or
        // not yet laid out.
        int tmpWidth = switchButton != null ? switchButton.getWidth() : 0;
        // Each animator is built only once; later calls keep using the width read the first time.
        if (slideInAnimator == null) {
            slideInAnimator = com.zenlenix.utils.LauncherAnimUtils.createAnimator(handImage, View.TRANSLATION_X, from, tmpWidth);
            slideInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            slideInAnimator.setDuration(600);
            slideInAnimator.addListener(switchOnListener);
        }
        if (slideOutAnimator == null) {
            slideOutAnimator = com.zenlenix.utils.LauncherAnimUtils.createAnimator(handImage, View.TRANSLATION_X, tmpWidth, from);
            // A zero duration snaps the hand back at once, and its start listener turns the switch
            // off.
            slideOutAnimator.setDuration(0);
            slideOutAnimator.addListener(switchOffListener);
        }
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            // An alpha animation from 1 to 1 changes nothing and acts as a 1200 ms pause between
            // the slide-in and the snap back.
            ObjectAnimator delayAnimator = com.zenlenix.utils.LauncherAnimUtils.createAnimator(topLayout, View.ALPHA, 1, 1);
            // One cycle is slide in for 600 ms, hold for 1200 ms, then snap back, giving about 1.8
            // s per loop.
            animatorSet.playSequentially(slideInAnimator, delayAnimator.setDuration(1200), slideOutAnimator);
            animatorSet.addListener(new AnimatorListenerAdapter() {

                        public void onAnimationEnd(Animator animation) {
                            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 35048, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Counts the finished cycle before restarting it; maybeFinish closes
                            // the screen after three, but the set still restarts once, with a 1000
                            // ms start delay.
                            playCount++;
                            maybeFinish();
                            // animatorSet is null once onDestroy has run, which stops the loop
                            // from restarting.
                            if (animatorSet != null) {
                                animatorSet.setStartDelay(1000);
                                animatorSet.start();
                            }
                        }
                    }
            );
        }
    }

    private void startAnimations() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35061, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        buildAnimations();
        // Guards against a second message 2 starting the set while it is already running.
        if (!animatorSet.isRunning()) {
            animatorSet.start();
        }
    }

    private void showTopLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35062, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (topLayout == null) {
            return;
        }
        ObjectAnimator slideFadeAnimator = com.zenlenix.utils.LauncherAnimUtils
                .createAnimator(topLayout, View.TRANSLATION_Y, topLayout.getHeight(), 0);
        slideFadeAnimator.setDuration(250);
        if (!slideFadeAnimator.isRunning()) {
            slideFadeAnimator.start();
            // The view is made visible right after the slide starts, so it first appears at its
            // offset position.
            topLayout.setVisibility(View.VISIBLE);
        }
    }

    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35063, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // Clearing the handler also stops onResume from posting any more messages.
            handler = null;
        }
        if (animatorSet != null) {
            animatorSet = null;
        }
    }

    private void cancelAnimations() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35064, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (animatorSet != null) {
            animatorSet.cancel();
            // Removing listeners keeps the end callback from restarting the set after cancel.
            animatorSet.removeAllListeners();
        }
    }

    /**
     * Turns the switch on as the hand starts sliding across, using the same 600 ms as the slide.
     */
    private final AnimatorListenerAdapter switchOnListener = new AnimatorListenerAdapter() {

        public void onAnimationStart(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 35050, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                return;
            }
            if (switchButton != null) {
                switchButton.setAnimationDuration(600);
                switchButton.setChecked(true);
            }
        }
    };

    private final AnimatorListenerAdapter switchOffListener = new AnimatorListenerAdapter() {

        // A short 100 ms switch-off matches the instant return of the hand.
        public void onAnimationStart(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 35047, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                return;
            }
            if (switchButton != null) {
                switchButton.setAnimationDuration(100);
                switchButton.setChecked(false);
            }
        }
    };

    private final View.OnClickListener rootClickListener = new View.OnClickListener() {

        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35038, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            // A tap anywhere stops the loop before closing so its end listener cannot restart it.
            cancelAnimations();
            finish();
        }
    };
}
