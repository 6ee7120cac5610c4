package com.ads.sdk;

/**
 * Sends detail-page events; each carries the item's group_id, item_id and group_source, and most
 * add category, enter_from and list_entrance resolved from type and feedPlayerType.
 */
public class VideoEventReporter {
    
    /**
     * Pairs play with over: set only by reportPlay, cleared only by reset.
     */
    private boolean started = false;
    private String pageName = "hotsoon_video_detail_draw";

    VideoEventReporter() {}
    
    void reset() {
        started = false;
    }
    
    /**
     * Reports at most one play until reset; false when the item is null or a play was already
     * sent, true when sent.
     */
    boolean reportPlay(FeedItemModel itemModel, int type, int subType, int feedPlayerType) {
        if (itemModel == null) {
            return false;
        }
        if (started) {
            return false;
        }
        
        started = true;
        String category = resolveCategory(type, feedPlayerType);
        String enterFrom = resolveEnterFrom(type, feedPlayerType);
        String listEntrance = resolveListEntrance(type, feedPlayerType);
        
        String eventName;
        // The "_draw" name is used for type 0 or any nonzero subType, so type 3 with subType 0
        // sends "video_play" but type 3 with subType 1 sends "video_play_draw".
        if (type == 0 || subType != 0) {
            eventName = "video_play_draw";
        } else {
            eventName = "video_play";
        }
        
        EventBuilder.create(pageName, eventName)
                .putLong("group_id", itemModel.getGroupId())
                .putLong("item_id", itemModel.getItemId())
                .putInt("group_source", itemModel.getGroupSource())
                .putString("category_name", category)
                .putString("enter_from", enterFrom)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .send();
        return true;
    }
    
    /**
     * Pause and continue neither check nor change started, so they are sent even without a
     * reported play.
     */
    boolean reportPause(FeedItemModel itemModel, int type, int feedPlayerType) {
        if (itemModel == null) {
            return false;
        }
        
        String category = resolveCategory(type, feedPlayerType);
        String enterFrom = resolveEnterFrom(type, feedPlayerType);
        String listEntrance = resolveListEntrance(type, feedPlayerType);
        EventBuilder.create(pageName, "shortvideo_pause")
                .putLong("group_id", itemModel.getGroupId())
                .putLong("item_id", itemModel.getItemId())
                .putInt("group_source", itemModel.getGroupSource())
                .putString("category_name", category)
                .putString("enter_from", enterFrom)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .send();
        return true;
    }
    
    boolean reportContinue(FeedItemModel itemModel, int type, int feedPlayerType) {
        if (itemModel == null) {
            return false;
        }
        String category = resolveCategory(type, feedPlayerType);
        String enterFrom = resolveEnterFrom(type, feedPlayerType);
        String listEntrance = resolveListEntrance(type, feedPlayerType);
        EventBuilder.create(pageName, "shortvideo_continue")
                .putLong("group_id", itemModel.getGroupId())
                .putLong("item_id", itemModel.getItemId())
                .putInt("group_source", itemModel.getGroupSource())
                .putString("category_name", category)
                .putString("enter_from", enterFrom)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .send();
        return true;
    }
    
    /**
     * Sent only after a play; since started stays set, several over events can follow one play
     * until reset. False on null item or no play.
     */
    boolean reportOver(FeedItemModel itemModel, int type, int subType, long duration, int percent, int feedPlayerType) {
        if (itemModel == null) {
            return false;
        }
        if (!started) {
            return false;
        }
    
        String category = resolveCategory(type, feedPlayerType);
        String enterFrom = resolveEnterFrom(type, feedPlayerType);
        String listEntrance = resolveListEntrance(type, feedPlayerType);
        
        String eventName;
        // Same naming rule as reportPlay, so play and over names match while type and subType stay
        // the same.
        if (type == 0 || subType != 0) {
            eventName = "video_over_draw";
        } else {
            eventName = "video_over";
        }
        
        EventBuilder.create(pageName, eventName)
                .putLong("group_id", itemModel.getGroupId())
                .putLong("item_id", itemModel.getItemId())
                .putInt("group_source", itemModel.getGroupSource())
                .putString("category_name", category)
                .putString("enter_from", enterFrom)
                .putString("position", "detail")
                .putLong("duration", duration)
                .putLong("percent", percent)
                .putString("list_entrance", listEntrance)
                .send();
        return true;
    }
    
