package com.lanlevo.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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
import com.miletix.filesgo.R;
import com.syvidor.applock.utils.LockSettings;
import com.syvidor.applock.widget.MaterialLockView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 功能描述:图案/数字密码锁视图，监听图案及PrivatePasswordRelative处的密码输入并回调
 */
public class PrivateLockView extends RelativeLayout implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    //用于区分密码类型：图形和数字
    private static final int PASSWORD_TYPE_PATTERN = 0;
    private static final int PASSWORD_TYPE_PASSWORD = 1;
    private int lockType = 0;

    //密码默认提示文字
    private int contentTextResId = R.string.applock_lockview_please_input_password;

    //提示文字切换动画
    private ValueAnimator fadeOutAnimator;
    private ValueAnimator fadeInAnimator;
    private ValueAnimator slideOutAnimator;
    private ValueAnimator slideInAnimator;
    private ValueAnimator.AnimatorUpdateListener alphaListener;
    private ValueAnimator.AnimatorUpdateListener translationListener;
    private String pendingText;
    private boolean animateNext;
    private ObjectAnimator mShakeAnim;

    private boolean finishHintEnabled;
    private LockViewCallback callback;

    //控件
    private MaterialLockView patternView;
    private PrivatePasswordRelative passwordView;
    private ImageView backButton;
    private ImageView moreButton;

    private TextView changeTypeText;
    private TextView contentText;
    private TextView titleText;
    private TextView accountText;

    private Context context;

    private boolean showReset;

    public PrivateLockView(Context context) {
        super(context);
        setup(context);
    }

    public PrivateLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public PrivateLockView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        setup(context);
    }

    private void setup(Context context) {
        // The order matters. bindViews must run first because setLockType, called from
        // refreshContentText, touches the pattern, password and change-type views.
        // refreshContentText runs before createAnimators, so fadeOutAnimator is still null and the
        // first hint is set without animation.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 38062, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        bindViews();
        bindClickListeners();
        refreshContentText();
        createAnimators();
    }

    /**
     * 提示文字动画
     */

    private void playExitAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38063, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        fadeOutAnimator.start();
        slideOutAnimator.start();
    }

    private void createAnimators() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38064, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // One alpha listener is shared by the fade-out and fade-in animators, and one translation
        // listener by both slide animators. Both write straight to contentText.
        alphaListener = new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 38091, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                contentText.setAlpha(
                        ((Float) valueAnimator.getAnimatedValue()).floatValue());
            }
        };
        fadeOutAnimator = ValueAnimator.ofFloat(1.0F, 0.0F).setDuration(250L);
        fadeOutAnimator.setInterpolator(new LinearInterpolator());
        fadeOutAnimator.addUpdateListener(alphaListener);
        fadeOutAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 38059, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animator);
                // The text is swapped after the fade-out ends, when alpha is 0. It then fades in
                // from 0 to 1 while sliding from 200 px to its resting position over 250 ms.
                fadeInAnimator.start();
                slideInAnimator.start();
                if (contentText != null) {
                    contentText.setText(pendingText);
                }
            }
        });
        translationListener = new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 38092, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                contentText.setTranslationX(
                        ((Float) valueAnimator.getAnimatedValue()).floatValue());
            }
        };
        // The exit motion moves the hint 100 px left while it fades out over the same 250 ms, so
        // the two run in step.
        slideOutAnimator = ValueAnimator.ofFloat(0.0F, -100.0F).setDuration(250L);
        slideOutAnimator.setInterpolator(new LinearInterpolator());
        slideOutAnimator.addUpdateListener(translationListener);
        fadeInAnimator = ValueAnimator.ofFloat(0.0F, 1.0F).setDuration(250L);
        fadeInAnimator.setInterpolator(new LinearInterpolator());
        fadeInAnimator.addUpdateListener(alphaListener);
        fadeInAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 38090, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animator);
            }
        });
        // The entry starts 200 px to the right, which is the opposite side from the exit, and ends
        // at 0 so the hint rests at its layout position.
        slideInAnimator = ValueAnimator.ofFloat(200.0F, 0.0F).setDuration(250L);
        slideInAnimator.setInterpolator(new LinearInterpolator());
        slideInAnimator.addUpdateListener(translationListener);
    }

    //图案解锁切换至密码，默认提示文字、根据显示的锁类型显示文字
    public void refreshContentText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38065, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The current type is re-applied first, so the visible view and the change-type label
        // match lockType before the hint is chosen.
        setLockType(this.lockType);
        // Only lockType 2 selects the password prompt. Types 0 and 1 both show the unlock title.
        if (this.lockType == 2) {
            this.contentTextResId = R.string.applock_lockview_please_input_password;
        } else {
            this.contentTextResId = R.string.lockview_title_unlock;
        }
        // The hint is animated only once the animators exist. The call made during setup therefore
        // sets the text directly.
        showContentResWithDelay(this.contentTextResId, 0L, (this.fadeOutAnimator != null));
    }

    public void setContentTextResId(int paramInt) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(paramInt)}, this, changeQuickRedirect, false, 38066, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        this.contentTextResId = paramInt;
        updateHintText();
    }

    public void setShowReset(boolean showReset) {
        this.showReset = showReset;
    }

    /**
     * 根据当前显示的锁视图更新提示文字
     */

    public void updateHintText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38067, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A gone pattern view means the password view is showing.
        if (this.patternView.getVisibility() == View.GONE) {
            this.contentTextResId = R.string.applock_lockview_please_input_password;
            showContentResWithDelay(R.string.applock_lockview_please_input_password, 0L, false);
            return;
        }
        this.contentTextResId = R.string.lockview_title_unlock;
        showContentResWithDelay(R.string.lockview_title_unlock, 0L, false);
    }

    //抖动
    public void shakePatternView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38068, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The shake animator is created on first use and then reused. It ends at 0 px, so the view
        // returns to its place after swinging ±30 px.
        if (this.mShakeAnim == null) {
            this.mShakeAnim = LauncherAnimUtils.createAnimator(this.patternView,
                    View.TRANSLATION_X, new float[]{-30.0F, 30.0F, -30.0F, 0.0F});
        }
        // A shake that is already running is not restarted, so repeated wrong inputs do not stack
        // offsets.
        if (!this.mShakeAnim.isRunning()) {
            this.mShakeAnim.start();
        }
    }

    //设置切换解锁方式按钮的显示
    public void setChangeTypeButtonVisible(boolean paramBoolean) {
        if (PatchProxy.proxy(new Object[]{new Byte(paramBoolean ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38069, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (changeTypeText != null) {
            // INVISIBLE keeps the button's layout space, so the surrounding views do not shift.
            // Clickable is switched off too, so the hidden button ignores taps.
            changeTypeText.setVisibility(paramBoolean ? View.VISIBLE : View.INVISIBLE);
            changeTypeText.setClickable(paramBoolean);
            return;
        }

    }

    //设置更多按钮导航图显示
    public void setMoreBtnVisible(boolean paramBoolean) {
        if (PatchProxy.proxy(new Object[]{new Byte(paramBoolean ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38070, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (moreButton != null) {
            moreButton.setVisibility(paramBoolean ? View.VISIBLE : View.GONE);
        }
    }

    //设置标题文字
    public void setActionBarTitleText(String paramString) {
        if (PatchProxy.proxy(new Object[]{paramString}, this, changeQuickRedirect, false, 38071, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.titleText != null) {
            this.titleText.setText(paramString);
            return;
        }
    }

    //设置密码轨迹的显示隐藏
    public void setPatternVisibility(boolean paramBoolean) {
        if (PatchProxy.proxy(new Object[]{new Byte(paramBoolean ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38072, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The argument means "show the trail", which is the opposite of stealth mode, hence the
        // negation.
        this.patternView.setInStealthMode(!paramBoolean);
    }

    //设置震动模式
    public void setVibrateMode(boolean paramBoolean) {
        if (PatchProxy.proxy(new Object[]{new Byte(paramBoolean ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38073, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.patternView.setTactileFeedbackEnabled(paramBoolean);
    }

    //绑定控件,将控件引用到this布局
    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38074, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The layout is inflated into this view itself, so every findViewById below searches its
        // own children.
        inflate(context, R.layout.layout_private_password, this);
        this.accountText = ((TextView) findViewById(R.id.lockview_bg_account));
        this.patternView = ((MaterialLockView) findViewById(R.id.applock_password_pattern_view));
        this.passwordView = ((PrivatePasswordRelative) findViewById(R.id.applock_password_password_view));
        this.backButton = ((ImageView) findViewById(R.id.lockview_bg_btn_back));
        this.moreButton = ((ImageView) findViewById(R.id.lockview_bg_btn_more));
        this.changeTypeText = ((TextView) findViewById(R.id.applock_password_text_change_type));
        this.contentText = ((TextView) findViewById(R.id.lockview_content_text));
        this.titleText = ((TextView) findViewById(R.id.lockview_bg_title_text));
        // The listeners are attached only after every view is looked up, because they refer to
        // contentText, patternView and passwordView.
        initPatternListener();
        initPasswordListener();
        this.passwordView.setButtonBgRes(R.drawable.selector_applock_keyboard);
        this.passwordView.setPointBgRes(R.drawable.selector_applock_point);
        // Keypad text is always white, whatever the theme.
        this.passwordView.setTextColor(Color.parseColor("#ffffff"));
    }

    public void setFinishHintEnabled(boolean paramBoolean) {
        this.finishHintEnabled = paramBoolean;
    }

    public void setAccountVisibility(int paramInt) {
        if (PatchProxy.proxy(new Object[]{new Integer(paramInt)}, this, changeQuickRedirect, false, 38075, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // This expects a View visibility constant: VISIBLE, INVISIBLE or GONE.
        this.accountText.setVisibility(paramInt);
    }

    private void initPatternListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38076, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Initial settings are taken from stored lock preferences. A stealth setting of true makes
        // the trail visible here, which is the opposite sense of the view's own stealth flag.
        this.patternView.setInStealthMode(!LockSettings.isStealthMode(this.context));
        this.patternView.setTactileFeedbackEnabled(LockSettings.isVibrateEnabled(this.context));
        this.patternView.setOnPatternListener(new MaterialLockView.OnPatternListener() {

            @Override
            public void onPatternStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38093, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onInputStarted();
                }
                // This cancels any pending hide so the hint stays visible while the user draws.
                handler.removeMessages(2);
                contentText.setVisibility(View.VISIBLE);
                // The finish-hint text is posted first. If showReset is also set, updateHintText
                // replaces it right away, because each post drops the previous one.
                if (finishHintEnabled) {
                    showContentResWithDelay(R.string.applock_finish_when_go, 0L, false);
                }
                if (showReset) {
                    updateHintText();
                }
            }

            @Override
            public void onPatternCleared() {
            }

            @Override
            public void onPatternDetected(List<MaterialLockView.Cell> listCell, String slideChar) {
                if (PatchProxy.proxy(new Object[]{listCell, slideChar}, this, changeQuickRedirect, false, 38094, new Class[]{List.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    // The callback receives the number of cells drawn along with the pattern
                    // string.
                    callback.onPatternComplete(listCell.size(), slideChar);
                }
            }

            @Override
            public void onPatternCellAdded(List<MaterialLockView.Cell> listCell, String slideChar) {
            }
        });
    }

    private void initPasswordListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38077, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.passwordView.setOnPassInputLinstener(new PrivatePasswordRelative.OnPassInputListener() {

            @Override
            public void onComplete(String paramString) {
                if (PatchProxy.proxy(new Object[]{paramString}, this, changeQuickRedirect, false, 38060, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onComplete(paramString);
                if (callback != null) {
                    callback.onPasswordInput(paramString);
                }
            }

            @Override
            public void onReset() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38061, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                super.onReset();
                if (callback != null) {
                    callback.onInputStarted();
                }
                if (showReset) {
                    updateHintText();
                }
                // This matches onPatternStart, so clearing the PIN also cancels a pending hide and
                // shows the hint again.
                handler.removeMessages(2);
                contentText.setVisibility(View.VISIBLE);
            }
        });
    }

    public void setLockViewCallback(LockViewCallback callback) {
        this.callback = callback;
    }

    private void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38078, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.backButton.setOnClickListener(this);
        this.moreButton.setOnClickListener(this);
        this.accountText.setOnClickListener(this);
        this.changeTypeText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38079, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clicks are dispatched by view id. Back, more and account are forwarded only when a
        // callback is set, while change-type switches the mode locally.
        int id = v.getId();
        if (id == R.id.lockview_bg_btn_back) {
            if (this.callback != null) {
                this.callback.onBack();
            }
            return;
        } else if (id == R.id.applock_password_text_change_type) {
            switchLockType();
            return;
        } else if (id == R.id.lockview_bg_btn_more) {
            if (this.callback != null) {
                this.callback.onMoreClicked(this.moreButton);
            }
            return;
        } else if (id == R.id.lockview_bg_account) {
            if (this.callback != null) {
                this.callback.onAccountClicked();
            }
            return;
        }

    }

    private void switchLockType() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38080, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int type = getLockType();
        // Types 0 and 1 are swapped. Any other type is left as it is, but the callback, reset and
        // hint refresh still run.
        if (type != 0) {
            if (type == 1) {
                setLockType(0);
            }
        } else {
            setLockType(1);
        }
        if (this.callback != null) {
            this.callback.onChangeType();
        }
        // Input is cleared after the switch so a half-entered pattern or PIN does not carry over.
        // The hint is then refreshed, animated if the animators exist.
        resetInput();
        refreshContentText();
    }

    public int getLockType() {
        return this.lockType;
    }

    public void setLockType(int lockType) {
        if (PatchProxy.proxy(new Object[]{new Integer(lockType)}, this, changeQuickRedirect, false, 38081, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The value is stored even when it is outside 0 and 1. In that case no view visibility or
        // label changes.
        this.lockType = lockType;
        switch (lockType) {
            case PASSWORD_TYPE_PATTERN:
                this.passwordView.setVisibility(View.GONE);
                this.patternView.setVisibility(View.VISIBLE);
                String connect = this.context.getString(R.string.applock_lockview_switch_to_pin);
                // The label names the other mode, followed by " >".
                this.changeTypeText.setText(connect + " >");
                break;
            case PASSWORD_TYPE_PASSWORD:
                this.patternView.setVisibility(View.GONE);
                this.passwordView.setVisibility(View.VISIBLE);
                String patternLabel = this.context.getString(R.string.applock_lockview_switch_to_pattern);
                this.changeTypeText.setText(patternLabel + " >");
                break;
        }

    }

    /**
     * 提示文字动画
     */

    public void showContentResWithDelay(int resource, long delayMillis, boolean playAnimaiton) {
        if (PatchProxy.proxy(new Object[]{new Integer(resource), new Long(delayMillis), new Byte(playAnimaiton ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38082, new Class[]{int.class, long.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        String text = getResources().getString(resource);
        showContentWithDelay(text, delayMillis, playAnimaiton);
    }

    /**
     * The delay is measured from this call, and a delay of 0 still posts to the handler rather
     * than setting the text immediately.
     */
    public void showContentWithDelay(String content, long delayMillis, boolean animate) {
        if (PatchProxy.proxy(new Object[]{content, new Long(delayMillis), new Byte(animate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38083, new Class[]{String.class, long.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // animateNext is a single shared flag rather than being stored in the message. A later
        // call before delivery overrides the earlier call's choice.
        this.animateNext = animate;
        // Any hint still waiting is dropped, so only the latest text is shown. For example, a 500
        // ms delayed hint followed by an immediate one never appears.
        handler.removeMessages(1);
        Message message = Message.obtain();
        message.what = 1;
        message.obj = content;
        handler.sendMessageDelayed(message, delayMillis);
    }

    //设置提示文字颜色
    public void setContentTextColor(int paramInt) {
        if (PatchProxy.proxy(new Object[]{new Integer(paramInt)}, this, changeQuickRedirect, false, 38084, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.contentText != null) {
            this.contentText.setTextColor(paramInt);
            return;
        }
    }

    //重置控件中已输入的内容
    public void resetInput() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38085, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.passwordView != null) {
            this.passwordView.clearInput();
        }
        if (this.patternView != null) {
            this.patternView.clearPattern();
        }
    }

    //密码错误之后重置内容、抖动
    public void onWrongInput() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38086, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both views get the wrong-input feedback no matter which one is visible.
        if (this.patternView != null) {
            this.patternView.showWrongPattern();
            shakePatternView();
        }
        if (this.passwordView != null) {
            this.passwordView.playShakeAnimation();
        }
    }

    public void setLockImageViewVisible(boolean paramBoolean) {
    }

    /**
     * 用于延时更新及隐藏提示文字
     */
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 38057, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // pendingText is kept in a field because the new text is applied only when the
                    // fade-out ends. animateNext is read here at delivery time, so the flag from
                    // the most recent showContentWithDelay call wins.
                    PrivateLockView.this.pendingText = (String) msg.obj;
                    if (PrivateLockView.this.animateNext) {
                        PrivateLockView.this.playExitAnimation();
                    } else if (PrivateLockView.this.contentText != null) {
                        PrivateLockView.this.contentText.setText((String) msg.obj);
                    }
                    break;
                case 2:
                    // Only the hint is hidden here. onPatternStart and onReset cancel this message
                    // and make the hint visible again.
                    PrivateLockView.this.contentText.setVisibility(View.INVISIBLE);
                    break;
            }

        }
    };

    /**
     * This is the host's hook for input, navigation and mode changes. Every call site checks
     * for null first.
     */
    public interface LockViewCallback {
        void onBack();

        void onInputStarted();

        void onPasswordInput(String password);

        void onPatternComplete(int size, String slideChar);

        void onChangeType();

        void onAccountClicked();

        void onMoreClicked(View moreButton);


    }
}
