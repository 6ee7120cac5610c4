package com.galmera.locker.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.miletix.filesgo.AdSwitch;
import com.ads.sdk.AppContext;
import com.ads.sdk.PrefsUtils;
import com.galmera.cnlibs.ads.AdActionListener;
import com.galmera.cnlibs.ads.AdDisplay;
import com.galmera.cnlibs.ads.AdEvent;
import com.galmera.cnlibs.ads.AdLoadListener;
import com.galmera.cnlibs.ads.PlacementAdLoader;
import com.galmera.cnlibs.ads.AdRequestConfig;
import com.galmera.cnlibs.ads.AdResultListener;
import com.galmera.cnlibs.ads.NativeAdLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class CardAdView implements Handler.Callback, AdActionListener, AdRequestConfig, AdResultListener, AdLoadListener {
    /**
     * Message codes handled in handleMessage; all run on the main looper, so card list changes
     * never race with RecyclerView layout.
     */
    private static final int MSG_SHOW_AD = 101;
    private static final int MSG_LOAD_INTERVAL = 102;
    private static final int MSG_LOAD = 103;

    public RecyclerView cardList;
    public final CardAdapter adapter;
    public final PlacementAdLoader adLoader;

    /**
     * Bound to the main looper so ad results from any thread are applied to the adapter on the UI
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), this);

    /**
     * True between appending a new card and the swipe to it settling; while false the layout
     * manager refuses to scroll, so the user cannot page.
     */
    public boolean pendingTrim = false;
    /**
     * Set once the timed refresh fires; after that, new cards are appended and scrolled to instead
     * of replacing the shown one in place.
     */
    public boolean refreshRequested = false;
    public long lastLoadTime = 0;


    public CardAdView(Context context, View view) {
        cardList = view.findViewById(R.id.rv_card_list);
        if (cardList.getVisibility() != View.VISIBLE) {
            cardList.setVisibility(View.VISIBLE);
        }
        adapter = new CardAdapter(context);
        adLoader = new PlacementAdLoader(context, this, this);
        cardList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        cardList.setHasFixedSize(true);
        cardList.setAdapter(adapter);
        // Scrolling is allowed only while a trim is pending, so the list moves only for the
        // programmatic slide to a new card.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollHorizontally() {
                return super.canScrollHorizontally() && hasPendingTrim();
            }

            @Override
            public boolean canScrollVertically() {
                return super.canScrollVertically() && hasPendingTrim();
            }
        };
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        cardList.setLayoutManager(mLinearLayoutManager);

        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(cardList);
        RecyclerView.OnScrollListener onScrollListener = new TrimScrollListener();

        cardList.addOnScrollListener(onScrollListener);
        boolean useMobvista = AdSwitch.isTotalControlOn();
        if (useMobvista) {
            NativeAdLoader adLoader = NativeAdLoader.getInstance();
            boolean hasAD = adLoader.isAdReady();
            if (hasAD) {
                // A ready native ad means no load is started here.
                return;
            } else {
                if (isScreenOn(context)) {
                    // Recorded so onResume can skip a second load started within a second of this
                    // one.
                    lastLoadTime = SystemClock.elapsedRealtime();
                    this.adLoader.loadWithCallback(
                            LockerConfig.getAdRefreshIntervalMillis(),
                            PrefsUtils.getLong(AppContext.getAppContext(), "sp_cons_tent", "sp_re_ad_su_t", 0L),
                            this
                    );
                } else if (!LockerControl.shouldShowAdLocker(context)) {
                    this.adLoader.load(LockerConfig.getAdRefreshIntervalMillis(),
                            PrefsUtils.getLong(context, "sp_cons_tent", "sp_re_ad_su_t", 0L));
                }
            }
        } else if (!LockerControl.shouldShowAdLocker(context)) {
            this.adLoader.load(LockerConfig.getAdRefreshIntervalMillis(),
                    PrefsUtils.getLong(context, "sp_cons_tent", "sp_re_ad_su_t", 0L));
        }
    }

    /**
     * Replaces any pending refresh, so at most one MSG_LOAD_INTERVAL is queued; bLongTime picks
     * the longer delay.
     */
    private void scheduleDelayedLoad(boolean bLongTime) {
        handler.removeMessages(MSG_LOAD_INTERVAL);
        if (AdConfig.isAutoRefreshEnabled()) {
            long adMayInterval = !bLongTime ?
                    AdConfig.getRefreshDelay() :
                    AdConfig.getLongRefreshDelay();
            handler.sendEmptyMessageDelayed(MSG_LOAD_INTERVAL, adMayInterval);
        }
    }

    private boolean isScreenOn(Context context) {
        // Any failure reading the power state counts as screen off, which only limits the load
        // path.
        try {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

            return powerManager != null && powerManager.isScreenOn();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @return 是否处于待处理状态
     */
    private boolean hasPendingTrim() {
        return pendingTrim;
    }

    /**
     * 设置待处理状态
     * @param pendingTrim 待处理状态
     */
    private boolean setPendingTrim(boolean pendingTrim) {
        return this.pendingTrim = pendingTrim;
    }

    /**
     * 清理旧卡片
     */
    private void trimOldCards() {
        removeOldCards();
    }

    public static class CardAdapter extends RecyclerView.Adapter {
        public final List<AdDisplay> cards = new ArrayList<>();

        public Context context;

        public CardAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return cards.size();
        }

        public CardHolder createCardHolder(ViewGroup parent, int viewType) {
            return new NativeAdCardHolder(context, parent);
        }

        public void recycleHolder(CardHolder holder) {
            super.onViewRecycled(holder);
            holder.recycle();
        }

        public void bindCardHolder(CardHolder viewHolder, int position) {
            if (context instanceof Activity && ((Activity) context).isFinishing())
                return;
            AdDisplay card = cards.get(position);
            viewHolder.bind(card);
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            recycleHolder((CardHolder) holder);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindCardHolder((CardHolder) viewHolder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createCardHolder(parent, viewType);
        }
    }

    /**
     * Shows a newly loaded ad. Empty list: it is added. Refresh requested: it is appended and slid
     * to, and older cards are trimmed when the scroll settles. Otherwise it is bound into the last
     * visible holder and the rest are dropped.
     */
    private void showCard(AdDisplay card) {
        card.setListener(this);
        int count = adapter.cards.size();
        if (count > 0) {
            AdDisplay preCard = adapter.cards.get(0);
            // Skip if pre-Ad is same with newly loaded
            if (preCard == card)
                return;
            if (refreshRequested) { // Remove old Ads after user swipe to next page
                // Cache new Ad first
                adapter.cards.add(card);
                adapter.notifyItemInserted(count);
                cardList.smoothScrollToPosition(count);
                setPendingTrim(true);
            } else {
                // Looks up the holder of the last card; null when it is not laid out, in which
                // case the whole list is rebuilt.
                RecyclerView.ViewHolder viewHolder = cardList.findViewHolderForAdapterPosition(count - 1);
                if (viewHolder != null) {
                    // new Ad should replace the last holder
                    CardHolder cardHolder = (CardHolder) viewHolder;
                    cardHolder.bind(card);
                    if (count > 1) {
                        // Removes every card but the new one, so count - 1 items leave from
                        // position 0. Example: count 3 leaves one card and removes range (0, 2).
                        keepOnlyCard(card);
                        adapter.notifyItemRangeRemoved(0, count - 1);
                    } else {
                        // The single old card is replaced in place; show() is called on it just as
                        // on every dropped card.
                        preCard.show();
                        adapter.cards.set(0, card);
                    }
                } else {
                    keepOnlyCard(card);
                    adapter.notifyDataSetChanged();
                }
            }

        } else {
            adapter.cards.add(card);
            adapter.notifyItemInserted(0);
        }
    }

    /**
     * Removes every card other than adDisplay, calling show() on each removed one. If adDisplay
     * was not in the list, it becomes the only card, so the list is never left empty.
     */
    private void keepOnlyCard(AdDisplay adDisplay) {
        ListIterator<AdDisplay> listIterator = adapter.cards.listIterator();
        while (listIterator.hasNext()) {
            AdDisplay item = listIterator.next();
            if (item != adDisplay) {
                listIterator.remove();
                item.show();
            }
        }
        if (adapter.cards.isEmpty())
            adapter.cards.add(adDisplay);
    }

    /**
     * Keeps only the newest (last) card. Example: 3 cards leave the third and remove range (0, 2).
     * Does nothing for 0 or 1 card.
     */
    private void removeOldCards() {
        int count = adapter.cards.size();
        if (count > 1) {
            keepOnlyCard(adapter.cards.get(count - 1));
            adapter.notifyItemRangeRemoved(0, count - 1);
        }
    }

    // AdRequestConfig

    @Override
    public String getAppId() {
        return AdConfig.getAppId();
    }

    @Override
    public String getAppKey() {
        return AdConfig.getAppKey();
    }

    @Override
    public int getNativeStyle() {
        return 178;
    }

    @Override
    public String getPlacementId() {
        return LockerSettings.getTag();
    }

    @Override
    public boolean isCacheEnabled() {
        return AdConfig.isCacheEnabled();
    }

    @Override
    public int getImageWidth() {
        return 0;
    }

    @Override
    public int getImageHeight() {
        return 32;
    }

    @Override
    public AdEvent.AdEventBuilder getEventBuilder() {
        return LockerSettings.getAdManager();
    }

    // AdActionListener

    @Override
    public void onAdClicked(AdDisplay ad) {
        if (SLPowerActivity.activeInstance != null)
            SLPowerActivity.activeInstance.isDismissed = true;
    }

    @Override
    public void onAdShown(AdDisplay ad) {
        if (SLPowerActivity.activeInstance != null)
            SLPowerActivity.activeInstance.statType = true;
        if (null != ad)
            WeatherNotifier.getInstance().publish(ad.getPlacementId());
        scheduleDelayedLoad(false);
    }

    @Override
    public void onAdImpressed(AdDisplay ad) {

    }

    /**
     * The interval refresh is cancelled only when at least one holder is laid out.
     */
    @Override
    public void onAdGone(AdDisplay ad) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder viewHolder = cardList.findViewHolderForAdapterPosition(i);
            if (viewHolder != null) {
                CardHolder cardHolder = (CardHolder) viewHolder;
                handler.removeMessages(MSG_LOAD_INTERVAL);
                cardHolder.onAdGone();
            }
        }
    }

    // AdLoadListener
    @Override
    public void onAdLoaded(String tag, String requestId, String campaignId,
                           String source, String cacheKey, String partner, boolean isCache) {
        if (LockerConfig.isNativeFeedEnabled()) {
            return;
        }
        // A fresh load that lands while a timed refresh is queued pushes that refresh out to the
        // long delay.
        if (!isCache && handler.hasMessages(MSG_LOAD_INTERVAL)) {
            scheduleDelayedLoad(true);
        }
    }

    @Override
    public void onAdError(String tag, String partner, boolean bCache) {
        if (LockerConfig.isNativeFeedEnabled()) {
            if (!bCache && handler.hasMessages(MSG_LOAD_INTERVAL)) {
                scheduleDelayedLoad(true);
            }
        }
    }

    /**
     * Clears all queued work before posting the show, so a stale refresh or idle load cannot fire
     * against the new card. The success time is saved for the next load request.
     */
    @Override
    public void onAdResult(AdDisplay ad, boolean bCache) {

        handler.removeMessages(MSG_LOAD_INTERVAL);
        handler.removeMessages(MSG_LOAD);
        handler.removeMessages(MSG_SHOW_AD);
        handler.obtainMessage(MSG_SHOW_AD, ad).sendToTarget();
        PrefsUtils.putLong(AppContext.getAppContext(), "sp_cons_tent", "sp_re_ad_su_t", System.currentTimeMillis());
    }

    @Override
    public void onError(String errorMsg) {

    }

    public void onResume() {
        // Skip the reload if one was started less than a second ago
        if ((SystemClock.elapsedRealtime() - lastLoadTime > 1000) && !LockerControl.shouldShowAdLocker(AppContext.getAppContext()))
            adLoader.loadWithCallback(LockerConfig.getAdRefreshIntervalMillis(),
                    PrefsUtils.getLong(AppContext.getAppContext(), "sp_cons_tent", "sp_re_ad_su_t", 0L)
                    ,this);
        scheduleDelayedLoad(false);
        if (cardList != null) {
            cardList.setVisibility(View.VISIBLE);
        }

    }

    public void reset() {
        refreshRequested = false;
        setPendingTrim(false);
        // Drops every queued show, refresh and load message together.
        handler.removeCallbacksAndMessages(null);
        adLoader.clearCallback();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder viewHolder = cardList.findViewHolderForAdapterPosition(i);
            if (viewHolder != null) {
                CardHolder cardHolder = (CardHolder) viewHolder;
                cardHolder.reset();
            }
        }
    }

    public void loadIfIdle() {
        if (!LockerControl.shouldShowAdLocker(AppContext.getAppContext()))
            adLoader.load(LockerConfig.getAdRefreshIntervalMillis(),
                    PrefsUtils.getLong(AppContext.getAppContext(), "sp_cons_tent", "sp_re_ad_su_t", 0L));
    }

    /**
     * Re-posts MSG_LOAD so only one idle-load check is queued.
     */
    public void scheduleTrim() {
        handler.removeMessages(MSG_LOAD);
        handler.sendEmptyMessage(MSG_LOAD);
    }

    /**
     * Order matters: the adapter is detached before cardList is nulled. After this, any path that
     * uses cardList would throw.
     */
    public void release() {
        cardList.setAdapter(null);
        cardList = null;
        handler.removeCallbacksAndMessages(null);
        for (AdDisplay card : adapter.cards) {
            card.show();
        }
        adLoader.destroy();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SHOW_AD:
                // A show cancels queued refreshes; onAdShown schedules the next one.
                handler.removeMessages(MSG_LOAD_INTERVAL);
                handler.removeMessages(MSG_LOAD);
                showCard((AdDisplay) msg.obj);
                break;
            case MSG_LOAD_INTERVAL:
                // From now on new cards are appended and paged to rather than swapped in place.
                refreshRequested = true;
                if (!LockerControl.shouldShowAdLocker(AppContext.getAppContext())) {
                    adLoader.loadWithCallback(LockerConfig.getAdRefreshIntervalMillis(),
                            PrefsUtils.getLong(AppContext.getAppContext(), "sp_cons_tent", "sp_re_ad_su_t", 0L)
                            ,this);
                    // The next refresh is re-armed only when a load was actually started.
                    scheduleDelayedLoad(false);
                }
                break;
            case MSG_LOAD:
                // Load only while no card is shown
                if (adapter.cards.isEmpty() && !LockerControl.shouldShowAdLocker(AppContext.getAppContext())) {
                    adLoader.loadWithCallback(LockerConfig.getAdRefreshIntervalMillis(),
                            PrefsUtils.getLong(AppContext.getAppContext(), "sp_cons_tent", "sp_re_ad_su_t", 0L)
                            ,this);
                    scheduleDelayedLoad(false);
                }
        }
        // Returning false has no effect here, because the Handler was built with this callback and
        // no handleMessage override.
        return false;
    }

    public class TrimScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 当 滚动状态为回到静止 且当前有待处理的清理任务时，执行界面清理
            if (newState == RecyclerView.SCROLL_STATE_IDLE && hasPendingTrim()) {
                CardAdView.this.trimOldCards();
                // 清除待处理标记，表示当前清理完成
                setPendingTrim(false);
            }
        }
    }
}
