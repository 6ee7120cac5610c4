package org.zenlatec.analytics;

import com.ads.sdk.AppContext;

import java.util.Collections;
import java.util.List;

/**
 * The analytics settings: the app subclasses it with its servers' addresses and hands the class to
 * {@link AlexAnalytics#init}; the SDK (AnalyticsDelegate) loads it as its AppConfig, whose other
 * values are the app's own (version, channel, id).
 */
public abstract class AlexAnalyticsConfig implements AppConfig {
    public abstract String getServerUrl();

    public abstract String getReportUrl();

    public abstract String getSimpleUrl();

    @Override
    public List<String> getTags() {
        return Collections.emptyList();
    }

    @Override
    public String getHost() {
        return getServerUrl();
    }

    @Override
    public String getChannel() {
        return AppContext.getChannelName();
    }

    @Override
    public String getChannelId() {
        return AppContext.getChannelId();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public int getVersionCode() {
        return AppContext.getVersionCode();
    }

    @Override
    public String getVersionName() {
        return AppContext.getAppVersion();
    }

    @Override
    public String getProductName() {
        return AppContext.getAppId();
    }

    @Override
    public String getSource() {
        return "";
    }

    @Override
    public String getProductUrl() {
        return getReportUrl();
    }

    @Override
    public String getAdvUrl() {
        return getSimpleUrl();
    }

    /** The ids come from the bundled id file's first set. */
    @Override
    public boolean useDefaultIds() {
        return true;
    }

    @Override
    public String getFirstId() {
        return null;
    }

    @Override
    public String getSecondId() {
        return null;
    }

    @Override
    public String getThirdId() {
        return null;
    }
}
