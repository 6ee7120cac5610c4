package com.norvolix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.miletix.filesgo.LocalServer;
import com.miletix.filesgo.ScreenFlow;
import com.norvolix.core.ui.R;
import com.miletix.filesgo.ui.main.MainActivity;
import com.talleren.lib.launchbox.LaunchBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Job 28: with the coin tasks switched on (ares_config.prop, delivered as the cloud's copy, with
 * the coin servers at the test's own server), the home's task tab opens the task page, which logs
 * in, finds today not signed, checks in, shows the award the server gives and the coin total the
 * server then answers.
 */
@RunWith(RobolectricTestRunner.class)
public class AresCheckInJobTest {

    @Test
    public void checkInShowsTheCoinsTheServerAdds() throws Exception {
        LocalServer server = new LocalServer();
        server.accountServer("S1", "U1", "sid1");
        server.deliver("ares_config.prop", "switch=1\nsign_switch=1\ntask_domain=" + server.url
                + "\nactivity_domain=" + server.url + "\n");
        AtomicBoolean signed = new AtomicBoolean();
        server.answer("/promotion/home", body -> ok("{\"taskInfo\":[],\"userInfo\":{\"panels\":[{\"name\":\"coin\",\"value\":\""
                + (signed.get() ? 130 : 100) + "\"}]}}"));
        server.answer("/v1/signin/get", body -> ok("{\"awards\":[[{\"value\":30}],[{\"value\":40}]],\"count\":"
                + (signed.get() ? 1 : 0) + ",\"signed\":" + signed.get() + ",\"doubled\":true}"));
        server.answer("/v1/signin/signin", body -> {
            signed.set(true);
            return ok("{\"award\":[{\"type\":\"coin\",\"value\":30}]}");
        });
        ScreenFlow.agreedStart();
        LaunchBox.launchAuto(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(2);
        main.findViewById(com.miletix.filesgo.R.id.cl_main_task).performClick();
        for (int i = 0; i < 10 && !"130".equals(coins(main)); i++) {
            idle(1);
        }

        Dialog award = ShadowDialog.getLatestDialog();
        assertTrue(award.isShowing());
        assertEquals(String.format(main.getString(R.string.ares_red_packet_sign_glod), 30),
                ((TextView) award.findViewById(R.id.tv_reward_detail_desc)).getText().toString());
        assertEquals("130", coins(main));
        assertTrue(server.cookies.get("/v1/signin/signin").startsWith("psu=sid1;pmc="));
    }

    private static String coins(MainActivity main) {
        TextView total = main.findViewById(R.id.tv_coin_total);
        return total == null ? null : total.getText().toString();
    }

    private static String ok(String data) {
        return "{\"code\":1,\"message\":\"ok\",\"data\":" + data + "}";
    }

    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        }
    }
}
