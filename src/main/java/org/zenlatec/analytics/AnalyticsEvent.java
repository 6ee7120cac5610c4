package org.zenlatec.analytics;

/** The SDK value channels that AnalyticsTracker.forEvent reports to, by the name the event hub knows. */
public enum AnalyticsEvent {
    STARKSEC("starksdk"),
    CLNSEC("clnsdk"),
    LRDSEC("lrdsdk");

    public final String channel;

    AnalyticsEvent(String channel) {
        this.channel = channel;
    }
}
