package com.ads.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The comments the user has digged (liked), per video id, as the comment page reports them; the page
 * asks for a video's list when it opens again. Null for a video with none.
 */
public class CommentDiggStore {
    private static final CommentDiggStore INSTANCE = new CommentDiggStore();

    private final Map<String, Set<String>> digged = new HashMap<>();

    public static CommentDiggStore getInstance() {
        return INSTANCE;
    }

    public synchronized void setCommentDigged(String videoId, String commentId, boolean isDigg) {
        Set<String> ids = digged.get(videoId);
        if (isDigg) {
            if (ids == null) {
                ids = new LinkedHashSet<>();
                digged.put(videoId, ids);
            }
            ids.add(commentId);
        } else if (ids != null) {
            ids.remove(commentId);
        }
    }

    public synchronized List<String> getDiggedList(String videoId) {
        Set<String> ids = digged.get(videoId);
        return ids == null || ids.isEmpty() ? null : new ArrayList<>(ids);
    }
}
