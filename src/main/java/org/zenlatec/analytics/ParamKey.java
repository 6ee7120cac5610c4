package org.zenlatec.analytics;

/** The name that an event's values are reported under. */
public interface ParamKey {
    String getKey();
}
