// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) global receiver,
// which its init registers: the stand-in SDK has no receiver to register, so a() does nothing.
package com.bytedance.sdk.dp.act;

public class DPGlobalReceiver {

    public static void a() {
    }
}
