package com.albeno.wifi.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.ui.views.SwitchButton;
import com.zenlenix.utils.LauncherAnimUtils;
import com.albeno.wifi.R;

/**
 * 提示授权的界面
 */
public class CommonPermissionGuideActivity extends BaseActivity {

    private SwitchButton switchButton;
    private ImageView handImage;

    private int playCount;

    private long mDelayTime;
    private ObjectAnimator moveToLeftAnimator;
    private ObjectAnimator moveToRightAnimator;
    private AnimatorSet animatorSet;
    private View topLayout;
    private TextView titleView;
    private TextView descView;
    private String title;
    private String desc;
    private View rootLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_permission_guide);
        readIntent();
        setStatusBarColor2(getResources().getColor(R.color.black_alpha_70));
        initViews();
        setTextOrHide(titleView,title);
        setTextOrHide(descView,desc);
    }

    private void setTextOrHide(TextView view,String text){
        if (!TextUtils.isEmpty(text)){
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void readIntent(){
        Intent intent = getIntent();
        if (intent == null){
            return;
        }
        mDelayTime = intent.getLongExtra("EXTRA_ANIMATE_DELAY",400L);
        title = intent.getStringExtra("extra_title");
        desc = intent.getStringExtra("extra_desc");
    }

    private void initViews() {
        switchButton = (SwitchButton) findViewById(R.id.id_common_permission_guide_switch_btn);
        handImage = (ImageView) findViewById(R.id.id_common_permission_guide_hand_img);
        titleView = (TextView)findViewById(R.id.id_common_permission_title);
        descView = (TextView)findViewById(R.id.id_common_permission_desc);
        topLayout = findViewById(R.id.id_common_permission_guide_top_layout);
        rootLayout = findViewById(R.id.id_common_permission_guide_root_layout);

        // 设置滑块选中时的颜色
        switchButton.setTintColor(getResources().getColor(R.color.color_2C66DA));
        switchButton.setBackColorRes(R.color.color_white);
        // 设置点击效果停留时间
        switchButton.setAnimationDuration(600L);
        switchButton.setClickable(false);
        rootLayout.setOnClickListener(rootClickListener);
    }

    @Override public void onResume() {
        super.onResume();
        if (handler != null) {
            handler.sendEmptyMessageDelayed(2, mDelayTime);
        }
    }

    /**
     * Three full plays of the set (move, pause, reset) end the guide; playCount only grows in the
     * set's end listener.
     */
    private void checkPlayCount(){
        if (playCount >= 3){
            finishWithAnimationStop();
        }
    }

    /**
     * Only the move-to-left animator is cancelled here, and the set's end listener can still
     * restart the set after finish().
     */
    private void finishWithAnimationStop() {
        if (moveToLeftAnimator != null) {
            moveToLeftAnimator.cancel();
            moveToLeftAnimator = null;
        }
        finish();
    }

    /**
     * The slide distance is the switch width in pixels, so the hand slides across the whole
     * switch.
     */
    private void setupAnimators() {
        int swidth;
        if (switchButton != null){
            swidth = switchButton.getWidth();
        } else {
            swidth = 0;
        }
        // Each animator is built once and reused on later plays, so a width change after the first
        // play is not picked up.
        if (moveToLeftAnimator == null) {
            moveToLeftAnimator =
                    LauncherAnimUtils.createAnimator(handImage, View.TRANSLATION_X, 0, swidth);
            moveToLeftAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            moveToLeftAnimator.setDuration(600);
            moveToLeftAnimator.addListener(switchOnListener);
        }
        if (moveToRightAnimator == null) {
            moveToRightAnimator =
                    LauncherAnimUtils.createAnimator(handImage, View.TRANSLATION_X, swidth, 0);
            // A zero duration makes the hand jump back at once while the switch turns off.
            moveToRightAnimator.setDuration(0);
            moveToRightAnimator.addListener(switchOffListener);
        }
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            // A steady alpha of 1.0 to 1.0 only serves as a 1200 ms pause between the slide and
            // the reset.
            ObjectAnimator noneAnim =
                    LauncherAnimUtils.createAnimator(topLayout, View.ALPHA, 1.0f, 1.0f);

            animatorSet.playSequentially(moveToLeftAnimator, noneAnim.setDuration(1200),
                    moveToRightAnimator);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                // The set restarts itself after each end with a 1000 ms delay, so one cycle takes
                // about 600 + 1200 + 0 + 1000 = 2800 ms after the first.
                @Override public void onAnimationEnd(Animator animation) {
                    playCount++;
                    checkPlayCount();
                    if (animatorSet != null) {
                        animatorSet.setStartDelay(1000);
                        animatorSet.start();
                    }
                }
            });
        }
    }

    /**
     * Message 2 is sent from onResume after mDelayTime, which defaults to 400 ms when the extra is
     * absent.
     */
    private Handler handler = new Handler() {
        @Override public void handleMessage(Message msg) {
            if (msg.what == 2) {
                startAnimation();
            }
        }
    };

    private void startAnimation() {
        setupAnimators();
        // The running check keeps a second resume from starting the set again while it still
        // plays.
        if (!animatorSet.isRunning()) {
            animatorSet.start();
        }
    }

    private final AnimatorListenerAdapter switchOnListener = new AnimatorListenerAdapter() {
        @Override public void onAnimationStart(Animator animation) {
            if (switchButton != null) {
                // The switch toggle takes 600 ms, the same as the hand's slide, so both finish
                // together.
                switchButton.setAnimationDuration(400 + 200);
                switchButton.setChecked(true);
            }
        }
    };

    private final AnimatorListenerAdapter switchOffListener = new AnimatorListenerAdapter() {
        @Override public void onAnimationStart(Animator animation) {
            if (switchButton != null) {
                switchButton.setAnimationDuration(100);
                switchButton.setChecked(false);
            }
        }
    };

    @Override public void onDestroy() {
        super.onDestroy();
        // Removing pending messages stops a delayed start from firing after destroy; handler is
        // then nulled so onResume posts nothing.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (animatorSet != null) {
            animatorSet = null;
        }
    }

    private final View.OnClickListener rootClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            cancelAnimation();
            finish();
        }
    };

    /**
     * Listeners are removed after cancel so the end callback does not count a play or restart the
     * set.
     */
    private void cancelAnimation(){
        if (animatorSet != null){
            animatorSet.cancel();
            animatorSet.removeAllListeners();
        }
    }
}
