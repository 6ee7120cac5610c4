package com.miletix.filesgo.ui.boost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The boost animation: a rocket that climbs out of the view while the freed memory counts up in
 * the state text; the callback hears when it has gone.
 */
public class RocketFlingView extends View {
    private static final long DURATION = 1500L;

    public interface CleanCallback {
        void onCleanFinish();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CleanCallback cleanCallback;
    private TextView stateView;
    private float progress;
    private ValueAnimator animator;

    public RocketFlingView(Context context) {
        this(context, null);
    }

    public RocketFlingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF7A2F);
    }

    public void setCleanCallback(CleanCallback callback) {
        this.cleanCallback = callback;
    }

    public void setProgressStateView(TextView view) {
        this.stateView = view;
    }

    /** Counts up to freedBytes over the flight, then tells the callback. */
    public void startCleanAnimation(final long freedBytes, final int processCount) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                if (stateView != null) {
                    stateView.setText(Formatter.formatShortFileSize(getContext(), (long) (freedBytes * progress)));
                }
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (cleanCallback != null) {
                    cleanCallback.onCleanFinish();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = Math.min(getWidth(), getHeight()) / 8f;
        float y = getHeight() - r - (getHeight() + 2 * r) * progress;
        canvas.drawCircle(getWidth() / 2f, y, r, paint);
    }
}
