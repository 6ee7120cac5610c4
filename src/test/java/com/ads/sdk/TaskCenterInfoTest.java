package com.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The promotion of a task reward (TaskFacade reports it): its progress text, when its follow-up
 * report is due, and the short intervals it ignores.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TaskCenterInfoTest {

    private static TaskCenterInfo parse(String json) throws Exception {
        return new TaskCenterInfo(new JSONObject(json));
    }

    @Test
    public void progressAndFollowUpReport() throws Exception {
        TaskCenterInfo partial = parse("{\"location\":3,\"quota\":3,\"count\":5,\"interval\":499}");
        assertEquals("3/5", partial.getProgressText());
        assertFalse(partial.isLocationActive());
        assertEquals(0L, partial.getInterval());
        TaskCenterInfo done = parse("{\"location\":3,\"quota\":5,\"count\":5,\"interval\":500}");
        assertTrue(done.isLocationActive());
        assertEquals(500L, done.getInterval());
        assertTrue(parse("{\"location\":1}").isLocationActive());
        assertFalse(parse("{\"location\":0}").isLocationActive());
    }
}
