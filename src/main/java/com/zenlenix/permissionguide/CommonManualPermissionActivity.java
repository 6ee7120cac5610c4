package com.zenlenix.permissionguide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.ui.views.SwitchButton;
import com.zenlenix.utils.DeviceUtils;
import com.zenlenix.utils.LauncherAnimUtils;
import com.miletix.filesgo.baselib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CommonManualPermissionActivity extends BaseActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View handView;
    private View clickBgView;
    private View secondStepView;
    private SwitchButton switchButton;
    private View okButton;
    private View rootView;
    private TextView permissionNameView;
    private TextView permissionDescView;

    private AnimatorSet sequenceAnimatorSet;
    private ObjectAnimator handTranslateYAnimator;
    private AnimatorSet handAnimatorSet;
    private ValueAnimator clickBgAlphaAnimator;
    private ObjectAnimator secondStepAnimator;
    private ObjectAnimator switchReturnAnimator;
    private ObjectAnimator switchSlideAnimator;
    private int stepCount = 1;

    private final Handler handler = new Handler() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 36327, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            // Message 1 is the delayed replay posted after the first run ends.
            if (msg.what == 1) {
                resetSteps();
            }
        }
    };

    private final AnimatorListenerAdapter animatorEndListener = new AnimatorListenerAdapter() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onAnimationStart(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 35458, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                return;
            }
            if (switchButton != null) {
                switchButton.setAnimationDuration(300);
                switchButton.setChecked(true);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 35459, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onAnimationEnd(animation);
            // stepCount starts at 1, so the first finished run schedules a replay 3000 ms later.
            // resetSteps raises it to 2, and the second finished run closes the screen, so the
            // guide plays exactly twice.
            if (stepCount < 2) {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(1, 3000);
                }
            } else {
                finish();
            }
        }
    };

    /**
     * Disabled so a swipe cannot dismiss the guide while it animates. Closing happens through a
     * tap or after the second run.
     */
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
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 36568, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_manual_permission_layout);

        handView = findViewById(R.id.hand_img);
        clickBgView = findViewById(R.id.clicke_bg);
        secondStepView = findViewById(R.id.second_step);
        switchButton = findViewById(R.id.switch_btn);
        okButton = findViewById(R.id.ok);
        rootView = findViewById(R.id.root);
        permissionNameView = findViewById(R.id.permission_name);
        permissionDescView = findViewById(R.id.permission_desc);
        okButton.setOnClickListener(this);
        rootView.setOnClickListener(this);
        // Started before the texts are set. The 100 ms delay lets the layout appear before the
        // hand moves.
        playHandAnimation(100);

        permissionNameView.setText(getPermissionName());
        permissionDescView.setText(getPermissionDesc());
    }

    private void playHandAnimation(long delay) {
        if (PatchProxy.proxy(new Object[]{new Long(delay)}, this, changeQuickRedirect, false, 36569, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // hand动画
        float translateCount = DeviceUtils.dp2px(getApplicationContext(), 55f);
        if (handAnimatorSet == null) {
            handAnimatorSet = new AnimatorSet();
            handAnimatorSet.playTogether(
                    LauncherAnimUtils.createAnimator(handView, View.ROTATION_X, 0, 30, 0),
                    LauncherAnimUtils.createAnimator(handView, View.SCALE_X, 1, 0.9f, 1),
                    LauncherAnimUtils.createAnimator(handView, View.SCALE_Y, 1, 0.9f, 1)
            );
            handAnimatorSet.setDuration(600);
        }
        if (handTranslateYAnimator == null) {
            handTranslateYAnimator = LauncherAnimUtils.createAnimator(handView, View.TRANSLATION_Y, 0, -translateCount);
            handTranslateYAnimator.setDuration(600);
            // Plays the rotate and shrink "press" gesture once the hand reaches the target, which
            // is 55 dp above its rest position.
            handTranslateYAnimator.addListener(new AnimatorListenerAdapter() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 36146, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    handAnimatorSet.start();
                }
            });
        }

        // clickBg动画
        if (clickBgAlphaAnimator == null) {
            clickBgAlphaAnimator = ValueAnimator.ofFloat(0f, 0.5f);
            clickBgAlphaAnimator.setDuration(450);
            clickBgAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 36265, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    float alpha = (float) animation.getAnimatedValue();
                    clickBgView.setAlpha(alpha);
                }
            });
        }

        // All animators are built once and reused on replay. The start delay set here is kept, so
        // a later playHandAnimation(0) still waits the delay given on the first call (100 ms from
        // onCreate).
        if (sequenceAnimatorSet == null) {
            sequenceAnimatorSet = new AnimatorSet();
            // The hand first rises 600 ms, then the click highlight fades in over 450 ms. The
            // press effect started by the rise's end listener overlaps the fade, and the second
            // step follows about 1050 ms after the delay.
            sequenceAnimatorSet.playSequentially(handTranslateYAnimator, clickBgAlphaAnimator);
            sequenceAnimatorSet.setStartDelay(delay);
            sequenceAnimatorSet.addListener(new AnimatorListenerAdapter() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 36278, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    showSecondStep();
                }
            });
        }
        sequenceAnimatorSet.start();
    }

    /**
     * Slides the second step in from 300 dp to the right, then chains into the switch
     * demonstration.
     */
    private void showSecondStep() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36570, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (secondStepView == null) {
            return;
        }
        float translationX = DeviceUtils.dp2px(getApplicationContext(), 300f);
        if (secondStepAnimator == null) {
            secondStepAnimator = LauncherAnimUtils.createAnimator(secondStepView, View.TRANSLATION_X, translationX, 0);
            secondStepAnimator.setDuration(300);
            secondStepAnimator.addListener(new AnimatorListenerAdapter() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 36063, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onAnimationEnd(animation);
                    startSwitchAnimation();
                }
            });
        }
        // Made visible here because resetSteps hides it with GONE before each replay.
        secondStepView.setVisibility(View.VISIBLE);
        secondStepAnimator.start();
    }

    /**
     * Moves the hand back down onto the switch, then slides it across. The slide's listener drives
     * the replay or finish logic.
     */
    private void startSwitchAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36571, new Class[0], Void.TYPE).isSupported || handView == null || switchButton == null) {
            return;
        }
        if (this.switchReturnAnimator == null) {
            float tranCount = DeviceUtils.dp2px(getApplicationContext(), 55f);
            this.switchReturnAnimator = LauncherAnimUtils.createAnimator(handView, View.TRANSLATION_Y, -tranCount, 0);
            this.switchReturnAnimator.setDuration(600);
            this.switchReturnAnimator.addListener(new AnimatorListenerAdapter() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 36355, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onAnimationEnd(animation);
                    if (switchSlideAnimator != null) {
                        switchSlideAnimator.start();
                    }
                }
            });
        }
        // Stays 0 if the switch is absent. The value is only read when the slide animator is first
        // created.
        int animationWidth = 0;
        if (switchButton != null) {
            animationWidth = switchButton.getWidth();
        }
        if (switchSlideAnimator == null) {
            switchSlideAnimator = LauncherAnimUtils.createAnimator(handView, View.TRANSLATION_X, 0, (float) animationWidth);
            switchSlideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            switchSlideAnimator.setDuration(300);
            switchSlideAnimator.addListener(animatorEndListener);
        }
        this.switchReturnAnimator.start();
    }

    private void resetSteps() {
        // Bails out if any view is missing, so a replay never runs half-reset.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36572, new Class[0], Void.TYPE).isSupported || clickBgView == null || handView == null || secondStepView == null || switchButton == null) {
            return;
        }
        // Counts this replay. See the end listener for how the count decides between replaying and
        // finishing.
        stepCount++;
        // The highlight is cleared before the sequence restarts, because the alpha animation only
        // writes values while it runs.
        clickBgView.setAlpha(0f);
        playHandAnimation(0);
        // Undoes the horizontal slide from the previous run. The reused animators only reset
        // translationY.
        handView.setTranslationX(0f);
        secondStepView.setVisibility(View.GONE);
        // Switches off without animation, so the next run shows the toggle flipping from off
        // again.
        switchButton.setCheckedImmediately(false);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36573, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();

        // Every running chain is cancelled, so no end listener starts the next stage on a
        // destroyed activity.
        if (sequenceAnimatorSet != null) {
            sequenceAnimatorSet.cancel();
            sequenceAnimatorSet = null;
        }
        if (secondStepAnimator != null) {
            secondStepAnimator.cancel();
        }
        if (switchReturnAnimator != null) {
            switchReturnAnimator.cancel();
        }
        if (switchSlideAnimator != null) {
            switchSlideAnimator.cancel();
        }
        // Drops the pending replay message, so resetSteps cannot fire after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36574, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        // Tapping the OK button or anywhere on the root closes the guide at once, even
        // mid-animation.
        if (id == R.id.ok || id == R.id.root) {
            finish();
        }
    }

    /**
     * Subclasses override this and getPermissionDesc to supply the texts shown by onCreate.
     */
    public String getPermissionName() {
        return "";
    }

    public String getPermissionDesc() {
        return "";
    }
}
