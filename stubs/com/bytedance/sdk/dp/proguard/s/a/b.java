// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) view contract, under
// the obfuscated name its callers use: the page a presenter reports to.
package com.bytedance.sdk.dp.proguard.s.a;

public interface b {
}
