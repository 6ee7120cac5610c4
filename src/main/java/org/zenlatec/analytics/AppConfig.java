package org.zenlatec.analytics;

import java.util.List;

/**
 * The app's analytics settings, implemented by the class that the analytics module names and
 * AnalyticsDelegate loads by reflection.
 */
public interface AppConfig extends DeviceIdSource {
    List<String> getTags();

    String getHost();

    String getChannel();

    String getChannelId();

    boolean isEnabled();

    int getVersionCode();

    String getVersionName();

    String getProductName();

    String getSource();

    String getProductUrl();

    String getAdvUrl();
}
