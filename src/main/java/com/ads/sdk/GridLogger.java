package com.ads.sdk;

import android.text.TextUtils;

public class GridLogger {

    /**
     * volatile so a thread passing the unsynchronized null check never sees a partly built
     * instance.
     */
    private static volatile GridLogger sInstance;

    public static GridLogger getInstance() {
        if (sInstance == null) {
            synchronized (GridLogger.class) {
                if (sInstance == null) {
                    sInstance = new GridLogger();
                }
            }
        }
        return sInstance;
    }

    private GridLogger() {
    }

    private String CATEGORY = "hotsoon_video";

    void reportClickAvatar(FeedItemModel itemModel) {
        if (itemModel == null) {
            return;
        }
        EventBuilder.create(CATEGORY, "rt_click_avatar")
                .putLong("group_id", itemModel.getGroupId())
                .putLong("item_id", itemModel.getItemId())
                .putInt("group_source", itemModel.getGroupSource())
                .putString("enter_from", "click_category")
                .putString("category_name", "hotsoon_video")
                .putString("position", "detail")
                .putString("list_entrance", "")
                .send();
    }

    /**
     * Same fields as reportClickAvatar; only the event name differs.
     */
    void reportClickAvatarId(FeedItemModel itemModel) {
        if (itemModel == null) {
            return;
        }
        EventBuilder.create(CATEGORY, "rt_click_avatar_id")
                .putLong("group_id", itemModel.getGroupId())
                .putLong("item_id", itemModel.getItemId())
                .putInt("group_source", itemModel.getGroupSource())
                .putString("enter_from", "click_category")
                .putString("category_name", "hotsoon_video")
                .putString("position", "detail")
                .putString("list_entrance", "")
                .send();
    }

    public void reportClientShow(long groupId, long duration, long maxDuration) {
        // -1 is the unknown-id value from GridFragment.getGroupId; such reports are logged and
        // dropped.
        if (TextUtils.isEmpty(CATEGORY) || groupId == -1) {
            AdLog.info("GridLog", "grid client show category or groupId exception");
            return;
        }
        EventBuilder.create(CATEGORY, "client_show")
                .putString("category_name", CATEGORY)
                .putLong("group_id", groupId)
                .putLong("duration", duration)
                .putLong("max_duration", maxDuration)
                .send();
        AdLog.info("gridClientShow groupId = " + groupId + ", duration = " + duration +
                ", maxDuration = " + maxDuration);
    }

}
