package com.albeno.wifi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.AssetFileReader;
import com.ads.sdk.SpStore;
import com.ads.sdk.SwitchGate;
import com.albeno.wifi.R;
import com.miletix.filesgo.HomeCards;
import com.miletix.filesgo.ScreenFlow;
import com.miletix.filesgo.service.BackgroundService;
import com.miletix.filesgo.ui.result.ResultCommonTransitionActivity;
import com.miletix.filesgo.wifi.WifiScanAbnormalResultNewActivity;
import com.miletix.filesgo.wifi.WifiScanNormalResultNewActivity;

import org.dorravio.library.CloudSdk;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.ByteArrayInputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Job 13: the Wi-Fi security check finds the open network the phone is on risky, a WPA network safe. */
@RunWith(RobolectricTestRunner.class)
public class WifiSecurityJobTest {

    @Test
    public void openNetworkIsReportedRiskyWpaSafe() throws Exception {
        // The scanning rings turn without end: frames come with the clock.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        ScreenFlow.agreedStart(); // the result pages send a user who has not agreed back to the splash
        Application app = RuntimeEnvironment.getApplication();

        // The phone is on "CafeFree", a network without a password, with an address: the result
        // page is titled with the risks found.
        Intent result = scan(app, "CafeFree", WifiConfiguration.KeyMgmt.NONE);
        assertEquals(WifiScanActivity.RESULT_RISKY, result.getIntExtra("RESULT_TYPE", 0));
        assertEquals(app.getString(R.string.wifi_scan_risky, "CafeFree"),
                result.getStringExtra("commontransition_bottomcontent_text"));
        Activity risky = resultPage(result, WifiScanAbnormalResultNewActivity.class);
        assertEquals("1", text(risky, com.miletix.filesgo.R.id.layout_common_result_text_title));
        assertEquals(app.getString(com.miletix.filesgo.R.string.card_title_threats_detected2),
                text(risky, com.miletix.filesgo.R.id.layout_common_result_text_middle));

        // At home, on "HomeNet" with WPA: safe.
        Activity safe = resultPage(scan(app, "HomeNet", WifiConfiguration.KeyMgmt.WPA_PSK), WifiScanNormalResultNewActivity.class);
        assertEquals(app.getString(com.miletix.filesgo.R.string.string_safe),
                text(safe, com.miletix.filesgo.R.id.layout_common_result_text_title));
    }

    /** Puts the phone on the network and runs the home screen's Wi-Fi security entry up to the result's transition. */
    private static Intent scan(Application app, String ssid, int keyManagement) throws Exception {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        for (WifiConfiguration known : wifi.getConfiguredNetworks()) {
            wifi.removeNetwork(known.networkId);
        }
        WifiConfiguration network = new WifiConfiguration();
        network.SSID = "\"" + ssid + "\"";
        network.allowedKeyManagement.set(keyManagement);
        network.status = WifiConfiguration.Status.CURRENT;
        wifi.addNetwork(network);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.23"));
        shadowOf(wifi).setConnectionInfo(info);
        NetworkInfo active = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(active).setExtraInfo("\"" + ssid + "\"");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(active);

        WifiScanActivity.start(app, "HomePage");
        Intent result = new ScreenFlow(shadowOf(app).getNextStartedActivity()).runUntil(ResultCommonTransitionActivity.class, 5);
        assertNotNull(result);
        return result;
    }

