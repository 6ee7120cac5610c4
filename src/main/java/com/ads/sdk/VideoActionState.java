package com.ads.sdk;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Process-wide state shared through static, concurrent collections; every method ignores ids that
 * are zero or negative.
 */
public class VideoActionState {

    // Like marks are keyed by the id, unlike marks by "un" + id
    private static final Map<String, Boolean> statusMap = new ConcurrentHashMap<>();
    private static final Set<Long> idSet = new CopyOnWriteArraySet<>();
    
    public static void addId(long id) {
        if (id > 0) {
            idSet.add(id);
        }
    }
    
    public static void removeId(long id) {
        if (id > 0) {
            idSet.remove(id);
        }
    }
    
    public static boolean containsId(long id) {
        return id > 0 && idSet.contains(id);
    }
    
    /**
     * Like and unlike marks are separate entries, so one id can carry both, and this class never
     * removes either.
     */
    public static void markLiked(long id) {
        if (id > 0) {
            statusMap.put("" + id, true);
        }
    }
    
    public static void markUnliked(long id) {
        if (id > 0) {
            statusMap.put("un" + id, true);
        }
    }
    
    /**
     * Ids never marked read as false.
     */
    public static boolean isLiked(long id) {
        if (id > 0) {
            Boolean flag = statusMap.get("" + id);
            return flag != null && flag;
        }
        return false;
    }
    
    public static boolean isUnliked(long id) {
        if (id > 0) {
            Boolean flag = statusMap.get("un" + id);
            return flag != null && flag;
        }
        return false;
    }
}
