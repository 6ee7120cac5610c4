package com.zenlenix.permissionguide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.utils.DeviceUtils;
import com.zenlenix.utils.LauncherAnimUtils;
import com.miletix.filesgo.baselib.R;

/**
 * Full-screen guide that loops a pointing-hand animation; any tap on the button or the root view
 * closes it.
 */
public class AccessibilityPermissionGuideActivity extends BaseActivity implements View.OnClickListener {

    private View clickedImage;
    private ImageView pointingHand;
    private boolean autoFinish;
    private AnimatorSet loopAnimator;
    private ValueAnimator fadeAnimator;
    private ObjectAnimator translateAnimator;
    private AnimatorSet rotateSet;
    private int loopCount;
    /**
     * Static and never given callbacks in the shown code, so clearing it in onDestroy only drops
     * messages posted from elsewhere.
     */
    private static final Handler handler = new Handler();
    private boolean started;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accessibility_guide);
        findViews();
        readAutoFinish();
        setStatusBarColor2(getResources().getColor(R.color.black_alpha_70));
        startAnimations(500);
    }

    private void readAutoFinish() {
        Intent intent = getIntent();
        if (intent == null) return;
        // Absent extra means false, so the animation loops until the user taps.
        autoFinish = intent.getBooleanExtra("extra_auto_finish", false);
    }

    private void findViews() {
        pointingHand = findViewById(R.id.accessibility_guide_pointing_hand);
        clickedImage = findViewById(R.id.accessibility_guide_dialog_img_clicked);
        findViewById(R.id.accessibility_guide_btn).setOnClickListener(this);
        findViewById(R.id.accessibility_guide_root).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.accessibility_guide_btn ||
                v.getId()==R.id.accessibility_guide_root) {
            finish();
        }
    }

    private void startAnimations(long startDelay) {
        // Guards against building a second animator chain while one is already running; resetState
        // clears the flag.
        if (started) {
            return;
        }
        started = true;
        // 40dp converted to pixels so the hand travels the same physical distance on every screen
        // density.
        float translationYValue = DeviceUtils.dp2px(getApplicationContext(), 40.0F);

        rotateSet = new AnimatorSet();
        rotateSet.playTogether(
                LauncherAnimUtils.createAnimator(pointingHand, View.ROTATION_X, 0, 30, 0),
                LauncherAnimUtils.createAnimator(pointingHand, View.SCALE_X, 1f, .9f, 1f),
                LauncherAnimUtils.createAnimator(pointingHand, View.SCALE_Y, 1f, .9f, 1f)
        );
        rotateSet.setDuration(600);

        // Hand moves up by the full 40dp and never moves back; the next round restarts the same
        // animator from 0.
        translateAnimator = LauncherAnimUtils.createAnimator(pointingHand, View.TRANSLATION_Y, 0, -translationYValue);
        translateAnimator.setDuration(600);
        translateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The press-and-release wobble starts only after the hand arrives, outside
                // loopAnimator, so the loop does not wait for it.
                rotateSet.start();
            }
        });

        fadeAnimator = ValueAnimator.ofFloat(0, .5f);
        fadeAnimator.setDuration(450);
        // One repeat in REVERSE mode gives a 0 to 0.5 to 0 alpha pulse, about 900 ms in total.
        fadeAnimator.setRepeatCount(1);
        fadeAnimator.setRepeatMode(ValueAnimator.REVERSE);
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                clickedImage.setAlpha(value);
            }
        });

        loopAnimator = new AnimatorSet();
        loopAnimator.playSequentially(translateAnimator, fadeAnimator);
        loopAnimator.setStartDelay(startDelay);
        loopAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // with auto finish enabled, close after three rounds; otherwise loop forever
                if (autoFinish) {
                    loopCount++;
                    if (loopCount >= 3) {
                        finish();
                        return;
                    }
                }
                // After the 500 ms first delay, later rounds wait 300 ms. With autoFinish, three
                // rounds of 600 + 900 ms end roughly 5.3 s after creation.
                loopAnimator.setStartDelay(300);
                loopAnimator.start();
            }
        });
        loopAnimator.start();
    }

    private void cancelAnimations() {
        // Animators exist only after startAnimations has run; before that there is nothing to
        // cancel.
        if (translateAnimator == null || fadeAnimator == null || loopAnimator == null) {
            return;
        }
        // Listeners are removed before cancel, because cancel fires onAnimationEnd, which would
        // restart the loop or start rotateSet.
        translateAnimator.removeAllListeners();
        fadeAnimator.removeAllListeners();
        loopAnimator.removeAllListeners();

        if (translateAnimator.isRunning()) {
            translateAnimator.cancel();
        }

        if (rotateSet.isRunning()) {
            rotateSet.cancel();
        }

        if (fadeAnimator.isRunning()) {
            fadeAnimator.cancel();
        }

        if (loopAnimator.isRunning()) {
            loopAnimator.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting started and loopCount lets startAnimations run again on the same object.
        resetState();
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void resetState() {
        loopCount = 0;
        started = false;
        cancelAnimations();
    }

    @Override
    public boolean isSlideAnimationEnabled() {
        return false;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }
}
