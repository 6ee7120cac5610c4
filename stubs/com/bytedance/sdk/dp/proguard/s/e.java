// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) widget page base,
// under the obfuscated name its callers use: a page (f) with a presenter, b_4, made by i() when
// the page is created and attached to the page when the page is its view; it is the IDPWidget the
// widget factory hands out.
package com.bytedance.sdk.dp.proguard.s;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.proguard.s.a.a_2;
import com.bytedance.sdk.dp.proguard.s.a.b;

public abstract class e extends f implements IDPWidget {
    protected a_2 b_4;

    protected abstract a_2 i();

    @Override
    void onHostCreate(Bundle savedInstanceState) {
        b_4 = i();
        if (b_4 instanceof g && this instanceof b) {
            ((g) b_4).a((b) this);
        }
        super.onHostCreate(savedInstanceState);
    }

    public void refresh() {
    }

    public void scrollToTop() {
    }

    public Fragment getReportFragment() {
        return null;
    }

    public android.app.Fragment getReportFragment2() {
        return null;
    }

    @Override
    public boolean canBackPress() {
        return true;
    }

    @Override
    public void destroy() {
        if (b_4 instanceof g) {
            ((g) b_4).a();
        }
    }
}
