package com.ads.sdk;

import android.os.Looper;
import android.os.Message;

import com.bytedance.sdk.dp.DPWidgetGridParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads grid pages, holds the first page until an ad is ready or 500 ms pass, and mixes ad
 * placeholders into the items.
 */
public class GridPresenter extends com.bytedance.sdk.dp.proguard.s.g<GridContract.GridView>
        implements WeakHandler.MessageListener, GridContract.GridPresenterApi {

    private boolean loading = false;
    private DPWidgetGridParams gridParams;
    private boolean waitingFirstAd = true;
    private boolean waitingFollowAd = true;
    /**
     * Feed items since the last inserted ad; carries across pages and is reset only by a refresh
     * and by addAdItem.
     */
    private int itemsSinceAd = 0;
    /**
     * Running count of items plus ads over every page; never reset, even on refresh, and sent with
     * fill-fail reports.
     */
    private int adPosition = -1;
    /**
     * Main looper, so handleMsg runs on the UI thread together with the view calls it makes.
     */
    private WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    private boolean firstLoad = true;
    private String adCodeId;
    private RequestKeyBuilder adSlot;
    private PendingResponse pendingResponse;

    GridPresenter() {
    }

    public void loadMore() {
        requestData(false);
    }

    public void refresh() {
        requestData(true);
    }

    private void requestData(final boolean refresh) {
        // One request at a time: a refresh or load-more during another request, or while a page is
        // held, is dropped.
        if (loading) {
            return;
        }
        loading = true;
        if (gridParams != null && gridParams.mListener != null) {
            gridParams.mListener.onDPRequestStart(null);
        }
        // The very first request is sent as "open" even when it is a refresh.
        String detail = (firstLoad ? "open" : (refresh ? "refresh" : "loadmore"));
        ShortVideoApi.getInstance().requestVideoList(new DataResponseCallback<VideoResponse>() {
            @Override
            public void onSuccess(VideoResponse response) {
                firstLoad = false;
                AdLog.info("GridPresenter", "grid response: "
                        + (response.getItems() == null ? 0 : response.getItems().size()));
                if (refresh) {
                    // A refresh restarts ad placement from the top.
                    waitingFirstAd = true;
                    waitingFollowAd = true;
                    itemsSinceAd = 0;
                    pendingResponse = null;
                }
                // Hold the first page back briefly until the first ad is available
                if (waitingFirstAd && !AdManager.getInstance().checkAd(adSlot, 0)) {
                    // loading stays true while the page is held, so new requests are dropped until
                    // handleMsg delivers it.
                    pendingResponse = new PendingResponse(refresh, response);
                    // 500 ms timeout; adLoadListener sends message 1 sooner if the ad arrives
                    // first.
                    handler.sendEmptyMessageDelayed(1, 500);
                } else {
                    // Once a page goes out the first-ad wait is over. The listener is registered
                    // again only in a(GridView), so later held pages rely on the timer alone.
                    EventBus.getInstance().unregister(adLoadListener);
                    loading = false;
                    if (a != null) {
                        a.onResult(refresh, buildItems(response.getItems()));
                    }
                }

                // The host is told about success even while the page itself is still held.
                notifySuccess(response);
            }

            @Override
            public void onError(int code, String message, VideoResponse response) {
                AdLog.info("GridPresenter", "grid error: " + code + ", " + message);
                loading = false;
                if (a != null) {
                    // null makes the view show the error state when nothing is listed.
                    a.onResult(refresh, null);
                }

                notifyFail(code, message, response);
            }
        }, RequestParams.create().setDetail(detail));
    }

    public void setGridParams(DPWidgetGridParams gridParams) {
        this.gridParams = gridParams;
    }

    public void setAdSlot(RequestKeyBuilder adSlot) {
        this.adSlot = adSlot;
        if (adSlot != null) {
            this.adCodeId = adSlot.getName();
        }
    }

    @Override
    public void a(GridContract.GridView gridView) {
        super.a(gridView);
        EventBus.getInstance().register(adLoadListener);
    }

    @Override
    public void a() {
        super.a();
        EventBus.getInstance().unregister(adLoadListener);
        // Dropping pending messages keeps a held page from being delivered after this.
        handler.removeCallbacksAndMessages(null);
    }

    // Inserts ad placeholders at the first, follow and repeating ad positions
    private List<Object> buildItems(List<FeedItemModel> items) {
        // null input gives null, which onResult treats as an empty page.
        if (items == null) {
            return null;
        }
        // Example with firstAdPos 3, followPos 5 and followSep 4: i1 i2 AD i3 i4 i5 i6 AD i7 i8 i9
        // AD i10. The ad goes in before the item that triggers it, and that item counts as 0
        // because addAdItem resets the counter.
        int firstAdPos = AdSettings.getInstance().getFirstAdPos();
        int followInterval = AdSettings.getInstance().getFollowSep();
        int followPos = AdSettings.getInstance().getFollowPos();
        List<Object> newItems = new ArrayList<>();

        // Index passed to checkAd: ads inserted in this call, starting from 0 for every page.
        int adNum = 0;
        for (FeedItemModel itemModel : items) {
            ++itemsSinceAd;
            ++adPosition;
            if (waitingFirstAd && itemsSinceAd >= firstAdPos) {
                // The flag clears even on a miss, and the count is not reset, so the follow stage
                // can fire on the next item.
                waitingFirstAd = false;
                if (AdManager.getInstance().checkAd(adSlot, adNum)) {
                    addAdItem(newItems);
                    ++adNum;
                    ++adPosition;
                } else {
                    reportAdFillFail(firstAdPos, followInterval, followPos);
                }
            } else if (!waitingFirstAd && waitingFollowAd && itemsSinceAd >= (followPos - 1)) {
                waitingFollowAd = false;
                if (AdManager.getInstance().checkAd(adSlot, adNum)) {
                    addAdItem(newItems);
                    ++adNum;
                    ++adPosition;
                } else {
                    reportAdFillFail(firstAdPos, followInterval, followPos);
                }
            } else if (!waitingFirstAd && !waitingFollowAd && itemsSinceAd >= (followInterval - 1)) {
                // A miss does not reset the count, so each following item tries again until an ad
                // is available.
                if (AdManager.getInstance().checkAd(adSlot, adNum)) {
                    addAdItem(newItems);
                    ++adNum;
                    ++adPosition;
                } else {
                    reportAdFillFail(firstAdPos, followInterval, followPos);
                }
            }
            newItems.add(itemModel);
        }
        return newItems;
    }

    private void addAdItem(List<Object> items) {
        itemsSinceAd = 0;
        items.add(new AdFeedItem());
    }

    @Override
    public void onMessage(Message msg) {
        // Message 1: the first ad arrived or the wait timed out, deliver the held page
        if (msg.what == 1) {
            // Cancels a queued timeout so the same page is not delivered twice.
            handler.removeMessages(1);
            loading = false;
            // pendingResponse is cleared after delivery, so a second message 1 only resets
            // loading.
            if (a != null && pendingResponse != null) {
                AdLog.info("GridPresenter", "FeedApi.onApiSuccess: first ad come");
                a.onResult(pendingResponse.refreshRequest, buildItems(pendingResponse.response.getItems()));
                pendingResponse = null;
            }
        }
    }

    private void notifyFail(int errorCode, String message, VideoResponse response) {
        if (gridParams != null && gridParams.mListener != null) {
            if (response == null) {
                gridParams.mListener.onDPRequestFail(errorCode, message, null);
                return;
            }
            Map<String, Object> extra = new HashMap<>();
            extra.put("req_id", response.getRequestId());
            gridParams.mListener.onDPRequestFail(errorCode, message, extra);
        }
    }

    private void notifySuccess(VideoResponse response) {
        if (gridParams != null && gridParams.mListener != null) {
            if (response == null) {
                gridParams.mListener.onDPRequestFail(-3, ErrorMessages.getErrorMessage(-3), null);
                return;
            }
            List<FeedItemModel> dataList = response.getItems();
            // An empty success is reported to the host as failure -3.
            if (dataList == null || dataList.isEmpty()) {
                gridParams.mListener.onDPRequestFail(-3, ErrorMessages.getErrorMessage(-3), null);
                return;
            }
            List<Map<String, Object>> dataMapList = new ArrayList<>();
            Map<String, Object> dataMap = new HashMap<>();
            for (FeedItemModel dataModel : dataList) {
                dataMap.put("req_id", response.getRequestId());
                dataMap.put("group_id", dataModel.getGroupId());
                dataMap.put("title", dataModel.getTitle());
                dataMap.put("video_duration", dataModel.getVideoDuration());
                dataMap.put("video_size", dataModel.getVideoSize());
                dataMap.put("category", dataModel.getCategory());
                // author_name is left out when the item has no author.
                if (dataModel.getAuthor() != null) {
                    dataMap.put("author_name", dataModel.getAuthor().getName());
                }
                dataMapList.add(dataMap);
                // A fresh map for every item, so list entries never share one map.
                dataMap = new HashMap<>();
            }
            gridParams.mListener.onDPRequestSuccess(dataMapList);
        }
    }

    private void reportAdFillFail(int firstAdPos, int followInterval, int followPos) {
        // The tracker is called even when there is no host listener to notify.
        AdEventTracker.getInstance().reportFillFail(adSlot, firstAdPos, followInterval, followPos, adPosition);
        if (gridParams == null || gridParams.mAdListener == null || adSlot == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("ad_id", adSlot.getName());
        map.put("ad_first_pos", firstAdPos);
        map.put("ad_follow_sep", followInterval);
        map.put("ad_follow_pos", followPos);
        gridParams.mAdListener.onDPAdFillFail(map);
    }

    /**
     * Keeps the refresh flag so the delayed delivery clears or appends as the original request
     * would.
     */
    public static class PendingResponse {
        boolean refreshRequest;
        VideoResponse response;

        PendingResponse(boolean refreshRequest, VideoResponse response) {
            this.refreshRequest = refreshRequest;
            this.response = response;
        }
    }

    private EventListener adLoadListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            if (event instanceof GroupEvent) {
                GroupEvent loadEvent = (GroupEvent) event;
                // Matches on the slot name; if setAdSlot never received a slot, adCodeId is null
                // and nothing matches.
                if (adCodeId != null && adCodeId.equals(loadEvent.getGroupId())) {
                    handler.removeMessages(1);
                    // Unregisters itself so only the first matching event triggers delivery.
                    EventBus.getInstance().unregister(this);
                    handler.sendEmptyMessage(1);
                }
            }
        }
    };

}
