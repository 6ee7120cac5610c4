package com.ads.sdk;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPAuthorActivity;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.act.DPGlobalReceiver;
import com.bytedance.sdk.dp.core.view.DPErrorView;
import com.bytedance.sdk.dp.core.view.dislike.DPDislikeRelativeLayout;
import com.bytedance.sdk.dp.core.view.refresh.DPRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Two-column grid of feed items and ad placeholders. Show-time tracking keys three maps by adapter
 * position, not by item.
 */
public class GridFragment extends com.bytedance.sdk.dp.proguard.s.e implements GridContract.GridView {

    private DPWidgetGridParams gridParams;
    private GridAdapter adapter;
    private ProgressBar progressBar;
    private DPRefreshLayout refreshLayout;
    private DPErrorView errorView;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private RequestKeyBuilder adSlot;

    /**
     * Start time per position while an item is on screen; 0 means no timer is running. Example:
     * shown at 10000 ms and hidden at 12500 ms reports 2500 and resets to 0.
     */
    private Map<Integer, Long> viewStartTimes = new HashMap<>();
    /**
     * Longest duration seen per position, kept across reports.
     */
    private Map<Integer, Long> maxDurations = new HashMap<>();
    /**
     * Filled the first time a position is seen with a FeedItemModel tag and not replaced
     * afterwards.
     */
    private Map<Integer, Long> groupIds = new HashMap<>();
    private ActivateReporter statsTracker;

    private FeedItemModel currentItem;
    private ItemViewHolder currentHolder;

    public void setGridParams(DPWidgetGridParams params) {
        gridParams = params;
    }

    @Override
    protected com.bytedance.sdk.dp.proguard.s.a.a_2 i() {
        return createPresenter();
    }

    /**
     * Copies gridParams and adSlot as they are now; d() pushes both again in case they were set
     * after the presenter was created.
     */
    protected GridPresenter createPresenter() {
        GridPresenter presenter = new GridPresenter();
        presenter.setGridParams(gridParams);
        presenter.setAdSlot(adSlot);
        return presenter;
    }

    @Override
    protected Object a() {
        return R.layout.ttdp_frag_grid;
    }

    @Override
    protected void a(Bundle savedInstanceState) {
        // adSlot stays null until this runs; createPresenter, a(View) and d() all read it.
        initAdSlot();
        // Created once; a repeated call keeps the existing tracker.
        if (statsTracker == null) {
            statsTracker = new ActivateReporter(c_3, "hotsoon_video");
        }
    }

    private void initAdSlot() {
        // Without params the slot gets an empty name and flag 0.
        String adCodeId = gridParams == null ? "" : gridParams.mGridAdCodeId;
        // The same hashCode is passed to release() in destroy(), so both must keep using it.
        int flag = gridParams == null ? 0 : gridParams.hashCode();
        // setType gets half the screen width to match the two grid columns; a 1080 px screen gives
        // 540 px before px2dp.
        adSlot = RequestKeyBuilder.create()
                .setName(adCodeId)
                .setFlag(flag)
                .setExtra("hotsoon_video")
                .setType(DisplayUtils.pxToDp(DisplayUtils.getScreenWidth(AppContext.getContext()) / 2.0F))
                .setSubType(0);
        AdManager.getInstance().registerSlot(2, adSlot, gridParams == null ? null : gridParams.mAdListener);
        AdManager.getInstance().checkAd(adSlot, 0);
    }

