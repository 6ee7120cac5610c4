// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) like-button
// resources, which its init loads: the stand-in SDK draws no like button, so a() does nothing.
package com.bytedance.sdk.dp.core.view.digg;

public class d {

    public static void a() {
    }
}
