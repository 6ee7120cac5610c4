package com.ads.sdk;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.bunews.tab.NewsPagerSlidingTab;
import com.bytedance.sdk.dp.core.bunews.tab.NewsViewPager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Multi-channel container: builds one tab per channel from AdSettings and forwards refresh and
 * scroll-to-top to the tab at mChannelPosition.
 */
public class NewsTabFragment extends com.bytedance.sdk.dp.proguard.s.e implements NewsCallbacks.NewsListCallback {
    private List<NewsChannels.Channel> mChannels = new ArrayList<>();
    private List<NewsOneTabFragment> mFragments = new ArrayList<>();
    private DPWidgetNewsParams mNewsParams;
    private com.bytedance.sdk.dp.core.bunews.tab.d mAdapter;
    private NewsViewPager mViewPager;
    private NewsPagerSlidingTab mTabs;
    /**
     * Updated only by onPageSelected and initTabs; refresh() and scrollToTop() act on this index.
     */
    private int mChannelPosition;
    private String mChannelCategory = null;
    /**
     * Used only if mChannelCategory is empty; -1 means unset.
     */
    private int mTargetPosition = -1;

    public void setNewsParams(DPWidgetNewsParams newsParams) {
        this.mNewsParams = newsParams;
    }

    @Override
    protected com.bytedance.sdk.dp.proguard.s.a.a_2 i() {
        return createPresenter();
    }

    @Override
    protected void d() {
        super.d();
    }

    protected NewsListPresenter createPresenter() {
        NewsListPresenter newsListPresenterImpl = new NewsListPresenter();
        return newsListPresenterImpl;
    }

    @Override
    protected Object a() {
        return R.layout.ttdp_news_frag_tabs;
    }

    @Override
    protected void a(Bundle bundle) {
        loadChannels();
    }

    @Override
    protected void a(View view) {
        b(LuckViewProvider.getLuckView(t(), DPLuck.SCENE_NEWS_FEED_TABS));
        mTabs = (NewsPagerSlidingTab) c(R.id.ttdp_news_tab_channel);
        mViewPager = (NewsViewPager) c(R.id.ttdp_news_vp_content);
        initTabs();
    }

    /**
     * Replaces, not appends, so repeated calls do not duplicate channels.
     */
    private void loadChannels() {
        mChannels.clear();
        mChannels.addAll(AdSettings.getInstance().getNewsChannels());
    }

    public void initTabs() {
        // The branches differ only in which FragmentManager type the adapter receives. On the
        // platform Fragment, getChildFragmentManager exists only from API 17, so older versions
        // use getFragmentManager.
        if (q()) {
            FragmentManager childFragmentManager = e_3.getChildFragmentManager();
            mAdapter = new com.bytedance.sdk.dp.core.bunews.tab.d(s(), childFragmentManager, mNewsParams);
        } else {
            android.app.FragmentManager childFragmentManager;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                childFragmentManager = f.getChildFragmentManager();
            } else {
                childFragmentManager = f.getFragmentManager();
            }
            mAdapter = new com.bytedance.sdk.dp.core.bunews.tab.d(s(), childFragmentManager, mNewsParams);
        }

        // The adapter is attached even with no channels. The tab list and current item are set
        // only when tabs exist.
        List<com.bytedance.sdk.dp.core.bunews.tab.c> tabs = createTabs();
        mViewPager.setAdapter(mAdapter);
        if (tabs != null && !tabs.isEmpty()) {
            // Must come after a non-empty check: the helper clamps to the tab count and assumes at
            // least one tab.
            mViewPager.setOffscreenPageLimit(getOffscreenPageLimitCompat(tabs.size()));
            mAdapter.a(tabs);
            mAdapter.notifyDataSetChanged();
            mChannelPosition = getChannelPosition();
            // A saved position jumps without animation; otherwise the page goes to the resolved
            // channel position.
            if (o() != null && o().containsKey("last_selected_item_pos")) {
                mViewPager.setCurrentItem(o().getInt("last_selected_item_pos"), false);
                mChannelPosition = mViewPager.getCurrentItem();
            } else {
                mViewPager.setCurrentItem(mChannelPosition);
            }
        }

