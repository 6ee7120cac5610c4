// Stand-in for the MeiShu SSP ad SDK (org.lorvaria.ssplib), which no registry serves and whose core is not in
// the tree: which of the SSP's click types take a click. Type 0 takes none.
package org.lorvaria.ssplib;

public final class ClickChecker {
    private ClickChecker() {
    }

    public static boolean isClickable(int clickType) {
        return clickType != 0;
    }
}
