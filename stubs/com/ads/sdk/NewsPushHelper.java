// Stand-in for the content SDK's news push (com.bytedance.sdk.dp's, under the app's package; the
// SDK and its content server are not served): no news arrives, so none is pushed.
package com.ads.sdk;

import com.bytedance.sdk.dp.DPWidgetNewsParams;

public class NewsPushHelper {
    public static void push(DPWidgetNewsParams params) {
    }
}
