// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) renderer: the
// pull-to-refresh layout: it keeps its switches and header/footer views; the stand-in starts no
// refresh or load by itself (listeners b: load more, c: refresh).
package com.bytedance.sdk.dp.core.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DPRefreshLayout extends FrameLayout {
    private boolean refreshEnable = true;
    private boolean loadEnable = true;
    private boolean refreshing;
    private boolean loading;
    private b loadListener;
    private c refreshListener;

    public DPRefreshLayout(Context context) {
        super(context);
    }

    public DPRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsCanSecondFloor(boolean can) {
    }

    public void setRefreshEnable(boolean enable) {
        refreshEnable = enable;
    }

    public void setLoadEnable(boolean enable) {
        loadEnable = enable;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setOnLoadListener(b listener) {
        loadListener = listener;
    }

    public void setOnRefreshListener(c listener) {
        refreshListener = listener;
    }

    public void setRefreshView(View view) {
    }

    public void setLoadView(View view) {
    }

    public interface b {
        void a();
    }

    public interface c {
        void a();
    }
}
