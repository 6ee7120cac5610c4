package com.norvolix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;

import com.ads.sdk.TaskItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The task carousel shows one row per task, and a tapped row reports its task with the carousel as source. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskCarouselViewTest {

    @Test
    public void tappedRowReportsItsTaskFromTheCarousel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TaskItem first = new TaskItem(new JSONObject("{\"id\":1,\"title\":\"Watch a video\",\"status\":{\"button\":\"Go\"}}"));
        TaskItem second = new TaskItem(new JSONObject("{\"id\":2,\"title\":\"Sign in\"}"));
        TaskCarouselView carousel = new TaskCarouselView(app);
        final Object[] reported = new Object[2];
        carousel.setOnItemClickListener((view, task, source) -> {
            reported[0] = task;
            reported[1] = source;
        });
        carousel.setData(Arrays.asList(first, second));
        carousel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        carousel.layout(0, 0, 1080, 200);

        assertEquals(2, carousel.getAdapter().getItemCount());
        carousel.getChildAt(0).performClick();
        assertSame(first, reported[0]);
        assertEquals("task_carousel", reported[1]);
    }
}
