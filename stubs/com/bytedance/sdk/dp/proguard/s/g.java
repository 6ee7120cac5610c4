// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) presenter base, under
// the obfuscated name its callers use: it holds the attached view in a, which a(view) sets and a()
// clears.
package com.bytedance.sdk.dp.proguard.s;

import com.bytedance.sdk.dp.proguard.s.a.a_2;
import com.bytedance.sdk.dp.proguard.s.a.b;

public class g<T extends b> implements a_2 {
    protected T a;

    public void a(T view) {
        a = view;
    }

    public void a() {
        a = null;
    }
}
