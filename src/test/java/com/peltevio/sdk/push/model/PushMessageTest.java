package com.peltevio.sdk.push.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.ads.sdk.AppContext;
import com.ads.sdk.PushMessageParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A delivered push message: invalid or timeless ones are dropped, a received one reaches the receiver with its body read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushMessageTest {

    @After
    public void tearDown() {
        PushMessage.setListener(null);
    }

    private static String delivered(String messageId, String body, String time, String validTime) {
        return "{\"messageType\":\"1\",\"module\":\"2\",\"messageId\":\"" + messageId + "\",\"body\":" + body
                + ",\"time\":\"" + time + "\",\"validtime\":\"" + validTime + "\",\"sid\":\"s1\"}";
    }

    @Test
    public void aReceivedMessageReachesTheReceiverWithItsBodyRead() {
        AppContext.init((Application) RuntimeEnvironment.getApplication());
        final List<String> seen = new ArrayList<>();
        PushMessage.setListener(new PushMessage.Listener() {
            @Override
            public void onReceive(Context context, PushMessage message, PushCategory category) {
                seen.add("receive " + message.trigger + " " + message.title + " " + message.action);
            }

            @Override
            public void onClick(Context context, PushMessage message, PushCategory category) {
                seen.add("click " + message.container + " " + message.isHandled());
            }
        });
        String body = "\"{\\\"title\\\":\\\"Hi\\\",\\\"action\\\":\\\"app://home\\\",\\\"container\\\":\\\"bar\\\"}\"";
        PushMessage message = PushMessageParser.parseMessage(delivered("m1", body, "1000", "5000"));
        assertEquals(6000, message.getExpireTime());

        message.handleReceived();
        message.handleClick(false);

        assertEquals(java.util.Arrays.asList("receive m1 Hi app://home", "click bar false"), seen);
    }

    @Test
    public void messagesWithoutIdBodyOrTimesAreDropped() {
        assertNull(PushMessageParser.parseMessage(delivered("", "\"{}\"", "1000", "5000")));
        assertNull(PushMessageParser.parseMessage(delivered("m2", "\"\"", "1000", "5000")));
        assertNull(PushMessageParser.parseMessage(delivered("m3", "\"{}\"", "0", "0")));
    }
}
