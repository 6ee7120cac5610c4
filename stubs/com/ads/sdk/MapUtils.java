// Stand-in for the content SDK's ad view helper (the SDK is not served): a copy of an ad's map; an ad
// frame is neither resized nor tracked.
package com.ads.sdk;

import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class MapUtils {
    public static Map<String, Object> copy(Map<String, Object> map) {
        return map == null ? null : new HashMap<>(map);
    }

    public static void adjust(FrameLayout frame) {
    }

    public static void trackView(FrameLayout frame) {
    }
}
