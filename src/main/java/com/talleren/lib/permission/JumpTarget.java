package com.talleren.lib.permission;

/** The screen that a permission page jumped to. */
public enum JumpTarget {
    TO_ERROR,
    TO_SETTING,
    TO_PERMISSION_INFO,
    TO_WINDOW_MANAGER
}
