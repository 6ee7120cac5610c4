// Stand-in for ttvideoengine (com.ss.ttvideoengine, the ByteDance video player), which no registry serves: emptiness checks.
package com.ss.ttvideoengine.utils;

import org.json.JSONArray;

import java.util.Map;

public class TTHelper {
    public static boolean isEmpty(JSONArray array) {
        return array == null || array.length() == 0;
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
