package com.syvidor.applock.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlenix.utils.LauncherAnimUtils;
import com.syvidor.applock.R;
import com.syvidor.applock.utils.LockSettings;

import java.util.List;

/**
 * Lock screen widget that shows either a pattern grid or a numeric password pad, never both, and
 * forwards input and button events to a LockViewCallback.
 */
public class LockView extends RelativeLayout implements View.OnClickListener {

    private PasswordRelative passwordView;
    private MaterialLockView patternView;
    private ImageView backButton;
    private ImageView moreButton;
    private TextView contentText;
    private String pendingText;
    private TextView changeTypeText;

    private TextView titleText;

    /**
     * Only 1 and 2 are handled. Any other value leaves both input views as they were and makes
     * switchLockType do nothing.
     */
    private int lockType = 1;       // 1: pattern; 2: password
    private LockViewCallback callback;

    private int contentTextResId = R.string.applock_lockview_please_input_password;

    private boolean animateText;
    private ValueAnimator.AnimatorUpdateListener alphaUpdateListener;
    private ValueAnimator fadeOutAnimator;
    private ValueAnimator fadeInAnimator;
    private ValueAnimator.AnimatorUpdateListener translationUpdateListener;
    private ValueAnimator slideOutAnimator;
    private ValueAnimator slideInAnimator;
    private ObjectAnimator patternShakeAnimator;

    private Context context;

    /**
     * Message 1 carries the content text in obj and is kept pending so the fade-out end listener
     * can apply it. Message 2 hides the content text.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Stored before animating because the text is only set once the fade-out ends,
                    // halfway through the transition.
                    pendingText = (String) msg.obj;
                    if (animateText) {
                        startOutAnimations();
                    } else if (contentText != null) {
                        contentText.setText((String) msg.obj);
                    }
                    break;

                case 2:
                    contentText.setVisibility(INVISIBLE);
                    break;
            }
        }
    };
    private boolean shaking;

    public LockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LockView(Context context) {
        super(context);
        init(context);
    }

    public LockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        findViews();
        setClickListeners();
        // Must run after findViews, since setLockType touches the pattern, password and
        // change-type views. fadeOutAnimator is still null at this point, so the first text is
        // shown without animation.
        refreshLockType();
        initAnimators();
    }

    /**
     * Fade and slide run together for 250 ms each. The fade-out end listener then starts the in
     * animations, so a change takes 500 ms in all.
     */
    private void startOutAnimations() {
        fadeOutAnimator.start();
        slideOutAnimator.start();
    }


