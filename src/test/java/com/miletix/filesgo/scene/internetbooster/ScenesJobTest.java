package com.miletix.filesgo.scene.internetbooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import com.albeno.wifi.ui.WifiScanActivity;
import com.ads.sdk.SwitchGate;
import com.miletix.filesgo.R;
import com.talleren.lib.launchbox.LaunchBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** Job 22: a system event (here a Wi-Fi connection) pops up the scene that offers its tool. */
@RunWith(RobolectricTestRunner.class)
public class ScenesJobTest {

    @Test
    public void wifiConnectionOffersTheSecurityCheck() {
        Application app = RuntimeEnvironment.getApplication();
        // The user agreed at the start; the app's deferred modules (the scenes among them) launch.
        SwitchGate.markAgreed();
        LaunchBox.launchAuto(app);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();

        // The phone joins the Wi-Fi "HomeNet".
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        Intent offer = shadowOf(app).getNextStartedActivity();
        assertNotNull(offer);
        assertEquals(WifiSecuritySceneActivity.class.getName(), offer.getComponent().getClassName());
        WifiSecuritySceneActivity scene = Robolectric.buildActivity(WifiSecuritySceneActivity.class, offer).setup().get();
        assertEquals("\"HomeNet\"", ((TextView) scene.findViewById(R.id.tv_wifi_name)).getText().toString());
        // A first check: the network was never checked.
        assertEquals(app.getString(R.string.wifi_security_not_used, app.getString(R.string.never)),
                ((TextView) scene.findViewById(R.id.tv_network_speed)).getText().toString());

        // The offer's button opens the Wi-Fi check.
        scene.findViewById(R.id.tv_button).performClick();
        Intent check = shadowOf(app).getNextStartedActivity();
        assertTrue(String.valueOf(check), check != null && check.getComponent().getClassName().startsWith("com.albeno.wifi.ui."));
        assertTrue(scene.isFinishing());
    }
}
