package com.ads.sdk;

import java.util.List;

/**
 * Callback types for the draw comment screen. LoadCallback adds no methods of its own.
 */
public interface DrawCommentCallbacks {

    interface LoadCallback extends com.bytedance.sdk.dp.proguard.s.a.a_2 {
    }


    interface DataCallback extends com.bytedance.sdk.dp.proguard.s.a.b {
        void onDataLoaded(boolean success, List data);
    }

}