        mTabs.setViewPager(mViewPager);
        mTabs.setOnPageChangeListener(mPageChangeListener);
        mTabs.setRoundCornor(true);
        mTabs.setEnableIndicatorAnim(true);
        mTabs.setIndicatorColor(Color.parseColor(AdSettings.getInstance().getTabIndicatorColor()));
        mTabs.setIndicatorWidth(DisplayUtils.dpToPx(20.0f));
    }

    private List<com.bytedance.sdk.dp.core.bunews.tab.c> createTabs() {
        List<com.bytedance.sdk.dp.core.bunews.tab.c> tabs = new ArrayList<>();
        if (mChannels.isEmpty()) {
            return null;
        }
        Iterator<NewsChannels.Channel> iterator = mChannels.iterator();
        while (iterator.hasNext()) {
            NewsChannels.Channel channelModel = iterator.next();
            if (q()) {
                com.bytedance.sdk.dp.core.bunews.tab.c tab = new com.bytedance.sdk.dp.core.bunews.tab.c(
                        new NewsPagerSlidingTab.d(channelModel.getName(), channelModel.getCategory()
                )
            );
                tabs.add(tab);
            } else {
                com.bytedance.sdk.dp.core.bunews.tab.c tab = new com.bytedance.sdk.dp.core.bunews.tab.c(
                        new NewsPagerSlidingTab.d(channelModel.getName(), channelModel.getCategory())
                );
                tabs.add(tab);
            }
        }
        return tabs;
    }

    /**
     * Any negative index from the adapter lookup falls back to the first tab.
     */
    private int getChannelPosition() {
        if (getCurrentTabKey() != null && mAdapter != null) {
            int index = getTabIndexByKey(getCurrentTabKey());
            if (index >= 0) {
                return index;
            }
        }
        return 0;
    }

    /**
     * Priority: a non-empty mChannelCategory, then the key at mTargetPosition, then
     * getDefaultTabKey().
     */
    public String getCurrentTabKey() {
        if (!TextUtils.isEmpty(this.mChannelCategory)) {
            return mChannelCategory;
        } else if (mTargetPosition >= 0) {
            return getTabKey(mTargetPosition);
        } else {
            return getDefaultTabKey();
        }
    }

    /**
     * Uses the params limit if it is positive, else the tab count, then clamps to 1 through
     * tabCount. For example, limit 5 with 3 tabs gives 3; no limit with 4 tabs gives 4.
     */
    private int getOffscreenPageLimitCompat(int tabCount) {
        int i = 0;
        if (mNewsParams != null && mNewsParams.mOffscreenPageLimit > 0) {
            i = mNewsParams.mOffscreenPageLimit;
        } else {
            i = tabCount;
        }
        int offscreenPageLimitCompat = i < 1 ? 1 : i;
        return offscreenPageLimitCompat <= tabCount ? offscreenPageLimitCompat : tabCount;
    }

    protected String getTabKey(int tabIndex) {
        com.bytedance.sdk.dp.core.bunews.tab.d adapter = mAdapter;
        return adapter.d(tabIndex);
    }

    protected int getTabIndexByKey(String channel) {
        com.bytedance.sdk.dp.core.bunews.tab.d adapter = mAdapter;
        return adapter.a(channel);
    }

    protected String getDefaultTabKey() {
        return "";
    }

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (mChannelPosition != position) {
                mChannelPosition = position;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Skipped when s() is null or reports finishing, or before initTabs has built the adapter.
     */
    @Override
    public void refresh() {
        if (s() == null || s().isFinishing()) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.e(mChannelPosition);
        }
    }

    @Override
    public void scrollToTop() {
        if (s() == null || s().isFinishing()) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.f(mChannelPosition);
        }
    }

    @Override
    public void onNewsLoaded(boolean success, List data) {
    }

    /**
     * Same release key as the per-channel pages: the params hashCode.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (mNewsParams != null) {
            AdManager.getInstance().release(mNewsParams.hashCode());
        }
    }
}
