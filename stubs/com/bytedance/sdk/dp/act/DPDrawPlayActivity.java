// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) video play page,
// which its lists open for a tapped item: the renderer is not here, so no page opens.
package com.bytedance.sdk.dp.act;

import java.util.List;

public class DPDrawPlayActivity {
    public static void a(Object item, String adCodeId, String nativeAdCodeId, Object listener, Object adListener) {
    }

    public static void a(List items, String adCodeId, String nativeAdCodeId, int index, Object listener, Object adListener) {
    }

    public static void a(Object item, String adCodeId, Object listener, Object adListener) {
    }

    public static void b(Object item, String adCodeId, Object listener, Object adListener) {
    }
}
