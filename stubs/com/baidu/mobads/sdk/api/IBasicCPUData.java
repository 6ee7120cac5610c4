// Stand-in for Baidu Mobads (com.baidu.mobads), which no registry serves: one item of a content feed.
package com.baidu.mobads.sdk.api;

import android.view.View;

public interface IBasicCPUData {
    void onImpression(View view);

    void handleClick(View view);
}
