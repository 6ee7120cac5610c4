package org.zenlatec.analytics;

/** The analytics servers' addresses; the app subclasses it and hands the class to {@link AlexAnalytics#init}. */
public abstract class AlexAnalyticsConfig {
    public abstract String getServerUrl();

    public abstract String getReportUrl();

    public abstract String getSimpleUrl();
}
