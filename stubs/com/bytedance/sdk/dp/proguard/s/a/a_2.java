// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) presenter contract,
// under the obfuscated name its callers use: what a page's i() hands back.
package com.bytedance.sdk.dp.proguard.s.a;

public interface a_2 {
}
