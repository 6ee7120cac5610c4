package com.miletix.filesgo.ui.ui;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Random;

/**
 * Drops a set of snow flakes, loaded through Glide, down the view; 7 flakes on API 23 and above, 5
 * below. The listener is told when the last flake's animation ends.
 */
public class SnowView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Context context;

    private Paint[] flakePaints;
    private float[] flakeXOffsets, flakeYOffsets;//雪花偏移量
    private float[] flakeScales; //雪花缩放
    private float[] flakeAlphas;//雪花透明
    private int[] flakeDelays;//雪花初始纵向偏移

    private boolean initialized;//是否初始化
    private boolean started;//是否开始

    private ValueAnimator[] flakeAnimators;//动画
    private AnimatorUpdateListener[] flakeListeners;//动画监听

    private int viewWidth, viewHeight;
    private final int flakeSize;//雪花尺寸

    private int startOffset;//水平方向起始偏移
    private int flakeSpacing;//雪花间距
    private int maxShift;//雪花位置最大偏移范围（纵坐标）

    private final Bitmap[] bitmaps;

    private Bitmap snowBitmap = null;

    private final Random random = new Random();

    private AnimationEndListener listener;//最后一个雪花动画已经结束

    public SnowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only the length of bitmaps is used; it fixes the number of flakes and every
            // per-flake array size.
            bitmaps = new Bitmap[7];
        } else {
            bitmaps = new Bitmap[5];
        }

        setBackgroundColor(context.getResources().getColor(R.color.transparent));

        // The arrays must exist before any draw, because initAnimators and drawFlakes index them
        // without null checks.
        initArrays();

        flakeSize = (int) context.getResources().getDimension(R.dimen.qb_px_50);
        // 大雪花
        RequestBuilder<Bitmap> options = Glide.with(this.getContext())
                .asBitmap().load(Integer.valueOf(R.drawable.pic_snow_big))
                .override(flakeSize, flakeSize)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        options.into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 39860, new Class[]{Bitmap.class, Transition.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Flakes are not drawn until this callback has stored the bitmap, even if the
                // animation has started.
                snowBitmap = resource;
            }
        });
    }

    public void setiListener(AnimationEndListener listener) {
        this.listener = listener;
    }

    //初始化
    private void initArrays() {
        flakePaints = new Paint[bitmaps.length];
        flakeMatrices = new Matrix[bitmaps.length];
        flakeScales = new float[bitmaps.length];
        flakeAlphas = new float[bitmaps.length];
        flakeXOffsets = new float[bitmaps.length];
        flakeYOffsets = new float[bitmaps.length];
        flakeDelays = new int[bitmaps.length];
        flakeAnimators = new ValueAnimator[bitmaps.length];
        flakeListeners = new AnimatorUpdateListener[bitmaps.length];
    }

    /**
     * Runs on the first draw, when the view size is known; it sets each flake's scale, alpha,
     * start offset and animator.
     */
    private void initAnimators() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39915, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        flakeSpacing = viewWidth / bitmaps.length;
        maxShift = (int) context.getResources().getDimension(R.dimen.qb_px_30);
        for (int i = 0; i < bitmaps.length; i++) {
            configureFlake(i);

            if (flakeMatrices[i] == null) {
                flakeMatrices[i] = new Matrix();
            }

            if (flakePaints[i] == null) {
                flakePaints[i] = new Paint();
                flakePaints[i].setAlpha((int) (flakeAlphas[i] * 255));
            }

            if (i == 0) {
                startOffset = -(int) context.getResources().getDimension(R.dimen.qb_px_10);
            }
            // The offsets are divided by the scale because drawFlakes applies the scale after the
            // translate, so a flake lands at startOffset plus i times the spacing in view pixels.
            flakeXOffsets[i] = (startOffset + i * flakeSpacing) / flakeScales[i];
            flakeYOffsets[i] = flakeDelays[i];

            final int index = i;
            flakeListeners[i] = new AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 39932, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    float value = (Float) animator.getAnimatedValue();
                    flakeYOffsets[index] = value;
                    invalidate();
                }
            };

            // The end value is divided by the scale so that, once scaled, every flake reaches
            // viewHeight.
            float flakeFinalY = viewHeight / flakeScales[i];
            flakeAnimators[i] = ValueAnimator.ofFloat(0, flakeFinalY);
            flakeAnimators[i].setInterpolator(new RandomInterpolator());
            flakeAnimators[i].addUpdateListener(flakeListeners[i]);
            flakeAnimators[i].setDuration(duration);

            // Only the last flake reports its end, on the assumption that it ends last; the
            // animators have random interpolators, so others may still be moving.
            if (i == bitmaps.length - 1) {
                flakeAnimators[i].addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 39928, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onAnimationEnd(animation);
                        if (listener != null) {
                            listener.onAnimationEnd2();
                        }
                    }
                });
            }
        }
    }

    private void configureFlake(int idx) {
        if (PatchProxy.proxy(new Object[]{new Integer(idx)}, this, changeQuickRedirect, false, 39916, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Even flakes are larger and opaque and start higher; odd ones are smaller, 30% alpha, and
        // start between maxShift and twice maxShift lower.
        if (idx % 2 == 0) {
            flakeScales[idx] = 0.5f + random.nextFloat() * 0.5f;
            flakeAlphas[idx] = 1.0f;
            flakeDelays[idx] = (int) (random.nextFloat() * maxShift);
        } else {
            flakeScales[idx] = 0.3f + random.nextFloat() * 0.3f;
            flakeAlphas[idx] = 0.3f;
            flakeDelays[idx] = (int) ((random.nextFloat() * maxShift) + maxShift);
        }
    }

    public void startAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39917, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The animators are started 300 ms later through the handler; if the view has not drawn
        // yet, none exist and onDraw calls this again after creating them.
        started = true;
        handler.removeMessages(101);
        handler.sendEmptyMessageDelayed(101, 300);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 39918, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);

        if (!initialized) {
            initialized = true;
            viewWidth = getWidth();
            viewHeight = getHeight();

            initAnimators();
            if (started) {
                startAnimation();
            }
        }

        // Before start or before the Glide bitmap arrives, only the background is drawn.
        if (!started || snowBitmap == null) {
            return;
        }
        drawFlakes(canvas);
    }

    private void drawFlakes(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 39919, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < bitmaps.length; i++) {
            flakeMatrices[i].reset();
            // Translate first and scale after, so the offsets are in unscaled units and are
            // multiplied by the scale.
            flakeMatrices[i].postTranslate(flakeXOffsets[i], flakeYOffsets[i]);
            flakeMatrices[i].postScale(flakeScales[i], flakeScales[i]);
            canvas.drawBitmap(snowBitmap, flakeMatrices[i], flakePaints[i]);
        }
    }

    public void stopAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39920, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        started = false;
        for (int i = 0; i < bitmaps.length; i++) {
            if (flakeAnimators[i] != null && flakeAnimators[i].isRunning()) {
                flakeAnimators[i].cancel();
            }
            if (handler != null) {
                // This clears any pending start message so a stop right after startAnimation does
                // not start the flakes.
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    private Matrix[] flakeMatrices;//矩阵

    private final long duration = 4000L;

    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 39934, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            if (msg.what == 101) {
                for (int i = 0; i < bitmaps.length; i++) {
                    if (flakeAnimators[i] != null) {
                        flakeAnimators[i].start();
                    }
                }
            }
        }
    };

    public interface AnimationEndListener {
        public void onAnimationEnd2();
    }

}
