package com.talleren.lib.permission.ui;

/** What the user has to do on the settings screen, which the guide animates. */
public enum ActionType {
    /** Tap the switch or button on the screen that opened. */
    CLICK,
    /** Open the permission list, then tap the permission. */
    TURN_PAGE_CLICK_PERMISSION,
    /** Scroll to this app in a list and tap it. */
    SCROLL_CLICK_APP,
    /** Scroll to the permission in a list and tap it. */
    SCROLL_CLICK_PERMISSION
}
