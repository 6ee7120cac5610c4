// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp), which no registry serves: the reward entrance.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.view.View;

public class DPLuck {
    public static final int SCENE_NEWS_FEED_TABS = 1;
    public static final int SCENE_NEWS_FEED_ONE_TAB = 2;
    public static final int SCENE_DRAW = 3;
    public static final int SCENE_GRID = 4;
    public static final int SCENE_PLAY_ACTIVITY = 5;

    public interface Callback {
        View getLuckView(Context context, int scene);
    }
}
