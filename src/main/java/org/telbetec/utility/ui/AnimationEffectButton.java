package org.telbetec.utility.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorvaria.mediation.openapi.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @Fuction:引导动效按钮
 */

public class AnimationEffectButton extends AppCompatTextView implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Every method first asks PatchProxy whether a hot patch replaces it; when the result is
     * supported, the original body is skipped entirely.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public Paint paint;
    public ValueAnimator animator;

    public int centerX;
    public int centerY;
    //引导效果的最大半径
    public int maxRadius;
    //动画效果的颜色
    public int rippleColor;

    // 当前广告类型
    public int adType;
    // 广告源
    public String adSource;
    // 效果类型，1：圆环，2：呼吸，3：Gif动画
    public int effectType = EffectConfig.EFFECT_POWER_OFF;
    //是否开启动画
    public boolean autoRunning = false;
    //圆环效果动画的持续时间
    public final long defaultDuration = 1000;
    //原始状态的背景色
    public int breathColor;
    //原始状态的背景圆角半径
    public int breathRadius;
    //呼吸效果动画的持续时间
    public int duration;
    // 水平方向按钮放大倍率
    public float breathScaleX;
    // 垂直方向按钮放大倍率
    public float breathScaleY;
    // 按钮背景图
    public AnimatorDrawable effectDrawable;

    public AnimationEffectButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimationEffectButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(context, attrs);
    }

    private void initPaint(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 15166, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(color);
    }

    private void updateRippleSize(int width, int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 15167, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Before the first layout the measured size is zero; skipping here keeps maxRadius from
        // staying 0, which drawRipple treats as "draw nothing".
        if (width == 0 || height == 0) {
            return;
        }
        // Half the longer side, so the ripple reaches the far edge: a 300x100 view gives maxRadius
        // 150 and center (150, 50).
        maxRadius = Math.max(width, height) >> 1;
        centerX = width >> 1;
        centerY = height >> 1;
        // The animator range is fixed at creation, so every size change needs a new animator built
        // with the new maxRadius.
        createAnimator();

        // Restarting only when autoRunning keeps a stopped button from resuming on a later measure
        // pass.
        if (autoRunning) {
            animator.cancel();
            animator.start();
        }
    }

    private void initFromAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 15165, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        setHorizontallyScrolling(false);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AnimationEffectButton);
        //读取动画效果颜色
        rippleColor = a.getColor(R.styleable.AnimationEffectButton_hulk_EffectButtonRippleColor, Color.WHITE);
        //读取是否自动开启动画
        autoRunning = a.getBoolean(R.styleable.AnimationEffectButton_hulk_EffectButtonEffectAutoRunning, false);
        //读取动画效果的总时长
        duration = a.getInteger(R.styleable.AnimationEffectButton_hulk_EffectButtonAnimationDuration, 700);
        // 读取水平方向按钮放大倍率
        breathScaleX = a.getFloat(R.styleable.AnimationEffectButton_hulk_EffectButtonBreathDrawableScaleXMultiple, 1.1f);
        // 读取垂直方向按钮放大倍率
        breathScaleY = a.getFloat(R.styleable.AnimationEffectButton_hulk_EffectButtonBreathDrawableScaleYMultiple, 1.2f);

        // 读取按钮默认背景色
        int defaultBackColor = Color.rgb(255, 140, 0);
        // Corner radius stays 0 unless a GradientDrawable background supplies one;
        // GradientDrawable.getColor and getCornerRadius need API 24 (N).
        int cr = 0;
        if (getBackground() instanceof ColorDrawable) {
            ColorDrawable drawable = (ColorDrawable) getBackground();
            defaultBackColor = drawable.getColor();
        } else if (getBackground() instanceof GradientDrawable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            GradientDrawable drawable = (GradientDrawable) getBackground();
            ColorStateList colorStateList = drawable.getColor();
            if (colorStateList != null) {
                defaultBackColor = colorStateList.getDefaultColor();
            }
            cr = (int) ((GradientDrawable) getBackground()).getCornerRadius();
        }
        breathColor = a.getColor(R.styleable.AnimationEffectButton_hulk_EffectButtonBreathDrawableColor, defaultBackColor);
        breathRadius = a.getDimensionPixelOffset(R.styleable.AnimationEffectButton_hulk_EffectButtonBreathDrawableRadius, cr);

        adType = a.getInt(R.styleable.AnimationEffectButton_hulk_EffectButtonADType, 0);

        a.recycle();

        // The XML autoRunning flag only takes effect when the asset config enables an effect for
        // this ad type; type 0 disables it.
        effectType = EffectConfig.readEffectType(adType);
        autoRunning = autoRunning && effectType > 0;
        if (autoRunning) {
            if (effectType == EffectConfig.EFFECT_INTERLACING) {
                initPaint(rippleColor);
            } else if (effectType == EffectConfig.EFFECT_BREATHING) {
                effectDrawable = new BreathDrawable(breathScaleX, breathScaleY, breathColor, breathRadius, duration);
                setBackground(effectDrawable);
            } else if (effectType == EffectConfig.EFFECT_POWER_OFF) {
                effectDrawable = new GifEffectDrawable(getContext());
                setBackground(effectDrawable);
            }
        }
    }

    private void drawRipple(Canvas canvas) {
        // Paint, animator and a positive maxRadius must all exist; a zero maxRadius would divide
        // by zero in the alpha step below.
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 15169, new Class[]{Canvas.class}, Void.TYPE).isSupported || paint == null || animator == null || maxRadius <= 0) {
            return;
        }
        // 获取当前动画到哪一步了
        int animatedValue = (int) animator.getAnimatedValue();
        //画笔的透明度
        paint.setAlpha(255 - 255 * animatedValue / maxRadius);
        canvas.drawCircle(centerX, centerY, animatedValue, paint);
    }

    private void createAnimator() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15168, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Dropping the listener before cancel keeps the old animator from posting redraws after it
        // is replaced.
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }

        animator = ValueAnimator.ofInt(0, maxRadius);
        animator.getAnimatedValue();
        animator.setRepeatCount(ValueAnimator.INFINITE);//无限循环
        animator.setDuration(defaultDuration);//设置动画时间
        animator.addUpdateListener(this);//添加监听
    }

    /**
     * 停止引导效果
     */
    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15173, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing autoRunning makes onDraw skip the ripple and lets a later loadAd with the same
        // source start again.
        autoRunning = false;
        if (effectDrawable != null) {
            effectDrawable.cancelAnimator();
        }
        //停止动画
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }

        postInvalidate();
    }


    public void loadAd(String adSource) {
        if (PatchProxy.proxy(new Object[]{adSource}, this, changeQuickRedirect, false, 15172, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(adSource)) {
            return;
        }
        // 防止重复加载
        if (adSource.equals(this.adSource) && autoRunning) {
            return;
        }
        this.adSource = adSource;
        effectType = EffectConfig.readEffectType(adType);
        String[] adIds = EffectConfig.readAdIds(adType);
        // A null list means no id filter, so every source qualifies; a non-empty list limits the
        // effect to sources in it, and an empty array disables it.
        if (adIds != null) {
            if(adIds.length == 0){
                return;
            }
            int i = 0;
            for (; i < adIds.length; i++) {
                if (adIds[i].equals(adSource)) {
                    break;
                }
            }
            if (i >= adIds.length) {
                return;
            }
        }
        if (effectType > 0) {
            autoRunning = true;
            if (effectType == EffectConfig.EFFECT_INTERLACING) {
                if (paint == null) {
                    initPaint(rippleColor);
                }
                // If called before measuring, the size is 0 and the animator is not built; the
                // later onMeasure pass builds it.
                updateRippleSize(getMeasuredWidth(), getMeasuredHeight());
            } else if (effectType == EffectConfig.EFFECT_BREATHING) {
                effectDrawable = new BreathDrawable(breathScaleX, breathScaleY, breathColor, breathRadius, duration);
                setBackground(effectDrawable);
            } else if (effectType == EffectConfig.EFFECT_POWER_OFF) {
                // The power-off effect forces the view to a 112dp square; getLayoutParams is null
                // until the view has a parent, so this path needs one.
                int size = DisplayUtils.dpToPx(getContext(), 112);
                ViewGroup.LayoutParams params = this.getLayoutParams();
                params.width = size;
                params.height = size;
                this.setLayoutParams(params);
                effectDrawable = new GifEffectDrawable(getContext());
                setBackground(effectDrawable);
            }
            postInvalidate();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 15174, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
        }
        //重新绘制
        postInvalidate();
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15175, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        // Re-applies the effect for the last source when the view is attached again, since
        // detaching clears the drawables and animator.
        loadAd(adSource);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15176, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Animators are stopped and released on detach so they stop redrawing a view that is off
        // screen.
        stop();
        effectDrawable = null;
        animator = null;
        paint = null;
    }


    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 15171, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        if (autoRunning) {
            if (effectType == EffectConfig.EFFECT_INTERLACING) {
                drawRipple(canvas);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 15170, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        //更新动画效果的位置
        if (effectType == EffectConfig.EFFECT_INTERLACING) {
            updateRippleSize(width, height);
        }
    }
}
