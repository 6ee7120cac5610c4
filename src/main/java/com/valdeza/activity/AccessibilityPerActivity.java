package com.valdeza.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.zenlenix.utils.DeviceUtils;
import com.zenlenix.utils.LauncherAnimUtils;
import com.dranetix.av.R;
import com.syvidor.applock.base.ProcessBaseAppCompatActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Full-screen guide over a dimmed background: a hand icon rises and presses while a highlight
 * image pulses, looping until the user taps or, with auto finish, after three passes.
 */
public class AccessibilityPerActivity extends ProcessBaseAppCompatActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView pointingHand;
    private View clickedImage;

    private ObjectAnimator translateAnimator;
    private ValueAnimator fadeAnimator;
    private AnimatorSet rotateAnimator;
    private AnimatorSet sequenceAnimator;
    private int loopCount;

    private final static Handler mainHandler = new Handler();

    private boolean autoFinish;
    private boolean started;

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public boolean isSlideAnimationEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a Robust patch supplies this method, the patched version runs instead and the body
        // below is skipped; the same guard opens every method here.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 39293, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accessibility_guide);
        // Views must be bound before startAnimation, which animates pointingHand and clickedImage.
        initViews();
        readIntentExtras();
        setStatusBarColor2(getResources().getColor(R.color.black_alpha_70));
        // The first pass waits 500 ms; later passes wait 300 ms.
        startAnimation(500);
    }

    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39294, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Without this extra, or with no intent at all, the animation loops until the user taps.
        autoFinish = intent.getBooleanExtra("extra_auto_finish", false);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39295, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        pointingHand = (ImageView) findViewById(R.id.accessibility_guide_pointing_hand);
        clickedImage = findViewById(R.id.accessibility_guide_dialog_img_clicked);
        findViewById(com.miletix.filesgo.R.id.accessibility_guide_button).setOnClickListener(this);
        findViewById(R.id.accessibility_guide_root).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39296, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        // Tapping either the button or anywhere on the root closes the guide.
        if (id == com.miletix.filesgo.R.id.accessibility_guide_button || id == R.id.accessibility_guide_root) {
            finish();
        }
    }

    private void startAnimation(long deltaTime) {
        if (PatchProxy.proxy(new Object[]{deltaTime}, this, changeQuickRedirect, false, 39297, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stops a second call from building a second set of animators; resetState clears the flag.
        if (started) return;

        started = true;
        Context context = getApplicationContext();

        // 40 dp in pixels: at a density of 3.0 this is 120 px, moved upward because the
        // translation below is negative.
        float translationDp = DeviceUtils.dp2px(context, 40.0F);

        rotateAnimator = new AnimatorSet();
        rotateAnimator.playTogether(
                LauncherAnimUtils.createAnimator(pointingHand, View.ROTATION_X, 0f, 30f, 0f),
                LauncherAnimUtils.createAnimator(pointingHand, View.SCALE_X, 1f, 0.9f, 1f),
                LauncherAnimUtils.createAnimator(pointingHand, View.SCALE_Y, 1f, 0.9f, 1f)

        );
        rotateAnimator.setDuration(600);

        // Each pass starts from 0 because the start value is given, so the hand always rises the
        // full distance over 600 ms.
        translateAnimator = LauncherAnimUtils.createAnimator(pointingHand, View.TRANSLATION_Y, 0f, -translationDp);
        translateAnimator.setDuration(600);

        translateAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 39305, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The tilt and shrink to 90% and back run alongside the fade, since the sequence
                // moves to fadeAnimator as soon as translateAnimator ends.
                rotateAnimator.start();
            }

        });

        fadeAnimator = ValueAnimator.ofFloat(0, 0.5f);
        fadeAnimator.setDuration(450);

        // One reverse repeat takes the highlight from 0 to 0.5 alpha and back to 0, 900 ms in
        // total.
        fadeAnimator.setRepeatCount(1);
        fadeAnimator.setRepeatMode(ValueAnimator.REVERSE);

        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 39271, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                float value = (float) animation.getAnimatedValue();
                clickedImage.setAlpha(value);
            }
        });


        sequenceAnimator = new AnimatorSet();
        sequenceAnimator.playSequentially(translateAnimator, fadeAnimator);
        sequenceAnimator.setStartDelay(deltaTime);
        sequenceAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 39286, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // with auto finish, the guide closes after the third loop
                if (autoFinish) {
                    loopCount++;
                    if (loopCount >= 3) {
                        finish();
                        return;
                    }
                }
                // Passes after the first use a 300 ms gap instead of the initial delay.
                sequenceAnimator.setStartDelay(300);
                sequenceAnimator.start();
            }
        });

        sequenceAnimator.start();
    }

    private void cancelAnimations() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39298, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Nothing to cancel if startAnimation never built the animators.
        if (translateAnimator == null || fadeAnimator == null || sequenceAnimator == null) return;

        // Listeners are removed before cancelling because cancel() still delivers onAnimationEnd,
        // which would start the press or restart the sequence.
        translateAnimator.removeAllListeners();
        fadeAnimator.removeAllListeners();
        sequenceAnimator.removeAllListeners();

        if (translateAnimator.isRunning()) translateAnimator.cancel();
        if (rotateAnimator.isRunning()) rotateAnimator.cancel();
        if (fadeAnimator.isRunning()) fadeAnimator.cancel();
        if (sequenceAnimator.isRunning()) sequenceAnimator.cancel();

    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39299, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        resetState();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    private void resetState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39300, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loopCount = 0;
        // Lets startAnimation build a fresh set if it is called again.
        started = false;
        cancelAnimations();
    }

}