    /** The result page that the transition hands on to, brought up. */
    private static Activity resultPage(Intent transition, Class<? extends Activity> page) {
        Intent next = new ScreenFlow(transition).runUntil(page, 15);
        assertNotNull(next);
        return ScreenFlow.show(next);
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Job 13, settings: the real-time protection switch of the Wi-Fi settings (the safe result's
     * settings button opens them) is stored, and while it is on a newly joined network is not
     * recorded as unfamiliar.
     */
    @Test
    public void protectionSwitchStopsRecordingNewNetworks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SwitchGate.markAgreed();
        Activity safe = ScreenFlow.show(new Intent(app, WifiScanNormalResultNewActivity.class)
                .putExtra("commontransition_bottomcontent_text", "HomeNet"));
        safe.findViewById(com.miletix.filesgo.R.id.layout_common_left_ll).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(WifiSettingActivity.class.getName(), open.getComponent().getClassName());
        RecyclerView list = ScreenFlow.show(open).findViewById(R.id.id_wifi_setting_recyclerView);

        list.getChildAt(0).performClick(); // the protection row
        assertTrue(SpStore.getBoolean(app, "SP_WIFI_RTP_OPEN_STATUS", false));
        join(app, "Airport");
        Thread.sleep(1000);
        assertNull(WifiConnectionFinder.findRecord(app, "Airport"));

        list.getChildAt(0).performClick(); // off again: the next join is recorded
        join(app, "Airport");
        for (int i = 0; i < 50 && WifiConnectionFinder.findRecord(app, "Airport") == null; i++) {
            Thread.sleep(100);
        }
        assertNotNull(WifiConnectionFinder.findRecord(app, "Airport"));
    }

    /**
     * Job 13, unfamiliar Wi-Fi: with the app in the background (its background service running, as
     * the app binds it) and the cloud's notification rules delivered, joining a network never seen
     * posts the unfamiliar-Wi-Fi notification; a tap opens the Wi-Fi check.
     */
    @Test
    public void unfamiliarNetworkIsNotifiedAndTapOpensTheCheck() throws Exception {
        deliverNotificationRules();
        Application app = RuntimeEnvironment.getApplication();
        SwitchGate.markAgreed();
        Robolectric.buildService(BackgroundService.class).create();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        join(app, "Airport");
        for (int i = 0; i < 50 && shadowOf(notifications).size() == 0; i++) {
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(com.notification.scene.R.layout.layout_notification_wifi_unfamiliar_wifi, posted.contentView.getLayoutId());
        View shown = posted.contentView.apply(app, new FrameLayout(app)); // as the notification shade shows it
        assertTrue(HomeCards.shows(shown, app.getString(R.string.n37_wifi_unfamiliar_title)));
        assertTrue(HomeCards.shows(shown, app.getString(R.string.string_scan_now)));
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertNotNull(new ScreenFlow(tap).runUntil(WifiScanActivity.class, 5));
    }

    /**
     * Job 13, unfamiliar Wi-Fi before the cloud's notification rules have come: that join posts
     * nothing, and once they come the next new network is notified.
     */
    @Test
    public void networkJoinedBeforeTheRulesCameLeavesLaterOnesNotified() throws Exception {
        AssetFileReader.setFileResolver(null); // no cloud copy yet, whatever an earlier test delivered
        CloudSdk.notifyFileUpdated("notification_scene_global.prop");
        Application app = RuntimeEnvironment.getApplication();
        SwitchGate.markAgreed();
        Robolectric.buildService(BackgroundService.class).create();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        join(app, "Airport");
        Thread.sleep(1000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(notifications).size());

        deliverNotificationRules();
        CloudSdk.notifyFileUpdated("notification_scene_global.prop"); // as the cloud does on a new copy
        join(app, "Station");
        for (int i = 0; i < 50 && shadowOf(notifications).size() == 0; i++) {
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals(1, shadowOf(notifications).size());
    }

    /** The cloud's notification rules, as its config delivers them: ten notifications a day. */
    public static void deliverNotificationRules() {
        AssetFileReader.setFileResolver((context, name) -> "notification_scene_global.prop".equals(name)
                ? new ByteArrayInputStream("n.limit.day=[{\"from\":0,\"to\":-1,\"value\":10,\"initiative\":0,\"passive\":0}]\n"
                .getBytes(StandardCharsets.UTF_8)) : null);
    }

    private static void join(Application app, String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
                .putExtra(WifiManager.EXTRA_WIFI_INFO, info));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
