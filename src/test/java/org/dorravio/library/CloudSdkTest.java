package org.dorravio.library;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class CloudSdkTest {

    /** A file listener hears only the files it named; one added with no names hears all; CloudConfig's listener type is taken as CloudSdk's. */
    @Test
    public void fileUpdatesReachOnlyMatchingListeners() {
        final List<String> named = new ArrayList<>();
        final List<String> all = new ArrayList<>();
        CloudSdk.addFileUpdateListener(named::add, "launch_config.prop");
        CloudConfig.FileUpdateListener any = all::add;
        CloudSdk.addFileUpdateListener(any);

        CloudSdk.notifyFileUpdated("other.prop");
        CloudSdk.notifyFileUpdated("launch_config.prop");

        assertEquals(Collections.singletonList("launch_config.prop"), named);
        assertEquals(java.util.Arrays.asList("other.prop", "launch_config.prop"), all);
    }

    @Test
    public void configUpdatesCarryModuleAndValues() {
        final List<String> seen = new ArrayList<>();
        CloudSdk.addConfigListener((module, values) -> seen.add(module + "=" + values.get("k")), "Trade_NotifyAds");

        CloudSdk.notifyConfigUpdated("x_odin", Collections.singletonMap("k", "1"));
        CloudSdk.notifyConfigUpdated("Trade_NotifyAds", Collections.singletonMap("k", "2"));

        assertEquals(Collections.singletonList("Trade_NotifyAds=2"), seen);
    }
}
