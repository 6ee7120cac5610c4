package com.zenlenix.permissionguide;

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
import com.miletix.filesgo.baselib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Demo screen: a hand image slides across a switch that turns on, snaps back as it turns off, and
 * repeats. After three plays, or a tap on OK or anywhere on the root, the activity closes.
 */
public class UsagePermissionGuideActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private SwitchButton switchButton;
    private ImageView handImage;
    private TextView okButton;
    private View rootView;
    private int playCount;
    private long delay;
    private ObjectAnimator forwardAnimator;
    private ObjectAnimator backAnimator;
    private AnimatorSet animatorSet;
    private Handler handler = new Handler() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 35900, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            // Message 2 is sent once from onCreate to start the first play.
            if (msg.what == 2) {
                UsagePermissionGuideActivity.this.startAnimation();
            }
        }
    };
    private final AnimatorListenerAdapter switchOnListener = new AnimatorListenerAdapter() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onAnimationStart(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 36053, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                return;
            }
            if (UsagePermissionGuideActivity.this.switchButton != null) {
                // The switch turns on as the hand starts moving, and its toggle lasts the same 600
                // ms as the hand's slide.
                UsagePermissionGuideActivity.this.switchButton.setAnimationDuration(600);
                UsagePermissionGuideActivity.this.switchButton.setChecked(true);
            }
        }
    };
    private final AnimatorListenerAdapter switchOffListener = new AnimatorListenerAdapter() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onAnimationStart(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 36279, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                return;
            }
            if (UsagePermissionGuideActivity.this.switchButton != null) {
                // The return is near instant: the switch toggles in 100 ms while backAnimator
                // takes 0 ms.
                UsagePermissionGuideActivity.this.switchButton.setAnimationDuration(100);
                UsagePermissionGuideActivity.this.switchButton.setChecked(false);
            }
        }
    };
    private final View.OnClickListener finishListener = new View.OnClickListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36218, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            UsagePermissionGuideActivity.this.finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 35870, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        this.context = this;
        setContentView(R.layout.activity_common_usage_guide);
        // initViews must run before the message is posted, because it sets delay to 400. Otherwise
        // delay is still 0 and the animation starts before layout, when the switch width is 0.
        initViews();
        Handler handler2 = this.handler;
        if (handler2 != null) {
            handler2.sendEmptyMessageDelayed(2, this.delay);
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35871, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.switchButton = (SwitchButton) findViewById(R.id.na_guide_switch_btn);
        this.handImage = (ImageView) findViewById(R.id.na_guide_hand_img);
        this.okButton = (TextView) findViewById(R.id.na_guide_ok);
        this.rootView = findViewById(R.id.root);
        this.switchButton.setTintColor(getResources().getColor(R.color.color_2C66DA));
        this.switchButton.setAnimationDuration(600);
        // Not clickable, so the switch changes only through the animator listeners.
        this.switchButton.setClickable(false);
        this.delay = 400;
        this.okButton.setOnClickListener(this.finishListener);
        this.rootView.setOnClickListener(this.finishListener);
    }

    private void finishIfDone() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35872, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Three full plays close the screen. playCount is raised in the set's end listener.
        if (this.playCount >= 3) {
            finish();
        }
    }

    private void buildAnimators() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35873, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The width is read when the animation starts, not in onCreate, because it is 0 until the
        // switch has been laid out.
        SwitchButton switchButton2 = this.switchButton;
        int distance = 0;
        if (switchButton2 != null) {
            distance = switchButton2.getWidth();
        }
        // Each animator is built once. Later calls reuse it with the distance found on the first
        // call.
        if (this.forwardAnimator == null) {
            this.forwardAnimator = LauncherAnimUtils.createAnimator(this.handImage, View.TRANSLATION_X, 0.0f, (float) distance);
            this.forwardAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            this.forwardAnimator.setDuration(600);
            this.forwardAnimator.addListener(this.switchOnListener);
        }
        if (this.backAnimator == null) {
            this.backAnimator = LauncherAnimUtils.createAnimator(this.handImage, View.TRANSLATION_X, (float) distance, 0.0f);
            // A duration of 0 makes the hand jump back to its start at once.
            this.backAnimator.setDuration(0);
            this.backAnimator.addListener(this.switchOffListener);
        }
        if (this.animatorSet == null) {
            this.animatorSet = new AnimatorSet();
            this.animatorSet.playSequentially(this.forwardAnimator, this.backAnimator);
            this.animatorSet.addListener(new AnimatorListenerAdapter() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 35928, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // This counts one forward-and-back cycle.
                    UsagePermissionGuideActivity.this.playCount = UsagePermissionGuideActivity.this.playCount + 1;
                    UsagePermissionGuideActivity.this.finishIfDone();
                    // replay the guide after a short pause
                    if (UsagePermissionGuideActivity.this.animatorSet != null) {
                        // The 1000 ms start delay stays on the set, so every later replay starts
                        // after the same pause.
                        UsagePermissionGuideActivity.this.animatorSet.setStartDelay(1000);
                        UsagePermissionGuideActivity.this.animatorSet.start();
                    }
                }
            });
        }
    }

    private void startAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35874, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        buildAnimators();
        // If message 2 arrives while a play is running, the set is not restarted mid-cycle.
        if (!this.animatorSet.isRunning()) {
            this.animatorSet.start();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35875, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        Handler handler2 = this.handler;
        if (handler2 != null) {
            // Removes the pending start message, so startAnimation cannot run after destroy. The
            // field is nulled, so this runs only once.
            handler2.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        if (this.animatorSet != null) {
            this.animatorSet = null;
        }
        ObjectAnimator objectAnimator = this.forwardAnimator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
            this.forwardAnimator = null;
        }
    }

    @Override // com.zenlenix.ui.activity.BaseActivity
    public boolean isSlideAnimationEnabled() {
        return false;
    }

    @Override // com.zenlenix.ui.activity.BaseActivity
    public boolean isSwipeBackEnabled() {
        return false;
    }
}
