package com.ads.sdk;

import java.util.Map;

import org.json.JSONObject;

/** Asks the content server for the comments of a feed entry (its article info). */
public final class CommentApi {

    private CommentApi() {
    }

    public static void request(String groupId, String itemId, ResponseCallback2<CommentResponse> callback) {
        Map<String, String> fields = VideoApi.signedParams();
        fields.put("group_id", String.valueOf(groupId));
        fields.put("item_id", String.valueOf(itemId));
        VideoApi.post(ApiUrls.getArticleInfoUrl(), fields, new VideoApi.AnswerParser<CommentResponse>() {
            @Override
            public CommentResponse parse(JSONObject json) {
                return new CommentResponse(json.optJSONArray("data"));
            }
        }, callback);
    }
}
