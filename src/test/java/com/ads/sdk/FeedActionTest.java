package com.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** A feed item's show window, read from its "start_time"/"end_time" texts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FeedActionTest {
    @Test
    public void windowHoldsBothEndsAndNothingOutside() throws Exception {
        JSONObject json = new JSONObject().put("start_time", "2026-01-05 00:00:00").put("end_time", "2026-01-06 12:30:00");
        FeedAction action = FeedAction.parse(json);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        long start = format.parse("2026-01-05 00:00:00").getTime();
        long end = format.parse("2026-01-06 12:30:00").getTime();
        assertEquals(start, action.startTime);
        assertEquals(end, action.endTime);
        assertTrue(action.containsTime(start) && action.containsTime(end));
        assertFalse(action.containsTime(end + 1));
    }

    @Test
    public void missingOrUnreadableTimeGivesNoWindow() throws Exception {
        assertNull(FeedAction.parse(new JSONObject().put("start_time", "2026-01-05 00:00:00")));
        assertNull(FeedAction.parse(new JSONObject().put("start_time", "soon").put("end_time", "2026-01-06 12:30:00")));
        assertNull(FeedAction.parse(null));
    }
}
