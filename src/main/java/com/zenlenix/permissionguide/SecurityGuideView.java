package com.zenlenix.permissionguide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlenix.ui.views.RippledTextView;
import com.zenlenix.ui.views.SwitchButton;
import com.zenlenix.utils.LauncherAnimUtils;
import com.miletix.filesgo.baselib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Guide card that animates a pointing hand over either a tap target, a switch, or both in turn,
 * then reports to Callback when the set number of plays is done.
 */
public class SecurityGuideView extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleView;
    private TextView descView;
    private TextView contentView;
    private SwitchButton switchButton;
    private ImageView handImage;
    private ImageView clickHandImage;//点击动画手指
    private RelativeLayout clickGuideLayout;//点击动画布局
    private RelativeLayout switchGuideLayout;//打开开关动画布局
    private Callback callback;
    /**
     * Only one set is built per view. Whichever guide runs first fixes its contents, and later
     * playGuide calls reuse it.
     */
    private AnimatorSet animatorSet;
    private ObjectAnimator handTranslateAnimator;//点击动画手指移动动画
    private ObjectAnimator handRotateAnimator;//点击动画手指旋转动画
    private ObjectAnimator handSlideOutAnimator;//开关手指动画划入
    private ObjectAnimator handSlideInAnimator;//开关手指动画划出
    private ObjectAnimator switchSlideOutAnimator;//开关滑动入场动画
    private ObjectAnimator switchSlideInAnimator;//开关滑动出场动画
    private ObjectAnimator clickGuideSlideInAnimator;//点击动画滑动入场动画
    private ObjectAnimator clickGuideSlideOutAnimator;//点击动画滑动出场动画
    private RippledTextView rippleText;
    private ImageView bottomClickIcon;//顶部图标
    private TextView bottomClickTitle;//顶部title
    private TextView bottomClickDesc;//顶部desc
    private ImageView bottomSwitchIcon;//底部图标
    private TextView bottomSwitchTitle;//底部title
    private TextView bottomSwitchDesc;//底部desc
    /**
     * This is the hand travel in pixels for the switch guide. A value of 0 or less means not yet
     * worked out.
     */
    private int slideDistance;
    private final AnimatorListenerAdapter checkedAnimListener = new AnimatorListenerAdapter() {
        public ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void onAnimationStart(Animator animation) {
            if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 37102, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                if (switchButton != null) {
                    // Each time the hand starts sliding, the switch is set to flip with the same
                    // duration as the hand. That way the thumb and the hand move together.
                    switchButton.setAnimationDuration(switchDuration);
                    switchButton.setChecked(true);
                }
            }
        }
    };
    private final AnimatorListenerAdapter uncheckAnimListener = new AnimatorListenerAdapter() {
        public ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void onAnimationStart(Animator animation) {
            if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 36949, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                if (switchButton != null) {
                    // Unchecking without animation lets the switch snap off at the same moment the
                    // hand jumps back, ready for the next loop.
                    switchButton.setCheckedImmediately(false);
                }
            }
        }
    };
    private Context context;
    private boolean isActivity;
    /**
     * This stays true once the plays are used up, so later ends of the set never restart it.
     */
    private boolean animationFinished = false;
    public void setIsActivity(boolean is) {
        isActivity = is;
    }
    /**
     * Durations are in milliseconds. stepDuration is the pause between stages and is halved or
     * multiplied in the set timing.
     */
    private int stepDuration = 1500;
    private long slideDuration = 1000;
    private long handDuration = 500;
    private long switchDuration = 1000;
    /**
     * This is the number of times the whole set plays before the finish callback. It is changed in
     * place as plays finish.
     */
    private int remainingPlays = 1;
    public SecurityGuideView(Context context) {
        this(context, null);
    }
    public SecurityGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public SecurityGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }
    private void initViews(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35692, new Class[]{Context.class}, Void.TYPE).isSupported) {
            this.context = context;
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.activity_guide, this);
            titleView = findViewById(R.id.tv_title);
            descView = findViewById(R.id.tv_desc);
            contentView = findViewById(R.id.tv_content);
            setMinLinesForLocale(contentView);
            switchButton = view.findViewById(R.id.na_guide_switch_btn);
            switchButton.setTintColor(getResources().getColor(R.color.sky_dark_blue));
            switchButton.setAnimationDuration(switchDuration);
            // The switch is not clickable, so only the guide animation changes its state.
            switchButton.setClickable(false);
            handImage = view.findViewById(R.id.na_guide_hand_img);
            clickHandImage = view.findViewById(R.id.iv_click_guide_hand_img);
            view.findViewById(R.id.iv_close).setOnClickListener(this);
            clickGuideLayout = findViewById(R.id.rl_guide_click);
            switchGuideLayout = findViewById(R.id.rl_guide_switch);
            rippleText = findViewById(R.id.rt_text);
            rippleText.setRippleColor(Color.BLUE);
            rippleText.setRippleOnce(true);
            bottomClickIcon = findViewById(R.id.click_iv_bottom_icon);
            bottomClickTitle = findViewById(R.id.tv_bottom_title);
            bottomClickDesc = findViewById(R.id.tv_bottom_desc);
            bottomSwitchIcon = findViewById(R.id.iv_bottom_switch_icon);
            bottomSwitchTitle = findViewById(R.id.tv_bottom_switch_title);
            bottomSwitchDesc = findViewById(R.id.tv_bottom_switch_desc);
        }
    }
    private void setMinLinesForLocale(TextView textView) {
        if (!PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 35693, new Class[]{TextView.class}, Void.TYPE).isSupported) {
            // Portuguese text gets at least six lines for the content. This comes from the locale
            // at the time the view is built.
            if (context.getResources().getConfiguration().locale.getLanguage().equals("pt")) {
                textView.setMinLines(6);
            }
        }
    }
    /**
     * 设置点击图标
     *
     * @param resId
     */
    public void setBottomClickIconRes(int resId) {
        if (!PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 35694, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (bottomClickIcon == null) {
                return;
            }
            // A value of -1 hides the icon instead of setting a resource.
            if (resId == -1) {
                bottomClickIcon.setVisibility(GONE);
            } else {
                bottomClickIcon.setBackgroundResource(resId);
                bottomClickIcon.setVisibility(VISIBLE);
            }
        }
    }
    /**
     * 设置点击标题
     *
     * @param title
     */
    public void setBottomClickTitle(String title) {
        if (!PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 35695, new Class[]{String.class}, Void.TYPE).isSupported) {
            if (bottomClickTitle == null) {
                return;
            }
            // Null or empty text hides the view instead of showing a blank line. The same rule
            // holds for every text setter here.
            if (TextUtils.isEmpty(title)) {
                bottomClickTitle.setVisibility(GONE);
            } else {
                bottomClickTitle.setText(title);
                bottomClickTitle.setVisibility(VISIBLE);
            }
        }
    }
    /**
     * 设置点击描述
     *
     * @param desc
     */
    public void setBottomClickDesc(String desc) {
        if (!PatchProxy.proxy(new Object[]{desc}, this, changeQuickRedirect, false, 35696, new Class[]{String.class}, Void.TYPE).isSupported) {
            if (bottomClickDesc == null) {
                return;
            }
            if (TextUtils.isEmpty(desc)) {
                bottomClickDesc.setVisibility(GONE);
            } else {
                bottomClickDesc.setText(desc);
                bottomClickDesc.setVisibility(VISIBLE);
            }
        }
    }
    /**
     * 设置开关按钮图标
     *
     * @param resId
     */
    public void setBottomSwitchIconRes(int resId) {
        if (!PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 35697, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (bottomSwitchIcon == null) {
                return;
            }
            if (resId == -1) {
                bottomSwitchIcon.setVisibility(GONE);
            } else {
                bottomSwitchIcon.setBackgroundResource(resId);
                bottomSwitchIcon.setVisibility(VISIBLE);
            }
        }
    }
    /**
     * 设置开关按钮标题
     *
     * @param t
     */
    public void setBottomSwitchTitle(String t) {
        if (!PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 35698, new Class[]{String.class}, Void.TYPE).isSupported) {
            if (bottomSwitchTitle == null) {
                return;
            }
            if (TextUtils.isEmpty(t)) {
                bottomSwitchTitle.setVisibility(GONE);
            } else {
                bottomSwitchTitle.setText(t);
                bottomSwitchTitle.setVisibility(VISIBLE);
            }
        }
    }
    /**
     * 设置开关按钮描述
     *
     * @param desc
     */
    public void setBottomSwitchDesc(String desc) {
        if (!PatchProxy.proxy(new Object[]{desc}, this, changeQuickRedirect, false, 35699, new Class[]{String.class}, Void.TYPE).isSupported) {
            if (bottomSwitchDesc == null) {
                return;
            }
            if (TextUtils.isEmpty(desc)) {
                bottomSwitchDesc.setVisibility(GONE);
            } else {
                bottomSwitchDesc.setText(desc);
                bottomSwitchDesc.setVisibility(VISIBLE);
            }
        }
    }
    /**
     * 点击动画提示
     */
    private void showClickGuide() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35700, new Class[0], Void.TYPE).isSupported) {
            if (switchGuideLayout != null) {
                switchGuideLayout.setVisibility(GONE);
            }
            if (clickGuideLayout != null) {
                clickGuideLayout.setVisibility(VISIBLE);
            }
            buildHandAnimations();
            if (animatorSet == null) {
                animatorSet = new AnimatorSet();
                // This is the same press-after-move chain as the combined guide, but with no slide
                // steps, so the set ends after the press.
                animatorSet.play(handRotateAnimator).after(stepDuration / 2).after(handTranslateAnimator);
            }
        }
    }
    private void buildClickAnimations() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35701, new Class[0], Void.TYPE).isSupported) {
            buildHandAnimations();
            if (slideDistance <= 0) {
                // The hand travel is the switch width in pixels. It is only worked out while
                // still 0 or less, so a width of 0 read before layout is tried again on the next
                // build. Animators already built keep the distance they were made with.
                slideDistance = switchButton != null ? switchButton.getWidth() : 0;
            }
            if (handSlideOutAnimator == null) {
                handSlideOutAnimator = LauncherAnimUtils.createAnimator(handImage, TRANSLATION_X, 0, slideDistance);
                handSlideOutAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                handSlideOutAnimator.setDuration(switchDuration);
                handSlideOutAnimator.addListener(checkedAnimListener);
            }
            if (handSlideInAnimator == null) {
                handSlideInAnimator = LauncherAnimUtils.createAnimator(handImage, TRANSLATION_X, slideDistance, 0);
                handSlideInAnimator.setDuration(0);
                handSlideInAnimator.addListener(uncheckAnimListener);
            }
            if (clickGuideSlideOutAnimator == null) {
                // All card offsets use the click layout width, for the switch layout too. If the
                // width is read before layout it is 0, and these slides then move nothing.
                clickGuideSlideOutAnimator = LauncherAnimUtils.createAnimator(clickGuideLayout, TRANSLATION_X, 0, -clickGuideLayout.getWidth());
                clickGuideSlideOutAnimator.setDuration(slideDuration);
            }
            if (switchSlideInAnimator == null) {
                switchSlideInAnimator = LauncherAnimUtils.createAnimator(switchGuideLayout, TRANSLATION_X, -clickGuideLayout.getWidth(), 0);
                switchSlideInAnimator.setDuration(0);
            }
            if (clickGuideSlideInAnimator == null) {
                clickGuideSlideInAnimator = LauncherAnimUtils.createAnimator(clickGuideLayout, TRANSLATION_X, -clickGuideLayout.getWidth(), 0);
                clickGuideSlideInAnimator.setDuration(0);
            }
            if (switchSlideOutAnimator == null) {
                switchSlideOutAnimator = LauncherAnimUtils.createAnimator(switchGuideLayout, TRANSLATION_X, 0, -clickGuideLayout.getWidth());
                switchSlideOutAnimator.setDuration(slideDuration);
            }
            if (animatorSet == null) {
                animatorSet = new AnimatorSet();
                // The press plays half a step after the hand has moved down. With stepDuration
                // 1500 the gap is 750 ms.
                animatorSet.play(handRotateAnimator).after(stepDuration / 2).after(handTranslateAnimator);//点击手指动画
                // Both layouts slide out together one step after the tap press ends. The click
                // layout moves from 0 to its negative width while the switch layout leaves at the
                // same time.
                animatorSet.play(clickGuideSlideOutAnimator).with(switchSlideOutAnimator).after(stepDuration).after(handRotateAnimator);//点击动画和开关动画划出
                // The hand starts its slide one step after the click layout has left, so the
                // switch card is settled before it moves.
                animatorSet.play(handSlideOutAnimator).after(stepDuration).after(clickGuideSlideOutAnimator);//开关手指动画划入
                // The reset step waits two and a half steps after the switch is flipped, so the
                // switch stays on screen while checked. With stepDuration 1500 that is 3750 ms,
                // and 1875 ms in activity mode. All three reset animators have duration 0, so the
                // card, switch and hand snap back together, ready for the next loop.
                animatorSet.play(clickGuideSlideInAnimator).with(switchSlideInAnimator).with(handSlideInAnimator).after(stepDuration * 2 + stepDuration / 2).after(handSlideOutAnimator);//入场动画
            }
        }
    }
    private void buildHandAnimations() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35702, new Class[0], Void.TYPE).isSupported) {
            if (handTranslateAnimator == null) {
                // The finger drops in from 50 px below its resting place and ends at 0.
                handTranslateAnimator = LauncherAnimUtils.createAnimator(clickHandImage, TRANSLATION_Y, 50, 0);
                handTranslateAnimator.setDuration(handDuration);
            }
            if (handRotateAnimator == null) {
                // Tilting the finger on the X axis by 30 degrees stands for the press.
                handRotateAnimator = LauncherAnimUtils.createAnimator(clickHandImage, ROTATION_X, 0, 30);
                handRotateAnimator.setDuration(handDuration);
                handRotateAnimator.addListener(new AnimatorListenerAdapter() {
                    public ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 35442, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            // The ripple starts at the moment the finger presses, so the tap and
                            // the ripple line up. rippleText is set to ripple once per start.
                            rippleText.start();
                        }
                    }
                });
            }
        }
    }
    /**
     * 开关动画提示
     */
    private void showSwitchGuide() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35703, new Class[0], Void.TYPE).isSupported) {
            if (clickGuideLayout != null) {
                clickGuideLayout.setVisibility(GONE);
            }
            if (switchGuideLayout != null) {
                switchGuideLayout.setVisibility(VISIBLE);
            }
            if (slideDistance <= 0) {
                // This has the same lazy hand distance as the combined guide, and is shared with
                // it, so whichever guide builds first sets the value.
                slideDistance = switchButton != null ? switchButton.getWidth() : 0;
            }
            if (handSlideOutAnimator == null) {
                handSlideOutAnimator = LauncherAnimUtils.createAnimator(handImage, TRANSLATION_X, 0, slideDistance);
                handSlideOutAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                handSlideOutAnimator.setDuration(switchDuration);
                handSlideOutAnimator.addListener(checkedAnimListener);
            }
            if (handSlideInAnimator == null) {
                handSlideInAnimator = LauncherAnimUtils.createAnimator(handImage, TRANSLATION_X, slideDistance, 0);
                handSlideInAnimator.setDuration(0);
                handSlideInAnimator.addListener(uncheckAnimListener);
                // In the switch-only guide the hand waits half a step after flipping the switch
                // before resetting, so the checked state is visible. In the combined guide the
                // set's own delays provide this gap instead.
                handSlideInAnimator.setStartDelay(stepDuration / 2);
            }
            if (animatorSet == null) {
                animatorSet = new AnimatorSet();
                // Slide and reset run back to back. Looping comes only from the play-count
                // listener.
                animatorSet.playSequentially(handSlideOutAnimator, handSlideInAnimator);
            }
        }
    }
    public void setCallback(Callback callback) {
        this.callback = callback;
    }
    public void setTitle(String title) {
        if (!PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 35704, new Class[]{String.class}, Void.TYPE).isSupported) {
            if (titleView == null) {
                return;
            }
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(GONE);
            } else {
                titleView.setText(title);
                titleView.setVisibility(VISIBLE);
            }
        }
    }
    public void setDesc(String desc) {
        if (!PatchProxy.proxy(new Object[]{desc}, this, changeQuickRedirect, false, 35705, new Class[]{String.class}, Void.TYPE).isSupported) {
            if (descView == null) {
                return;
            }
            if (TextUtils.isEmpty(desc)) {
                descView.setVisibility(GONE);
            } else {
                descView.setText(desc);
                descView.setVisibility(VISIBLE);
            }
        }
    }
    public void setContent(String content) {
        if (!PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 35706, new Class[]{String.class}, Void.TYPE).isSupported) {
            if (contentView == null) {
                return;
            }
            if (TextUtils.isEmpty(content)) {
                contentView.setVisibility(GONE);
            } else {
                contentView.setText(content);
                contentView.setVisibility(VISIBLE);
            }
        }
    }
    public void playGuide(int guideType) {
        if (!PatchProxy.proxy(new Object[]{new Integer(guideType)}, this, changeQuickRedirect, false, 35707, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // Activity mode halves every duration. This must run before the animators are built,
            // because each one reads its duration once when it is created. Animators that already
            // exist keep their old timing.
            if (isActivity) {
                stepDuration = 750;
                slideDuration = 500;
                handDuration = 250;
                switchDuration = 500;
            }
            Handler handler = new Handler();
            // The 100 ms delay lets the views be laid out first, so the widths read while building
            // are more likely to be non-zero. The Handler posts to the looper of the calling
            // thread.
            handler.postDelayed(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37290, new Class[0], Void.TYPE).isSupported) {
                        switch (guideType) {
                            case 0:
                                showClickGuide();
                                break;
                            case 1:
                                showSwitchGuide();
                                break;
                            // Type 2 and any unknown type both play the combined tap-then-switch
                            // guide.
                            case 2:
                                buildClickAnimations();
                                break;
                            default:
                                buildClickAnimations();
                                break;
                        }
                        // This stays null only if no branch built a set. In that case nothing
                        // plays and no finish callback fires.
                        if (animatorSet == null) {
                            return;
                        }
                        // A new play-count listener is added on every call. Calling playGuide
                        // twice on the same view counts each end twice.
                        addPlayCountListener();
                        animatorSet.start();
                    }
                }
            }, 100);
        }
    }
    public void setAnimPlayCount(int count) {
        this.remainingPlays = count;
    }
    private void addPlayCountListener() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35708, new Class[0], Void.TYPE).isSupported) {
            if (animatorSet == null) {
                return;
            }
            animatorSet.addListener(new AnimatorListenerAdapter() {
                public ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 37368, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        // Each end of the set uses up one play. A count of 3 plays the set three
                        // times, and a count of 0 or less still plays it once. Once
                        // animationFinished is set, later ends go straight to the callback.
                        remainingPlays--;
                        if (remainingPlays <= 0 || animationFinished) {
                            animationFinished = true;
                            if (callback != null) {
                                callback.onAnimationFinished();
                            }
                        } else {
                            animationFinished = false;
                            if (animatorSet != null) {
                                // Restarting from inside onAnimationEnd replays the whole set from
                                // its first step, including all start delays.
                                animatorSet.start();
                            }
                        }
                    }
                }
            });
        }
    }
    public void cancelAnimations() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35709, new Class[0], Void.TYPE).isSupported) {
            if (animatorSet != null) {
                // Listeners are removed before AnimatorSet.cancel(), so the onAnimationEnd it
                // sends does not count as a play or restart the set.
                // This also drops the play-count listener, so a later start will not loop or
                // report finishing until playGuide adds it again.
                animatorSet.removeAllListeners();
                animatorSet.cancel();
            }
        }
    }
    public void pauseAnimations() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35710, new Class[0], Void.TYPE).isSupported) {
            if (animatorSet == null) {
                return;
            }
            // Pausing keeps the current position, and resumeAnimations continues from there.
            animatorSet.pause();
        }
    }
    public void resumeAnimations() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35711, new Class[0], Void.TYPE).isSupported) {
            if (animatorSet == null) {
                return;
            }
            animatorSet.resume();
        }
    }
    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35712, new Class[]{View.class}, Void.TYPE).isSupported) {
            if (v.getId() == R.id.iv_close) {
                // Closing only tells the callback. Animations keep running until cancelAnimations
                // is called.
                if (callback != null) {
                    callback.onCloseClick();
                }
            }
        }
    }
    public interface Callback {
        void onCloseClick();
        void onAnimationFinished();
    }
}
