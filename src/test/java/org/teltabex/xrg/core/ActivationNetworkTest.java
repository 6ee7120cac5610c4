package org.teltabex.xrg.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.miletix.filesgo.LocalServer;
import com.miletix.filesgo.ScreenFlow;
import com.talleren.lib.launchbox.LaunchBox;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.teltabex.xrg.TeltabexSdk;
import org.teltabex.xrg.TeltabexUrlProvider;

import java.util.concurrent.TimeUnit;

/**
 * The activation SDK's network trigger: an id stored before the start is not polled for at the
 * start; the network coming up runs the pollers (ActivationTriggerReceiver), which report it.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationNetworkTest {

    @Test
    public void theNetworkComingUpReportsAnIdStoredBefore() throws Exception {
        final LocalServer server = new LocalServer();
        server.answer("/act", body -> "{}");
        TeltabexSdk.setUrlProvider(new TeltabexUrlProvider() {
            @Override public String getUrl() { return server.url; }
            @Override public String getReportUrl() { return server.url + "/act"; }
        });
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName(), 0).edit().putString("device_id", "brl-7").commit();
        ScreenFlow.agreedStart();
        LaunchBox.launchAuto(app);
        awaitReport(server, 20);
        assertNull(server.requests.get("/act"));

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        awaitReport(server, 60);
        assertEquals("brl-7", new JSONObject(server.requests.get("/act")).getString("brirelor_id"));
    }

    private static void awaitReport(LocalServer server, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !server.requests.containsKey("/act"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        }
    }
}
