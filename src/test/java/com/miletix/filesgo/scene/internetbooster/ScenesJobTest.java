package com.miletix.filesgo.scene.internetbooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albeno.wifi.ui.WifiScanActivity;
import com.ads.sdk.AssetFileReader;
import com.ads.sdk.SwitchGate;
import com.miletix.filesgo.ui.boost.NotificationBoostJobTest;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ScreenFlow;
import com.miletix.filesgo.scene.background.BackgroundProgramActivity;
import com.miletix.filesgo.scene.base.CommonExtDialog;
import com.miletix.filesgo.scene.base.LowPowerDialog;
import com.miletix.filesgo.scene.flow.AbnormalFlowActivity;
import com.telbetec.newera.activity.SceneSettingActivity;
import com.telbetec.newera.activity.UnifiedSceneManagementActivity;
import com.talleren.lib.launchbox.LaunchBox;
import com.valdeza.activity.SavePowerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

/** Job 22: a system event (a Wi-Fi connection, the home key) pops up the scene that offers its tool. */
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

    /**
     * Job 22, scene settings: with the cloud's scene module delivered (new_era_module.json and its
     * group file), the Wi-Fi offer's settings button opens the scene's switch; switched off there,
     * the next connection no longer offers it. The settings' scene management lists it off, and
     * switched on there it is offered again.
     */
    @Test
    public void sceneSwitchedOffIsNoLongerOffered() {
        // The phone's battery (the low-power scene reads it), well charged.
        Application app = startWithScenes("era_wifi.json", "{\"group_name\":\"wifi\",\"entity\":[{\"name\":\"network_security\",\"trigger\":[\"wifi_con\"]}]}", 80);

        Activity offer = ScreenFlow.show(connect(app));
        assertEquals(WifiSecuritySceneActivity.class, offer.getClass());
        offer.findViewById(R.id.iv_setting).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(SceneSettingActivity.class.getName(), open.getComponent().getClassName());
        SceneSettingActivity setting = (SceneSettingActivity) ScreenFlow.show(open);
        setting.findViewById(R.id.iv_setting_features_enable).performClick();
        setting.closeDialog.findViewById(R.id.dialog_btn_sure).performClick();
        Intent next = connect(app);
        assertTrue(String.valueOf(next), next == null || !WifiSecuritySceneActivity.class.getName().equals(next.getComponent().getClassName()));

        shadowOf(app).clearNextStartedActivities();
        RecyclerView list = ScreenFlow.show(new Intent(app, UnifiedSceneManagementActivity.class)).findViewById(R.id.new_era_recyclerview);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.iv_new_era_unified_scene_management_enable).performClick();
        assertEquals(WifiSecuritySceneActivity.class.getName(), connect(app).getComponent().getClassName());
    }

    /**
     * Job 22, home key: the cloud's module places the background-apps scene above the low-power
     * scene on the home key. At 8% battery with no app in the background the low-power scene is
     * offered (the background-apps scene's condition doesn't hold); at 80% with three apps in the
     * background, the background-apps scene.
     */
    @Test
    public void homeKeyOffersTheSceneWhoseConditionHolds() {
        Application app = startWithScenes("era_home.json", "{\"group_name\":\"home\",\"entity\":[{\"name\":\"scene_low_power\",\"priority\":1,\"trigger\":[\"home_key\"]},"
                        + "{\"name\":\"background_app\",\"priority\":2,\"trigger\":[\"home_key\",\"unlock\"]}]}", 8);

        assertEquals(LowPowerDialog.class.getName(), homeKey(app).getComponent().getClassName());

        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100));
        NotificationBoostJobTest.inRecentUse(app, "com.example.game", "com.example.chat", "com.example.shop");
        assertEquals(BackgroundProgramActivity.class.getName(), homeKey(app).getComponent().getClassName());
    }

    /**
     * Job 22, home key: the mobile-data scene is offered for the apps in the background, whatever
     * the battery: none at 80% battery, then with one app in the background.
     */
    @Test
    public void homeKeyOffersTheMobileDataSceneForBackgroundApps() {
        Application app = startWithScenes("era_home.json", "{\"group_name\":\"home\",\"entity\":[{\"name\":\"mobile_data\",\"trigger\":[\"home_key\"]}]}", 80);

        Intent none = homeKey(app);
        assertTrue(String.valueOf(none), none == null || !AbnormalFlowActivity.class.getName().equals(none.getComponent().getClassName()));
        NotificationBoostJobTest.inRecentUse(app, "com.example.game");
        assertEquals(AbnormalFlowActivity.class.getName(), homeKey(app).getComponent().getClassName());
    }

    /** The low-power pop-up's button opens the battery saver and closes the pop-up. */
    @Test
    public void lowPowerButtonOpensTheBatterySaver() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 8).putExtra("scale", 100));
        SwitchGate.markAgreed();
        LaunchBox.launchAuto(app);
        shadowOf(Looper.getMainLooper()).idle();
        Activity popup = ScreenFlow.show(CommonExtDialog.buildLowPowerIntent(app));
        shadowOf(app).clearNextStartedActivities();
        popup.findViewById(R.id.btn_low_power).performClick();
        assertEquals(SavePowerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(popup.isFinishing());
    }

    /** The user presses the home key; answers the screen the app then starts. */
    private static Intent homeKey(Application app) {
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The start as the user agreed to it, with the cloud's scene module delivering one group file,
     * and the phone's battery at the given level.
     */
    private static Application startWithScenes(String groupFile, String group, int batteryLevel) {
        AssetFileReader.setFileResolver((context, name) -> "new_era_module.json".equals(name)
                ? json("{\"groups\":[{\"prop_name\":\"" + groupFile + "\"}]}")
                : groupFile.equals(name) ? json(group) : null);
        Application app = RuntimeEnvironment.getApplication();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", batteryLevel).putExtra("scale", 100));
        SwitchGate.markAgreed();
        LaunchBox.launchAuto(app);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();
        return app;
    }

    private static ByteArrayInputStream json(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    /** The phone joins a Wi-Fi network; answers the screen the app then starts. */
    private static Intent connect(Application app) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }
}
