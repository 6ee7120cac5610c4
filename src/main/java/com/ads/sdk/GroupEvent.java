package com.ads.sdk;

/**
 * Carries a group id; the news presenter treats an id matching its ad slot name as an ad arriving.
 */
public final class GroupEvent extends Event {

    public static GroupEvent create() {
        return new GroupEvent();
    }

    private String groupId;

    private GroupEvent() {
    }

    public String getGroupId() {
        return groupId;
    }

    public GroupEvent setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }
}
