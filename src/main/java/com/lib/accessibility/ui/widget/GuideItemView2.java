package com.lib.accessibility.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlenix.utils.DeviceUtils;
import com.lib.accessibility.R;
import com.albeno.wifi.ui.StarView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Last guide page: three meteors fly in one after another and each reveals a feature row, then the
 * description grows in; also hosts the start and close buttons.
 */
public class GuideItemView2 extends RelativeLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private StarView starView;

    private View meteor1;
    private View meteor2;
    private View meteor3;
    private View title1;
    private View title2;
    private View description;
    private View boosterLayout;
    private View junkLayout;
    private View applockLayout;

    private TextView startButton;

    private final int offset;
    private final DecelerateInterpolator decelerateInterpolator;
    private final DecelerateInterpolator strongInterpolator;

    public GuideViewPager.GuideClickListener callback;

    private AnimatorSet meteor1Animator;
    private AnimatorSet meteor2Animator;
    private AnimatorSet meteor3Animator;
    /**
     * True until the start message is handled and again after resetViews; callers can read it
     * through isIdle.
     */
    private boolean idle = true;
    private ImageView closeButton;
    private ImageView topImage;
    private LinearLayout centerLayout;

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35274, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v.getId() == R.id.splash_btn_start) {
            // callback is never null-checked here, so setCallback must run before either button
            // can be tapped.
            callback.onStartClick(v);
        } else if (v.getId() == R.id.iv_close) {
            callback.onCloseClick(v);
        }
    }

    public void setCallback(GuideViewPager.GuideClickListener callback) {
        this.callback = callback;
    }

    public GuideItemView2(Context context) {
        this(context, null);
    }

    public GuideItemView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideItemView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_guide_item2, this);

        bindViews();
        bindListeners();
        offset = DeviceUtils.dp2px(getContext(), 100.0F);
        decelerateInterpolator = new DecelerateInterpolator();
        strongInterpolator = new DecelerateInterpolator(2);
        // The star view is optional in the layout, so it is only configured when present.
        if (starView != null) {
            starView.setStarCount(9);
        }
    }

    public boolean isIdle() {
        return idle;
    }

    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35265, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The start button may be missing, but the close button is required; a layout without
        // iv_close fails here.
        if (startButton != null) {
            startButton.setOnClickListener(this);
        }
        closeButton.setOnClickListener(this);
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35266, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        closeButton = (ImageView) findViewById(R.id.iv_close);
        topImage = (ImageView) findViewById(R.id.iv_top);
        centerLayout = (LinearLayout) findViewById(R.id.rl_center);
        title1 = findViewById(R.id.splash_item2_title1);
        title2 = findViewById(R.id.splash_item2_title2);
        description = findViewById(R.id.splash_item2_description);
        startButton = (TextView) findViewById(R.id.splash_btn_start);
        starView = (StarView) findViewById(R.id.splash_item_star_view);
        boosterLayout = findViewById(R.id.splash_item2_func_booster_layout);
        junkLayout = findViewById(R.id.splash_item2_func_junk_layout);
        applockLayout = findViewById(R.id.splash_item2_func_applock_layout);
        meteor1 = findViewById(R.id.splash_item2_meteor1);
        meteor2 = findViewById(R.id.splash_item2_meteor2);
        meteor3 = findViewById(R.id.splash_item2_meteor3);
    }

    /**
     * Hides the meteors, feature rows and description so the next start message plays from a blank
     * state. Running animators are not cancelled here; that happens when the start message is
     * handled.
     */
    public void resetViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35267, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idle = true;

        if (meteor1.getVisibility() == View.VISIBLE) {
            meteor1.setVisibility(INVISIBLE);
        }
        if (meteor2.getVisibility() == View.VISIBLE) {
            meteor2.setVisibility(INVISIBLE);
        }
        if (meteor3.getVisibility() == View.VISIBLE) {
            meteor3.setVisibility(INVISIBLE);
        }

        if (boosterLayout.getVisibility() == View.VISIBLE) {
            boosterLayout.setVisibility(INVISIBLE);
        }
        if (junkLayout.getVisibility() == View.VISIBLE) {
            junkLayout.setVisibility(INVISIBLE);
        }
        if (applockLayout.getVisibility() == View.VISIBLE) {
            applockLayout.setVisibility(INVISIBLE);
        }

        if (description.getVisibility() == View.VISIBLE) {
            description.setVisibility(INVISIBLE);
        }
    }

    /**
     * startTs is a delay in milliseconds, not a timestamp. Dropping any queued start first means
     * repeated calls restart the timer instead of running the sequence twice.
     */
    public void postStart(long startTs) {
        if (PatchProxy.proxy(new Object[]{new Long(startTs)}, this, changeQuickRedirect, false, 35268, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        handler.removeMessages(1);

        handler.sendEmptyMessageDelayed(1, startTs);
    }

    /**
     * Only running sets are cancelled; the follow-up fades begun in their end listeners are
     * separate animators and keep running.
     */
    private void cancelAnimations() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35269, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (meteor1Animator != null && meteor1Animator.isRunning()) {
            meteor1Animator.cancel();
        }
        if (meteor2Animator != null && meteor2Animator.isRunning()) {
            meteor2Animator.cancel();
        }
        if (meteor3Animator != null && meteor3Animator.isRunning()) {
            meteor3Animator.cancel();
        }
    }

    /**
     * The meteor starts displaced by its top offset, right and up, and falls diagonally to its
     * laid-out position; with a top of 200px it starts at (200, -200). When it lands, it fades out
     * while the booster row fades in.
     */
    private void animateMeteor1() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35270, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boosterLayout.setVisibility(INVISIBLE);
        meteor1.setVisibility(VISIBLE);
        meteor1.setAlpha(1);

        // getTop is zero before layout, which would give no flight at all, so this should run only
        // after the view has been laid out.
        int startTranslation = meteor1.getTop();
        ObjectAnimator x = ObjectAnimator.ofFloat(meteor1, "translationX", startTranslation, 0)
                .setDuration(400);
        ObjectAnimator y = ObjectAnimator.ofFloat(meteor1, "translationY", -startTranslation, 0)
                .setDuration(400);
        x.setInterpolator(strongInterpolator);
        y.setInterpolator(strongInterpolator);

        meteor1Animator = new AnimatorSet();
        meteor1Animator.playTogether(x, y);
        meteor1Animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 35091, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                boosterLayout.setVisibility(VISIBLE);

                ObjectAnimator fadeout = ObjectAnimator
                        .ofFloat(meteor1, "alpha", 1, 0)
                        .setDuration(200);
                fadeout.start();

                ObjectAnimator appear = ObjectAnimator
                        .ofFloat(boosterLayout, "alpha", 0, 1)
                        .setDuration(300);
                appear.start();
            }
        });
        meteor1Animator.start();
    }

    /**
     * Same flight as meteor 1 but over 800ms, so the junk row appears after the booster row.
     */
    private void animateMeteor2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35271, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        junkLayout.setVisibility(INVISIBLE);
        meteor2.setVisibility(VISIBLE);
        meteor2.setAlpha(1);

        int startTranslation = meteor2.getTop();
        ObjectAnimator x = ObjectAnimator.ofFloat(meteor2, "translationX", startTranslation, 0)
                .setDuration(800);
        ObjectAnimator y = ObjectAnimator.ofFloat(meteor2, "translationY", -startTranslation, 0)
                .setDuration(800);
        x.setInterpolator(strongInterpolator);
        y.setInterpolator(strongInterpolator);

        meteor2Animator = new AnimatorSet();
        meteor2Animator.playTogether(x, y);
        meteor2Animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 35148, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                junkLayout.setVisibility(VISIBLE);

                ObjectAnimator fadeout = ObjectAnimator
                        .ofFloat(meteor2, "alpha", 1, 0)
                        .setDuration(200);
                fadeout.start();

                ObjectAnimator appear = ObjectAnimator
                        .ofFloat(junkLayout, "alpha", 0, 1)
                        .setDuration(300);
                appear.start();
            }
        });
        meteor2Animator.start();
    }

    /**
     * Slowest meteor at 1200ms; the description is chained to it because it always lands last.
     */
    private void animateMeteor3() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35272, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        applockLayout.setVisibility(INVISIBLE);
        meteor3.setVisibility(VISIBLE);
        meteor3.setAlpha(1);

        int startTranslation = meteor3.getTop();
        ObjectAnimator x = ObjectAnimator.ofFloat(meteor3, "translationX", startTranslation, 0)
                .setDuration(1200);
        ObjectAnimator y = ObjectAnimator.ofFloat(meteor3, "translationY", -startTranslation, 0)
                .setDuration(1200);
        x.setInterpolator(strongInterpolator);
        y.setInterpolator(strongInterpolator);

        meteor3Animator = new AnimatorSet();
        meteor3Animator.playTogether(x, y);
        meteor3Animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 35316, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                applockLayout.setVisibility(VISIBLE);

                ObjectAnimator fadeout = ObjectAnimator
                        .ofFloat(meteor3, "alpha", 1, 0)
                        .setDuration(200);
                fadeout.start();

                ObjectAnimator appear = ObjectAnimator
                        .ofFloat(applockLayout, "alpha", 0, 1)
                        .setDuration(300);
                // The description waits until the applock row is fully visible, about 1500ms after
                // the start.
                appear.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 35157, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        animateDescription();
                    }
                });
                appear.start();
            }
        });
        meteor3Animator.start();
    }

    private void animateDescription() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35273, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Grows from zero scale while dropping in from offset pixels above and fading in, all over
        // 750ms.
        description.setVisibility(VISIBLE);
        ObjectAnimator transY = ObjectAnimator
                .ofFloat(description, "translationY", -offset, 0);
        ObjectAnimator fadein = ObjectAnimator
                .ofFloat(description, "alpha", 0, 1);
        ObjectAnimator scaleX = ObjectAnimator
                .ofFloat(description, "scaleX", 0, 1);
        ObjectAnimator scaleY = ObjectAnimator
                .ofFloat(description, "scaleY", 0, 1);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(transY, fadein, scaleX, scaleY);
        set.setDuration(750);
        set.setInterpolator(strongInterpolator);
        set.start();
    }

    /**
     * Runs on the looper of the thread that creates the view, so the animations start on the UI
     * thread. Message 1 is the only one handled.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 35296, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            if (msg.what == 1) { // start animation
                idle = false;
                // Stale sets are cancelled before new ones replace the fields, otherwise their end
                // listeners could still reveal rows midway through the new run.
                cancelAnimations();
                description.setVisibility(INVISIBLE);
                animateMeteor1();
                animateMeteor2();
                animateMeteor3();
            }
        }
    };

    /**
     * Parallax for page scroll: titles and description move on gentle curves and feature rows and
     * the start button on the stronger curve, all scaled by the same 100dp offset.
     */
    public void applyProgress(float v) {
        if (PatchProxy.proxy(new Object[]{new Float(v)}, this, changeQuickRedirect, false, 35275, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        float u = decelerateInterpolator.getInterpolation(v);
        float s = strongInterpolator.getInterpolation(v);

        title1.setTranslationY(offset * v);
        title2.setTranslationY(offset * u);

        boosterLayout.setTranslationY(offset * s);
        junkLayout.setTranslationY(offset * s);
        applockLayout.setTranslationY(offset * s);

        // This translation is also written by animateDescription, so scrolling while it runs
        // overrides one with the other.
        description.setTranslationY(offset * u);
        startButton.setTranslationY(offset * s);
    }

    public void setStartBtn(int visibility) {
        if (PatchProxy.proxy(new Object[]{visibility}, this, changeQuickRedirect, false, 35276, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        startButton.setVisibility(visibility);
    }

    /**
     * Hides the static content only; feature rows, meteors and the start button keep their current
     * visibility.
     */
    public void hideContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35277, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        closeButton.setVisibility(View.INVISIBLE);
        topImage.setVisibility(View.INVISIBLE);
        title1.setVisibility(View.INVISIBLE);
        title2.setVisibility(View.INVISIBLE);
        centerLayout.setVisibility(View.INVISIBLE);
        description.setVisibility(View.INVISIBLE);
    }
}
