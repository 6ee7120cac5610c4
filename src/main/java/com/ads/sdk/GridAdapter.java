package com.ads.sdk;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetGridParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-type adapter with two delegates, feed videos and ad placeholders.
 */
public class GridAdapter extends BaseMultiTypeAdapter {

    private NewsGridVideoAdapter videoAdapter;
    private GridAdItemAdapter adAdapter;

    public GridAdapter(Context context, GridItemListener listener,
                       DPWidgetGridParams gridParams,
                       RecyclerView recyclerView, RequestKeyBuilder adSlot) {
        super(context);
        // These fields are non-null here only if the superclass constructor already called
        // createDelegates(). They must have no initializers, since an initializer runs after
        // super() and would overwrite them.
        if (videoAdapter != null) {
            videoAdapter.setListener(listener);
            videoAdapter.setRecyclerView(recyclerView);
            videoAdapter.setGridParams(gridParams);
        }
        if (adAdapter != null) {
            adAdapter.setAdSlot(adSlot);
            adAdapter.setRecyclerView(recyclerView);
            adAdapter.setListener(listener);
        }
    }

    @Override
    protected List<ItemViewDelegate> createDelegates() {
        List<ItemViewDelegate> delegates = new ArrayList<>();
        videoAdapter = new NewsGridVideoAdapter();
        adAdapter = new GridAdItemAdapter();
        delegates.add(videoAdapter);
        delegates.add(adAdapter);
        return delegates;
    }

    public interface GridItemListener {
        void onDislike(View v, int position);

        void onAuthorClick(FeedItemModel item, int position);
    }

}
