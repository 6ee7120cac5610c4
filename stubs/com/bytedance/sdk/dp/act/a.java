// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) network state
// listener, under the obfuscated name its callers use: a(from, to) with the network types.
package com.bytedance.sdk.dp.act;

public interface a {
    void a(int from, int state);
}
