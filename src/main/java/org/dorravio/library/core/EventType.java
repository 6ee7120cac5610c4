package org.dorravio.library.core;

public enum EventType {
    USER_TAGS_UPDATED(true, true),
    MANUAL_CHECK_APP_UPDATE(true, false),
    MANUAL_SYNC(true, 2),
    INIT(false, 3), TRY_TICK(false, 3), PERIODIC_TICK(false, 3), NETWORK_CHANGED(false, 3), APP_FOREGROUND(false, 3), APP_BACKGROUND(false, 3);

    public final boolean immediate;

    final boolean restricted;

    // Bit 1 of the mask replaces immediate with false; restricted is always false here.
    private EventType(boolean immediate, int defaultsMask) {
        this((defaultsMask & 1) != 0 ? false : immediate, false);
    }

    private EventType(boolean immediate, boolean restricted) {
        this.immediate = immediate;
        this.restricted = restricted;
    }

}
