package com.ads.sdk;

import android.text.TextUtils;

/**
 * Reports news list analytics under the category given at construction.
 */
public class NewsLogHelper {

    private String category;

    public NewsLogHelper(String category) {
        this.category = category;
    }

    /**
     * report news list show event
     *
     * @param groupId      group id of the news item
     * @param elapsed      view visible duration
     * @param maxVisiblePx the max visible duration of news item when scroll list
     * @return whether the event was reported
     */
    public boolean reportShow(long groupId, long elapsed, long maxVisiblePx) {
        // A show event needs a category and a group id other than -1; otherwise nothing is sent
        // and false is returned.
        if (TextUtils.isEmpty(category)
                || groupId == -1) {
            AdLog.log("NewsLog", "news list show category or groupId exception");
            return false;
        }

        String enterFrom = getEnterFrom(category);
        EventBuilder.create(category, "client_show")
                .putString("category_name", category)
                .putLong("group_id", groupId)
                .putLong("duration", elapsed)
                .putLong("max_duration", maxVisiblePx)
                .putLong("from_gid", 0)
                .putString("enter_from", enterFrom)
                .send();

        return true;
    }


    /**
     * error is 0 on success. The presenter passes its adAfterLoad flag as pageType (1 or 0).
     */
    public void reportFeedLoad(long costTime, int actionType, int pageType, int error) {
        String enterFrom = getEnterFrom(category);
        EventBuilder.create(category, "feed_load")
                .putString("category_name", category)
                .putString("enter_from", enterFrom)
                .putLong("cost_time", costTime)
                .putLong("action_type", actionType)
                .putInt("page_type", pageType)
                .putInt("status", error)
                .send();
    }

    public static String getEnterFrom(String category) {
        // Only "__all__" maps to "click_headline"; every other category, null included, maps to
        // "click_category".
        return "__all__".equals(category) ? "click_headline" : "click_category";
    }

}
