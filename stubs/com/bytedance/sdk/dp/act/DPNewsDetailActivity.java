// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) news detail page:
// the renderer is not here, so no page opens.
package com.bytedance.sdk.dp.act;

import com.bytedance.sdk.dp.core.bunewsdetail.e;

public class DPNewsDetailActivity {
    public static void a(e detail) {
    }
}
