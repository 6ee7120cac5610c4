package com.ads.sdk;

/** A feed entry was liked (or unliked): the entry's group id, so lists can refresh its count. */
public final class LikeEvent extends Event {
    private final long groupId;

    public LikeEvent(long groupId) {
        this.groupId = groupId;
    }

    public long getGroupId() {
        return groupId;
    }
}
