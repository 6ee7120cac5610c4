package com.ads.sdk;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.dp.DPWidgetDrawParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the draw feed's pages (refresh replaces, load-more appends) one request at a time and hands
 * them to the page as the adapter shows them; items handed in (a preloaded video, the caller's
 * items) go to the page as a refresh.
 */
public class DrawPresenter extends com.bytedance.sdk.dp.proguard.s.g<DrawCommentCallbacks.DataCallback>
        implements DrawCommentCallbacks.LoadCallback {

    private DPWidgetDrawParams drawParams;
    private RequestKeyBuilder adRequest;
    private int scene;
    private boolean loading;
    private boolean firstLoad = true;

    DrawPresenter() {
    }

    public void setDrawParams(DPWidgetDrawParams drawParams) {
        this.drawParams = drawParams;
    }

    public void setAdRequest(RequestKeyBuilder adRequest) {
        this.adRequest = adRequest;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void refresh() {
        request(true);
    }

    public void loadMore() {
        request(false);
    }

    public void setItems(List items) {
        deliver(true, convertItems(items));
    }

    public void loadWithItems(List<FeedItemModel> items) {
        firstLoad = false;
        deliver(true, convertItems(items));
    }

    /** The feed items of a list as the draw pages show them. */
    public List<Object> convertItems(List items) {
        List<Object> pages = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                if (item instanceof FeedItemModel) {
                    pages.add(item);
                }
            }
        }
        return pages;
    }

    private void deliver(final boolean pull, final List<Object> pages) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The feed's answers come on the HTTP client's thread; the page's views are the main
            // thread's.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliver(pull, pages);
                }
            });
            return;
        }
        if (a != null) {
            a.onDataLoaded(pull, pages);
        }
    }

    private void request(final boolean pull) {
        if (loading) {
            return;
        }
        loading = true;
        if (drawParams != null && drawParams.mListener != null) {
            drawParams.mListener.onDPRequestStart(null);
        }
        String detail = firstLoad ? "open" : (pull ? "refresh" : "loadmore");
        ShortVideoApi.getInstance().requestDrawDetailVideo(new DataResponseCallback<VideoResponse>() {
            @Override
            public void onSuccess(VideoResponse response) {
                loading = false;
                firstLoad = false;
                deliver(pull, convertItems(response == null ? null : response.getItems()));
                if (drawParams != null && drawParams.mListener != null) {
                    drawParams.mListener.onDPRequestSuccess(new ArrayList<java.util.Map<String, Object>>());
                }
            }

            @Override
            public void onError(int code, String message, VideoResponse response) {
                loading = false;
                deliver(pull, null);
                if (drawParams != null && drawParams.mListener != null) {
                    drawParams.mListener.onDPRequestFail(code, message, null);
                }
            }
        }, RequestParams.create().setDetail(detail));
    }
}
