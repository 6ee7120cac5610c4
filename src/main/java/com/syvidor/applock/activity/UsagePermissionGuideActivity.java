package com.syvidor.applock.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.ui.views.SwitchButton;
import com.zenlenix.utils.LauncherAnimUtils;
import com.syvidor.applock.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UsagePermissionGuideActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    private SwitchButton switchButton;
    private ImageView handImage;

    private long handlerDelay;
    private int cycleCount;

    private ObjectAnimator forwardAnimator;
    private ObjectAnimator backwardAnimator;
    private final AnimatorListenerAdapter switchOnListener = new AnimatorListenerAdapter() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onAnimationStart(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 34554, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                return;
            }
            if (switchButton != null) {
                // The toggle uses the same 600 ms as the forward hand movement, so the switch
                // flips in step with the hand sliding across it.
                switchButton.setAnimationDuration(600);
                switchButton.setChecked(true);
            }
        }
    };
    private final AnimatorListenerAdapter switchOffListener = new AnimatorListenerAdapter() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onAnimationStart(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 34515, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                return;
            }
            if (switchButton != null) {
                switchButton.setAnimationDuration(100);
                switchButton.setChecked(false);
            }
        }
    };
    private AnimatorSet animatorSet;

    private Handler handler = new Handler() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 34485, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            // Message 2 is the only message this activity sends. It starts the hand animation.
            if (msg.what == 2) {
                runAnimation();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a Robust patch reports the call as supported, the patch has already run in place of
        // this body, so the method returns early. The other methods use the same guard.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 33362, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_usage_guide);
        initViews();
        if (handler != null) {
            // This must come after initViews, because initViews sets handlerDelay to 400. If the
            // order were swapped, the first animation would be posted with a delay of 0.
            handler.sendEmptyMessageDelayed(2, handlerDelay);
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33363, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        switchButton = (SwitchButton)findViewById(R.id.na_guide_switch_btn);
        handImage = (ImageView)findViewById(R.id.na_guide_hand_img);
        TextView closeBtn = (TextView)findViewById(R.id.na_guide_ok);
        View root = findViewById(R.id.root);
        switchButton.setTintColor(getResources().getColor(R.color.color_2C66DA));
        switchButton.setAnimationDuration(600);
        // The switch is driven only by the animation, so user taps on it are ignored.
        switchButton.setClickable(false);
        handlerDelay = 400;
        closeBtn.setOnClickListener(closeClickListener);
        // A tap anywhere on the root view closes the guide, the same as the OK button.
        root.setOnClickListener(closeClickListener);
    }

    private void finishAfterCycles() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33364, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // finish is requested only once three cycles have completed. Before that, this call does
        // nothing.
        if (cycleCount >= 3) {
            finish();
        }
    }

    private void prepareAnimators() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33365, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The width is read only when the animators are first built, so later layout changes do
        // not alter the hand's travel. If the switch has not been laid out yet, its width is 0 and
        // the hand does not move.
        int distance = 0;
        if (switchButton != null) {
            distance = switchButton.getWidth();
        }
        if (forwardAnimator == null) {
            forwardAnimator = LauncherAnimUtils.createAnimator(handImage, View.TRANSLATION_X, 0.0F, distance);
            forwardAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            forwardAnimator.setDuration(600);
            forwardAnimator.addListener(switchOnListener);
        }
        if (backwardAnimator == null) {
            backwardAnimator = LauncherAnimUtils.createAnimator(handImage, View.TRANSLATION_X, distance, 0.0F);
            // A zero duration snaps the hand back to its start. The off listener then unchecks the
            // switch with a short 100 ms toggle, so the reset looks instant next to the 600 ms
            // forward stroke.
            backwardAnimator.setDuration(0);
            backwardAnimator.addListener(switchOffListener);
        }
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            // The two animators play one after the other: slide the hand forward, then reset it.
            animatorSet.playSequentially(forwardAnimator, backwardAnimator);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 33645, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // This counts completed forward-and-back cycles. After the third one,
                    // finishAfterCycles closes the guide, but the set is still restarted below
                    // after a 1000 ms pause.
                    cycleCount++;
                    finishAfterCycles();
                    if (animatorSet != null) {
                        animatorSet.setStartDelay(1000);
                        animatorSet.start();
                    }
                }
            });
        }
    }

    private void runAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33366, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        prepareAnimators();
        // This avoids restarting a set that is already playing if runAnimation is invoked again.
        if (!animatorSet.isRunning()) {
            animatorSet.start();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33367, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (handler != null) {
            // This drops the pending start message so runAnimation cannot fire after the activity
            // is gone.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (animatorSet != null) {
            animatorSet = null;
        }
        if (forwardAnimator != null) {
            forwardAnimator.cancel();
            forwardAnimator = null;
        }
    }

    private final View.OnClickListener closeClickListener = new View.OnClickListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 33694, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            finish();
        }
    };
}