    /**
     * Independent of started and of VideoActionState; isLike only selects rt_like or rt_unlike.
     */
    void reportLike(boolean isLike, FeedItemModel itemModel, int type, int subType, int feedPlayerType) {
        if (itemModel == null) {
            return;
        }
        
        String category = resolveCategory(type, feedPlayerType);
        String enterFrom = resolveEnterFrom(type, feedPlayerType);
        String listEntrance = resolveListEntrance(type, feedPlayerType);
        EventBuilder.create(pageName, isLike ? "rt_like" : "rt_unlike")
                .putLong("group_id", itemModel.getGroupId())
                .putLong("item_id", itemModel.getItemId())
                .putInt("group_source", itemModel.getGroupSource())
                .putString("category_name", category)
                .putString("position", "detail")
                .putString("enter_from", enterFrom)
                .putString("list_entrance", listEntrance)
                .send();
    }
    
    void reportEnterComment(FeedItemModel itemModel, int type, int feedPlayerType) {
        if (itemModel == null) {
            return;
        }
        
        String category = resolveCategory(type, feedPlayerType);
        String enterFrom = resolveEnterFrom(type, feedPlayerType);
        String listEntrance = resolveListEntrance(type, feedPlayerType);
        // Comment events also add from_page, unlike the other interaction events.
        EventBuilder.create(pageName, "enter_comment")
                .putLong("group_id", itemModel.getGroupId())
                .putLong("item_id", itemModel.getItemId())
                .putInt("group_source", itemModel.getGroupSource())
                .putString("enter_from", enterFrom)
                .putString("from_page", "detail_short_video_comment")
                .putString("category_name", category)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .send();
    }

    
    void reportClickAvatar(FeedItemModel itemModel, int type, int feedPlayerType) {
        if (itemModel == null) {
            return;
        }
        
        String category = resolveCategory(type, feedPlayerType);
        String enterFrom = resolveEnterFrom(type, feedPlayerType);
        String listEntrance = resolveListEntrance(type, feedPlayerType);
        EventBuilder.create(pageName, "rt_click_avatar")
                .putLong("group_id", itemModel.getGroupId())
                .putLong("item_id", itemModel.getItemId())
                .putInt("group_source", itemModel.getGroupSource())
                .putString("enter_from", enterFrom)
                .putString("category_name", category)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .send();
    }
    
    void reportClickAvatarId(FeedItemModel itemModel, int type, int feedPlayerType) {
        if (itemModel == null) {
            return;
        }
        
        String category = resolveCategory(type, feedPlayerType);
        String enterFrom = resolveEnterFrom(type, feedPlayerType);
        String listEntrance = resolveListEntrance(type, feedPlayerType);
        EventBuilder.create(pageName, "rt_click_avatar_id")
                .putLong("group_id", itemModel.getGroupId())
                .putLong("item_id", itemModel.getItemId())
                .putInt("group_source", itemModel.getGroupSource())
                .putString("enter_from", enterFrom)
                .putString("category_name", category)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .send();
    }
    
    void reportCommentRollDown(FeedItemModel itemModel, int type, int feedPlayerType) {
        if (itemModel == null) {
            return;
        }
        
        String category = resolveCategory(type, feedPlayerType);
        String enterFrom = resolveEnterFrom(type, feedPlayerType);
        String listEntrance = resolveListEntrance(type, feedPlayerType);
        EventBuilder.create(pageName, "comment_roll_down")
                .putLong("group_id", itemModel.getGroupId())
                .putLong("item_id", itemModel.getItemId())
                .putInt("group_source", itemModel.getGroupSource())
                .putString("enter_from", enterFrom)
                .putString("from_page", "detail_short_video_comment")
                .putString("category_name", category)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .send();
    }
    
