package com.ads.sdk;

/**
 * Posted on EventBus when a group of a file list changed: the group's position and its new size.
 */
public class GroupUpdateEvent {
    public int position;
    public long size;
}
