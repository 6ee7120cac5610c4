package com.miletix.filesgo.ui.main.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenlenix.ui.fragment.BaseFragment;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.main.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 同时支持资讯&短视频聚合展示的公用Fragment
 */
public class CommonFeedFragment extends BaseFragment {
    /**
     * Holds one page per tab, in the same order as titles; the pager adapter reads both lists by
     * position, so every add must push to both.
     */
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private BaiduFeedNewsFragment feedNewsFragment;
    final ArrayList<Fragment> fragments = new ArrayList<>();
    final ArrayList<String> titles = new ArrayList<>();
    private String currentTab;
    private final String newsTabName = "资讯";
    private final String videoTabName = "短视频";
    /**
     * Static, so one draw widget is shared across all instances of this fragment and outlives any
     * one view; the visibility callbacks below act on whichever widget was built last.
     */
    private static IDPWidget drawWidget;
    private MainActivity mainActivity;
    /**
     * Cleared on the first onShow so the tabs and pager adapter are built once; later shows only
     * re-apply the layout and the status bar.
     */
    private boolean firstLoad = true;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_feed, null);
        initViews(view);
        return view;
    }

    private void initViews(View view){
        mainActivity = (MainActivity)getActivity();
        viewPager = view.findViewById(R.id.common_feed_pager);
        tabLayout = view.findViewById(R.id.common_feed_tab);
    }

    /**
     * Builds the tabs from FeedConfig.getCategories() and binds them to the pager; runs only from
     * the first onShow, after the view exists, because it reads the tab layout's measured height
     * and position.
     */
    private void handleStop() {
        setupTabs(FeedConfig.getCategories());
        //Adapter实例化
        FragmentStatePagerAdapter mPagerAdapter = new FragmentStatePagerAdapter(
                getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
            // Returning null means no page state is saved, so pages are not restored from a saved
            // bundle.
            @Override
            public Parcelable saveState() {
                return null;
            }
        };
        viewPager.setAdapter(mPagerAdapter);
        // Keeps one page on each side alive, so switching between two tabs does not destroy the
        // other page.
        viewPager.setOffscreenPageLimit(1);
        //让ViewPager指定给TabLayout
        tabLayout.setupWithViewPager(viewPager);

        // 切换Tab时调整布局和状态栏
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                CharSequence tabTitle = tab.getText();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
                // The news layout is applied only when there is more than one tab; with a single
                // page the tabs are invisible, so the pager starts at the top.
                if(newsTabName.equals(tabTitle) && fragments.size() > 1){
                    currentTab = newsTabName;
                    // The pager sits below the tab bar on the news tab: the margin equals the tab
                    // bar's bottom edge, e.g. top 60 plus height 120 gives a margin of 180.
                    int bottom = tabLayout.getHeight() + tabLayout.getTop();
                    applyTabLayout(params, bottom, mainActivity.getResources().getColor(R.color.color_0cb980), false);
                    tabLayout.setBackgroundResource(R.color.color_0cb980);
                } else {
                    currentTab = videoTabName;
                    // On the video tab the pager fills the screen under a translucent tab bar with
                    // a white, light status bar.
                    applyTabLayout(params, 0, Color.WHITE, true);
                    tabLayout.setBackgroundResource(R.color.translucent);
                }
                viewPager.setLayoutParams(params);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Sets the margin on params without applying them; the caller must pass params back to
     * viewPager.setLayoutParams for the margin to take effect.
     */
    private void applyTabLayout(FrameLayout.LayoutParams params, int topMargin, int color, boolean lightBar){
        params.topMargin = topMargin;
        mainActivity.setStatusBarColor2(color);
        mainActivity.setLightStatusBar(lightBar);
    }

    /**
     * categories is a comma list such as "news,video"; the first entry decides the starting style,
     * empty entries are skipped, and unknown names add no tab. With one or zero entries the tab
     * bar is hidden but its single page is still added.
     */
    private void setupTabs(String categories) {
        String[] tabs = categories.split(",");
        if (tabs.length <= 1) {
            tabLayout.setVisibility(View.INVISIBLE);
        } else {
            // Only the first entry is checked, since the pager opens on page 0.
            if ("news".equals(tabs[0])) {
                currentTab = newsTabName;
                // 根据TabLayout的位置获取Margin
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
                int bottom = tabLayout.getHeight() + tabLayout.getTop();
                applyTabLayout(params, bottom, mainActivity.getResources().getColor(R.color.color_0cb980), false);
                tabLayout.setBackgroundResource(R.color.color_0cb980);
            } else {
                currentTab = videoTabName;
                tabLayout.setBackgroundResource(R.color.translucent);
            }
            tabLayout.setVisibility(View.VISIBLE);
        }
        for (String tab : tabs) {
            if (!TextUtils.isEmpty(tab)) {
                addTab(tab);
            }
        }
    }

    private void addTab(String tab) {
        switch (tab) {
            case "news":
                titles.add(newsTabName);
                // News type 1 uses BaiduNewsFragment; any other value uses the lazy fragment,
                // which is also kept in feedNewsFragment for isFeedRefreshing and
                // inflateLazyContent.
                if (FeedConfig.getNewsType() == 1) {
                    fragments.add(
                            BaiduNewsFragment.newInstance());
                } else {
                    feedNewsFragment = BaiduFeedNewsFragment.inflateLazyContent();
                    fragments.add(feedNewsFragment);
                }
                break;
            case "video":
                titles.add(videoTabName);
                // Video type 1 builds the shared draw widget first, because its fragment is read
                // right after; any other value loads the Kuaishou content page.
                if(FeedConfig.getVideoType() == 1){
                    handleStart();
                    fragments.add(drawWidget.getFragment());
                }else{
                    fragments.add(handleResume());
                }

                break;
        }
    }

    /**
     * Sink for draw listener events; it does nothing, so the callbacks have no effect.
     */
    private static void logDrawEvent(String msg) {
    }

    /**
     * 创建短视频Draw信息流组件
     */
    private static void handleStart() {
        drawWidget = DPSdk.factory().createDraw(
                DPWidgetDrawParams.obtain()
                        .adCodeId(FeedConfig.getAdPlacement())
                        .nativeAdCodeId(FeedConfig.getAdPlacementName())
                        .adOffset(49)
                        .hideClose(true, null)
                        .listener(
                                new IDPDrawListener() {
                                    @Override
                                    public void onDPRefreshFinish() {
                                        logDrawEvent("onDPRefreshFinish");
                                    }

                                    @Override
                                    public void onDPPageChange(int position) {
                                        logDrawEvent("onDPPageChange: " + position);
                                    }

                                    @Override
                                    public void onDPVideoPlay(Map<String, Object> data) {
                                        logDrawEvent("onDPVideoPlay");
                                    }

                                    @Override
                                    public void onDPVideoCompletion(Map<String, Object> data) {
                                        logDrawEvent("onDPVideoCompletion: ");
                                    }

                                    @Override
                                    public void onDPVideoOver(Map<String, Object> data) {
                                        logDrawEvent("onDPVideoOver");
                                    }

                                    @Override
                                    public void onDPClose() {
                                        logDrawEvent("onDPClose");
                                    }

                                    @Override
                                    public void onDPRequestStart(Map<String, Object> data) {
                                        logDrawEvent("onDPRequestStart");
                                    }

                                    @Override
                                    public void onDPRequestSuccess(List<Map<String, Object>> data) {
                                        logDrawEvent("onDPRequestSuccess");
                                    }

                                    @Override
                                    public void onDPRequestFail(
                                            int code, String msg, Map<String, Object> data) {
                                        logDrawEvent("onDPRequestFail");
                                    }

                                    @Override
                                    public void onDPClickAuthorName(Map<String, Object> data) {
                                        logDrawEvent("onDPClickAuthorName");
                                    }

                                    @Override
                                    public void onDPClickAvatar(Map<String, Object> data) {
                                        logDrawEvent("onDPClickAvatar");
                                    }

                                    @Override
                                    public void onDPClickLike(boolean isLike, Map<String, Object> data) {
                                        logDrawEvent("onDPClickLike");
                                    }

                                    @Override
                                    public void onDPClickComment(Map<String, Object> data) {
                                        logDrawEvent("onDPClickComment");
                                    }

                                    @Override
                                    public void onDPVideoPause(Map<String, Object> data) {
                                        logDrawEvent("onDPVideoPause");
                                    }

                                    @Override
                                    public void onDPVideoContinue(Map<String, Object> data) {
                                        logDrawEvent("onDPVideoContinue");
                                    }
                                }));
    }

    /**
     * 快手内容联盟页面
     */
    private Fragment handleResume() {
        KsScene scene = new KsScene.Builder(FeedConfig.getPositionId()).build();
        return KsAdSDK.getLoadManager().loadContentAllianceAd(scene).getFragment();
    }

    /**
     * False when no lazy news fragment exists, including when news type 1 or no news tab was
     * chosen.
     */
    public boolean isFeedRefreshing() {
        if (feedNewsFragment != null) {
            return feedNewsFragment.handleStart();
        }
        return false;
    }

    /**
     * Does nothing unless the lazy news fragment was created.
     */
    public void inflateLazyContent() {
        if(feedNewsFragment != null){
            feedNewsFragment.handleStop();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        if(firstLoad){
            firstLoad = false;
            handleStop();
        }
        // Delayed 50 ms so the tab bar has been laid out and its height and top give a real
        // margin; run right away they may still read 0.
        tabLayout.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        if (fragments.size() > 1 && currentTab != null && currentTab.equals(newsTabName)) {
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
                            int bottom = tabLayout.getHeight() + tabLayout.getTop();
                            applyTabLayout(params, bottom, mainActivity.getResources().getColor(R.color.color_0cb980), false);
                            tabLayout.setBackgroundResource(R.color.color_0cb980);
                        } else {
                            tabLayout.setBackgroundResource(R.color.translucent);
                        }

                    }
                },
                50);

        // The draw fragment is driven by hand only while the video tab is current, so video
        // playback resumes on show.
        if(drawWidget != null && drawWidget.getFragment() != null){
            if(currentTab != null && currentTab.equals(videoTabName)){
                drawWidget.getFragment().setUserVisibleHint(true);
                drawWidget.getFragment().onHiddenChanged(false);
                drawWidget.getFragment().onResume();
            }
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        // Hides the draw fragment on every hide, whatever the current tab.
        if(drawWidget != null && drawWidget.getFragment() != null){
            drawWidget.getFragment().setUserVisibleHint(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Passes visibility on to the draw fragment only while the video tab is current.
        if(drawWidget != null && drawWidget.getFragment() != null){
            if(currentTab != null && currentTab.equals(videoTabName)){
                drawWidget.getFragment().setUserVisibleHint(isVisibleToUser);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(drawWidget != null && drawWidget.getFragment() != null){
            // Hidden changes reach the draw fragment only while the video tab is current.
            if(currentTab != null && currentTab.equals(videoTabName)){
                drawWidget.getFragment().onHiddenChanged(hidden);
            }
        }
    }
}
