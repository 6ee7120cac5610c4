package com.ads.sdk;

import java.util.Map;

/** Asks the content server for the comments of an item. */
public class CommentApi {

    public static void request(String groupId, String itemId, DataResponseCallback<CommentResponse> callback) {
        Map<String, String> fields = VideoApi.signedParams();
        fields.put("group_id", groupId);
        fields.put("item_id", itemId);
        VideoApi.post(ApiUrls.getArticleInfoUrl(), fields, json -> new CommentResponse(), callback);
    }
}
