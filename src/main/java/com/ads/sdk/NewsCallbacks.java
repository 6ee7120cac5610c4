package com.ads.sdk;

import java.util.List;

/**
 * 资讯列表接口
 */
public interface NewsCallbacks {
    /**
     * Marker type with no members of its own over the news SDK callback.
     */
    interface BaseNewsCallback extends com.bytedance.sdk.dp.proguard.s.a.a_2 {
    }

    interface NewsListCallback extends com.bytedance.sdk.dp.proguard.s.a.b {
        /**
         * Called when a news list load ends; succeed tells whether list holds data.
         */
        void onNewsLoaded(boolean succeed, List list);
    }
}
