package com.selritec.scanner.base.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.ads.sdk.ConfigProxy;
import com.ads.sdk.DensityUtils;
import com.dranetix.av.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Draws five rubbish icons that fade in one after another around a square region, then all fly to
 * its centre while shrinking and fading out. Layout and animators are built lazily on the first
 * onDraw, because the view width is only known after layout.
 */
public class RubbishCleanView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private final Bitmap[] icons;
    private Matrix[] matrices;
    private ValueAnimator[] fadeInAnimators;
    private AnimatorUpdateListener[] alphaListeners;
    private Paint[] paints;
    private final Handler handler;
    private AnimatorSet[] animatorSets;
    private float[] iconX;
    private float[] iconY;
    private ValueAnimator[] moveXAnimators;
    private AnimatorUpdateListener[] moveXListeners;
    private ValueAnimator[] moveYAnimators;
    private AnimatorUpdateListener[] moveYListeners;
    private ValueAnimator[] fadeOutAnimators;
    private float[] scales;
    private float squareWidth;
    private ValueAnimator[] scaleAnimators;
    private AnimatorUpdateListener[] scaleListeners;

    private CleanListener cleanListener;
    private int viewWidth;
    private boolean animating;
    /**
     * Shared length in ms of the gather phase: move, fade-out and scale all run for this long
     * together.
     */
    private final long baseDuration = 1000;
    /**
     * Per-icon fade-in length and stagger in ms. It is set to 300 or 200 in the constructor,
     * depending on a remote config switch.
     */
    private long stepDuration = 200;
    private int offsetY;
    private boolean initialized;

    public RubbishCleanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Message 101 starts every fade-in animator at once. Each one carries its own start delay,
        // so the icons still appear one after another.
        handler = new Handler() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handleMessage(Message msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 45065, new Class[]{Message.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (msg.what == 101) {
                    for (int i = 0; i < icons.length; i++) {
                        if (fadeInAnimators[i] != null) {
                            fadeInAnimators[i].start();
                        }
                    }
                }
            }
        };
        this.context = context;
        this.icons = new Bitmap[5];
        this.setBackgroundColor(context.getResources().getColor(R.color.rub_cleaning_bg));
        // Any value other than 1, including a missing config, selects the shorter 200 ms step.
        int animSwitch = ConfigProxy.getInt("common_result_priority.prop", "result_anim_time_islong", 1);
        if (animSwitch == 1) {
            this.stepDuration = 300;
        } else {
            this.stepDuration = 200;
        }
        // All per-icon arrays are sized from icons.length, so they share one index. Changing the
        // icon count means adding a matching case in loadIcon.
        initArrays();
    }

    /**
     * Total run time, not counting the 300 ms handler delay. For example, with 5 icons and a 300
     * ms step this is 5*300 + 1000 = 2500 ms.
     */
    public long getAnimTime(){
        return stepDuration*icons.length + baseDuration ;
    }

    public void setiListener(CleanListener cleanListener) {
        this.cleanListener = cleanListener;
    }

    /**
     * Allocates empty per-icon slots. The animators stay null until setupAnimations runs, which is
     * why stopAnimation and the handler check for null.
     */
    private void initArrays() {
        this.matrices = new Matrix[icons.length];
        this.fadeInAnimators = new ValueAnimator[icons.length];
        this.alphaListeners = new AnimatorUpdateListener[icons.length];
        this.paints = new Paint[icons.length];
        this.animatorSets = new AnimatorSet[icons.length];
        this.iconX = new float[icons.length];
        this.iconY = new float[icons.length];
        this.moveXAnimators = new ValueAnimator[icons.length];
        this.moveXListeners = new AnimatorUpdateListener[icons.length];
        this.moveYAnimators = new ValueAnimator[icons.length];
        this.moveYListeners = new AnimatorUpdateListener[icons.length];
        this.fadeOutAnimators = new ValueAnimator[icons.length];
        this.scales = new float[icons.length];
        this.scaleListeners = new AnimatorUpdateListener[icons.length];
        this.scaleAnimators = new ValueAnimator[icons.length];
    }

    /**
     * Places each icon on a circle of radius squareWidth/2, centred at (viewWidth/2, offsetY +
     * squareWidth/2). It then wires a staggered fade-in, and after the last fade-in ends, a
     * simultaneous gather of all icons. This must run after viewWidth and squareWidth are known.
     */
    private void setupAnimations() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45080, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        offsetY = 0;
        for (int i = 0; i < icons.length; i++) {
            loadIcon(i);
            scales[i] = 1f;
            // icons are spread on a circle and shifted horizontally depending on their quadrant
            float angle = ((float) (360 / icons.length)) * i;
            // Icons left of centre are pulled further left by a fraction of their own width. The
            // translate uses the bitmap's top-left corner, so without this offset they would
            // overlap the centre.
            if (angle > 90.0f && angle <= 180.0f) {
                this.iconX[i] = ((float) (viewWidth / 2)) + ((float) (((double) (squareWidth / 2.0f)) * Math.cos(((double) angle) * Math.PI / 180.0))) - (icons[i].getWidth() * 0.8f);
                this.iconY[i] = ((float) offsetY) + (squareWidth / 2.0f) + ((float) (((double) (squareWidth / 2.0f)) * Math.sin(((double) angle) * Math.PI / 180.0)));
            } else if (angle > 180.0f && angle <= 270.0f) {
                this.iconX[i] = ((float) (viewWidth / 2)) + ((float) (((double) (squareWidth / 2.0f)) * Math.cos(((double) angle) * Math.PI / 180.0))) - (icons[i].getWidth() * 1.2f);
                this.iconY[i] = ((float) offsetY) + (squareWidth / 2.0f) + ((float) (((double) (squareWidth / 2.0f)) * Math.sin(((double) angle) * Math.PI / 180.0)));
            } else if (angle <= 270.0f || angle > 360.0f) {
                this.iconX[i] = ((float) (viewWidth / 2)) + ((float) (((double) (squareWidth / 2.0f)) * Math.cos(((double) angle) * Math.PI / 180.0)));
                this.iconY[i] = ((float) offsetY) + (squareWidth / 2.0f) + ((float) (((double) (squareWidth / 2.0f)) * Math.sin(((double) angle) * Math.PI / 180.0)));
            } else {
                this.iconX[i] = ((float) (viewWidth / 2)) + ((float) (((double) (squareWidth / 2.0f)) * Math.cos(((double) angle) * Math.PI / 180.0))) + (icons[i].getWidth() * 0.8f);
                this.iconY[i] = ((float) offsetY) + (squareWidth / 2.0f) + ((float) (((double) (squareWidth / 2.0f)) * Math.sin(((double) angle) * Math.PI / 180.0)));
            }
            this.paints[i] = new Paint();
            // Icons start fully transparent until their fade-in reaches them.
            this.paints[i].setAlpha(0);
            this.matrices[i] = new Matrix();
            final int index = i;
            this.alphaListeners[i] = new AnimatorUpdateListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 45074, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    int alpha = (Integer) animation.getAnimatedValue();
                    paints[index].setAlpha(alpha);
                    invalidate();
                }
            };
            // Only the last fade-in gets an end listener, so the gather starts once every icon is
            // visible. This relies on the last icon having the largest start delay.
            this.fadeInAnimators[i] = ValueAnimator.ofInt(new int[]{0, 255});
            if (i == icons.length - 1) {
                this.fadeInAnimators[i].addListener(new AnimatorListenerAdapter() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 45090, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onAnimationEnd(animation);
                        if (!animating) {
                            return;
                        }
                        for (int j = 0; j < icons.length; j++) {
                            RubbishCleanView.this.animatorSets[j].start();
                        }
                    }
                });
            }
            this.fadeInAnimators[i].addUpdateListener(this.alphaListeners[i]);
            this.fadeInAnimators[i].setDuration(stepDuration);
            // The stagger is i * stepDuration, so icon 4 starts 800 ms or 1200 ms after the
            // handler fires.
            this.fadeInAnimators[i].setStartDelay(stepDuration * ((long) i));
            final int loopIndex = i;
            this.moveXListeners[i] = new AnimatorUpdateListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void onAnimationUpdate(ValueAnimator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 45077, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    float value = (Float) animation.getAnimatedValue();
                    // No invalidate here: the Y listener on the same AnimatorSet redraws every
                    // frame.
                    iconX[loopIndex] = value;
                }
            };
            // The end point is the view centre in X rather than the icon centre, so each icon's
            // top-left corner converges on the middle.
            this.moveXAnimators[i] = ValueAnimator.ofFloat(new float[]{this.iconX[i], (float) (viewWidth / 2)});
            this.moveXAnimators[i].addUpdateListener(this.moveXListeners[i]);
            this.moveXAnimators[i].setDuration(baseDuration);
            this.moveYListeners[i] = new AnimatorUpdateListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void onAnimationUpdate(ValueAnimator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 45079, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    float value = (Float) animation.getAnimatedValue();
                    iconY[loopIndex] = value;
                    invalidate();
                }
            };
            this.moveYAnimators[i] = ValueAnimator.ofFloat(new float[]{this.iconY[i], ((float) offsetY) + (squareWidth / 2.0f)});
            this.moveYAnimators[i].addUpdateListener(this.moveYListeners[i]);
            this.moveYAnimators[i].setDuration(baseDuration);
            this.fadeOutAnimators[i] = ValueAnimator.ofInt(new int[]{255, 0});
            // This reuses the fade-in alpha listener, so both phases write the same Paint.
            this.fadeOutAnimators[i].addUpdateListener(this.alphaListeners[i]);
            this.fadeOutAnimators[i].setDuration(baseDuration);
            this.scaleListeners[i] = new AnimatorUpdateListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void onAnimationUpdate(ValueAnimator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 45067, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    float value = (Float) animation.getAnimatedValue();
                    scales[loopIndex] = value;
                    invalidate();
                }
            };
            // Scale shrinks toward the square centre, matching the pivot used in drawIcons.
            this.scaleAnimators[i] = ValueAnimator.ofFloat(new float[]{1f, 0f});
            this.scaleAnimators[i].addUpdateListener(this.scaleListeners[i]);
            this.scaleAnimators[i].setDuration(baseDuration);
            this.animatorSets[i] = new AnimatorSet();
            this.animatorSets[i].setDuration(baseDuration);
            this.animatorSets[i].playTogether(new Animator[]{this.moveXAnimators[i], this.moveYAnimators[i], this.fadeOutAnimators[i], this.scaleAnimators[i]});
            // Completion is reported only from the last set. All sets share baseDuration, so that
            // one ends with the others.
            if (i == icons.length - 1) {
                this.animatorSets[i].addListener(new AnimatorListenerAdapter() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 45088, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onAnimationEnd(animation);
                        if (cleanListener != null) {
                            cleanListener.onCleanFinished();
                        }
                    }
                });
            }
        }
    }

    /**
     * Rendering is gated by animating. If this is called before the first draw, onDraw calls it
     * again once the animators exist. Messages already queued are cleared first so that repeated
     * calls do not start the fade-ins twice.
     */
    public void startAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45081, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        animating = true;
        handler.removeMessages(101);
        handler.sendEmptyMessageDelayed(101, 300);
    }

    /**
     * Decodes and scales each icon once, caching it by index. The sizes vary per slot in dp.
     * Indexes outside 0–4 leave the slot null.
     */
    private void loadIcon(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 45082, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Context context = this.context;
        if (this.icons[index] == null) {
            switch (index) {
                case 0:
                    this.icons[index] = scaleBitmap(BitmapFactory.decodeResource(context.getResources(), com.miletix.filesgo.R.drawable.ic_rubbish_ad), (double) DensityUtils.dp2px(context, 48.0f), (double) DensityUtils.dp2px(context, 48.0f));
                    return;
                case 1:
                    this.icons[index] = scaleBitmap(BitmapFactory.decodeResource(context.getResources(), com.miletix.filesgo.R.drawable.ic_rubbish_sd), (double) DensityUtils.dp2px(context, 52.0f), (double) DensityUtils.dp2px(context, 52.0f));
                    return;
                case 2:
                    this.icons[index] = scaleBitmap(BitmapFactory.decodeResource(context.getResources(), com.miletix.filesgo.R.drawable.ic_rubbish_file), (double) DensityUtils.dp2px(context, 48.0f), (double) DensityUtils.dp2px(context, 48.0f));
                    return;
                case 3:
                    this.icons[index] = scaleBitmap(BitmapFactory.decodeResource(context.getResources(), com.miletix.filesgo.R.drawable.ic_rubbish_other), (double) DensityUtils.dp2px(context, 44.0f), (double) DensityUtils.dp2px(context, 44.0f));
                    return;
                case 4:
                    this.icons[index] = scaleBitmap(BitmapFactory.decodeResource(context.getResources(), com.miletix.filesgo.R.drawable.ic_rubbish_unuse), (double) DensityUtils.dp2px(context, 52.0f), (double) DensityUtils.dp2px(context, 52.0f));
                    return;
                default:
                    return;
            }
        }
    }

    private void drawIcons(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 45083, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < icons.length; i++) {
            // Translate first, then scale around the square centre. Reversing the order would
            // scale the position offsets too.
            this.matrices[i].reset();
            this.matrices[i].postTranslate(this.iconX[i], this.iconY[i]);
            this.matrices[i].postScale(scales[i], scales[i], (float) (viewWidth / 2), ((float) offsetY) + (squareWidth / 2.0f));
            canvas.drawBitmap(this.icons[i], this.matrices[i], this.paints[i]);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 45084, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // One-time layout. Width changes after the first draw are not picked up.
        if (!initialized) {
            initialized = true;
            viewWidth = getWidth();
            squareWidth = getResources().getDimension(com.miletix.filesgo.R.dimen.rubblish_clean_view_square_width);
            setupAnimations();
            if (animating) {
                startAnimation();
            }
        }
        if (animating) {
            drawIcons(canvas);
        }

    }
    public void stopAnimation(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45085, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The AnimatorSets are not cancelled here, only their child animators. Pending handler
        // messages are dropped, so an unfired fade-in never starts.
        animating = false;
        for (int i = 0; i < icons.length; i++) {
            if (fadeInAnimators[i] != null && fadeInAnimators[i].isStarted()) {
                fadeInAnimators[i].cancel();
            }
            if (moveXAnimators[i] != null && moveXAnimators[i].isRunning()) {
                moveXAnimators[i].cancel();
            }
            if (moveYAnimators[i] != null && moveYAnimators[i].isRunning()) {
                moveYAnimators[i].cancel();
            }
            if (fadeOutAnimators[i] != null && fadeOutAnimators[i].isRunning()) {
                fadeOutAnimators[i].cancel();
            }
            if (scaleAnimators[i] != null && scaleAnimators[i].isRunning()) {
                scaleAnimators[i].cancel();
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    private Bitmap scaleBitmap(Bitmap bitmap, double newWidth, double newHeight) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmap, new Double(newWidth), new Double(newHeight)}, this, changeQuickRedirect, false, 45086, new Class[]{Bitmap.class, Double.TYPE, Double.TYPE}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        // Scale factors map the source size to the target pixel size. For example, a 96 px source
        // and a 48 px target give 0.5. The crop covers the whole source, so only the matrix
        // changes the output size.
        float scaleWidth = ((float) newWidth) / ((float) bitmap.getWidth());
        float scaleHeight = ((float) newHeight) / ((float) bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, (int) ((float) bitmap.getWidth()), (int) ((float) bitmap.getHeight()), matrix, true);
    }

    public interface CleanListener {
        void onCleanFinished();
    }


}
