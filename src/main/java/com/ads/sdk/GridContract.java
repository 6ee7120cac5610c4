package com.ads.sdk;

import java.util.List;

public interface GridContract {
    interface GridView extends com.bytedance.sdk.dp.proguard.s.a.b {

        /**
         * Receives a page with ad placeholders mixed in, or null when the request failed.
         */
        void onResult(boolean isRefresh, List result);

    }

    interface GridPresenterApi extends com.bytedance.sdk.dp.proguard.s.a.a_2 {

    }
}