    private void initAnimators() {
        alphaUpdateListener = new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                contentText.setAlpha((Float) animation.getAnimatedValue());
            }
        };
        fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f).setDuration(250);
        fadeOutAnimator.setInterpolator(new LinearInterpolator());
        fadeOutAnimator.addUpdateListener(alphaUpdateListener);
        fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The new text is set while alpha is 0, so the swap happens out of sight. It then
                // slides in from +200 px, having left toward -100 px.
                fadeInAnimator.start();
                slideInAnimator.start();
                if (contentText != null) {
                    contentText.setText(pendingText);
                }
            }
        });

        translationUpdateListener = new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                contentText.setTranslationX((Float) animation.getAnimatedValue());
            }
        };
        slideOutAnimator = ValueAnimator.ofFloat(0f, -100f).setDuration(250);
        slideOutAnimator.setInterpolator(new LinearInterpolator());
        slideOutAnimator.addUpdateListener(translationUpdateListener);

        fadeInAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(250);
        fadeInAnimator.setInterpolator(new LinearInterpolator());
        fadeInAnimator.addUpdateListener(alphaUpdateListener);
        fadeInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });

        slideInAnimator = ValueAnimator.ofFloat(200f, 0f).setDuration(250);
        slideInAnimator.setInterpolator(new LinearInterpolator());
        slideInAnimator.addUpdateListener(translationUpdateListener);
    }

    public void refreshLockType() {
        setLockType(lockType);
        if (lockType == 2)
            contentTextResId = R.string.applock_lockview_please_input_password;
        else
            contentTextResId = R.string.lockview_title_unlock;
        // Animates only once the animators exist. This keeps the call from init static and makes
        // later type switches animated.
        showContentRes(contentTextResId, 0, fadeOutAnimator != null);
    }

    public void setContentTextResId(int resId) {
        contentTextResId = resId;
        updateContentText();
    }

    private boolean showReset;
    private boolean finishWhenGo;

    public void setShowReset(boolean showReset) {
        this.showReset = showReset;
    }

    public void updateContentText() {
        // Pattern view being GONE means password mode. The prompt text is chosen from visibility,
        // not from lockType.
        boolean isPatternModify = patternView.getVisibility() == View.GONE;
        if (isPatternModify) {
            contentTextResId = R.string.applock_lockview_please_input_password;
            showContentRes(contentTextResId, 0, false);
        } else {
            contentTextResId = R.string.lockview_title_unlock;
            showContentRes(contentTextResId, 0, false);
        }
    }


    public void shakePattern() {
        // Created lazily and reused. The isRunning check stops overlapping shakes from restarting
        // mid-swing.
        if (patternShakeAnimator == null)
            patternShakeAnimator = LauncherAnimUtils.createAnimator(
                    patternView, TRANSLATION_X, -30f, 30f, -30f, 0f);
        if (!patternShakeAnimator.isRunning()) {
            patternShakeAnimator.start();
        }
    }

    public void setChangeTypeButtonVisible(boolean visable) {
        if (changeTypeText != null) {
            // Made non-clickable as well as invisible, because INVISIBLE views still take up space
            // in the layout.
            changeTypeText.setVisibility(visable ? VISIBLE : INVISIBLE);
            changeTypeText.setClickable(visable);
        }
    }

    public void setMoreBtnVisible(boolean visable) {
        if (moreButton != null)
            moreButton.setVisibility(visable ? VISIBLE : GONE);
    }

    public void setActionBarTitleText(String text) {
        if (titleText != null)
            titleText.setText(text);
    }

    public void setPatternVisibility(boolean visibility) {
        // Stealth mode hides the drawn path, so showing the pattern means stealth mode is off.
        patternView.setInStealthMode(!visibility);
    }

    public void setVibrateMode(boolean isVibrate) {
        patternView.setTactileFeedbackEnabled(isVibrate);
    }

    private void findViews() {
        View.inflate(context, R.layout.activity_applock_password, this);
        patternView = (MaterialLockView) findViewById(R.id.applock_password_pattern_view);
        passwordView = (PasswordRelative) findViewById(R.id.applock_password_password_view);
        backButton = (ImageView) findViewById(R.id.lockview_bg_btn_back);
        moreButton = (ImageView) findViewById(R.id.lockview_bg_btn_more);
        changeTypeText = (TextView) findViewById(R.id.applock_password_text_change_type);
        contentText = (TextView) findViewById(R.id.lockview_content_text);
        titleText = (TextView) findViewById(R.id.lockview_bg_title_text);
        setupPatternListener();
        setupPasswordListener();
        passwordView.setButtonBgRes(R.drawable.selector_applock_keyboard);
        passwordView.setPointBgRes(R.drawable.selector_applock_point);
        passwordView.setTextColor(Color.parseColor("#ffffff"));
    }

    public void setLockImageViewVisible(boolean visable) {
    }

    public void setFinishWhenGo(boolean isFinish) {
        finishWhenGo = isFinish;
    }

    private void setupPatternListener() {
        // Same inverted mapping as setPatternVisibility: the stored stealth flag is applied
        // negated.
        patternView.setInStealthMode(!LockSettings.isStealthMode(context));
        patternView.setTactileFeedbackEnabled(LockSettings.isVibrateEnabled(context));
        patternView.setOnPatternListener(new MaterialLockView.OnPatternListener() {
            @Override
            public void onPatternStart() {
                if (callback != null)
                    callback.onInputReset();
                // Cancels a pending hide so the prompt stays visible while the user draws.
                handler.removeMessages(2);
                contentText.setVisibility(VISIBLE);
                if (finishWhenGo) {
                    // Both this and the updateContentText call below send message 1. Each send
                    // removes the pending message first, so if showReset is also set, its text
                    // wins.
                    showContentRes(R.string.applock_finish_when_go, 0, false);
                }
                if (showReset) {
                    updateContentText();
                }
            }

            @Override
            public void onPatternCleared() {

            }

            @Override
            public void onPatternDetected(List<MaterialLockView.Cell> pattern, String SimplePattern) {
                // Only the dot count and the pattern string reach the callback. The cell list
                // itself is not passed on.
                if (callback != null)
                    callback.onPatternComplete(pattern.size(), SimplePattern);
            }

            @Override
            public void onPatternCellAdded(List<MaterialLockView.Cell> pattern, String SimplePattern) {

            }
        });
    }

    private void setupPasswordListener() {
        passwordView.setOnPassInputLinstener(new PasswordRelative.OnPassInputListener() {
            @Override
            public void onInputComplete(String pass) {
                super.onInputComplete(pass);
                if (callback != null)
                    callback.onPasswordComplete(pass);
            }

            @Override
            public void onInputStart() {
                super.onInputStart();
                if (callback != null)
                    callback.onInputReset();

                // Here the reset text is queued before the pending hide is cancelled. The pattern
                // listener does these in the opposite order, but the result is the same.
                if (showReset) {
                    updateContentText();
                }
                handler.removeMessages(2);
                contentText.setVisibility(VISIBLE);
            }
        });
    }

    public void setLockViewCallback(LockViewCallback callback) {
        this.callback = callback;
    }

    // on clickListener
    private void setClickListeners() {
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        changeTypeText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lockview_bg_btn_back) {
            if (callback != null)
                callback.onBackClick();
        } else if (id == R.id.applock_password_text_change_type) {
            switchLockType();
        } else if (id == R.id.lockview_bg_btn_more) {
            if (callback != null)
                callback.onMoreClick(moreButton);
        }
    }

    private void switchLockType() {
        // Toggles between the two types. The callback is told input was cleared before the views
        // are actually cleared.
        switch (getLockType()) {
            case 2:
                setLockType(1);
                break;

            case 1:
                setLockType(2);
                break;
        }
        if (callback != null)
            callback.onInputCleared();
        resetInput();
        // Calls setLockType again with the new type and then animates the matching prompt.
        refreshLockType();
    }

    public int getLockType() {
        return lockType;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
        switch (lockType) {
            case 2:
                patternView.setVisibility(GONE);
                passwordView.setVisibility(VISIBLE);
                // Password mode offers the switch back to pattern, so its label names the other
                // type.
                String textPswdTitle = context.getString(R.string.applock_lockview_switch_to_pattern) + " >";
                changeTypeText.setText(textPswdTitle);
                break;

            case 1:
                passwordView.setVisibility(GONE);
                patternView.setVisibility(VISIBLE);
                String textPatternTitle = context.getString(R.string.applock_lockview_switch_to_pin) + " >";
                changeTypeText.setText(textPatternTitle);
                break;
        }
    }

    /**
     * show text
     */
    public void showContentRes(int resId, long delayMillis, boolean needAnimation) {
        showContentText(getResources().getString(resId), delayMillis, needAnimation);
    }

    /**
     * Only the latest request survives: any queued text message is dropped first. A delay of 0
     * still goes through the handler, so the text changes on a later loop pass.
     */
    public void showContentText(String text, long delayMillis, boolean needAnimation) {
        // Stored in a field that is read when the message is handled, so a later call can change
        // whether an earlier queued text animates.
        this.animateText = needAnimation;
        // send delay msg to handler
        handler.removeMessages(1);
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = text;
        handler.sendMessageDelayed(msg, delayMillis);
    }

    public void setContentTextColor(int color) {
        if (contentText != null)
            contentText.setTextColor(color);
    }

    public void resetInput() {
        if (passwordView != null)
            passwordView.clearInput();
        if (patternView != null)
            patternView.clearPattern();
    }

    /**
     * Signals a failed attempt in both views. The hidden view is shaken as well, since visibility
     * is not checked.
     */
    public void resumeInput() {
        if (patternView != null) {
            patternView.showWrongPattern();
            shakePattern();
        }
        if (passwordView != null) {
            passwordView.shakePoints();
        }
    }

    public void hideContentTextDelayed() {
        handler.removeMessages(2);
        // Restarting the 1000 ms timer means repeated calls push the hide back instead of stacking
        // hides.
        handler.sendEmptyMessageDelayed(2, 1000);
    }

    public void shakeContentText() {
        // The guard is cleared only in onAnimationEnd. onAnimationCancel leaves it alone, so a
        // cancelled shake would block every later one.
        if (shaking)
            return;
        shaking = true;
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator mShakeAnimator = LauncherAnimUtils.createAnimator(
                contentText, TRANSLATION_X, 0, 20f, -20f, 20f, -20f, 10f, -10f, 5f, -5f, 3f, -3f, 0f);
        set.setInterpolator(new LinearInterpolator());
        set.play(mShakeAnimator);
        set.setDuration(600);
        set.start();
        // The listener is added right after start(). That is still in time, because the set's end
        // callback comes on a later frame.
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                shaking = false;
                // Input is cleared only after the shake finishes, so the wrong entry stays visible
                // during the error feedback.
                resetInput();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }


    public interface LockViewCallback {

        void onBackClick();

        /**
         * dotCount is the number of cells in the drawn pattern.
         */
        void onPatternComplete(int dotCount, String pattern);

        void onMoreClick(View anchor);

        void onPasswordComplete(String password);

        void onInputCleared();

        void onInputReset();
    }
}
