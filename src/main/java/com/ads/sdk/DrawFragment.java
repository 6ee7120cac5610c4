package com.ads.sdk;

import android.database.DataSetObserver;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPGlobalReceiver;
import com.bytedance.sdk.dp.core.view.DPErrorView;
import com.bytedance.sdk.dp.core.view.VerticalViewPager;
import com.bytedance.sdk.dp.core.view.refresh.DPRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Draw details page
 * <p>
 * 小视频详情页
 */
public class DrawFragment extends com.bytedance.sdk.dp.proguard.s.e implements DrawCommentCallbacks.DataCallback {

    /**
     * Hosts a vertically paged feed of videos and ads, wiring the pager, error view, close button
     * and the comment, report and share overlays to a DrawPresenter.
     */
    private DPRefreshLayout refreshLayout;
    private VerticalViewPager pager;
    private ProgressBar progressBar;
    private ImageView closeButton;
    private DPErrorView errorView;
    private com.bytedance.sdk.dp.core.view.a guideView;

    private DrawAdapter adapter;
    private DrawCommentFragment commentFragment;
    private DrawReportFragment reportPresenter;
    private DrawShareDialog shareDialog;

    private DPWidgetDrawParams drawParams;
    private DrawArgs args;
    private int scene = 0;
    private int pageLimit;

    private int currentPosition;
    private boolean reporting = false;
    private boolean resumed;

    private RequestKeyBuilder adRequest;

    private boolean firstLoad = true;

