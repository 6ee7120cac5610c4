package com.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The single-finger handler that ScaleControllerFactory picks on the oldest platforms. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwipeDetectorTest {
    private final StringBuilder calls = new StringBuilder();

    private final ScaleListener listener = new ScaleListener() {
        @Override
        public void onDrag(float dx, float dy) {
            calls.append("drag ").append(dx).append(',').append(dy).append(';');
        }

        @Override
        public void onScale(float scaleFactor, float focusX, float focusY) {
            calls.append("scale;");
        }

        @Override
        public void onScaleAndScroll(float x, float y, float deltaX, float deltaY) {
            calls.append("fling;");
        }
    };

    @Test
    public void movementUnderTheSlopIsHeldBackAndDeliveredWithTheFirstDrag() {
        ScaleController controller = new SwipeDetector(RuntimeEnvironment.getApplication());
        controller.setScaleListener(listener);

        assertTrue(controller.handleTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
        controller.handleTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 1, 0, 0));
        assertEquals("", calls.toString());

        controller.handleTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 200, 0, 0));
        assertEquals("drag 200.0,0.0;", calls.toString());
        controller.handleTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_MOVE, 250, 0, 0));
        assertEquals("drag 200.0,0.0;drag 50.0,0.0;", calls.toString());
    }
}
