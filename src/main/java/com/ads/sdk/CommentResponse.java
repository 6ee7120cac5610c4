package com.ads.sdk;

import org.json.JSONArray;

/** The comments of a feed entry as the content server lists them. */
public class CommentResponse {
    private final JSONArray comments;

    CommentResponse(JSONArray comments) {
        this.comments = comments != null ? comments : new JSONArray();
    }

    public JSONArray getComments() {
        return comments;
    }
}
