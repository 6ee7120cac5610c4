package com.ads.sdk;

public class LaunchModeSanitizer {
    /**
     * Only 1 and 2 pass. Any other value, including 0 or a negative, becomes 1.
     */
    public static int sanitize(int type) {
        if (type == 1 || type == 2) {
            return type;
        }
        return 1;
    }
}
