package com.ads.sdk;

import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bytedance.sdk.dp.DPWidgetNewsParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads news pages and inserts ad spacers between items. If the first ad is not ready when a page
 * arrives, the page is held until a GroupEvent for the ad slot name arrives or 500 ms pass,
 * whichever comes first.
 */
public class NewsListPresenter extends com.bytedance.sdk.dp.proguard.s.g<NewsCallbacks.NewsListCallback>
        implements WeakHandler.MessageListener, NewsCallbacks.BaseNewsCallback {

    private String category;
    private RequestKeyBuilder adSlot;
    private String currentAdId;
    private DPWidgetNewsParams params;

    private boolean loading = false;
    private boolean canInsertAd = true;
    private boolean canInsertFollowAd = true;
    private int newsSinceAd = 0;
    private int newsPosition = -1;

    private NewsLogHelper logHelper;
    private boolean firstLoad = true;
    private boolean adAfterLoad = false;

    private WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    private Map<Integer, RequestTimer> timers = new ConcurrentHashMap<>();

    private PendingAd pendingAd;

    /**
     * A GroupEvent whose id matches the ad slot name releases a held page. The delayed message is
     * replaced by an immediate one, and the listener unregisters so later events cannot fire it
     * again.
     */
    private EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            if (event instanceof GroupEvent) {
                GroupEvent ge = (GroupEvent) event;

                // Until setAdSlot sets a name, every event is ignored.
                if (currentAdId == null) return;
                if (!currentAdId.equals(ge.getGroupId())) return;

                // remove msg, and unregister listener
                handler.removeMessages(1);
                EventBus.getInstance().unregister(this);

                // invoke msg callback
                handler.sendEmptyMessage(1);
            }
        }
    };

    NewsListPresenter() {}

    public void load(String includeChannel, int type) {
        requestNews(false, includeChannel, type);
    }

    public void refresh(String includeChannel, int type) {
        requestNews(true, includeChannel, type);
    }

    private void requestNews(final boolean refresh, String includeChannel, int type) {
        // Only one request runs at a time; a load or refresh made during a request is dropped, not
        // queued.
        if (loading) return;

        loading = true;
        if (this.params != null && this.params.mListener != null) {
            this.params.mListener.onDPRequestStart(null);
        }

        final String detail;
        final int pos;
        // The first request is reported as "open" (0) whether it is a load or a refresh; later
        // requests are "refresh" (1) or "loadmore" (2).
        if (firstLoad) {
            pos = 0;
            detail = "open";
        } else {
            if (refresh) {
                pos = 1;
                detail = "refresh";
            } else {
                pos = 2;
                detail = "loadmore";
            }
        }

        final DataResponseCallback<VideoResponse> callback = new DataResponseCallback<VideoResponse>() {
            @Override
            public void onSuccess(VideoResponse response) {
                firstLoad = false;
                AdLog.log("NewsPresenter", "news response: " + response.getItems().size());
                loading = false;

                // A refresh restarts ad placement: the first-ad, follow-ad and spacing counters
                // reset, and any held page is dropped.
                if (refresh) {
                    canInsertAd = true;
                    canInsertFollowAd = true;
                    newsSinceAd = 0;
                    pendingAd = null;
                }

                if (logHelper != null) {
                    // Same key the timer was started under below: this callback's hashCode.
                    RequestTimer timer = getTimer(this.hashCode());
                    removeTimer(this.hashCode());
                    logHelper.reportFeedLoad(timer.elapsed(), timer.position, adAfterLoad ? 1 : 0, 0);
                }

                // Holds the page while the first ad is still insertable but not ready;
                // handleMessage delivers it later.
                if (canInsertAd && !AdManager.getInstance().isAdReady(adSlot, 0)) {
                    pendingAd = new PendingAd(refresh, response);
                    handler.sendEmptyMessageDelayed(1, 500);
                } else {
                    EventBus.getInstance().unregister(eventListener);

                    loading = false;
                    if (a != null) {
                        a.onNewsLoaded(refresh, buildItems(response.getItems()));
                    }
                }

                // The listener's success callback fires now, even when the page itself is held.
                notifyRequestSuccess(response);
            }

            @Override
            public void onError(int code, String message, VideoResponse response) {
                AdLog.log("NewsPresenter", "news error: " + code + ", " + message);
                loading = false;

                if (logHelper != null) {
                    RequestTimer timer = getTimer(this.hashCode());
                    removeTimer(this.hashCode());
                    logHelper.reportFeedLoad(timer.elapsed(), timer.position, adAfterLoad ? 1 : 0, code);
                }

                if (a != null) {
                    a.onNewsLoaded(refresh, null);
                }

                notifyRequestFail(code, message, response);
            }
        };

        // The timer starts before the request is sent, so elapsed() covers the whole round trip.
        // Type 2 adds the "single_feed" keyword; type 1 sends only the label and detail.
        getTimer(callback.hashCode()).start().setPosition(pos);
        RequestParams params = RequestParams.create().setLabel(includeChannel).setDetail(detail);
        if (type == 2) {
            ShortVideoApi.getInstance().requestVideoByParams(callback, params.setKeyword("single_feed"));
        } else if (type == 1) {
            ShortVideoApi.getInstance().requestVideoByParams(callback, params);
        }
    }

    @Override
    public void a(NewsCallbacks.NewsListCallback view) {
        super.a(view);
        EventBus.getInstance().register(eventListener);
    }

    @Override
    public void a() {
        super.a();
        EventBus.getInstance().unregister(eventListener);
        // Clearing all messages means a held page is never delivered after this.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Both the timeout and the GroupEvent post message 1, so the duplicate is removed.
                // A later message 1 finds pendingAd null and does nothing.
                handler.removeMessages(1);

                loading = false;
                if (a != null && pendingAd != null) {
                    AdLog.log("NewsPresenter", "news msg: first ad come");
                    // pendingAd.firstLoad holds the refresh flag of the request whose page was
                    // held.
                    a.onNewsLoaded(pendingAd.firstLoad, buildItems(pendingAd.response.getItems()));
                    pendingAd = null;
                }
        }
    }

    /**
     * The counters persist across pages, so ad spacing carries over from page to page. Example:
     * with first 3, second 6 and interval 5, and every ad ready, spacers go before news items 3,
     * 8, 12, 16 and so on. An ad that is not ready still uses up its first or follow slot and
     * reports a fill failure, but newsSinceAd is not reset, so the next check can come sooner.
     */
    private List<Object> buildItems(List<FeedItemModel> list) {
        if (list == null) return null;

        final int firstAdIndex = AdSettings.getInstance().getFirstAdIndex() ;
        final int followAdSep = AdSettings.getInstance().getFollowAdInterval() ;
        final int followAdPos = AdSettings.getInstance().getSecondAdIndex() ;

        List<Object> listItems = new ArrayList<>();
        int adPosition = 0;

        for (FeedItemModel model : list) {
            newsSinceAd++;
            // newsPosition counts list positions, spacers included, starting from -1 so the first
            // item is 0. It is reported with fill failures.
            newsPosition++;

            boolean insertAd = false;

            if (canInsertAd && newsSinceAd >= firstAdIndex) {
                canInsertAd = false;
                if (AdManager.getInstance().isAdReady(adSlot, adPosition)) {
                    insertAd = true;
                } else {
                    reportAdFillFail(firstAdIndex, followAdSep, followAdPos);
                }
            } else if (!canInsertAd && canInsertFollowAd && newsSinceAd >= followAdPos -1) {
                canInsertFollowAd = false;
                if (AdManager.getInstance().isAdReady(adSlot, adPosition )) {
                    insertAd = true;
                } else {
                    reportAdFillFail(firstAdIndex, followAdSep, followAdPos);
                }
            } else if (!canInsertAd && !canInsertFollowAd && newsSinceAd >= followAdSep -1) {
                if (AdManager.getInstance().isAdReady(adSlot, adPosition)) {
                    insertAd = true;
                } else {
                    reportAdFillFail(firstAdIndex, followAdSep, followAdPos);
                }
            }

            if (insertAd) {
                addAdSpacer(listItems);
                // adPosition starts at 0 on every call.
                adPosition++;
                newsPosition++;
            }

            listItems.add(model);
        }

        return listItems;
    }

    private void addAdSpacer(List<Object> items) {
        newsSinceAd = 0;
        items.add(new AdFeedItem());
    }

    public void setup(DPWidgetNewsParams params, String category, NewsLogHelper helper, boolean afterLoad) {
        this.adAfterLoad = afterLoad;
        this.logHelper = helper;
        this.category = category;
        this.params = params;
    }

    public void setAdSlot(RequestKeyBuilder adSlot) {
        // With no slot given, one is built from params. The value passed to setType is screen
        // width in dp minus padding on both sides, e.g. 360 - 2 * 16 = 328.
        if (adSlot == null && params != null) {
            this.adSlot = RequestKeyBuilder.create().setName(params.mNewsListAdCodeId)
                    .setFlag(params.hashCode())
                    .setExtra(category)
                    .setType(DisplayUtils.pxToDp(DisplayUtils.getScreenWidth(
                            AppContext.getContext())) - 2 * params.mPadding)
                    .setSubType(0);
        } else {
            this.adSlot = adSlot;
        }

        // currentAdId is what GroupEvent ids are compared against; a null slot leaves the previous
        // id in place.
        if (this.adSlot != null) {
            currentAdId = this.adSlot.getName();
        }
    }

    private void notifyRequestFail(int error, String msg, VideoResponse response) {
        if (params == null || params.mListener == null) return;
        if (response == null) {
            params.mListener.onDPRequestFail(error, msg, null);
        } else {
            Map<String, Object> extra = new HashMap<>();
            extra.put("req_id", response.getRequestId());
            params.mListener.onDPRequestFail(error, msg, extra);
        }
    }

    private void notifyRequestSuccess(VideoResponse response) {
        if (params == null || params.mListener == null) return;
        if (response == null) {
            // A missing or empty page is reported to the listener as failure -3, even though the
            // request itself succeeded.
            params.mListener.onDPRequestFail(-3, ErrorMessages.getErrorMessage(-3), null);
            return;
        }

        List<FeedItemModel> list = response.getItems();
        if (list == null || list.isEmpty()) {
            params.mListener.onDPRequestFail(-3, ErrorMessages.getErrorMessage(-3), null);
        } else {
            List<Map<String, Object>> data = new ArrayList<>();
            // Each item gets its own map; author_name is absent when the item has no author.
            Map<String, Object> map = new HashMap<>();
            for (FeedItemModel model : list) {
                map.put("req_id", response.getRequestId());
                map.put("group_id", model.getGroupId());
                map.put("title", model.getTitle());
                map.put("video_duration", model.getVideoDuration());
                map.put("video_size", model.getVideoSize());
                map.put("category", model.getCategory());
                if (model.getAuthor() != null) {
                    map.put("author_name", model.getAuthor().getName());
                }
                data.add(map);
                map = new HashMap<>();
            }
            params.mListener.onDPRequestSuccess(data);
        }
    }

    private void reportAdFillFail(int firstAdIndex, int followAdSep, int followAdPos) {
        AdEventTracker.getInstance().reportFillFail(adSlot, firstAdIndex, followAdSep, followAdPos, newsPosition);

        if (params != null && params.mAdListener != null && adSlot != null) {
            Map<String, Object> extra = new HashMap<>();
            extra.put("ad_id", adSlot.getName());
            extra.put("ad_first_pos", firstAdIndex);
            extra.put("ad_follow_sep", followAdSep);
            extra.put("ad_follow_pos", followAdPos);
            params.mAdListener.onDPAdFillFail(extra);
        }
    }

    /**
     * Creates an unstarted timer when none exists for this key.
     */
    private RequestTimer getTimer(int id) {
        RequestTimer timer = timers.get(id);
        if (timer == null) {
            timer = new RequestTimer();
            timers.put(id, timer);
        }
        return timer;
    }

    private void removeTimer(int id) {
        timers.remove(id);
    }

    /**
     * Uses elapsedRealtime, which keeps counting through deep sleep and ignores wall clock
     * changes.
     */
    public static class RequestTimer {
        long startTime;
        int position;

        private RequestTimer() {}

        RequestTimer start() {
            startTime = SystemClock.elapsedRealtime();
            return this;
        }

        RequestTimer setPosition(int position) {
            this.position = position;
            return this;
        }

        long elapsed() {
            return SystemClock.elapsedRealtime() - startTime;
        }
    }

    /**
     * A page held until the first ad is ready, together with the refresh flag of its request.
     */
    public static class PendingAd {
        boolean firstLoad;
        VideoResponse response;

        PendingAd(boolean firstLoad, VideoResponse response) {
            this.firstLoad = firstLoad;
            this.response = response;
        }
    }

}
