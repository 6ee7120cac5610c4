// Stand-in for the content SDK's scroll notice to its luck (reward) widget (the SDK is not served):
// no widget listens.
package com.ads.sdk;

import android.content.Context;

public class DrawScrollNotifier {
    public static void onScrollStart(Context context) {
    }

    public static void onScrollIdle(Context context) {
    }
}
