package com.zenlenix.permissionguide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class CollapsingLayout extends FrameLayout {

    private final Context context;
    private Bitmap tipsBitmap;
    private Paint paint;
    private RectF bounds;
    private Rect imageRect;
    private View.OnClickListener clickListener;
    private boolean running = false;
    private boolean drawBitmapPending = false;
    private boolean expanded = false;
    private float downX, downY;
    private int tipsRes;
    int radius;
    private Callback callback;
    private float rawX;
    private float rawY;
    private int downRawX;
    private int downRawY;


    int width, height, imageWidth, imageHeight;
    int maxOffsetX, maxOffsetY;
    int circleRadius, circleColor;
    int durationToCircle;
    int diameter;
    int shrinkX, shrinkY;
    private ValueAnimator circleAnimator, shrinkXAnimator, shrinkYAnimator;
    boolean pressed;

    public CollapsingLayout(Context context) {
        super(context);
        this.context = context;
    }

    public CollapsingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Call after the setters and setTipsRes; the size, radius, colour and duration read here are
     * fixed into the paint, rects and animators.
     */
    public void setupLayout() {
        // If either dimension is missing, every default is applied, replacing any radius, colour
        // or duration already set.
        if (width <= 0 || height <= 0) {
            setDefaults();
        }
        setWillNotDraw(false);
        paint = new Paint();
        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setDither(true);
        bounds = new RectF();
        bounds.top = 0;
        bounds.left = 0;
        bounds.right = width;
        bounds.bottom = height;
        diameter = circleRadius * 2;
        // Collapsing shrinks the rect until it is one diameter square. With the defaults, 900 -
        // 170 = 730 and 600 - 170 = 430.
        maxOffsetX = width - diameter;
        maxOffsetY = height - diameter;
        imageRect = new Rect();
        if (imageWidth > 0 && imageHeight > 0) {
            // Centres the image inside the final circle. With radius 85 and a 60x60 image, the
            // rect runs from 55 to 115.
            imageRect.left = circleRadius - imageWidth / 2;
            imageRect.top = circleRadius - imageHeight / 2;
            imageRect.right = imageRect.left + imageWidth;
            imageRect.bottom = imageRect.top + imageHeight;
        } else {
            // With no image size, the image fills the middle half of the circle. Radius 85 gives
            // 42 to 128.
            imageRect.left = circleRadius / 2;
            imageRect.top = circleRadius / 2;
            imageRect.right = diameter - circleRadius / 2;
            imageRect.bottom = diameter - circleRadius / 2;
        }

        tipsBitmap = BitmapFactory.decodeResource(context.getResources(), tipsRes);
        createAnimators();
    }

    private void setDefaults() {
        width = 900;
        height = 600;
        circleRadius = 85;
        durationToCircle = 1000;
        circleColor = Color.BLUE;
    }


    private void createAnimators() {
        circleAnimator = ValueAnimator.ofInt(0, circleRadius);
        circleAnimator.setDuration(durationToCircle);
        circleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (int) animation.getAnimatedValue();
                if (radius != val) {
                    radius = val;
                    // The final frame sets a one-shot flag so the bitmap is drawn once the circle
                    // reaches full radius.
                    if (radius == circleRadius) drawBitmapPending = true;
                    invalidate();
                }
            }
        });
        circleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                running = true;
                if (callback != null)
                    callback.onStateStart(expanded);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                running = false;
                if (callback != null)
                    callback.onStateEnd(expanded);
                // State flips only when the animation ends, so callbacks get the state from before
                // the change. A toggle during the animation acts on the old state.
                expanded = !expanded;
            }
        });

        // Clamped after circleAnimator already took the raw duration, so the shrink animators
        // never get a negative duration. They finish 100 ms before the corner rounding.
        if (durationToCircle < 100)
            durationToCircle = 100;
        shrinkXAnimator = ValueAnimator.ofInt(0, maxOffsetX);
        shrinkXAnimator.setDuration(durationToCircle - 100);
        shrinkXAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shrinkX = (int) animation.getAnimatedValue();
            }
        });

        shrinkYAnimator = ValueAnimator.ofInt(0, maxOffsetY);
        shrinkYAnimator.setDuration(durationToCircle - 100);
        shrinkYAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shrinkY = (int) animation.getAnimatedValue();
            }
        });
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rect shrinks from the bottom-right, so the circle ends up at the top-left.
        bounds.right = width - shrinkX;
        bounds.bottom = height - shrinkY;
        canvas.drawRoundRect(bounds, radius, radius, paint);
        // draw the tips image once the circle has fully formed or the layout is fully collapsed
        if (tipsBitmap != null && (drawBitmapPending || shrinkX == maxOffsetX)) {
            canvas.drawBitmap(tipsBitmap, null, imageRect, paint);
            // The flag is cleared after one draw, so after that the bitmap appears only while
            // fully collapsed.
            drawBitmapPending = false;
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Touches are ignored during the animation and not consumed.
        if (running)
            return false;
        rawX = event.getRawX();
        rawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();
                pressed = true;
                break;
            case MotionEvent.ACTION_UP:
                if (pressed) {
                    pressed = false;
                    if (isTap()) {
                        if (clickListener != null)
                            clickListener.onClick(this);
                    } else {
                        if (callback != null)
                            callback.onTouchMove((int) (rawX - downX), (int) (rawY - downY), event.getAction());
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (callback != null)
                    callback.onTouchMove((int) (rawX - downX), (int) (rawY - downY), event.getAction());
                break;
        }
        super.onTouchEvent(event);
        return true;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Stored here instead of passed to super, so only the custom tap test in onTouchEvent
        // triggers it.
        clickListener = listener;
    }

    // a touch counts as a tap when the finger moved less than 20px since ACTION_DOWN
    public boolean isTap() {
        // Compares screen coordinates, so the view moving under the finger does not count as
        // movement.
        return Math.abs(rawX - (float) downRawX) < 20.0 && Math.abs(rawY - (float) downRawY) < 20.0;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setTipsRes(int res) {
        tipsRes = res;
    }

    /**
     * Before setupLayout, the animators are null and toggle does nothing.
     */
    public void toggle() {
        if (expanded)
            playReverse();
        else
            playForward();
    }

    private void playForward() {
        if (circleAnimator != null) {
            circleAnimator.start();
        }
        if (shrinkXAnimator != null) {
            shrinkXAnimator.start();
        }
        if (shrinkYAnimator != null) {
            shrinkYAnimator.start();
        }
    }

    private void playReverse() {
        if (circleAnimator != null) {
            circleAnimator.reverse();
        }
        if (shrinkXAnimator != null) {
            shrinkXAnimator.reverse();
        }
        if (shrinkYAnimator != null) {
            shrinkYAnimator.reverse();
        }
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }


    public void setDurationToCircle(int duration) {
        this.durationToCircle = duration;
    }

    public void setCircleRadius(int circleRadius) {
        this.circleRadius = circleRadius;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public void setImageSize(int width, int height) {
        this.imageWidth = width;
        this.imageHeight = height;
    }

    public interface Callback {
        void onTouchMove(int curX, int curY, int downDirection);

        void onStateStart(boolean expanded);

        void onStateEnd(boolean expanded);
    }

    public void recycleBitmap() {
        if (tipsBitmap != null) {
            // A later draw just skips the image; setupLayout must run again to reload it.
            tipsBitmap.recycle();
            tipsBitmap = null;
        }
    }
}
