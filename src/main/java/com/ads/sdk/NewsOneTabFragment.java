package com.ads.sdk;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPLoadingView;
import com.bytedance.sdk.dp.core.view.dislike.DPDislikeRelativeLayout;
import com.bytedance.sdk.dp.core.view.news.DPNewsErrorView;
import com.bytedance.sdk.dp.core.view.news.DPNewsLoadMoreView;
import com.bytedance.sdk.dp.core.view.news.DPNewsRefreshView;
import com.bytedance.sdk.dp.core.view.refresh.DPRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Single-channel news list page. Feed type 1 takes its category from o()'s "key_category" entry;
 * feed type 2 takes it from the params (default "__all__"). Exposure time is tracked per adapter
 * position and reported through mLogHelper.
 */
public class NewsOneTabFragment extends com.bytedance.sdk.dp.proguard.s.e implements
        WeakHandler.MessageListener, NewsCallbacks.NewsListCallback {
    private RecyclerView mRecyclerView;
    private DPRefreshLayout mRefreshLayout;
    private DPNewsRefreshView mRefreshView;
    private DPNewsLoadMoreView mLoadMoreView;
    private DPNewsErrorView mErrorView;
    private DPLoadingView mLoadingView;
    private RelativeLayout mToastLayout;
    private Button mToastText;

    /**
     * Fixed in a(Bundle), then reused for every refresh, load, ad request and log call, so it must
     * be set before any of them.
     */
    private String mCategory;
    // 1: 带参数创建的频道页, 2: 单独使用的单频道页
    private int mFeedType = 1;

    private NewsListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private DPWidgetNewsParams mNewsParams;
    private NewsLogHelper mLogHelper;
    private ActivateReporter mReporter;
    private WeakHandler mHandler = new WeakHandler(Looper.getMainLooper(), this);

    private boolean mIsVisible = false;
    private boolean mIsDataRequested = false;
    private boolean mIsViewCreated = false;
    /**
     * The exposure maps are keyed by adapter position, not by item. All three are cleared in f(),
     * so each visible period starts empty.
     */
    private Map<Integer, Long> mShowStartTimes = new HashMap();
    private Map<Integer, Long> mMaxShowDurations = new HashMap();
    private Map<Integer, Long> mItemIds = new HashMap();
    private RequestKeyBuilder mAdSlot;
    private GradientDrawable mToastBackground;

    @Override
    protected com.bytedance.sdk.dp.proguard.s.a.a_2 i() {
        return createPresenter();
    }

    /**
     * Pushes the current params, category, log helper and ad slot into the presenter, so values
     * set after createPresenter() still reach it. It refreshes only once the page is both visible
     * and has its view built.
     */
    @Override
    protected void d() {
        super.d();
        if (b_4 != null) {
            ((NewsListPresenter) b_4).setup(mNewsParams, mCategory, mLogHelper, mFeedType == 2);
            ((NewsListPresenter) b_4).setAdSlot(mAdSlot);
        }
        if (mIsVisible && mIsViewCreated) {
            ((NewsListPresenter) b_4).refresh(mCategory, mFeedType);
        }
    }

    protected NewsListPresenter createPresenter() {
        NewsListPresenter newsListPresenterImpl = new NewsListPresenter();
        newsListPresenterImpl.setup(mNewsParams, mCategory, mLogHelper, mFeedType == 2);
        newsListPresenterImpl.setAdSlot(mAdSlot);
        return newsListPresenterImpl;
    }

    @Override
    protected Object a() {
        return R.layout.ttdp_news_frag_one_tab;
    }

    /**
     * With o() present this is feed type 1; without it, feed type 2. Logs are set up before any ad
     * or data request so later reports have a helper.
     */
    @Override
    protected void a(Bundle bundle) {
        if (o() != null) {
            mCategory = o().getString("key_category");
            mFeedType = 1;
        } else {
            String category = "__all__";
            if (mNewsParams != null) {
                category = mNewsParams.mChannelCategory;
            }
            mCategory = category;
            mFeedType = 2;
        }
        initLogs();
        // The ad slot is built only when visible or in feed type 2. Otherwise mAdSlot stays null
        // here, and that null goes to the presenter and the adapter.
        if (mIsVisible || o() == null) {
            requestAd();
        }
    }

    private void requestAd() {
        // With no params the slot has an empty name, flag 0 and no ad listener.
        String codeId = mNewsParams == null ? "" : mNewsParams.mNewsListAdCodeId;
        int padding = 0;
        // destroy() releases by this same hashCode, so the flag and the release key must come from
        // the same params object.
        int hash = mNewsParams == null ? 0 : mNewsParams.hashCode();
        if (mNewsParams != null) {
            padding = mNewsParams.mPadding;
        }
        // Width is screen width in dp minus padding on both sides, e.g. 360 dp with mPadding 16
        // gives 328.
        mAdSlot = RequestKeyBuilder.create().setName(codeId).setFlag(hash)
                .setExtra(mCategory).setType(DisplayUtils.pxToDp(DisplayUtils.getScreenWidth(AppContext.getContext())) - (padding * 2)).setSubType(0).setSource(2);
        AdManager.getInstance().setAdListener(2, mAdSlot, mNewsParams == null ? null : mNewsParams.mAdListener);
        AdManager.getInstance().loadAd(mAdSlot, 0);
    }

    /**
     * The log helper is rebuilt on every call; the reporter is created only once. A failure is
     * logged and swallowed, which can leave either one null.
     */
    private void initLogs() {
        try {
            mLogHelper = new NewsLogHelper(mCategory);
            if (mReporter == null) {
                mReporter = new ActivateReporter(c_3, mCategory);
            }
        } catch (Throwable th) {
            AdLog.log("DPNewsOneTabFragment", "news log error: category");
        }
    }

    @Override
    protected void a(View view) {
        if (mFeedType == 2) {
            b(LuckViewProvider.getLuckView(t(), DPLuck.SCENE_NEWS_FEED_ONE_TAB));
        }
        mRecyclerView = (RecyclerView) c(R.id.ttdp_news_rv);
        mRefreshLayout = (DPRefreshLayout) c(R.id.ttdp_news_refresh_layout);
        mErrorView = (DPNewsErrorView) c(R.id.ttdp_news_error_view);
        mLoadingView = (DPLoadingView) c(R.id.ttdp_news_loading_view);
        mToastLayout = (RelativeLayout) c(R.id.ttdp_news_error_toast_layout);
        mToastText = (Button) c(R.id.ttdp_news_error_toast_text);
        // The toast button's background must be a GradientDrawable, or this cast throws. The
        // show*Toast methods recolor this drawable.
        mToastBackground = (GradientDrawable) mToastText.getBackground();
        // Pull-to-refresh is wired only when params ask for the refresh animation. Load-more is
        // always wired.
        if (mNewsParams != null && mNewsParams.mShowRefreshAnim) {
            mRefreshLayout.setOnRefreshListener(new DPRefreshLayout.c() {
                @Override
                public void a() {
                    ((NewsListPresenter) b_4).refresh(mCategory, mFeedType);
                }
            });
            mRefreshView = (DPNewsRefreshView) LayoutInflater.from(t())
                    .inflate(R.layout.ttdp_news_refresh_view, mRefreshLayout, false);
            mRefreshLayout.setRefreshView(mRefreshView);
        }
        mLoadMoreView = (DPNewsLoadMoreView) LayoutInflater.from(t())
                .inflate(R.layout.ttdp_news_loadmore_view, mRefreshLayout, false);
        mRefreshLayout.setLoadView(mLoadMoreView);
        mRefreshLayout.setOnLoadListener(new DPRefreshLayout.b() {
            @Override
            public void a() {
                ((NewsListPresenter) b_4).load(mCategory, mFeedType);
            }
        });

        mLayoutManager = new LinearLayoutManager(t(), LinearLayoutManager.VERTICAL, false);
        mAdapter = new NewsListAdapter(t(), dislikeListener, mAdSlot, mNewsParams, mCategory);
        mRecyclerView.setLayoutManager(mLayoutManager);
        LineDividerItemDecoration dividerItemDecoration = new LineDividerItemDecoration(1);
        dividerItemDecoration.setLeftPadding(DisplayUtils.dpToPx(16.0f));
        dividerItemDecoration.setRightPadding(DisplayUtils.dpToPx(16.0f));
        dividerItemDecoration.setDividerColor(p().getColor(R.color.ttdp_news_item_divider_color));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setAdapter(mAdapter);
        // Visibility changes for list rows drive exposure timing: appear starts the timer,
        // disappear ends it.
        new com.bytedance.sdk.dp.core.view.rv.a().a(mRecyclerView, new com.bytedance.sdk.dp.core.view.rv.a.a_2() {
            @Override
            public void a(boolean visible, int pos) {
                if (visible) {
                    markExposeStart(pos);
                } else {
                    recordExposeEnd(pos);
                }
            }
        });
        mRecyclerView.addOnScrollListener(new com.bytedance.sdk.dp.core.view.rv.b() {
            @Override
            protected void a() {
                super.a();
                ((NewsListPresenter) b_4).load(mCategory, mFeedType);
            }

            @Override
            protected void b() {
                super.b();
                if (mNewsParams != null && mNewsParams.mListener != null) {
                    mNewsParams.mListener.onDPNewsScrollTop(null);
                }
            }

            // Scroll events are reported under a tag chosen by feed type; other types report
            // nothing.
            @Override
            protected void c() {
                super.c();
                if (mReporter != null) {
                    if (mFeedType == 1) {
                        mReporter.report("information_flow");
                    } else if (mFeedType == 2) {
                        mReporter.report("information_flow_single");
                    }
                }
            }

            @Override
            protected int d() {
                return 3;
            }
        });
        mAdapter.setListener(new BaseMultiTypeAdapter.OnItemEventListener() {
            @Override
            public void onItemClick(View view, Object item, ItemViewHolder holder, int position) {
                AdLog.log("DPNewsOneTabFragment", "onItemClick position = " + position);
            }

            @Override
            public boolean onItemLongClick(View view, Object item, ItemViewHolder holder, int position) {
                AdLog.log("DPNewsOneTabFragment", "onItemLongClick position = " + position);
                return false;
            }
        });
        mErrorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offline, the error view stays up and only a toast appears, hidden after 1500 ms.
                if (org.obvabex.common.net.NetworkUtils.isNetworkConnected(t())) {
                    if (b_4 != null) {
                        ((NewsListPresenter) b_4).refresh(mCategory, mFeedType);
                        mErrorView.setVisibility(View.GONE);
                    }
                } else {
                    showErrorToast();
                    scheduleToastHide();
                }
            }
        });
        mIsViewCreated = true;
    }

    /**
     * A null view removes the row at once. Otherwise the row is removed only when the dislike
     * layout calls back, followed by a toast.
     */
    private NewsListAdapter.OnDislikeListener dislikeListener = new NewsListAdapter.OnDislikeListener() {
        @Override
        public void onDislike(View view, int position) {
            if (view == null) {
                mAdapter.removeItem(position);
                return;
            }
            com.bytedance.sdk.dp.core.view.dislike.d.a().a(s(), view, new DPDislikeRelativeLayout.a() {
                @Override
                public void a() {
                    mAdapter.removeItem(position);
                    ToastUtil.show(s(), AppContext.getContext().getResources().getString(R.string.ttdp_dislike_toast));
                }
            });
        }
    };

    /**
     * On refresh, the listener's failure is logged so it cannot stop the list and toast updates
     * below. On load-more, only an offline state shows a toast.
     */
    @Override
    public void onNewsLoaded(boolean isRefresh, List data) {
        if (isRefresh) {
            if (mNewsParams != null && mNewsParams.mListener != null) {
                try {
                    mNewsParams.mListener.onDPRefreshFinish();
                } catch (Throwable th) {
                    AdLog.logError("DPNewsOneTabFragment", "error occurred: IDPNewsListener.onDPRefreshFinish()", th);
                }
            }
            // Toast choice on refresh: null offline gives the error toast; null online or empty
            // gives the no-update toast; otherwise the update toast with the item count.
            if (data == null) {
                if (!org.obvabex.common.net.NetworkUtils.isNetworkConnected(t())) {
                    showErrorToast();
                } else {
                    showNoUpdateToast();
                }
            } else if (data.isEmpty()) {
                showNoUpdateToast();
            } else {
                showUpdateToast(data);
            }
        } else if (!org.obvabex.common.net.NetworkUtils.isNetworkConnected(t())) {
            showErrorToast();
        }
        // Runs for every result, success or not, so spinners and the loading view never stay on.
        // The hide is scheduled even when no toast was shown.
        stopRefreshing();
        scheduleToastHide();
        hideLoading();
        // Null or empty data leaves the current list untouched. Only a non-empty refresh replaces
        // it.
        if (data != null && !data.isEmpty()) {
            if (isRefresh) {
                mAdapter.clear();
            }
            mAdapter.addItems(data);
        }
    }

    @Override
    protected void e() {
        super.e();
        // Must run before mIsVisible becomes true, because markVisibleExposures only acts while it
        // is false.
        markVisibleExposures();
        mIsVisible = true;
        requestDataIfReady();
        if (mReporter != null) {
            if (mFeedType == 1) {
                mReporter.setContent("information_flow");
            } else if (mFeedType == 2) {
                mReporter.setContent("information_flow_single");
            }
        }
    }

    @Override
    protected void f() {
        super.f();
        // Must run before mIsVisible is cleared and the maps are emptied, or visible rows would
        // never get an end report.
        recordVisibleExposureEnds();
        mItemIds.clear();
        mShowStartTimes.clear();
        mMaxShowDurations.clear();
        mIsVisible = false;
        if (mReporter != null) {
            mReporter.cancel();
        }
    }

    /**
     * Caches the id once per position. It needs an attached row view tagged with a FeedItemModel;
     * otherwise nothing is stored and getItemIdAt returns -1.
     */
    private void recordItemId(int position) {
        if (mItemIds.get(position) != null) {
            return;
        }
        if (mLayoutManager != null) {
            View view = mLayoutManager.findViewByPosition(position);
            if (view == null) {
                return;
            }
            Object tag = view.getTag();
            if (tag instanceof FeedItemModel) {
                mItemIds.put(position, ((FeedItemModel) tag).getId());
            }
        }
    }

    private long getItemIdAt(int position) {
        Long itemId = mItemIds.get(position);
        if (itemId == null) {
            return -1;
        }
        return itemId;
    }

    /**
     * 0 means no running timer (recordExposeEnd writes 0 after a report). A running start is kept,
     * not overwritten.
     */
    private void markExposeStart(int position) {
        Long startTime = mShowStartTimes.get(position);
        if (startTime == null || startTime == 0) {
            startTime = System.currentTimeMillis();
            mShowStartTimes.put(position, startTime);
        }
        recordItemId(position);
    }

    private void markVisibleExposures() {
        if (!mIsVisible) {
            if (mLayoutManager != null) {
                int first = mLayoutManager.findFirstVisibleItemPosition();
                int last = mLayoutManager.findLastVisibleItemPosition();
                for (int i = first; i <= last; i++) {
                    markExposeStart(i);
                }
            }
        }
    }

    /**
     * With no running start, the timer starts now, so the duration is about 0 and nothing is
     * reported.
     */
    private void recordExposeEnd(int position) {
        Long startTime = mShowStartTimes.get(position);
        if (startTime == null || startTime == 0) {
            startTime = System.currentTimeMillis();
            mShowStartTimes.put(position, startTime);
        }

        long currentDuration = System.currentTimeMillis() - startTime;

        // The first end for a position seeds the max with its duration, even one of 1000 ms or
        // less.
        Long maxDuration = mMaxShowDurations.get(position);
        if (maxDuration == null) {
            maxDuration = currentDuration;
            mMaxShowDurations.put(position, maxDuration);
        }
        // 在屏时长大于1000才会统计在屏时长, 单条item记录最大在屏时长
        if (currentDuration > 1000) {
            // Example: start 10000, end 12500 gives 2500; max becomes the larger of 2500 and any
            // earlier max. At 1000 ms or less the start is kept, so a later end measures from that
            // earlier start.
            maxDuration = Math.max(currentDuration, maxDuration);
            mMaxShowDurations.put(position, maxDuration);
            mLogHelper.reportShow(getItemIdAt(position), currentDuration, maxDuration);
            // 重置item在屏开始时间
            mShowStartTimes.put(position, 0L);
        }
    }

    private void recordVisibleExposureEnds() {
        if (mIsVisible) {
            if (mLayoutManager != null) {
                int first = mLayoutManager.findFirstVisibleItemPosition();
                int last = mLayoutManager.findLastVisibleItemPosition();
                for (int i = first; i <= last; i++) {
                    recordExposeEnd(i);
                }
            }
        }
    }

    public void setNewsParams(DPWidgetNewsParams dPWidgetNewsParams) {
        mNewsParams = dPWidgetNewsParams;
    }

    /**
     * Requests at most once per view lifetime, and only with a presenter present and the page
     * visible. Offline with the view built, it shows the error view and leaves the flag unset, so
     * the next e() tries again.
     */
    private void requestDataIfReady() {
        if (b_4 != null && !mIsDataRequested && mIsVisible) {
            if (!org.obvabex.common.net.NetworkUtils.isNetworkConnected(t()) && mIsViewCreated) {
                mErrorView.setVisibility(View.VISIBLE);
                hideLoading();
            } else {
                mErrorView.setVisibility(View.GONE);
                ((NewsListPresenter) b_4).refresh(mCategory, mFeedType);
                mIsDataRequested = true;
            }
        }
    }

    /**
     * Clearing both flags makes the next view creation request data again. Removing all handler
     * callbacks drops any pending toast hide.
     */
    @Override
    public void m() {
        super.m();
        mIsDataRequested = false;
        mIsViewCreated = false;
        mHandler.removeCallbacksAndMessages(null);
        if (mReporter != null) {
            mReporter.cancel();
        }
    }

    private void showErrorToast() {
        mToastText.setText(p().getString(R.string.ttdp_news_error_toast_text));
        mToastText.setLayoutParams(new RelativeLayout.LayoutParams((int) (p().getDimension(R.dimen.ttdp_news_error_toast_width)),
                (int) (p().getDimension(R.dimen.ttdp_news_toast_height))));
        // Color.parseColor throws IllegalArgumentException if the configured string is not a valid
        // color.
        mToastText.setTextColor(Color.parseColor(AdSettings.getInstance().getErrorToastTextColor()));
        mToastBackground.setColor(Color.parseColor(AdSettings.getInstance().getErrorToastBgColor()));
        setToastVisible(true);
    }

    private void showUpdateToast(List newItems) {
        if (newItems == null) {
            showErrorToast();
            return;
        }
        if (newItems.isEmpty()) {
            showNoUpdateToast();
        }
        // The list size is formatted into the resource string, e.g. 8 items gives a count of 8.
        mToastText.setText(String.format(p().getString(R.string.ttdp_news_update_toast_text), newItems.size()));
        mToastText.setLayoutParams(new RelativeLayout.LayoutParams((int) (p().getDimension(R.dimen.ttdp_news_update_toast_width)),
                (int) (p().getDimension(R.dimen.ttdp_news_toast_height))));
        mToastText.setTextColor(Color.parseColor(AdSettings.getInstance().getUpdateToastTextColor()));
        mToastBackground.setColor(Color.parseColor(AdSettings.getInstance().getUpdateToastBgColor()));
        setToastVisible(true);
    }

    private void showNoUpdateToast() {
        mToastText.setText(p().getString(R.string.ttdp_news_no_update_toast_text));
        mToastText.setLayoutParams(new RelativeLayout.LayoutParams((int) (p().getDimension(R.dimen.ttdp_news_no_update_toast_width)),
                (int) (p().getDimension(R.dimen.ttdp_news_toast_height))));
        mToastText.setTextColor(Color.parseColor(AdSettings.getInstance().getUpdateToastTextColor()));
        mToastBackground.setColor(Color.parseColor(AdSettings.getInstance().getUpdateToastBgColor()));
        setToastVisible(true);
    }

    private void scheduleToastHide() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setToastVisible(false);
            }
        }, 1500);
    }

    private void stopRefreshing() {
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.setLoading(false);
    }

    private void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
    }

    private void setToastVisible(boolean visible) {
        // When params turn the refresh animation off, the toast is always hidden. With null params
        // it follows the visible argument.
        if (mNewsParams != null && !mNewsParams.mShowRefreshAnim) {
            mToastLayout.setVisibility(View.GONE);
            return;
        }
        mToastLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Skipped when s() is null or reports finishing.
     */
    @Override
    public void refresh() {
        if (s() == null || s().isFinishing()) {
            return;
        }
        ((NewsListPresenter) b_4).refresh(mCategory, mFeedType);
    }

    @Override
    public void scrollToTop() {
        if (mLayoutManager != null) {
            mLayoutManager.scrollToPosition(0);
        }
    }

    @Override
    public void onMessage(Message message) {
    }

    /**
     * Releases ad state under the same hashCode key that requestAd used as the slot flag.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (mNewsParams != null) {
            AdManager.getInstance().release(mNewsParams.hashCode());
        }
    }
}
