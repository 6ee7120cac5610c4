package org.quabenia.wrapper;

/**
 * Start of the hot-patch wrapper, called once from the app's attach step: it runs the patch check
 * (which, with no patch server reachable, finds none, so every method keeps its own body).
 */
public final class TinkerWrapper {
    private static boolean initialized;

    private TinkerWrapper() {
    }

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        RobustWrapper.getInstance().checkPatch();
    }
}
