package com.ads.sdk;

/**
 * Compares the running API level with 21; inclusive chooses >= over >.
 */
public class VersionUtils {

    public static boolean isSdkAtLeast(boolean inclusive) {
        if (inclusive) {
            return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
        } else {
            return android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP;
        }
    }
}
