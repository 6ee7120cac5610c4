package org.teltabex.xrg.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ads.sdk.ClientIdProvider;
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
 * Job 30 (activation): once the launch steps are done the app starts the activation SDK, whose
 * core polls for the device id that the id SDK stores; when that id is written, the core reports
 * the activation ("brirelor") with it to the report address, here the test's own server, and a
 * report the server takes marks the install activated.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationJobTest {

    @Test
    public void aStoredDeviceIdIsReportedAsTheActivation() throws Exception {
        final LocalServer server = new LocalServer();
        server.answer("/act", body -> "{}");
        TeltabexSdk.setUrlProvider(new TeltabexUrlProvider() {
            @Override public String getUrl() { return server.url; }
            @Override public String getReportUrl() { return server.url + "/act"; }
        });
        Application app = RuntimeEnvironment.getApplication();
        ScreenFlow.agreedStart();
        LaunchBox.launchAuto(app);
        assertTrue(ClientIdProvider.getActServiceTime() == 0);

        // the id SDK stores its device id
        app.getSharedPreferences(app.getPackageName(), 0).edit().putString("device_id", "brl-42").commit();
        for (int i = 0; i < 60 && ClientIdProvider.getActServiceTime() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        }

        JSONObject report = new JSONObject(server.requests.get("/act"));
        assertTrue(report.toString(), "brirelor".equals(report.getString("reason"))
                && "brl-42".equals(report.getString("brirelor_id")));
        assertTrue(ClientIdProvider.getActServiceTime() > 0);
    }
}
