package com.miletix.filesgo.ui.cleaner.appmanager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.utils.ApkLabelLoader;
import com.zenlenix.utils.DeviceUtils;
import com.zenlenix.utils.RomUtils;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

/**
 * Guide screen that loops a pointing-hand animation until it is closed. Every method first asks
 * PatchProxy, and when a patch supports the call the body below is skipped.
 */
public class AppResetGuideActivity extends BaseActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long GUIDE_ANIMATION_DELAY = 500;
    private static final long GUIDE_ANIMATION_DURATION = 600;
    private static final long GUIDE_TEXT_ANIMATION_DURATION = 450;
    private static final String EXTRA_PACKAGE_NAME = "extra_package_name";
    private static final String EXTRA_PACKAGE_SIZE = "extra_package_size";
    /**
     * Gap between loop repeats. It is shorter than the 500 ms delay before the first run.
     */
    private static final long GUIDE_ANIMATION_REPAET_DELAY = 300;
    private ImageView pointingHand;
    private View clickedImage;
    private View stepOne;
    private View stepTwo;
    private TextView titleView;
    private TextView descView;
    private TextView dialogContent;
    private boolean isAnimating;
    private ObjectAnimator handSlideAnimator;
    private ObjectAnimator handReturnAnimator;
    private AnimatorSet handPressAnimator;
    private ValueAnimator clickedFadeAnimator;
    private AnimatorSet sequenceAnimator;
    private ValueAnimator stepTwoFadeInAnimator, stepTwoFadeOutAnimator;
    private ImageView itemIcon;
    private TextView itemTitleView;
    private ApkLabelLoader itemLoader;

    private String packageName;
    private Context appContext;
    private String packageSize;

    public static void start(Context context, String packageName, String packageSize) {
        if (PatchProxy.proxy(new Object[]{context, packageName, packageSize}, null, changeQuickRedirect, true, 41290, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Always opens after a fixed 600 ms delay.
        startDelayed(context, packageName, 600L, packageSize);
    }

    public static void startDelayed(Context context, String packageName, long delay, String packageSize) {
        if (PatchProxy.proxy(new Object[]{context, packageName, new Long(delay), packageSize}, null, changeQuickRedirect, true, 41291, new Class[]{Context.class, String.class, Long.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The Handler binds to the calling thread's Looper, so this must be called from a thread
        // that has one. The context is held until the delay elapses.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41477, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (context == null) {
                    return;
                }
                Intent intent = new Intent(context, AppResetGuideActivity.class);
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // context that is not an Activity.
                if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                intent.putExtra(EXTRA_PACKAGE_NAME, packageName);
                intent.putExtra(EXTRA_PACKAGE_SIZE, packageSize);
                context.startActivity(intent);
            }
        }, delay);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 41292, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appreset_guide);
        setStatusBarColor2(getResources().getColor(R.color.black_alpha_70));
        initViews();
    }

    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41293, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        packageName = intent.getStringExtra(EXTRA_PACKAGE_NAME);
        packageSize = intent.getStringExtra(EXTRA_PACKAGE_SIZE);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41294, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Extras must be read before the views below use packageName and packageSize.
        readIntentExtras();
        appContext = this.getApplicationContext();

        pointingHand = (ImageView) findViewById(R.id.accessibility_guide_pointing_hand);
        clickedImage = findViewById(R.id.accessibility_guide_dialog_img_clicked);
        findViewById(R.id.accessibility_guide_button).setOnClickListener(this);
        findViewById(R.id.accessibility_guide_root).setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.tv_title);
        descView = (TextView) findViewById(R.id.tv_desc);
        itemIcon = (ImageView) findViewById(R.id.iv_item_icon);
        itemTitleView = (TextView) findViewById(R.id.tv_item_title);

        stepOne = findViewById(R.id.accessibility_guide_dialog_step_one);
        stepTwo = findViewById(R.id.accessibility_guide_dialog_step_two);
        dialogContent = (TextView) findViewById(R.id.accessibility_guide_dialog_content);

        if (packageName != null && !TextUtils.isEmpty(packageName) && itemTitleView != null && itemLoader != null)
            itemLoader.load(itemTitleView, packageName);

        // Locale.US keeps the formatting independent of the device locale. packageSize is inserted
        // exactly as it came in the extra.
        dialogContent.setText(String.format(Locale.US, getString(R.string.string_app_reset_guide_storage_des), packageSize));

        // Runs last, once every view the animators touch has been looked up.
        startGuideAnimation();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41295, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        final int id = v.getId();
        // The button and the backdrop both only close the guide.
        if (id == R.id.accessibility_guide_button || id == R.id.accessibility_guide_root) {
            this.finish();
        }
    }

    private void startGuideAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41296, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // MIUI, OPPO and vivo always get the press-only step-one animation. Other ROMs get it only
        // when isSdkAtLeast23(true) is false, and get the full slide sequence otherwise.
        if (!RomUtils.isMiui() && !RomUtils.isOppo() && !RomUtils.isVivo()) {
            boolean isStepOne = !DeviceUtils.isSdkAtLeast23(true);
            playAnimations(GUIDE_ANIMATION_DELAY, isStepOne);
        } else {
            // miui & oppo & vivo 直接跳转二级界面执行手指动画
            playAnimations(GUIDE_ANIMATION_DELAY, true);
        }

    }

    private void playAnimations(final long delay, final boolean isStepOne) {
        if (PatchProxy.proxy(new Object[]{new Long(delay), new Byte(isStepOne ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 41297, new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stops a second call from building a second looping sequence on the same views. Only
        // resetState clears this flag.
        if (isAnimating) {
            return;
        }
        isAnimating = true;
        handPressAnimator = new AnimatorSet();
        // One press tilts the hand 0 to 30 to 0 degrees on X and shrinks it to 90% and back, all
        // within 600 ms.
        handPressAnimator.playTogether(ObjectAnimator.ofFloat(pointingHand, View.ROTATION_X, 0, 30, 0),
                ObjectAnimator.ofFloat(pointingHand, View.SCALE_X, 1.0f, 0.9f, 1.0f),
                ObjectAnimator.ofFloat(pointingHand, View.SCALE_Y, 1.0f, 0.9f, 1.0f));
        handPressAnimator.setDuration(GUIDE_ANIMATION_DURATION);

        sequenceAnimator = new AnimatorSet();
        if (isStepOne) {
            if (titleView != null) {
                titleView.setText(getResources().getString(R.string.string_clear_data_action));
            }
            if (descView != null) {
                descView.setVisibility(View.GONE);
            }
            // Step two stays fully visible on this path, because no slide or fade animators are
            // built for it.
            stepTwo.setAlpha(1f);
            sequenceAnimator.playSequentially(handPressAnimator);
        } else {
            // Step two starts hidden; the fade animators reveal and hide it within each loop.
            stepTwo.setAlpha(0f);
            prepareSlideAnimators();
            // One loop runs slide 600 ms, highlight 900 ms (450 up, 450 back), return 600 ms,
            // press 600 ms and fade out 450 ms. That is about 3.15 s plus the start delay.
            sequenceAnimator.playSequentially(handSlideAnimator,
                    clickedFadeAnimator,
                    handReturnAnimator,
                    handPressAnimator,
                    stepTwoFadeOutAnimator);
        }

        // Only the first run waits this delay (500 ms). Later runs use the 300 ms repeat delay set
        // in the end listener.
        sequenceAnimator.setStartDelay(delay);
        sequenceAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 41459, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Every end restarts the set, so the loop never stops on its own. It stops only
                // when cancelAnimators removes this listener before cancelling, since cancel()
                // also fires onAnimationEnd.
                sequenceAnimator.setStartDelay(GUIDE_ANIMATION_REPAET_DELAY);
                sequenceAnimator.start();
            }
        });
        sequenceAnimator.start();
    }

    /**
     * 准备手指移动动画及相关渐变动画
     */
    private void prepareSlideAnimators() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41298, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The hand slides 78 dp upward. At 3x density that is 234 px, so translationY goes from 0
        // to -234.
        final float handSlideTranslationStartValueY = DeviceUtils.dp2px(getApplicationContext(), 78);
        final float handSlideTranslationToValueY = -handSlideTranslationStartValueY;
        handSlideAnimator = ObjectAnimator.ofFloat(pointingHand, View.TRANSLATION_Y, 0f, handSlideTranslationToValueY);
        handSlideAnimator.setDuration(GUIDE_ANIMATION_DURATION);
        handSlideAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 41474, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                handPressAnimator.start();
            }
        });

        // With one reverse repeat the highlight alpha goes 0 to 0.5 to 0, so it is invisible again
        // before the hand returns.
        clickedFadeAnimator = ValueAnimator.ofFloat(0f, 0.5f);
        clickedFadeAnimator.setDuration(GUIDE_TEXT_ANIMATION_DURATION);
        clickedFadeAnimator.setRepeatCount(1);
        clickedFadeAnimator.setRepeatMode(ValueAnimator.REVERSE);
        clickedFadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 41468, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                float alpha = (float) animation.getAnimatedValue();
                clickedImage.setAlpha(alpha);
                stepTwoFadeInAnimator.start();
            }
        });
        // 二级界面显示动画
        stepTwoFadeInAnimator = ValueAnimator.ofFloat(0f, 1f);
        stepTwoFadeInAnimator.setDuration(GUIDE_TEXT_ANIMATION_DURATION);
        stepTwoFadeInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 41487, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                float alpha = (float) animation.getAnimatedValue();
                stepTwo.setAlpha(alpha);
            }
        });
        // 二级界面隐藏动画
        stepTwoFadeOutAnimator = ValueAnimator.ofFloat(1f, 0f);
        stepTwoFadeOutAnimator.setDuration(GUIDE_TEXT_ANIMATION_DURATION);
        stepTwoFadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 41462, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                float alpha = (float) animation.getAnimatedValue();
                stepTwo.setAlpha(alpha);
            }
        });

        // Brings the hand back to translation 0, so each loop starts from the same spot.
        handReturnAnimator = ObjectAnimator.ofFloat(pointingHand, View.TRANSLATION_Y, handSlideTranslationToValueY, 0f);
        handReturnAnimator.setDuration(GUIDE_ANIMATION_DURATION);
        handReturnAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
    }

    private void cancelAnimators() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41299, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // handReturnAnimator and both step-two fade animators are created together with
        // handSlideAnimator. handPressAnimator is created before sequenceAnimator. These three
        // checks therefore also guarantee that the others are non-null.
        if (handSlideAnimator == null || clickedFadeAnimator == null || sequenceAnimator == null) {
            if (sequenceAnimator != null) {
                sequenceAnimator.removeAllListeners();
                sequenceAnimator.cancel();
            }
            return;
        }
        // Listeners are removed before anything is cancelled, because cancel() fires
        // onAnimationEnd, which would otherwise restart the loop.
        handSlideAnimator.removeAllListeners();
        clickedFadeAnimator.removeAllListeners();
        sequenceAnimator.removeAllListeners();
        handReturnAnimator.removeAllListeners();
        stepTwoFadeOutAnimator.removeAllUpdateListeners();
        stepTwoFadeInAnimator.removeAllUpdateListeners();

        if (handSlideAnimator.isRunning()) {
            handSlideAnimator.cancel();
        }
        if (handPressAnimator.isRunning()) {
            handPressAnimator.cancel();
        }
        if (clickedFadeAnimator.isRunning()) {
            clickedFadeAnimator.cancel();
        }
        if (sequenceAnimator.isRunning()) {
            sequenceAnimator.cancel();
        }
        if (stepTwoFadeOutAnimator.isRunning()) {
            stepTwoFadeOutAnimator.cancel();
        }
        if (stepTwoFadeInAnimator.isRunning()) {
            stepTwoFadeInAnimator.cancel();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41300, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // resetState clears isAnimating and stops the loop so it does not keep driving the
        // destroyed views.
        super.onDestroy();
        resetState();
    }

    private void resetState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41301, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        isAnimating = false;
        cancelAnimators();
    }
}
