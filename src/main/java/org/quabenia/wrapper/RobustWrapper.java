package org.quabenia.wrapper;

/**
 * Entry of the hot-patch wrapper. Patches are served by the maker's patch server, which this build
 * does not reach: a check counts itself and finds no patch, so every method keeps running its own body.
 */
public class RobustWrapper {
    private static final RobustWrapper INSTANCE = new RobustWrapper();

    private int checkCount;

    public static RobustWrapper getInstance() {
        return INSTANCE;
    }

    public synchronized void checkPatch() {
        checkCount++;
    }
}