    @Override
    protected void a(View rootView) {
        b(LuckViewProvider.getLuckView(t(), DPLuck.SCENE_GRID));
        refreshLayout = (DPRefreshLayout) c(R.id.ttdp_grid_refresh);
        refreshLayout.setIsCanSecondFloor(false);
        refreshLayout.setRefreshEnable(false);
        refreshLayout.setOnLoadListener(new DPRefreshLayout.b() {
            @Override
            public void a() {
                ((GridPresenter) b_4).loadMore();
            }
        });
        progressBar = (ProgressBar) c(R.id.ttdp_grid_progress);
        errorView = (DPErrorView) c(R.id.ttdp_grid_error_view);
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry only when connected; otherwise the error view stays and the no-network
                // toast is shown.
                if (org.obvabex.common.net.NetworkUtils.isNetworkConnected(AppContext.getContext())) {
                    errorView.a(false);
                    ((GridPresenter) b_4).refresh();
                } else {
                    ToastUtil.show(s(), p().getString(R.string.ttdp_str_no_network_tip));
                }
            }
        });
        recyclerView = (RecyclerView) c(R.id.ttdp_grid_recycler_view);
        // Two columns; initAdSlot sizes the ad slot at half the screen width to match.
        layoutManager = new GridLayoutManager(t(), 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GridAdapter(t(), itemListener, gridParams, recyclerView, adSlot);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new com.miletix.filesgo.utils.GridSpacingItemDecoration(t(), 2));
        recyclerView.addOnScrollListener(new com.bytedance.sdk.dp.core.view.rv.b() {
            @Override
            protected void a() {
                super.a();
                ((GridPresenter) b_4).loadMore();
            }

            @Override
            protected void c() {
                super.c();
                if (statsTracker != null) {
                    statsTracker.report("nine_block");
                }
            }

            @Override
            protected int d() {
                return 4;
            }
        });
        adapter.setListener(new BaseMultiTypeAdapter.OnItemEventListener() {
            @Override
            public void onItemClick(View view, Object o, ItemViewHolder itemViewHolder, int i) {
                if (!(o instanceof FeedItemModel)) {
                    return;
                }
                FeedItemModel itemModel = (FeedItemModel) o;
                AdLog.info("DPGridFragment", "click grid item, start author detail page");
                // Without params the play page opens with empty ad ids and no listeners.
                if (gridParams == null) {
                    DPDrawPlayActivity.a(itemModel, "", "", null, null);
                } else {
                    DPDrawPlayActivity.a(itemModel, gridParams.mDrawAdCodeId, gridParams.mDrawNativeAdCodeId, gridParams.mListener, gridParams.mAdListener);
                }
                // Remembers the clicked item so a later LikeEvent with its group id can update the
                // like count. likeListener is registered on every click and unregistered only in
                // m().
                bindCurrentItem(itemModel, itemViewHolder);
                Map<String, Object> map = new HashMap<>();
                map.put("group_id", itemModel.getGroupId());
                if (gridParams != null && gridParams.mListener != null) {
                    gridParams.mListener.onDPGridItemClick(map);
                }
                if (LuckViewProvider.luckListenerNews != null) {
                    LuckViewProvider.luckListenerNews.onDPGridItemClick(map);
                }
            }

            @Override
            public boolean onItemLongClick(View view, Object o, ItemViewHolder itemViewHolder, int i) {
                return false;
            }
        });
        adapter.registerAdapterDataObserver(dataObserver);
        // Visibility changes drive show-time reports: becoming visible starts a timer, becoming
        // hidden reports it.
        new com.bytedance.sdk.dp.core.view.rv.a().a(recyclerView, new com.bytedance.sdk.dp.core.view.rv.a.a_2() {
            @Override
            public void a(boolean visible, int position) {
                if (visible) {
                    recordItemVisible(position);
                } else {
                    reportItemDuration(position);
                }
            }
        });
    }

    private void bindCurrentItem(FeedItemModel itemModel, ItemViewHolder itemViewHolder) {
        currentItem = itemModel;
        currentHolder = itemViewHolder;
        EventBus.getInstance().register(likeListener);
    }

    @Override
    protected void d() {
        super.d();
        // Pushes values that may have changed since createPresenter copied them.
        if (b_4 != null) {
            ((GridPresenter) b_4).setGridParams(gridParams);
            ((GridPresenter) b_4).setAdSlot(adSlot);
        }
        // Old and new states are equal, so the listener updates the error view and Wi-Fi tip but
        // skips its own refresh, which needs a change; the refresh below loads the first page.
        int networkState = org.obvabex.common.net.NetworkUtils.getNetworkType(t());
        networkListener.a(networkState, networkState);
        ((GridPresenter) b_4).refresh();
    }

    @Override
    public void l() {
        super.l();
    }

    @Override
    protected void e() {
        super.e();
        // Starts timing for items already on screen; endVisibleItems in f() reports them.
        startVisibleItems();
        DPGlobalReceiver.a(networkListener);
        if (gridParams != null && gridParams.mListener != null) {
            gridParams.mListener.onDPClientShow(null);
        }

        if (statsTracker != null) {
            statsTracker.setContent("nine_block");
        }
    }

    @Override
    protected void f() {
        super.f();
        endVisibleItems();
        // Pairs with the registration in e().
        DPGlobalReceiver.b(networkListener);

        if (statsTracker != null) {
            statsTracker.cancel();
        }
    }

    @Override
    public void onResult(boolean isRefresh, List data) {
        if (isRefresh) {
            if (gridParams != null && gridParams.mListener != null) {
                // A throwing host listener must not stop the loading state and list update below.
                try {
                    gridParams.mListener.onDPRefreshFinish();
                } catch (Throwable throwable) {
                    AdLog.error("DPGridFragment", "error occurred: IDPGridListener.onDPRefreshFinish()", throwable);
                }
            }
        }
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
        // An empty or failed page leaves current items in place, even on refresh; the error view
        // shows only when nothing is listed.
        if (data != null && !data.isEmpty()) {
            if (isRefresh) {
                adapter.clear();
            }
            adapter.addItems(data);
        } else {
            if (adapter == null || adapter.getItemCount() <= 0) {
                errorView.a(true);
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void refresh() {
        if (s() == null || s().isFinishing()) {
            return;
        }
        ((GridPresenter) b_4).refresh();
    }

    @Override
    public void scrollToTop() {
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    private void recordItemVisible(int position) {
        // A running timer is kept, so repeated visible callbacks do not restart it.
        Long startTime = viewStartTimes.get(position);
        if (startTime == null || startTime == 0) {
            viewStartTimes.put(position, System.currentTimeMillis());
        }
        recordGroupId(position);
    }

    private void startVisibleItems() {
        if (layoutManager == null) {
            return;
        }
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        for (int i = firstVisibleItem; i <= lastVisibleItem; ++i) {
            recordItemVisible(i);
        }
    }

    private void reportItemDuration(int position) {
        // With no running timer the start becomes now, giving a duration of 0, which is not
        // reported.
        Long startTime = viewStartTimes.get(position);
        if (startTime == null || startTime == 0) {
            startTime = System.currentTimeMillis();
            viewStartTimes.put(position, startTime);
        }
        long duration = System.currentTimeMillis() - startTime;
        // The first measurement seeds the maximum even when it is too short to report.
        Long maxDuration = maxDurations.get(position);
        if (maxDuration == null) {
            maxDuration = duration;
            maxDurations.put(position, maxDuration);
        }
        // Only views longer than 1000 ms are reported and reset the timer; a shorter one keeps the
        // old start, so the next report measures from it. Example: prior max 3000 and now 1500
        // sends 1500 with max 3000.
        if (duration > 1000) {
            maxDuration = Math.max(duration, maxDuration);
            maxDurations.put(position, maxDuration);
            GridLogger.getInstance().reportClientShow(getGroupId(position), duration, maxDuration);
            viewStartTimes.put(position, 0L);
        }
    }

    private void endVisibleItems() {
        if (layoutManager == null) {
            return;
        }
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        for (int i = firstVisibleItem; i <= lastVisibleItem; ++i) {
            reportItemDuration(i);
        }
    }

    private void recordGroupId(int position) {
        Long groupId = groupIds.get(position);
        if (groupId != null) {
            return;
        }
        if (layoutManager == null) {
            return;
        }
        // Only positions with a laid-out view resolve; others stay unknown until seen again.
        View view = layoutManager.findViewByPosition(position);
        if (view == null) {
            return;
        }
        Object tag = view.getTag();
        if (tag instanceof FeedItemModel) {
            groupId = ((FeedItemModel) tag).getGroupId();
            groupIds.put(position, groupId);
        }
    }

    private long getGroupId(int position) {
        Long groupId = groupIds.get(position);
        if (groupId == null) {
            // -1 marks an unknown id; GridLogger.reportClientShow drops reports carrying it.
            return -1;
        }
        return groupId;
    }

    @Override
    public void m() {
        super.m();
        DPGlobalReceiver.b(networkListener);
        // Balances the registrations made by bindCurrentItem.
        EventBus.getInstance().unregister(likeListener);
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
        }

        if (statsTracker != null) {
            statsTracker.cancel();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (gridParams != null) {
            // Releases the slot registered in initAdSlot under the same hashCode flag.
            AdManager.getInstance().release(gridParams.hashCode());
        }
    }

    private GridAdapter.GridItemListener itemListener = new GridAdapter.GridItemListener() {
        @Override
        public void onDislike(View v, final int position) {
            // Without an anchor view the item is removed at once, with no dislike dialog or toast.
            if (v == null) {
                adapter.removeItem(position);
                return;
            }
            com.bytedance.sdk.dp.core.view.dislike.d.a().a(s(), v, new DPDislikeRelativeLayout.a() {
                @Override
                public void a() {
                    adapter.removeItem(position);
                    ToastUtil.show(s(), AppContext.getContext().getResources().getString(R.string.ttdp_dislike_toast));
                }
            });
        }

        @Override
        public void onAuthorClick(FeedItemModel itemModel, int position) {
            AuthorModel user = itemModel.getAuthor();
            // Items without an author do not open the author page.
            if (user != null) {
                DPAuthorActivity.a(itemModel, user.getUserId(),
                        gridParams != null ? gridParams.mDrawAdCodeId : null,
                        gridParams != null ? gridParams.mListener : null);
            }
        }
    };

    private EventListener likeListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            if (event instanceof LikeEvent) {
                LikeEvent likeEvent = (LikeEvent) event;
                // Only the most recently clicked item is updated; events for other group ids are
                // ignored.
                if (currentItem != null && currentHolder != null && likeEvent.getGroupId() == currentItem.getGroupId()) {
                    currentHolder.setText2(R.id.ttdp_grid_item_like,
                            DrawParamUtil.formatCount(currentItem.getLikeCount(), 2) + "\u8d5e");
                }
            }
        }
    };

    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        // Only range-changed notifications toggle the progress bar; onItemRangeInserted and
        // onItemRangeRemoved keep their default empty bodies.
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (adapter != null && s() != null && !s().isFinishing()) {
                if (adapter.getItemCount() > 0) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    private com.bytedance.sdk.dp.act.a networkListener = new com.bytedance.sdk.dp.act.a() {
        @Override
        public void a(int oldState, int newState) {
            if (!org.obvabex.common.net.NetworkUtils.isNetworkConnected(t())) {
                // Offline: the error view shows only when oldState is 0, otherwise it is hidden.
                if (oldState != 0) {
                    errorView.a(false);
                } else {
                    errorView.a(true);
                }
                return;
            }
            errorView.a(false);
            // Any connected state other than 1 shows the no-Wi-Fi tip.
            if (newState != 1) {
                ToastUtil.show(s(), p().getString(R.string.ttdp_str_no_wifi_tip));
            }
            // Reloads only on a real state change while the list is still empty.
            if (oldState != newState && adapter != null &&
                    adapter.getItemCount() <= 0 && org.obvabex.common.net.NetworkUtils.isNetworkConnected(t())) {
                ((GridPresenter) b_4).refresh();
            }
        }
    };

}
