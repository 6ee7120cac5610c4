package org.zenlatec.analytics.provider;

import android.os.Bundle;

/** Adds its values to the bundle that goes with each analytics upload. */
public interface BundleProvider {
    void fillBundle(Bundle bundle);
}
