// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) video preloader,
// which its init starts: there is no video engine to prepare, so a() does nothing.
package com.bytedance.sdk.dp.core.vod;

public class a {

    public static void a() {
    }
}
