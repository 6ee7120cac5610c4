package org.dorravio.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ads.sdk.AdRegistry;
import com.ads.sdk.AppContext;
import com.ads.sdk.ConfigProxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.zenlatec.analytics.FeatureSwitch;
import org.zenlatec.analytics.InstallIntervalConfig;

import java.util.HashMap;
import java.util.Map;

/** Cloud values over defaults, as the config proxy and the analytics switches read them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudConfigTest {
    private final Map<String, String> cloud = new HashMap<>();

    private void serveCloud() {
        AdRegistry.setConfigDelegate(new AdRegistry.ConfigDelegate() {
            @Override
            public void fetchConfig(AppContext.InitCallback initCallback, String... files) {
            }

            @Override
            public String getConfigValueOrDefault(String file, String key, String defaultValue) {
                String value = getConfigValue(file, key);
                return value != null ? value : defaultValue;
            }

            @Override
            public String getConfigValue(String file, String key) {
                return cloud.get(file + "/" + key);
            }
        });
    }

    @After
    public void tearDown() {
        AdRegistry.setConfigDelegate(null);
    }

    @Test
    public void cloudValueWinsAndBadOrMissingValuesGiveTheDefault() {
        AppContext.init((Application) RuntimeEnvironment.getApplication());
        cloud.put("net_config.prop/limit", "12");
        cloud.put("net_config.prop/broken", "twelve");
        serveCloud();

        assertEquals(12, ConfigProxy.getInt("net_config.prop", "limit", 3));
        assertEquals(3, ConfigProxy.getInt("net_config.prop", "broken", 3));
        assertEquals(3, ConfigProxy.getInt("net_config.prop", "missing", 3));
        assertEquals("x", ConfigProxy.getString("net_config.prop", "missing", "x"));
    }

    @Test
    public void switchesAreOnOnlyAtOneAndKeepTheirSnapshot() {
        cloud.put("null/ENABLE_ALEX", "0");
        cloud.put("null/ENABLE_UPLOAD_ROM_INFO", "2");
        serveCloud();
        FeatureSwitch.load();

        assertFalse(InstallIntervalConfig.ENABLE_ALEX.isEnabled());
        assertFalse(FeatureSwitch.isEnabled(InstallIntervalConfig.ENABLE_UPLOAD_ROM_INFO));
        assertTrue(FeatureSwitch.isEnabled(InstallIntervalConfig.ENABLE_UPLOAD_INNER_EVENT));
        assertEquals(0L, FeatureSwitch.getLong(InstallIntervalConfig.ENABLE_DEBUG_LOGGER));

        cloud.put("null/ENABLE_ALEX", "1");
        assertFalse(InstallIntervalConfig.ENABLE_ALEX.isEnabled());
        FeatureSwitch.load();
        assertTrue(InstallIntervalConfig.ENABLE_ALEX.isEnabled());
    }
}
