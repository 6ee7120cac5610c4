package com.ads.sdk;

import java.util.Map;

import org.json.JSONObject;

/**
 * Sends a report on a feed entry (ApiUrls.getFeedbackUrl): the entry, the reason's code, the
 * reported group, the description and the original link the user typed.
 */
public final class ActionApi {

    private ActionApi() {
    }

    public static void send(String groupId, int reason, long reportedGroupId, String description, String link,
                            ResponseCallback2<ActionResponse> callback) {
        Map<String, String> fields = VideoApi.signedParams();
        fields.put("group_id", String.valueOf(groupId));
        fields.put("report_type", String.valueOf(reason));
        fields.put("reported_group_id", String.valueOf(reportedGroupId));
        fields.put("description", description == null ? "" : description);
        fields.put("original_link", link == null ? "" : link);
        VideoApi.post(ApiUrls.getFeedbackUrl(), fields, new VideoApi.AnswerParser<ActionResponse>() {
            @Override
            public ActionResponse parse(JSONObject json) {
                return new ActionResponse(json.optString("req_id"));
            }
        }, callback);
    }
}
