package com.ads.sdk;

public class BoolModeSanitizer {
    /**
     * Only 0 and 1 pass. Any other value becomes 0.
     */
    public static int sanitize(int type) {
        if (type == 0 || type == 1) {
            return type;
        }
        return 0;
    }
}