    /**
     * Shows the progress bar while the adapter is empty and hides it once items arrive; does
     * nothing after the host activity starts finishing.
     */
    private DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (adapter == null || s() == null || s().isFinishing()) {
                return;
            }
            if (adapter.getCount() > 0) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    };

    private ActivateReporter statsHelper;

    /**
     * Network state callback: from is the previous network type and state the new one. With no
     * network, the error view is shown only when the list is still empty.
     */
    private com.bytedance.sdk.dp.act.a drawStateListener = new com.bytedance.sdk.dp.act.a() {
        @Override
        public void a(int from, int state) {
            if (!NetworkUtils.isNetworkAvailable(t())) {
                if (from != 0) {
                    errorView.a(false);
                } else {
                    if (adapter != null && adapter.getCount() <= 0) {
                        errorView.a(true);
                    }
                }
                return;
            }

            errorView.a(false);
            // Any state other than 1 shows the no-wifi tip for 3.5 seconds.
            if (state != 1) {
                ToastUtils.build(s()).setView(View.inflate(s(), R.layout.ttdp_view_toast_draw, null))
                        .setText(R.id.ttdp_toast_tip, p().getString(R.string.ttdp_str_no_wifi_tip))
                        .setDuration(3500)
                        .setGravity(Gravity.CENTER)
                        .show();
            }
            // When the network type changes and nothing has loaded yet, a refresh is tried; scene
            // 2 never fetches because its items come from args.
            if (from != state) {
                if (adapter != null && adapter.getCount() <= 0 && NetworkUtils.isNetworkAvailable(t()) && scene != 2) {
                    ((DrawPresenter) b_4).refresh();
                }
            }
        }
    };

    public void setDrawParams(DPWidgetDrawParams params) {
        drawParams = params;
    }

    /**
     * args must not be null here; scene and pageLimit are copied out so later code does not depend
     * on args.
     */
    public void setArgs(DrawArgs args) {
        this.args = args;
        this.scene = args.scene;
        this.pageLimit = args.pageLimit;
    }

    @Override
    protected com.bytedance.sdk.dp.proguard.s.a.a_2 i() {
        return buildPresenter();
    }

    /**
     * Reads drawParams, adRequest and scene at call time, so they must be set before the presenter
     * is built.
     */
    protected DrawPresenter buildPresenter() {
        DrawPresenter presenter = new DrawPresenter();
        presenter.setDrawParams(drawParams);
        presenter.setAdRequest(adRequest);
        presenter.setScene(scene);
        return presenter;
    }

    @Override
    protected Object a() {
        return R.layout.ttdp_frag_draw;
    }

    @Override
    protected void a(Bundle savedInstanceState) {
        // initAdData runs first so adRequest exists before the adapter and presenter read it.
        initAdData();
        if (statsHelper == null) {
            statsHelper = new ActivateReporter(c_3, "hotsoon_video_detail_draw");
        }
    }

    /**
     * Builds the ad request key. drawParams takes precedence over args, and with neither the id is
     * empty. Example: adCodeId "x" and nativeAdCodeId "y" give name "y" and type 4.
     */
    private void initAdData() {
        String adCodeId = drawParams == null
                ? (args == null ? "" : args.adCodeId)
                : drawParams.mAdCodeId;
        String nativeAdCodeId = drawParams == null
                ? (args == null ? "" : args.nativeAdCodeId)
                : drawParams.mNativeAdCodeId;
        int type = 1;
        // Both ids given: the native ad id is used
        if (!TextUtils.isEmpty(adCodeId) && !TextUtils.isEmpty(nativeAdCodeId)) {
            adCodeId = nativeAdCodeId;
            type = 4;
        }
        int adOffset = drawParams == null ? 0 : drawParams.mAdOffset;
        // The flag is drawParams.hashCode(), the same value destroy() passes to release, so both
        // must keep using that expression.
        int flag = drawParams == null ? 0 : drawParams.hashCode();

        adRequest = RequestKeyBuilder.create()
                .setName(adCodeId)
                .setFlag(flag)
                .setExtra("hotsoon_video_detail_draw")
                .setType(DisplayUtils.pxToDp(DisplayUtils.getScreenWidth(AppContext.getContext())))
                .setSubType(DrawAdHolder.getAdHeight(adOffset));

        AdManager.getInstance().register(type, adRequest,
                drawParams == null ? null : drawParams.mAdListener);
        // Preloading is skipped for some scenes, but the request and loader are still registered
        // so later loads can find them.
        if (!CommonUtils.skipPreload(scene)) {
            AdManager.getInstance().load(adRequest, 0);
        }
        AdManager.getInstance().registerLoader(type, adRequest,
                drawParams == null ? null : drawParams.mAdListener);
    }

    @Override
    protected void a(View root) {
        // Any scene other than 0 uses the play-activity luck scene.
        int luckScene = DPLuck.SCENE_DRAW;
        if (scene != 0) {
            luckScene = DPLuck.SCENE_PLAY_ACTIVITY;
        }
        b(LuckViewProvider.getLuckView(t(), luckScene));

        refreshLayout = (DPRefreshLayout) c(R.id.ttdp_draw_refresh);
        // Pull-to-refresh is off; only load-more at the bottom stays possible.
        refreshLayout.setIsCanSecondFloor(false);
        refreshLayout.setRefreshEnable(false);
        refreshLayout.setOnLoadListener(new DPRefreshLayout.b() {
            @Override
            public void a() {
                ((DrawPresenter) b_4).loadMore();
            }
        });
        progressBar = (ProgressBar) c(R.id.ttdp_draw_progress);
        closeButton = (ImageView) c(R.id.ttdp_draw_close);
        if (!DrawSettings.getInstance().useCustomCloseIcon()) {
            closeButton.setImageDrawable(p().getDrawable(R.drawable.ttdp_close));
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a custom close listener the host activity is finished. Errors from a
                // caller's listener are caught and logged so a faulty callback cannot crash the
                // page.
                if (drawParams == null || drawParams.mCloseListener == null) {
                    if (s() != null) {
                        s().finish();
                    }
                } else {
                    try {
                        drawParams.mCloseListener.onClick(view);
                    } catch (Throwable e) {
                        AdLog.d("DPDrawFragment", "error occurred: IDPDrawListener.mCloseListener.onClick()", e);
                    }
                }
                // onDPClose is sent on every close click, whether or not a custom close listener
                // ran.
                if (drawParams != null && drawParams.mListener != null) {
                    try {
                        drawParams.mListener.onDPClose();
                    } catch (Throwable e) {
                        AdLog.d("DPDrawFragment", "error occurred: IDPDrawListener.onDPClose()", e);
                    }
                }
            }
        });
        if (drawParams != null && drawParams.mIsHideClose) {
            closeButton.setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }

        errorView = (DPErrorView) c(R.id.ttdp_draw_error_view);
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry only hides the error and refreshes when the network is up; otherwise a
                // toast is shown and the error stays.
                if (NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
                    errorView.a(false);
                    ((DrawPresenter) b_4).refresh();
                } else {
                    ToastUtils.show(s(), p().getString(R.string.ttdp_str_no_network_tip));
                }
            }
        });
        adapter = new DrawAdapter(t());
        adapter.setSourceType(scene);
        adapter.setDataType(pageLimit);
        adapter.setDataSource(adRequest);
        adapter.setDrawParams(drawParams);
        adapter.setListener(new DrawAdapter.DrawClickListener() {
            @Override
            public void onShowGuide() {
                // The guide appears only on the first page, only while the fragment is visible,
                // only once overall, and only if the caller has not turned it off. It is created
                // lazily and at most once.
                if (pager == null || pager.getCurrentItem() != 0) {
                    return;
                }
                if (!r()) {
                    return;
                }
                if (GuideSettings.getInstance().isGuideShown()) {
                    return;
                }
                if (drawParams != null && !drawParams.mIsShowGuide) {
                    return;
                }

                try {
                    if (guideView == null) {
                        guideView = new com.bytedance.sdk.dp.core.view.a(t());
                        guideView.a(true, (ViewGroup) c_3);
                    }
                } catch (Throwable e) {
                }
            }

            @Override
            public void onCommentClick(View view, FeedItemModel feedItem) {
                // A new comment fragment is made per click. The field is set only through onShown,
                // so canBackPress and onPlayFinished see it only while it is visible.
                DrawCommentFragment commentFragment = DrawCommentFragment.newInstance(q(), feedItem,
                        "hotsoon_video_detail_draw",
                        ShortVideoApi.buildCommentUrl("hotsoon_video_detail_draw", feedItem.getGroupId()),
                        feedItem.getCommentCount());
                commentFragment.setListener(new DrawComment.FragmentListener() {
                            @Override
                            public void onShown(com.bytedance.sdk.dp.proguard.s.f fragment) {
                                if (fragment instanceof DrawCommentFragment) {
                                    DrawFragment.this.commentFragment = (DrawCommentFragment) fragment;
                                }
                            }

                            @Override
                            public void onDismissed(com.bytedance.sdk.dp.proguard.s.f fragment) {
                                if (fragment instanceof DrawCommentFragment) {
                                    if (DrawFragment.this.commentFragment != null) {
                                        DrawFragment.this.commentFragment = null;
                                    }
                                }
                            }
                        });

                // q() selects the androidx host fragment or the platform one. Below API 17 the
                // platform fragment has no child manager, so its own manager is used. Both use the
                // same tag, so replace keeps at most one comment fragment.
                if (q()) {
                    if (e_3 != null) {
                        e_3.getChildFragmentManager()
                                .beginTransaction()
                                .replace(R.id.ttdp_draw_comment_frame, commentFragment.getFragment(), "dp_draw_comment_tag")
                                .commitAllowingStateLoss();
                    }
                } else {
                    if (f != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            f.getChildFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.ttdp_draw_comment_frame, commentFragment.getFragment2(), "dp_draw_comment_tag")
                                    .commitAllowingStateLoss();
                        } else {
                            f.getFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.ttdp_draw_comment_frame, commentFragment.getFragment2(), "dp_draw_comment_tag")
                                    .commitAllowingStateLoss();
                        }
                    }
                }
            }

            @Override
            public void onShareClick(View view, FeedItemModel feedItem) {
                // A new dialog is created per click. setCopyLinkVisible also shows it.
                shareDialog = DrawShareDialog.create(s());
                shareDialog.setActionListener(new DrawShareDialog.ShareActionListener() {
                    @Override
                    public void onReport() {
                        DrawReportFragment reportPresenter = DrawReportFragment.createInstance(q())
                                .setDrawParams(drawParams)
                                .setPosition(pager.getCurrentItem())
                                .setListener(new DrawReportFragment.ReportVisibilityListener() {
                                    @Override
                                    public void onShow(com.bytedance.sdk.dp.proguard.s.f fragment) {
                                        if (adapter != null) adapter.pause();
                                        if (fragment instanceof DrawReportFragment) {
                                            DrawFragment.this.reportPresenter = (DrawReportFragment) fragment;
                                        }
                                    }

                                    @Override
                                    public void onHide(com.bytedance.sdk.dp.proguard.s.f fragment) {
                                        // Playback resumes on hide only when no report from
                                        // getReportFragment is active.
                                        if (adapter != null && !reporting) adapter.play();
                                        if (fragment instanceof DrawReportFragment) {
                                            if (DrawFragment.this.reportPresenter != null) {
                                                DrawFragment.this.reportPresenter = null;
                                            }
                                        }
                                    }
                                });
                        if (adapter != null) {
                            // Reports on the item at currentPosition, while the position passed
                            // above is the pager's current item.
                            Object pageItem = adapter.getItem(currentPosition);
                            if (pageItem instanceof FeedItemModel) {
                                FeedItemModel model = (FeedItemModel) pageItem;
                                reportPresenter.setContent("hotsoon_video_detail_draw", model);
                            }
                        }
                        reportPresenter.showIn(u(), v(), R.id.ttdp_draw_report_frame);
                    }

                    @Override
                    public void onCopyLink() {
                        try {
                            // Copy-link uses the pager's current item; an empty share url copies
                            // nothing.
                            Object pageItem = adapter.getItem(pager.getCurrentItem());
                            if (pageItem instanceof FeedItemModel) {
                                FeedItemModel model = (FeedItemModel) pageItem;
                                String url = model.getShareUrl();
                                if (TextUtils.isEmpty(url)) return;
                                AntiVirusManager.copyToClipboard(AppContext.getContext(), url);
                                ToastUtils.show(s(), AppContext.getContext().getResources().getString(R.string.ttdp_str_copy_success));
                            }
                        } catch (Throwable e) {
                        }
                    }
                });
                shareDialog.setCopyLinkVisible(feedItem != null);
            }

            @Override
            public void onAuthorUpdate(AuthorModel accountInfo) {
                try {
                    if (accountInfo != null && adapter != null) {
                        // Replaces the author on the first matching item only; stops at the first
                        // match.
                        for (int i = 0, size = adapter.getCount(); i < size; i++) {
                            Object pageItem = adapter.getItem(i);
                            if (!(pageItem instanceof FeedItemModel)) {
                                continue;
                            }
                            FeedItemModel feedItem = (FeedItemModel) pageItem;
                            if (feedItem.getAuthor() == null || TextUtils.isEmpty(accountInfo.getId())) continue;
                            if (accountInfo.getId().equals(feedItem.getAuthor().getId())) {
                                feedItem.setAuthor(accountInfo);
                                break;
                            }
                        }
                    }
                } catch (Throwable e) {
                }
            }

            @Override
            public void onPlayFinished() {
                // Auto-advance is held while a comment, an active report or the share dialog is
                // visible.
                if (commentFragment != null) return;
                if (reportPresenter != null && reporting) return;
                if (shareDialog != null && shareDialog.isShowing()) return;
                if (DrawSettings.getInstance().isAutoPlayNext() && pager != null) {
                    pager.a(true);
                }
            }

            @Override
            public int getCurrentPosition() {
                return currentPosition;
            }
        });
        adapter.registerDataSetObserver(dataObserver);
        pager = (VerticalViewPager) c(R.id.ttdp_draw_pager);
        pager.setAdapter(adapter);
        // Keeps one page on each side alive, which bounds how many players exist at once.
        pager.setOffscreenPageLimit(1);
        pager.a(new ViewPager.OnPageChangeListener() {

            private int lastPage = -1;
            private boolean initialScroll = true;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageSelected is not fired for the initial page, so the first settled scroll
                // event at offset 0 stands in for it once.
                if (initialScroll && positionOffset == 0 && positionOffsetPixels == 0) {
                    onPageSelected(position);
                    initialScroll = false;
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (statsHelper != null && scene == 0) {
                    statsHelper.report("immersion");
                }
                updateCurrentPage(position);

                // Starts load-more two pages before the end. Example: with 10 items, reaching
                // position 8 triggers it.
                if (position >= adapter.getCount() - 2) { // Pre-reading 预读
                    if (scene != 2) {
                        ((DrawPresenter) b_4).loadMore();
                    }
                }
                // Preloads the next page in the direction of travel; when the position is
                // unchanged nothing is preloaded. Ads are never preloaded.
                int preloadPage = -1;
                if (position > lastPage) {
                    // Scroll down 往下滑动
                    preloadPage = position + 1;
                } else if (position < lastPage) {
                    // Sliding up 往上滑动
                    preloadPage = position - 1;
                }
                if (preloadPage > -1 && preloadPage < adapter.getCount()) {
                    // Preload videos 预加载视频
                    Object pageItem = adapter.getItem(preloadPage);
                    if (pageItem instanceof FeedItemModel) {
                        FeedItemModel model = (FeedItemModel) pageItem;
                        if (!model.isAd()) {
                            com.bytedance.sdk.dp.core.vod.a.a(model, 819200L);
                        }
                    }
                }
                lastPage = position;

                if (drawParams != null && drawParams.mListener != null) {
                    try {
                        drawParams.mListener.onDPPageChange(position);
                    } catch (Throwable e) {
                        AdLog.d("DPDrawFragment", "error occurred: IDPDrawListener.onDPPageChange()", e);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    DrawScrollNotifier.onScrollIdle(t());
                } else {
                    DrawScrollNotifier.onScrollStart(t());
                }
            }
        });
    }

    private void updateCurrentPage(int position) {
        // Selecting page 0 before the first resume is ignored; e() calls this again once the
        // fragment is resumed.
        if (position == 0 && !resumed && firstLoad) return;
        currentPosition = position;
        int childCount = pager.getChildCount();
        Object pageItem = adapter.getItem(position);
        for (int i = 0; i < childCount; i++) {
            View child = pager.getChildAt(i);
            Object tagObj = child.getTag();
            if (tagObj instanceof DrawItemHolder) {
                DrawItemHolder holder = (DrawItemHolder) tagObj;
                if (holder.isCurrent(position, pageItem)) {
                    if (adapter != null) adapter.setActivePlayer(position, holder);
                    if (holder instanceof CommentViewHolder) {
                        // firstLoad is cleared only once a video holder has been selected, not an
                        // ad holder.
                        firstLoad = false;
                    }
                    break;
                }
            }
        }

        if (pageItem instanceof FeedItemModel) {
            FeedItemModel feedItemModel = (FeedItemModel) pageItem;
            VideoEventLogger.create().setFeed(feedItemModel).send();
        }
    }

    @Override
    protected void d() {
        super.d();
        // Scene 2 shows only the items passed in args, so load-more and refresh are disabled for
        // it.
        refreshLayout.setLoadEnable(scene != 2);
        if (args != null && args.hasItems()) {
            // Scene 3 hands raw items to the presenter, scene 2 adds them to the adapter as they
            // are, and other scenes convert them first.
            if (scene == 3) {
                ((DrawPresenter) b_4).setItems(args.items);
            } else if (scene == 2) {
                adapter.a(args.items);
            } else {
                adapter.a(((DrawPresenter) b_4).convertItems(args.items));
            }
        } else {
            if (scene != 2) {
                // A preloaded item, when one exists, is shown at once in place of a full refresh.
                FeedItemModel preLoadDrawVideo = DrawPreloader.getInstance().getPreloadedItem();
                if (preLoadDrawVideo != null) {
                    List<FeedItemModel> items = new ArrayList<>();
                    items.add(preLoadDrawVideo);
                    ((DrawPresenter) b_4).loadWithItems(items);
                } else {
                    ((DrawPresenter) b_4).refresh();
                }
            }
        }

        int netType = DeviceIdUtils.getNetworkType(t());
        // Passing the same value twice runs the offline and no-wifi checks without starting the
        // refresh for a changed network.
        drawStateListener.a(netType, netType);
    }


    @Override
    public void l() {
        super.l();
    }

    @Override
    protected void e() {
        super.e();
        resumed = true;
        DPGlobalReceiver.a(drawStateListener);

        // On the first resume page 0 is selected explicitly, because the earlier call was ignored.
        // Later resumes restart playback only when no report is open.
        if (firstLoad) {
            firstLoad = false;
            if (pager != null && pager.getCurrentItem() == 0) {
                updateCurrentPage(0);
            }
        } else {
            if (adapter != null && reportPresenter == null && !reporting) adapter.play();
        }

        if (statsHelper != null && scene == 0) {
            statsHelper.setContent("immersion");
        }
    }

    @Override
    protected void f() {
        super.f();
        resumed = false;
        DPGlobalReceiver.b(drawStateListener);
        if (adapter != null) {
            adapter.pause();
        }
        if (statsHelper != null) {
            statsHelper.cancel();
        }
    }

    @Override
    public void onDataLoaded(boolean pull, List data) {
        if (pull) {
            if (drawParams != null && drawParams.mListener != null) {
                try {
                    drawParams.mListener.onDPRefreshFinish();
                } catch (Throwable e) {
                    AdLog.d("DPDrawFragment", "error occurred: IDPDrawListener.onDPRefreshFinish()", e);
                }
            }
        }
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
        // An empty result shows the error view only when nothing is already displayed.
        if (data == null || data.isEmpty()) {
            if (adapter == null || adapter.getCount() <= 0) {
                errorView.a(true);
            }
        }

        // A pull replaces all items and returns to page 0. When already on page 0 no page change
        // event fires, so the page is selected directly.
        if (pull) {
            firstLoad = true;
            if (data != null && !data.isEmpty()) {
                adapter.b(data);
                if (pager.getCurrentItem() != 0) {
                    pager.setCurrentItem(0);
                } else {
                    updateCurrentPage(pager.getCurrentItem());
                }
            }
        } else {
            if (data != null && !data.isEmpty()) {
                adapter.a(data);
            }
        }
    }

    @Override
    public Fragment getReportFragment() {
        // A report opened this way sets reporting, which holds autoplay and resume until it hides.
        DrawReportFragment reportPresenter = DrawReportFragment.createInstance(q())
                .setDrawParams(drawParams)
                .setPosition(pager.getCurrentItem())
                .setListener(new DrawReportFragment.ReportVisibilityListener() {
                    @Override
                    public void onShow(com.bytedance.sdk.dp.proguard.s.f fragment) {
                        reporting = true;
                        if (adapter != null) adapter.pause();
                    }

                    @Override
                    public void onHide(com.bytedance.sdk.dp.proguard.s.f fragment) {
                        reporting = false;
                        if (adapter != null && DrawFragment.this.reportPresenter == null) adapter.play();
                    }
                });
        if (adapter != null) {
            Object pageItem = adapter.getItem(currentPosition);
            if (pageItem instanceof FeedItemModel) {
                FeedItemModel model = (FeedItemModel) pageItem;
                reportPresenter.setContent("hotsoon_video_detail_draw", model);
            }
        }
        return reportPresenter.getFragment();
    }

    @Override
    public android.app.Fragment getReportFragment2() {
        DrawReportFragment reportPresenter = DrawReportFragment.createInstance(q())
                .setDrawParams(drawParams)
                .setPosition(pager.getCurrentItem())
                .setListener(new DrawReportFragment.ReportVisibilityListener() {
                    @Override
                    public void onShow(com.bytedance.sdk.dp.proguard.s.f fragment) {
                        reporting = true;
                        if (adapter != null) adapter.pause();
                    }

                    @Override
                    public void onHide(com.bytedance.sdk.dp.proguard.s.f fragment) {
                        reporting = false;
                        if (adapter != null && DrawFragment.this.reportPresenter == null) adapter.play();
                    }
                });
        if (adapter != null) {
            Object pageItem = adapter.getItem(currentPosition);
            if (pageItem instanceof FeedItemModel) {
                FeedItemModel model = (FeedItemModel) pageItem;
                reportPresenter.setContent("hotsoon_video_detail_draw", model);
            }
        }
        return reportPresenter.getFragment2();
    }

    @Override
    public void refresh() {
        if (s() != null && !s().isFinishing()) {
            if (scene != 2) {
                ((DrawPresenter) b_4).refresh();
            }
        }
    }

    @Override
    public void m() {
        super.m();
        // Releases players, detaches the dialog listener and unregisters the receiver and observer
        // so none outlive the view.
        if (adapter != null) adapter.release(pager);
        if (shareDialog != null) {
            if (shareDialog.isShowing()) shareDialog.dismiss();
            shareDialog.setActionListener(null);
            shareDialog = null;
        }
        DPGlobalReceiver.b(drawStateListener);
        if (adapter != null) adapter.unregisterDataSetObserver(dataObserver);
        if (statsHelper != null) {
            statsHelper.cancel();
        }
    }

    @Override
    public boolean canBackPress() {
        // Back is consumed by an open overlay first; with either overlay still referenced, back is
        // not allowed.
        if (reportPresenter != null && reportPresenter.c()) return false;
        if (commentFragment != null && commentFragment.c()) return false;
        return commentFragment == null && reportPresenter == null;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (drawParams != null) {
            // Must match the flag used in initAdData.
            AdManager.getInstance().release(drawParams.hashCode());
        }
    }
}
