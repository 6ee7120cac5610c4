// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) author page: the
// renderer is not here, so no page opens.
package com.bytedance.sdk.dp.act;

public class DPAuthorActivity {
    public static void a(Object item, Object userId, String adCodeId, Object listener) {
    }
}
