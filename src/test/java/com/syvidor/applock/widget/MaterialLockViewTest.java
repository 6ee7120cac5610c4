package com.syvidor.applock.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The app lock's pattern: the cells a drawn line passes turn into the digits that are stored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MaterialLockViewTest {
    private MaterialLockView view;
    private String detected;
    private boolean cleared;

    @Before
    public void setUp() {
        view = new MaterialLockView(RuntimeEnvironment.getApplication());
        view.setTactileFeedbackEnabled(false);
        // 300 x 300: cells are 100 px, centres at 50, 150, 250
        view.layout(0, 0, 300, 300);
        view.setOnPatternListener(new MaterialLockView.OnPatternListener() {
            @Override
            public void onPatternCleared() {
                cleared = true;
            }

            @Override
            public void onPatternDetected(List<MaterialLockView.Cell> pattern, String simplePattern) {
                detected = simplePattern;
            }
        });
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    @Test
    public void aLineThroughTheDotsGivesTheirDigitsInOrderAndEachDotOnce() {
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        touch(MotionEvent.ACTION_MOVE, 50, 150);
        touch(MotionEvent.ACTION_MOVE, 50, 250);
        touch(MotionEvent.ACTION_MOVE, 150, 250);
        // back over a dot already taken
        touch(MotionEvent.ACTION_MOVE, 50, 250);
        touch(MotionEvent.ACTION_UP, 50, 250);

        assertEquals("1478", detected);
    }

    @Test
    public void liftingWithoutTouchingADotClearsInsteadOfDetecting() {
        // the gap between dots is outside every dot's radius
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_UP, 100, 100);

        assertTrue(cleared);
        assertEquals(null, detected);
    }
}
