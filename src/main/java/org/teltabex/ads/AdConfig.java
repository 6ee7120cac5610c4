package org.teltabex.ads;

import com.ads.sdk.ConfigProvider;

/**
 * Extends ConfigProvider with the endpoint, ad identifiers, and debug and report switches.
 */
public interface AdConfig extends ConfigProvider {
    String getAdUnitId();

    String getAppKey();

    String getBaseUrl();

    boolean isDebugMode();

    boolean isReportEnabled();
}
