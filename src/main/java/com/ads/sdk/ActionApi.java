package com.ads.sdk;

import java.util.Map;

/** Reports a content item (a video of the draw feed) with the reason the user picked. */
public class ActionApi {

    public static void send(String groupId, int reportType, long userId, String feedGid, String reason,
                            DataResponseCallback<ActionResponse> callback) {
        Map<String, String> fields = VideoApi.signedParams();
        fields.put("group_id", groupId);
        fields.put("report_type", String.valueOf(reportType));
        fields.put("user_id", String.valueOf(userId));
        if (feedGid != null) {
            fields.put("feed_gid", feedGid);
        }
        if (reason != null) {
            fields.put("reason", reason);
        }
        VideoApi.post(ApiUrls.getFeedbackUrl(), fields, json -> new ActionResponse(), callback);
    }
}
