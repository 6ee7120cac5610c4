package com.ads.sdk;

import java.util.HashMap;

public class UserInfo {
    /**
     * A single shared mutable map; its entries are merged into every event's event_ext.
     */
    private static HashMap<String, Object> userInfo = new HashMap<>();

    public static HashMap<String, Object> getUserInfo() {
        return userInfo;
    }
}
