package com.valdeza.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.zenlenix.utils.DeviceUtils;
import com.dranetix.av.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Background disc that breathes between 70% and 78% of half the width while running, with a fixed
 * set of random white dots scattered inside 70% of that radius.
 */
public class ValdeZaBgCircleView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Paint fillPaint = new Paint();
    private final Paint dotPaint = new Paint();
    private final Paint strokePaint = new Paint();
    private int viewWidth;
    private int viewHeight;
    private int maxRadius;
    private int innerRadius;
    private float circleScale = 0.7f;
    private int circleAlpha = 255;
    private int centerX;
    private int centerY;
    private int maxDotRadius;
    private boolean expanding = true;
    private final Interpolator interpolator = new DecelerateInterpolator();
    private final Random random = new Random();
    private List<CirclePoint> dots;
    private CircleCallback callback;

    public ValdeZaBgCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ValdeZaBgCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 39535, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        maxDotRadius = DeviceUtils.dp2px(context, 2.0f);

        fillPaint.setAntiAlias(true);
        fillPaint.setColor(getResources().getColor(R.color.color_battery_saver_circle_bg));

        dotPaint.setAntiAlias(true);
        dotPaint.setColor(Color.WHITE);

        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(DeviceUtils.dp2px(context, 1.0f));
        strokePaint.setColor(Color.WHITE);
        strokePaint.setAlpha(0x66);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 39536, new Class[]{Canvas.class}, void.class).isSupported) {
            return;
        }
        super.onDraw(canvas);
        viewWidth = getWidth();
        viewHeight = getHeight();

        // Before layout, the size is zero. Invalidating here retries on the next frame instead of
        // drawing with zero radii.
        if (viewWidth == 0 || viewHeight == 0) {
            invalidate();
            return;
        }

        maxRadius = viewWidth / 2;
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
        // For example, a 600 px wide view gives a maximum radius of 300 and an inner radius of
        // 210.
        innerRadius = (int) (maxRadius * 0.7f);

        if (running) {
            int alpha = circleAlpha;
            fillPaint.setAlpha(alpha);
            // With a maximum radius of 300, the disc radius moves between 210 and 234.
            int circleLen = (int) (maxRadius * circleScale);
            canvas.drawCircle(centerX, centerY, circleLen, fillPaint);
            canvas.drawCircle(centerX, centerY, circleLen, strokePaint);
        }

        // The dots are generated once, from the first sized draw, and are not regenerated if the
        // view is later resized.
        if (dots == null) {
            dots = new ArrayList<>();
            dots.addAll(generateDots(1, centerX, centerY, innerRadius, 5));
            dots.addAll(generateDots(2, centerX, centerY, innerRadius, 5));
            dots.addAll(generateDots(3, centerX, centerY, innerRadius, 5));
            dots.addAll(generateDots(4, centerX, centerY, innerRadius, 5));
        }

        for (CirclePoint p : dots) {
            dotPaint.setAlpha(p.alpha);
            canvas.drawCircle(p.centerX, p.centerY, p.radius, dotPaint);
        }
        // Redraws every frame only while running. Once running is false, the disc and the frame
        // loop stop, and the dots stay as a static image.
        if (running) {
            invalidate();
        }
    }

    // quadrant picks the quarter of the circle around (centerX, centerY) the dots fall into
    private List<CirclePoint> generateDots(int quadrant, int centerX, int centerY, int maxRadius,
                                           int dotNum) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{quadrant, centerX, centerY, maxRadius, dotNum}, this, changeQuickRedirect, false, 39537, new Class[]{int.class, int.class, int.class, int.class, int.class}, List.class);
        if (result.isSupported) {
            return (List<CirclePoint>) result.result;
        }
        List<CirclePoint> randomPoints = new ArrayList<>();
        for (int i = 0; i < dotNum; i++) {
            // The Y bound is the circle's height at dotX, so each point falls inside the quarter
            // disc of radius maxRadius. For example, with r=210 and x=126, dotY ranges from 0 to
            // 167. nextInt needs a positive bound, so maxRadius must be at least 1.
            int dotX = random.nextInt(maxRadius);
            int dotY = random.nextInt((int) Math.sqrt(maxRadius * maxRadius - dotX * dotX));
            switch (quadrant) {
                case 1:
                    dotX = centerX + dotX;
                    dotY = centerY - dotY;
                    break;
                case 2:
                    dotX = centerX - dotX;
                    dotY = centerY - dotY;
                    break;
                case 3:
                    dotX = centerX - dotX;
                    dotY = centerY + dotY;
                    break;
                default:
                    dotX = centerX + dotX;
                    dotY = centerY + dotY;
                    break;
            }
            // Alpha ranges from 0 to 254. The radius ranges from 1 to maxDotRadius px, which needs
            // maxDotRadius to be at least 1.
            CirclePoint point = new CirclePoint(dotX, dotY, random.nextInt(255),
                    random.nextInt(maxDotRadius) + 1);
            randomPoints.add(point);
        }
        return randomPoints;
    }

    public void setCallback(CircleCallback callback) {
        this.callback = callback;
    }

    public class CirclePoint {
        public int centerX;
        public int centerY;
        public int alpha;
        public int radius;

        public CirclePoint(int centerX, int centerY, int alpha, int radius) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.alpha = alpha;
            this.radius = radius;
        }
    }

    public interface CircleCallback {
        void onFinished();
    }

    private final Animator.AnimatorListener regrowListener = new AnimatorListenerAdapter() {

        @Override
        public void onAnimationEnd(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 39553, new Class[]{Animator.class}, void.class).isSupported) {
                return;
            }
            startExpand();
        }
    };

    private final Animator.AnimatorListener expandListener = new AnimatorListenerAdapter() {

        @Override
        public void onAnimationStart(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 39520, new Class[]{Animator.class}, void.class).isSupported) {
                return;
            }
            expanding = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 39521, new Class[]{Animator.class}, void.class).isSupported) {
                return;
            }
            startContract();
        }
    };

    private final ValueAnimator.AnimatorUpdateListener scaleUpdateListener = new ValueAnimator.AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 39519, new Class[]{ValueAnimator.class}, void.class).isSupported) {
                return;
            }
            // The scale is only stored here. onDraw picks it up on its next frame, which it
            // schedules itself while running.
            float scale = (Float) animation.getAnimatedValue();
            circleScale = scale;
        }
    };

    private final Animator.AnimatorListener contractListener = new AnimatorListenerAdapter() {

        @Override
        public void onAnimationStart(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 39556, new Class[]{Animator.class}, void.class).isSupported) {
                return;
            }
            expanding = false;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 39557, new Class[]{Animator.class}, void.class).isSupported) {
                return;
            }
            startExpand();
        }
    };
    /**
     * Gates both animation steps and the onDraw loop. In the shown code it is only ever set to
     * false, in finishListener.
     */
    private boolean running;
    private ValueAnimator expandAnimator;
    private ValueAnimator contractAnimator;

    private void startExpand() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39538, new Class[0], void.class).isSupported) {
            return;
        }
        // When not running, the expand/contract ping-pong stops at whichever step comes next.
        if (!running) {
            return;
        }
        if (expandAnimator == null) {
            // The scale grows from 0.7 to 0.78 over 1000 ms with deceleration. When it ends,
            // expandListener starts the contraction.
            expandAnimator = ValueAnimator.ofFloat(0.7f, 0.78f);
            expandAnimator.addUpdateListener(scaleUpdateListener);
            expandAnimator.addListener(expandListener);
            expandAnimator.setInterpolator(interpolator);
            expandAnimator.setDuration(1000);
        } else {
            expandAnimator.setFloatValues(0.7f, 0.78f);
        }
        expandAnimator.start();
    }

    private void startContract() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39539, new Class[0], void.class).isSupported) {
            return;
        }
        if (!running) {
            return;
        }
        if (contractAnimator == null) {
            // The first contraction starts from the current scale. Later ones always run from 0.78
            // back to 0.7 over 1500 ms, and contractListener then starts the next expansion.
            contractAnimator = ValueAnimator.ofFloat(circleScale, 0.7f);
            contractAnimator.addUpdateListener(scaleUpdateListener);
            contractAnimator.addListener(contractListener);
            contractAnimator.setDuration(1500);
        } else {
            contractAnimator.setFloatValues(0.78f, 0.7f);
        }
        contractAnimator.start();
    }

    private final Animator.AnimatorListener finishListener = new AnimatorListenerAdapter() {

        @Override
        public void onAnimationEnd(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 39534, new Class[]{Animator.class}, void.class).isSupported) {
                return;
            }
            running = false;
            if (callback != null) {
                callback.onFinished();
            }
        }
    };
}
