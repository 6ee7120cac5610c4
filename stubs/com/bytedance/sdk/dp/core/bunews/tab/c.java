// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) news tab entry,
// under the obfuscated name its callers use: one channel tab.
package com.bytedance.sdk.dp.core.bunews.tab;

public class c {
    final NewsPagerSlidingTab.d tab;

    public c(NewsPagerSlidingTab.d tab) {
        this.tab = tab;
    }
}
