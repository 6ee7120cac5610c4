package com.ads.sdk;

/**
 * Posted on the event bus when a permission changed; type tells the permanent notification what to
 * show.
 */
public class PermissionEvent {
    public final int type;

    public PermissionEvent(int type) {
        this.type = type;
    }
}
