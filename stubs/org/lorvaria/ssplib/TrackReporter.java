// Stand-in for the MeiShu SSP ad SDK (org.lorvaria.ssplib), which no registry serves and whose core is not in
// the tree: the calls of an ad's tracker URLs. The SSP's servers are not reached: a report sends nothing.
package org.lorvaria.ssplib;

import java.util.List;

public final class TrackReporter {
    private TrackReporter() {
    }

    public static void report(AdOffer offer, List<String> trackers) {
    }
}
