package org.zenlatec.analytics;

/**
 * Supplies the app's own device ids to DeviceIdentifiers when the bundled id file holds none.
 */
public interface DeviceIdSource {
    /** True: use the ids of the bundled file's first set, else its fallback set. */
    boolean useDefaultIds();

    String getFirstId();

    String getSecondId();

    String getThirdId();
}
