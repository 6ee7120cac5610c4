package com.miletix.filesgo.scene.internetbooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.ads.sdk.AppContext;
import com.ads.sdk.PrefsUtils;
import com.ads.sdk.SpStore;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The Wi-Fi security pop-up remembers, per network, when it was last offered, and keeps that in the store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiSecurityCacheTest {

    @Test
    public void aRecordedNetworkKeepsItsTimeAndAnUnseenOneHasNone() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppContext.init(context);
        PrefsUtils.initialize(context);

        long before = System.currentTimeMillis();
        WifiSecurityCache.recordWifi("home");
        long recorded = WifiSecurityCache.getWifiLastTime("home");

        assertTrue("recorded now", recorded >= before && recorded <= System.currentTimeMillis());
        assertEquals("the last pop-up time follows the recording", recorded, WifiSecurityCache.getLastShowTime());
        assertEquals("a network never offered has no time", -1L, WifiSecurityCache.getWifiLastTime("cafe"));

        JSONObject stored = new JSONObject(SpStore.getStringFromFile(context, "wifi_security_list", "sp_network", ""));
        assertEquals(recorded, stored.getLong("home"));
        assertEquals(recorded, SpStore.getLongFromFile(context, "wifi_security_show", "sp_network", 0L));
    }
}
