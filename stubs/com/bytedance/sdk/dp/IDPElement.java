// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp), which no registry serves: a content element the host shows.
package com.bytedance.sdk.dp;

import android.view.View;

public interface IDPElement {
    View getView();

    String getTitle();

    String getUserName();

    int getCommentCount();

    long getPublishTime();

    void destroy();
}
