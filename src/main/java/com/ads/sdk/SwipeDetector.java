package com.ads.sdk;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Reports drags past the touch slop and flings above the minimum fling velocity to the listener; a
 * listener must be set before a drag starts.
 */
public class SwipeDetector implements ScaleController {
    protected static final String TAG = SwipeDetector.class.getSimpleName();
    protected final float touchSlop;
    protected final float minFlingVelocity;
    protected ScaleListener listener;
    protected float lastX;
    protected float lastY;
    protected boolean dragging;
    protected VelocityTracker velocityTracker;

    public SwipeDetector(Context context) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    @Override
    public boolean handleTouchEvent(final MotionEvent event) {
        // getAction() includes no pointer index, so only single-pointer gestures are tracked.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A new tracker per gesture; it is recycled on UP or CANCEL.
                velocityTracker = VelocityTracker.obtain();
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }
                lastX = getEventX(event);
                lastY = getEventY(event);
                dragging = false;
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                final float x = getEventX(event);
                final float y = getEventY(event);
                float dx = x - lastX;
                float dy = y - lastY;
                if (!dragging) {
                    // Dragging starts once straight-line movement reaches the slop; for example,
                    // dx 6 and dy 8 give 10 pixels.
                    dragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                }
                if (dragging) {
                    listener.onDrag(dx, dy);
                    // The last point moves only while dragging, so pre-slop movement is added up
                    // and delivered in the first onDrag.
                    lastX = x;
                    lastY = y;
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(event);
                    }
                }
            }
            break;
            case MotionEvent.ACTION_UP: {
                if (dragging && velocityTracker != null) {
                    lastX = getEventX(event);
                    lastY = getEventY(event);
                    velocityTracker.addMovement(event);
                    // Units of 1000 give pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);
                    final float xVelocity = velocityTracker.getXVelocity();
                    final float yVelocity = velocityTracker.getYVelocity();
                    final float maxVelocity = Math.max(Math.abs(xVelocity), Math.abs(yVelocity));
                    if (maxVelocity >= minFlingVelocity) {
                        // Velocities are negated before being passed, so the fling direction is
                        // opposite to the finger's.
                        listener.onScaleAndScroll(lastX, lastY, - xVelocity, - yVelocity);
                    }
                }
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
            }
            break;
            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
            }
            break;
        }
        // Every event is consumed, so views below never see these touches.
        return true;
    }

    @Override
    public boolean isScaling() {
        return false;
    }

    @Override
    public void setScaleListener(ScaleListener listener) {
        this.listener = listener;
    }

    float getEventX(MotionEvent event) {
        return event.getX();
    }

    float getEventY(MotionEvent event) {
        return event.getY();
    }
}
