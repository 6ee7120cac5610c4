package com.galmera.locker.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

public class SlideUpShowLayout extends RelativeLayout implements View.OnTouchListener {

    public interface SlideStateListener {
        void onStateChanged(int newState);
    }

    public SlideStateListener stateListener;

    public View contentView;

    /**
     * 0 = collapsed, 1 = expanded, 2 = being dragged.
     */
    public int state = 0;

    public int touchSlop;

    public float lastTouchY;

    public float startTranslationY;

    /**
     * When set, a size change does not reset the translation to the collapsed position.
     */
    public boolean translationLocked;

    /**
     * Fraction of the measured height below which a drag counts as a small movement.
     */
    private static final float RESET_STATE_FACTOR = 0.1F;

    public SlideUpShowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideUpShowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop() / 2;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is kept as contentView; children added later are ignored.
        contentView = getChildAt(0);
        setOnTouchListener(this);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!translationLocked) {
            // Every size change pushes the layout down by its full height, hiding it below its own
            // bounds, unless translationLocked is set.
            setTranslationY(h - 0);
        }
    }

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        // Raw screen coordinates are used because the view's own translation changes during the
        // drag, which would shift local coordinates.
        final float y = ev.getRawY();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = y;
                startTranslationY = getTranslationY();
                onTouchDown();
                break;
            case MotionEvent.ACTION_MOVE:
                final float yDiff = Math.abs(y - lastTouchY);
                // Half the system slop makes the layout take over a vertical drag sooner than a
                // child would; resetting lastTouchY keeps the first move in onTouch from jumping
                // by the slop distance.
                if (yDiff > touchSlop) {
                    lastTouchY = y;
                    //intercept the drag so that it is handled by `onTouch`
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void onTouchDown() {

    }

    public void onTouchMove() {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getRawY();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                // State 2 is set on each move and is replaced only when the expand or collapse
                // animation ends.
                state = 2;
                onTouchMove();
                final float yDiff = y - lastTouchY;
                lastTouchY = y;
                float newY = getTranslationY() + yDiff;
                // Translation never goes to zero or below, so dragging can never lift the view
                // above its expanded position.
                if (newY > 0) {
                    setTranslationY(newY);
                }
                break;
            case MotionEvent.ACTION_UP:
                // startTranslationY was captured on ACTION_DOWN in onInterceptTouchEvent, so the
                // distance is measured from where the gesture began.
                final float diffY = getTranslationY() - startTranslationY;
                // True when the drag covered less than a tenth of the measured height, whatever
                // the direction.
                boolean dismissed = Math.abs(diffY) < getMeasuredHeight() * RESET_STATE_FACTOR;
                boolean diffYLargerThanZero = diffY > 0;
                // Releasing after a downward drag shorter than 10% of the height, or after any
                // upward drag longer than 10% or no drag at all, expands; otherwise it collapses.
                // With a height of 800, a 50px downward drag expands and a 100px one collapses.
                if (diffYLargerThanZero && dismissed
                        || !diffYLargerThanZero && !(diffY < 0 && dismissed)) {
                    expand();
                } else {
                    collapse();
                }
                break;
        }
        return true;
    }

    /**
     * Animates down to the full height, then records state 0 and notifies the listener once the
     * animation ends.
     */
    private void collapse() {
        ViewCompat.animate(this).translationY(getCollapsedHeight())
                .setDuration(100L)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        state = 0;
                        notifyCollapsed();
                    }
                })
                .start();
    }

    /**
     * Animates to translation 0, then records state 1 and notifies the listener once the animation
     * ends.
     */
    private void expand() {
        ViewCompat.animate(this).translationY(0)
                .setDuration(100L)
                .setInterpolator(new DecelerateInterpolator(1.5f))
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        state = 1;
                        notifyExpanded();
                    }
                })
                .start();
    }

    public void notifyCollapsed() {
        if (stateListener != null) {
            stateListener.onStateChanged(0);
        }
    }

    public void notifyExpanded() {
        if (stateListener != null) {
            stateListener.onStateChanged(1);
        }
    }

    public int getCollapsedHeight() {
        return getHeight() - 0;
    }

    public int getState() {
        return state;
    }

    public void setOnSlideStateChangeListener(SlideStateListener listener) {
        stateListener = listener;
    }
}
