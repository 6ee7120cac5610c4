package com.ads.sdk;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps strip entries to four cell types: video card, ad, footer and header.
 */
public class VideoCardAdapter extends BaseMultiTypeAdapter {

    private VideoCardItem videoItem;
    private VideoCardAdItem adItem;
    private VideoCardFooter footerItem;
    private VideoCardHeader headerItem;

    public VideoCardAdapter(Context context,DPWidgetVideoCardParams params,
                            RequestKeyBuilder builder, CardActionListener listener,
                            RecyclerView recyclerView, int cardType) {
        super(context);
        // These are non-null only if createDelegates has already run; otherwise the delegates get
        // no recycler view, params or card size.
        if (adItem != null) {
            adItem.setRecyclerView(recyclerView);
            adItem.setParams(params);
            adItem.setCardSize(cardType);
            adItem.setListener(listener);
            adItem.setAdCallback(builder);
        }
        if (videoItem != null) {
            videoItem.setRecyclerView(recyclerView);
            videoItem.setCardSize(cardType);
        }
    }

    @Override
    protected List<ItemViewDelegate> createDelegates() {
        videoItem = new VideoCardItem();
        adItem = new VideoCardAdItem();
        footerItem = new VideoCardFooter();
        headerItem = new VideoCardHeader();
        // Footer and header need no configuration; the video and ad delegates are set up in the
        // constructor.
        List<ItemViewDelegate> delegates = new ArrayList<>(2);
        delegates.add(videoItem);
        delegates.add(adItem);
        delegates.add(footerItem);
        delegates.add(headerItem);
        return delegates;
    }

    /**
     * Has no methods; it is only passed through to the ad cell.
     */
    public interface CardActionListener {
    }
}
