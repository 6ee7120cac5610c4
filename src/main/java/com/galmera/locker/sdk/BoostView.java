package com.galmera.locker.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ads.sdk.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Plays the timed boost sequence built in createAnimations. All offsets below are in ms from the
 * start of animatorSet, and the whole run lasts about 6400 ms.
 */
public class BoostView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int darkGrayColor = Color.parseColor("#b2444444");
    public static final int translucentWhiteColor = Color.parseColor("#99FFFFFF");
    public static final int whiteColor = Color.parseColor("#E6FFFFFF");
    public static final int blueColor = Color.parseColor("#CC4990E2");

    public Animator animatorSet;
    public View blueBackground;
    public MeterView meter;
    public ImageView rocket;
    public View line1;
    public View line2;
    public View line3;

    public ValueAnimator meterAnimator;
    public float meterPercent = 0.3f;

    /**
     * Used when inflated from XML. It goes through the three-argument constructor so setup happens
     * in one place.
     */
    public BoostView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoostView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The layout must be inflated before the child lookups. The animators are built last
        // because they bind to these child views.
        inflate(context, R.layout.sl_view_boost, this);
        blueBackground = findViewById(R.id.boost_blue_bg);
        meter = (MeterView) findViewById(R.id.boost_meter);
        rocket = (ImageView) findViewById(R.id.boost_rocket);
        line1 = findViewById(R.id.boost_line_1);
        line2 = findViewById(R.id.boost_line_2);
        line3 = findViewById(R.id.boost_line_3);

        // Colours are ARGB, so the first byte of each hex string above is the alpha.
        DeviceChecker.setTintColor(blueBackground, blueColor);
        DeviceChecker.setTintColor(meter, translucentWhiteColor);

        setTint(rocket, whiteColor);
        createAnimations();
    }

    /**
     * Listeners attach to the shared set, so they fire on every run of the sequence, not just the
     * next one.
     */
    public void setAnimatorListener(Animator.AnimatorListener listener) {
        // When the proxy reports the call as handled, the body below is skipped. Every method here
        // follows the same pattern.
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 10496, new Class[]{Animator.AnimatorListener.class}, Void.TYPE).isSupported) {
            return;
        }
        animatorSet.addListener(listener);
    }

    /**
     * Equal values are ignored, except 0, which is always pushed to the meter. While the sequence
     * runs, the value is only stored. meterFillAnimator reads meterPercent on each frame, so the
     * stored value still shows at the end.
     */
    public void setMeterPercent(float percent) {
        if (PatchProxy.proxy(new Object[]{new Float(percent)}, this, changeQuickRedirect, false, 10498, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (percent != this.meterPercent || percent == 0.0f) {
            this.meterPercent = percent;
            if (!animatorSet.isRunning()) {
                meter.setMeterPercent(percent);
            }
        }
    }

    /**
     * Each call creates and starts a new 800 ms animator. It sweeps the meter from 0 up to
     * percent, so at fraction 0.5 with percent 0.8 the meter shows 0.4.
     */
    public synchronized void setMeterPercentWithAnimation(float percent) {
        if (PatchProxy.proxy(new Object[]{new Float(percent)}, this, changeQuickRedirect, false, 10499, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        meterAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(800);
        meterAnimator.setInterpolator(new DecelerateInterpolator());
        meterAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 10490, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                meter.setMeterPercent(percent * animation.getAnimatedFraction());
            }
        });
        meterAnimator.start();
    }

    /**
     * This runs once, because a non-null animatorSet skips the build. Timeline: the meter shrinks
     * at 0–400, the background stretches at 200–400, the rocket flips at 300–500 and shakes at
     * 500–4000. It jumps at 4000–4700 and cruises off at 4700–5000. The meter grows at 5000–5400
     * and fills at 5400–6400, and the rocket reappears at 5300.
     */
    private void createAnimations() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10493, new Class[0], Void.TYPE).isSupported && animatorSet == null) {
            AnimatorSet set = new AnimatorSet();
            PropertyValuesHolder shrinkX = PropertyValuesHolder.ofFloat(SCALE_X, new float[]{1.0f, 0.0f});
            PropertyValuesHolder shrinkY = PropertyValuesHolder.ofFloat(SCALE_Y, new float[]{1.0f, 0.0f});
            Animator meterShrinkAnimator = ObjectAnimator.ofPropertyValuesHolder(this.meter, new PropertyValuesHolder[]{shrinkX, shrinkY}).setDuration(400);
            // A tension of 3 pulls the meter slightly larger before it collapses to zero.
            meterShrinkAnimator.setInterpolator(new AnticipateInterpolator(3.0f));
            set.play(meterShrinkAnimator);

            PropertyValuesHolder stretchX = PropertyValuesHolder.ofFloat(SCALE_X, new float[]{0.0f, 1.0f});
            PropertyValuesHolder stretchY = PropertyValuesHolder.ofFloat(SCALE_Y, new float[]{0.0f, 1.0f});
            Animator bgStretchAnimator = ObjectAnimator.ofPropertyValuesHolder(this.blueBackground, new PropertyValuesHolder[]{stretchX, stretchY}).setDuration(200);
            bgStretchAnimator.addListener(new AnimatorListenerAdapter() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationStart(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 10482, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onAnimationStart(animation);
                    // The background becomes visible only when its stretch begins, at 200 ms.
                    blueBackground.setVisibility(VISIBLE);
                }
            });
            bgStretchAnimator.setInterpolator(new OvershootInterpolator(1.2f));
            set.play(bgStretchAnimator).after(200);

            PropertyValuesHolder rocketRotation = PropertyValuesHolder.ofFloat(ROTATION, new float[]{0.0f, -90.0f});
            PropertyValuesHolder rocketRotationX = PropertyValuesHolder.ofFloat(ROTATION_X, new float[]{0.0f, -10.0f});
            PropertyValuesHolder rocketRotationY = PropertyValuesHolder.ofFloat(ROTATION_Y, new float[]{0.0f, 90.0f});
            Animator rocketEnterAnimator = ObjectAnimator.ofPropertyValuesHolder(this.rocket, new PropertyValuesHolder[]{rocketRotation, rocketRotationX, rocketRotationY}).setDuration(100);
            rocketEnterAnimator.setInterpolator(new LinearInterpolator());
            rocketEnterAnimator.addListener(new AnimatorListenerAdapter() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 10483, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onAnimationEnd(animation);
                    // The tint is reapplied after the 3D rotation.
                    applyTint(rocket, whiteColor);
                }
            });
            set.play(rocketEnterAnimator).after(300);

            PropertyValuesHolder rocketVerticalRotation = PropertyValuesHolder.ofFloat(ROTATION, new float[]{90.0f, 0.0f});
            PropertyValuesHolder rocketVerticalRotationX = PropertyValuesHolder.ofFloat(ROTATION_X, new float[]{0.0f, -10.0f});
            PropertyValuesHolder rocketVerticalRotationY = PropertyValuesHolder.ofFloat(ROTATION_Y, new float[]{-90.0f, 0.0f});
            Animator rocketMirrorAnimator = ObjectAnimator.ofPropertyValuesHolder(this.rocket, new PropertyValuesHolder[]{rocketVerticalRotation, rocketVerticalRotationX, rocketVerticalRotationY}).setDuration(100);
            // The mirror starts right after the 100 ms flip, so it covers 400–500 ms.
            set.play(rocketMirrorAnimator).after(rocketEnterAnimator);

            // Animated value is an angle in radians; the rocket shakes along a sine wave
            ValueAnimator shakeRocketAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 50.264f}).setDuration(4000 - 500);
            shakeRocketAnimator.setInterpolator(new LinearInterpolator());
            shakeRocketAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public ChangeQuickRedirect changeQuickRedirect;
                // NaN marks that no base position has been captured yet. The listener lives as
                // long as the set, so the base is captured only on the very first frame it ever
                // sees.
                public float baseX = Float.NaN;
                public float baseY = Float.NaN;
                public int amplitude = 1;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 10484, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (Float.isNaN(this.baseX)) {
                        this.baseX = rocket.getTranslationX();
                        this.baseY = rocket.getTranslationY();
                        // The amplitude is 2 dp in pixels, for example 6 px at a density of 3.
                        this.amplitude = DensityUtils.dp2px(getContext(), 2.0f);
                    }
                    // The same offset is added to X and Y, so the rocket shakes along a diagonal.
                    float offsetXY = ((float) Math.sin((double) ((Float) animation.getAnimatedValue()).floatValue())) * ((float) this.amplitude);
                    rocket.setTranslationX(this.baseX + offsetXY);
                    rocket.setTranslationY(this.baseY + offsetXY);
                }
            });
            shakeRocketAnimator.addListener(new AnimatorListenerAdapter() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 10485, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onAnimationEnd(animation);
                    // This clears the shake offset so the jump starts from 0,0.
                    rocket.setTranslationX(0.0f);
                    rocket.setTranslationY(0.0f);
                }
            });
            set.play(shakeRocketAnimator).after(rocketMirrorAnimator);

            // The jump moves 20 dp left and 20 dp down, away from the direction the rocket then
            // cruises.
            int halfLineLength = DensityUtils.dp2px(getContext(), 20.0f);
            float lineLeveledFrom = 0.0f;
            float lineLeveledTo = (float) (-halfLineLength);
            float lineVerticalFrom = 0.0f;
            float lineVerticalTo = (float) halfLineLength;
            Animator rocketJumpAnimator = ObjectAnimator.ofPropertyValuesHolder(this.rocket, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat(TRANSLATION_X, new float[]{lineLeveledFrom, lineLeveledTo}), PropertyValuesHolder.ofFloat(TRANSLATION_Y, new float[]{lineVerticalFrom, lineVerticalTo})}).setDuration(700);
            rocketJumpAnimator.setInterpolator(new DecelerateInterpolator());
            // This must equal the end of the shake: 500 + 3500.
            set.play(rocketJumpAnimator).after(4000);
            // The rocket cruises from the jump end point to 60 dp right and 60 dp up.
            int cruisingOffset = DensityUtils.dp2px(getContext(), 60.0f);
            PropertyValuesHolder[] propertyValuesHolder = new PropertyValuesHolder[2];
            propertyValuesHolder[0] = PropertyValuesHolder.ofFloat(TRANSLATION_X, new float[]{lineLeveledTo, (float) cruisingOffset});
            propertyValuesHolder[1] = PropertyValuesHolder.ofFloat(TRANSLATION_Y, new float[]{lineVerticalTo, (float) (-cruisingOffset)});
            Animator rocketCruisingAnimator = ObjectAnimator.ofPropertyValuesHolder(this.rocket, propertyValuesHolder).setDuration(300);
            rocketCruisingAnimator.addListener(new AnimatorListenerAdapter() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 10486, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onAnimationEnd(animation);
                    rocket.setTranslationY(0.0f);
                    rocket.setTranslationX(0.0f);
                    // The rocket is hidden and its translation reset, so paperPlaneAnimator can
                    // show it again at rest.
                    rocket.setVisibility(INVISIBLE);
                }
            });
            set.play(rocketCruisingAnimator).after(rocketJumpAnimator);

            PropertyValuesHolder meterGrowX = PropertyValuesHolder.ofFloat(SCALE_X, new float[]{0.0f, 1.0f});
            PropertyValuesHolder meterGrowY = PropertyValuesHolder.ofFloat(SCALE_Y, new float[]{0.0f, 1.0f});
            Animator meterGrowAnimator = ObjectAnimator.ofPropertyValuesHolder(this.meter, new PropertyValuesHolder[]{meterGrowX, meterGrowY}).setDuration(400);
            meterGrowAnimator.setInterpolator(new OvershootInterpolator(3.0f));
            meterGrowAnimator.addListener(new AnimatorListenerAdapter() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationStart(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 10487, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onAnimationStart(animation);
                    // The meter is zeroed as it regrows, so the fill starts from empty. The blue
                    // background is hidden at the same moment.
                    meter.setMeterPercent(0.0f);
                    blueBackground.setVisibility(INVISIBLE);
                }
            });
            set.play(meterGrowAnimator).after(rocketCruisingAnimator);

            Animator paperPlaneAnimator = ObjectAnimator.ofFloat(this.rocket, ROTATION_Y, new float[]{90.0f, 0.0f}).setDuration(100);
            paperPlaneAnimator.addListener(new AnimatorListenerAdapter() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationStart(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 10488, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onAnimationStart(animation);
                    applyTint(rocket, whiteColor);
                    rocket.setVisibility(VISIBLE);
                }
            });
            // This starts at 5300, partway through the 400 ms meter growth that began at 5000.
            set.play(paperPlaneAnimator).after(5300);

            ValueAnimator meterFillAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(1000);
            meterFillAnimator.setInterpolator(new DecelerateInterpolator());
            meterFillAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 10489, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // It reads the field on each frame, so a setMeterPercent call during the run
                    // changes the final value.
                    meter.setMeterPercent(meterPercent * animation.getAnimatedFraction());
                }
            });
            set.play(meterFillAnimator).after(meterGrowAnimator);

            // The lines travel from the upper right to 125 dp down-left. Line 1 starts 25 dp out,
            // line 2 starts 40 dp out and line 3 starts 50 dp out.
            int lineStartOffset = DensityUtils.dp2px(getContext(), 25.0f);
            int quarterLineLength = DensityUtils.dp2px(getContext(), 125.0f);
            lineLeveledFrom = (float) lineStartOffset;
            lineLeveledTo = (float) (-quarterLineLength);
            lineVerticalFrom = (float) (-lineStartOffset);
            lineVerticalTo = (float) quarterLineLength;
            ObjectAnimator loadingAnimator = ObjectAnimator.ofPropertyValuesHolder(this.line1, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat(TRANSLATION_X, new float[]{lineLeveledFrom, lineLeveledTo}), PropertyValuesHolder.ofFloat(TRANSLATION_Y, new float[]{lineVerticalFrom, lineVerticalTo})}).setDuration(500);
            loadingAnimator.setInterpolator(new AccelerateInterpolator());
            // halfLineLength is reused here for a 40 dp offset. The 20 dp jump values were already
            // captured above.
            halfLineLength = DensityUtils.dp2px(getContext(), 40.0f);
            propertyValuesHolder = new PropertyValuesHolder[2];
            propertyValuesHolder[0] = PropertyValuesHolder.ofFloat(TRANSLATION_X, new float[]{(float) halfLineLength, lineLeveledTo});
            propertyValuesHolder[1] = PropertyValuesHolder.ofFloat(TRANSLATION_Y, new float[]{(float) (-halfLineLength), lineVerticalTo});
            ObjectAnimator loadingAnimator2 = ObjectAnimator.ofPropertyValuesHolder(this.line2, propertyValuesHolder).setDuration(500);
            loadingAnimator2.setInterpolator(new AccelerateInterpolator());
            int oneEighthLineLength = DensityUtils.dp2px(getContext(), 50.0f);
            propertyValuesHolder = new PropertyValuesHolder[2];
            propertyValuesHolder[0] = PropertyValuesHolder.ofFloat(TRANSLATION_X, new float[]{(float) oneEighthLineLength, lineLeveledTo});
            propertyValuesHolder[1] = PropertyValuesHolder.ofFloat(TRANSLATION_Y, new float[]{(float) (-oneEighthLineLength), lineVerticalTo});
            ObjectAnimator loadingAnimator3 = ObjectAnimator.ofPropertyValuesHolder(this.line3, propertyValuesHolder).setDuration(500);
            loadingAnimator3.setInterpolator(new AccelerateInterpolator());
            // The 100 ms delay staggers line 3 behind line 2. The clones below keep this delay.
            loadingAnimator3.setStartDelay(100);
            // The first sweep runs line 1 at 1000–1500 and lines 2 and 3 at about 1500–2100.
            set.play(loadingAnimator).after(1000);
            set.play(loadingAnimator2).with(loadingAnimator3).after(loadingAnimator);

            // Each later sweep reuses the same paths at shorter durations, so the lines speed up.
            // The sweeps start at 2500, 3500 and 4500, with durations of 250, 125 and 100 ms.
            Animator loadingAnimator7 = loadingAnimator.clone().setDuration(250);
            Animator loadingAnimator22 = loadingAnimator2.clone().setDuration(250);
            Animator loadingAnimator23 = loadingAnimator3.clone().setDuration(250);
            set.play(loadingAnimator7).after(2500);
            set.play(loadingAnimator22).with(loadingAnimator23).after(loadingAnimator7);

            Animator loadingAnimator5 = loadingAnimator.clone().setDuration(125);
            Animator loadingAnimator6 = loadingAnimator2.clone().setDuration(125);
            Animator loadingAnimator32 = loadingAnimator3.clone().setDuration(125);
            set.play(loadingAnimator5).after(3500);
            set.play(loadingAnimator6).with(loadingAnimator32).after(loadingAnimator5);

            Animator loadingAnimator8 = loadingAnimator.clone().setDuration(100);
            Animator loadingAnimator9 = loadingAnimator2.clone().setDuration(100);
            Animator loadingAnimator10 = loadingAnimator3.clone().setDuration(100);
            set.play(loadingAnimator8).after(4500);
            set.play(loadingAnimator9).with(loadingAnimator10).after(loadingAnimator8);

            // The field is set only once the set is fully built.
            animatorSet = set;
        }
    }

    /**
     * This delegates to setTint. The animation listeners reapply the white tint through it.
     */
    public static void applyTint(ImageView img, int color) {
        if (!PatchProxy.proxy(new Object[]{img, new Integer(color)}, null, changeQuickRedirect, true, 10495, new Class[]{ImageView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            setTint(img, color);
        }
    }

    public static void setTint(ImageView img, int color) {
        if (PatchProxy.proxy(new Object[]{img, new Integer(color)}, null, changeQuickRedirect, true, 10494, new Class[]{ImageView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Image tint lists need API 21. Older devices fall back to a colour filter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            img.setImageTintList(ColorStateList.valueOf(color));
        } else {
            img.setColorFilter(color);
        }
    }
}