    /**
     * Ringtone events carry only the three item fields, with no category, enter_from, position or
     * list entrance.
     */
    void reportRingtoneShow(FeedItemModel itemModel) {
        if (itemModel == null) {
            return;
        }
        EventBuilder.create(pageName, "ringtone_video_show")
                .putLong("group_id", itemModel.getGroupId())
                .putLong("item_id", itemModel.getItemId())
                .putInt("group_source", itemModel.getGroupSource())
                .send();
    }
    
    void reportRingtoneLabelClick(FeedItemModel itemModel) {
        if (itemModel == null) {
            return;
        }
        EventBuilder.create(pageName, "ringtong_label_click")
                .putLong("group_id", itemModel.getGroupId())
                .putLong("item_id", itemModel.getItemId())
                .putInt("group_source", itemModel.getGroupSource())
                .send();
    }
    
    void reportRingtoneButtonClick(FeedItemModel itemModel) {
        if (itemModel == null) {
            return;
        }
        EventBuilder.create(pageName, "ringtone_button_click")
                .putLong("group_id", itemModel.getGroupId())
                .putLong("item_id", itemModel.getItemId())
                .putInt("group_source", itemModel.getGroupSource())
                .send();
    }
    
    void reportRingtoneIconClick(FeedItemModel itemModel) {
        if (itemModel == null) {
            return;
        }
        EventBuilder.create(pageName, "ringtone_icon_click")
                .putLong("group_id", itemModel.getGroupId())
                .putLong("item_id", itemModel.getItemId())
                .putInt("group_source", itemModel.getGroupSource())
                .send();
    }
   
    void reportRingtoneUsernameClick(FeedItemModel itemModel) {
        if (itemModel == null) {
            return;
        }
        EventBuilder.create(pageName, "ringtonge_username_click")
                .putLong("group_id", itemModel.getGroupId())
                .putLong("item_id", itemModel.getItemId())
                .putInt("group_source", itemModel.getGroupSource())
                .send();
    }

    /**
     * Unknown types, including 0, keep the page name as category. For type 3: feedPlayerType below
     * 2 gives "__all__", 2 to 15 the feed card, 16 and above the feed detail draw.
     */
    String resolveCategory(int type, int feedPlayerType) {
        String category = "hotsoon_video_detail_draw";
        if (type == 1) {
            category = "hotsoon_video";
        } else if (type == 2) {
            category = "profile";
        } else if (type == 3) {
            if (feedPlayerType >= 16) {
                category = "hotsoon_video_feed_detail_draw";
            } else if (feedPlayerType < 2) {
                category = "__all__";
            } else {
                category = "hotsoon_video_feed_card";
            }
        } else if (type == 4) {
            category = "hotsoon_video_feed_card";
        } else if (type == 5) {
            category = "hotsoon_draw_news";
        }
        return category;
    }

    /**
     * The default also covers type 1 and type 3 with feedPlayerType 2 or more.
     */
    String resolveEnterFrom(int type, int feedPlayerType) {
        String enterFrom = "click_category";
        if (type == 2) {
            enterFrom = "click_pgc";
        } else if (type == 3) {
            if (feedPlayerType < 2) {
                enterFrom = "click_headline";
            }
        } else if (type == 4) {
            enterFrom = "click_huoshan_card";
        } else if (type == 5) {
            enterFrom = "click_huoshan_news";
        }
        return enterFrom;
    }
    
    // Only type 3 reports a list entrance
    String resolveListEntrance(int type, int feedPlayerType) {
        // Other types send an empty string rather than leaving the field out.
        String listEntrance = "";
        if (type == 3) {
            // Same threshold of 2 as the other resolvers: 0 or 1 gives "feed" alongside "__all__"
            // and click_headline.
            if (feedPlayerType >= 2) {
                listEntrance = "more_shortvideo";
            } else {
                listEntrance = "feed";
            }
        }
        return listEntrance;
    }
}
