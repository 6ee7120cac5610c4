package com.ads.sdk;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.core.view.DPCircleImage;
import com.bytedance.sdk.dp.core.view.DPDrawAdCommLayout;
import com.bytedance.sdk.dp.core.vod.DPPlayerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrawHolderAdNativeMix extends DrawItemHolder<FeedItemModel> {

    private FrameLayout adFrame;
    private DPPlayerView playerView;
    private ImageView playIcon;
    private ImageView coverImage;
    private DPDrawAdCommLayout commLayout;
    private RequestKeyBuilder adSlot;
    private ViewGroup smallCardLayout;
    private ViewGroup bigCardLayout;
    private FrameLayout overLayout;
    private DrawAdapter.DrawClickListener drawListener;

    private FeedItemModel drawItem;
    /**
     * Written from player callbacks and read by the tap handler, and it gates the break report in
     * onRecycle().
     */
    private volatile boolean ready;
    private boolean playing;
    private int position;
    /**
     * Furthest playback position in ms. It is reset to 0 on each bind.
     */
    private long playPositionMs;
    private boolean stopped;
    private boolean finished;
    private boolean resumeFromProgress;
    private boolean paused;
    private int loopCount;
    private boolean released = false;

    private boolean adShown;
    private boolean midShown;
    private boolean earlyShown;
    private boolean lateShown;
    /**
     * Only ever set to true in this class. It suppresses the 12 s big-card stage.
     */
    private boolean bigCardClosed;

    private View adView;
    private View emptyView;
    private ViewGroup parentGroup;
    private Animation fadeAnim;
    private Animation scaleAnim;

    private RelativeLayout btnLayout;
    private LinearLayout sourceLayout;
    private Button smallCardButton;
    private Button bigCardButton;
    private Button overButton;
    private ImageView overIcon;
    private TextView overTitle;
    private TextView overDesc;
    private DPCircleImage avatarView;
    /**
     * Set when the page is hidden and consumed once by resumeIfNeeded.
     */
    private volatile boolean pendingResume;

    private NativeAdData adData;

    DrawHolderAdNativeMix(RequestKeyBuilder adSlot,
                          DrawAdapter.DrawClickListener drawListener) {
        this.adSlot = adSlot;
        this.drawListener = drawListener;
    }

    @Override
    protected Object getLayoutId() {
        return com.bytedance.sdk.dp.R.layout.ttdp_item_draw_video_ad_native;
    }

    @Override
    protected void bindViews(FeedItemModel item, int position, View itemView) {
        this.drawItem = item;
        this.position = position;
        released = false;
        loopCount = 0;
        playPositionMs = 0;
        playing = false;
        ready = false;
        playIcon = itemView.findViewById(com.bytedance.sdk.dp.R.id.ttdp_draw_item_video_ad_play);
        coverImage = itemView.findViewById(com.bytedance.sdk.dp.R.id.ttdp_draw_item_video_ad_cover);
        playerView = itemView.findViewById(com.bytedance.sdk.dp.R.id.ttdp_draw_item_ad_player);
        adFrame = itemView.findViewById(com.bytedance.sdk.dp.R.id.ttdp_draw_item_ad_frame);
        commLayout = itemView.findViewById(com.bytedance.sdk.dp.R.id.ttdp_draw_item_ad_comm_layout);
        smallCardLayout = itemView.findViewById(com.bytedance.sdk.dp.R.id.ttdp_draw_item_video_ad_small_card_layout);
        bigCardLayout = itemView.findViewById(com.bytedance.sdk.dp.R.id.ttdp_draw_item_video_ad_big_card_layout);
        overLayout = itemView.findViewById(com.bytedance.sdk.dp.R.id.ttdp_draw_item_video_ad_over_layout);
    }

    @Override
    protected void onShow(boolean delayBind, FeedItemModel item, int position, View itemView) {
        if (delayBind) {
            playerView.a();
        }
        this.drawItem = item;
        this.position = position;
        released = false;
        loopCount = 0;
        playPositionMs = 0;
        playing = false;
        ready = false;
        resetFlags();
        commLayout.a();
        commLayout.setClickDrawListener(drawListener);
        loadAd(position);
    }

    private void loadAd(final int position) {
        // A held ad is reused. onRecycle() destroys it and sets it to null, so the next rebind
        // requests a fresh one.
        if (adData == null) {
            DrawAdRequest adRequest = DrawAdRequest.create()
                    .setName(drawItem.getName());
            AdManager.getInstance().loadAd(adSlot, adRequest, new AdLoadCallback.AdLoadListener() {
                @Override
                public void onLoaded(List<NativeAdData> list) {
                    // Results that arrive after release are dropped. Only the first ad of the list
                    // is used. An empty list or an error leaves the holder with no ad bound.
                    if (released) {
                        return;
                    }
                    if (list == null || list.isEmpty()) {
                        return;
                    }
                    adData = list.get(0);
                    bindAll(position);
                }

                @Override
                public void onError(int code, String msg) {

                }
            });
        } else {
            bindAll(position);
        }
    }

    private void bindAvatar(final NativeAdData ad) {
        avatarView = commLayout.getAvatarView();
        if (avatarView != null) {
            com.bytedance.sdk.dp.proguard.at.w
                    .a(AppContext.getContext())
                    .a(ad.getSource())
                    .a(com.bytedance.sdk.dp.R.drawable.ttdp_head)
                    .c()
                    .a(DisplayUtils.dpToPx(30.0F), DisplayUtils.dpToPx(30.0F))
                    .a(avatarView);
        }
        bindMusicImage(ad);
    }

    /**
     * Order matters. The card binders assign smallCardButton, btnLayout, bigCardButton and the
     * overlay views that showCards and bindAdClickListeners use. bindAvatar must set avatarView
     * before it can join the click list.
     */
    private void bindAll(int position) {
        bindAvatar(adData);
        bindSmallCard(adData);
        bindSmallCardText(adData);
        bindBigCard(adData);
        bindOverCard(adData, position);
        bindVideoOrAd(false, adData, position);
        bindAdClickListeners(adData, position);
    }

    /**
     * All four conditions are re-checked on every call, including the setting. A null ad always
     * selects the SDK-rendered path.
     */
    private boolean canPlayTtVideo(NativeAdData ad) {
        if (ad == null) {
            AdLog.log("DrawHolderAdNativeMix", "mix ad not support tt sdk player, ad is null");
            return false;
        }
        if (ad.getVideoController() == null) {
            AdLog.log("DrawHolderAdNativeMix", "mix ad not support tt sdk player, custom video is null");
            return false;
        }
        if (TextUtils.isEmpty(ad.getVideoController().getVideoUrl())) {
            AdLog.log("DrawHolderAdNativeMix", "mix ad not support tt sdk player, custom video url is null");
            return false;
        }
        if (!AdSettings.getInstance().isAdSdkPlayer()) {
            AdLog.log("DrawHolderAdNativeMix", "mix ad not support tt sdk player, setting is ad sdk player");
            return false;
        }
        AdLog.log("DrawHolderAdNativeMix", "mix ad support tt sdk player");
        return true;
    }

    private void bindVideoOrAd(boolean bindAd, NativeAdData ad, int position) {
        if (ad == null) {
            return;
        }
        if (canPlayTtVideo(ad)) {
            playerView.setVisibility(View.VISIBLE);
            if (bindAd) {
                playerView.b();
                playerView.setLooping(false);
            }
            bindPlayer(ad);
            // Only the holder at the adapter's current position starts playing on bind.
            if (drawListener.getCurrentPosition() == position) {
                startVideo();
            }
        } else {
            bindAd(ad, position);
        }
    }

    private void bindAd(NativeAdData ad, int position) {
        if (ad == null) {
            return;
        }
        EventBus.getInstance().register(visibilityListener);
        bindAdCallbacks(ad, position);
        adView = ad.getAdView();
        if (adView != null) {
            // Clearing first keeps adFrame to a single child. It also detaches an adView added
            // earlier, since addView throws for a view that still has a parent.
            adFrame.removeAllViews();
            adFrame.addView(adView);
        }
    }

    private void bindPlayer(final NativeAdData ad) {
        if (ad == null) {
            return;
        }
        adFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until the player has reported that it is ready.
                if (!ready) {
                    return;
                }
                playerView.c();
                playIcon.clearAnimation();
                if (playerView.h()) {
                    playIcon.setVisibility(View.GONE);
                    refreshMusic();
                } else {
                    playIcon.setVisibility(View.VISIBLE);
                    playIcon.startAnimation(scaleOutAnim());
                    commLayout.c();
                    bindMusicImage(ad);
                }
            }
        });
        playerView.setVideoListener(videoListener);
        playerView.setLooping(false);
        // getVideoController() is non-null here only because every caller first passes canPlayTtVideo.
        playerView.a(ad.getVideoController().getVideoUrl(), "");
    }

    private void refreshMusic() {
        commLayout.b();
        if (adData != null) {
            bindMusicImage(adData);
        }
    }

    private void bindMusicImage(NativeAdData ad) {
        if (commLayout.getMusicImgView() != null) {
            com.bytedance.sdk.dp.proguard.at.w
                    .a(AppContext.getContext())
                    .a(ad.getSource())
                    .a(com.bytedance.sdk.dp.R.drawable.ttdp_music_avatar_default)
                    .c()
                    .a(DisplayUtils.dpToPx(30.0F), DisplayUtils.dpToPx(30.0F))
                    .a(commLayout.getMusicImgView());
        }
    }

    /**
     * playing is set before the player is started because the start callback in videoListener
     * pauses the player straight away whenever playing is false. onPageHidden clears it, so a
     * start that lands after the page was hidden is paused again.
     */
    public void startVideo() {
        playing = true;
        finished = false;
        playIcon.clearAnimation();
        playIcon.setVisibility(View.GONE);
        overLayout.setVisibility(View.GONE);
        refreshMusic();
        if (adData != null) {
            showCards(adData);
        }
        playerView.setLooping(false);
        playerView.f();
    }

    public void pauseVideo() {
        playing = false;
        // stopped blocks the -41 continue report in videoListener until playback starts again.
        // Clearing resumeFromProgress makes a later error count as a load error rather than a play
        // error.
        stopped = true;
        resumeFromProgress = false;
        playerView.e();
        playIcon.clearAnimation();
        smallCardButton.clearAnimation();
        btnLayout.clearAnimation();
        bigCardLayout.clearAnimation();
        overLayout.setVisibility(View.GONE);
        if (canPlayTtVideo(adData)) {
            resetFlags();
            hideCards();
            if (adData != null && adData.getVideoController() != null) {
                // The pause is reported only once. It is skipped when already paused or after
                // completion, so repeated detaches do not double-report.
                if (!paused && !finished) {
                    adData.getVideoController().onVideoStart(playPositionMs);
                    onAdPlayPause();
                }
            }
        }
        if (!finished) {
            paused = true;
        }
    }

    public void onPageHidden() {
        playing = false;
        pendingResume = true;
        if (playerView != null && playerView.h()) {
            playerView.g();
            playIcon.clearAnimation();
        }
    }

    /**
     * pendingResume is consumed even when no restart follows, such as for an unplayable or
     * finished ad.
     */
    public void resumeIfNeeded() {
        if (pendingResume && playerView != null) {
            pendingResume = false;
            if (canPlayTtVideo(adData) && !finished) {
                startVideo();
            }
        }
    }

    private void bindSmallCard(final NativeAdData ad) {
        smallCardButton = smallCardLayout.findViewById(com.bytedance.sdk.dp.R.id.ttdp_draw_item_video_ad_btn);
        btnLayout = smallCardLayout.findViewById(com.bytedance.sdk.dp.R.id.ttdp_draw_item_video_ad_btn_layout);
        sourceLayout = smallCardLayout.findViewById(com.bytedance.sdk.dp.R.id.ttdp_draw_item_video_ad_source_layout);
        ImageView icon = smallCardLayout.findViewById(com.bytedance.sdk.dp.R.id.ttdp_draw_item_video_ad_icon);
        smallCardButton.setText(ad.getButtonText());
        TextView smallTitle = smallCardLayout.findViewById(com.bytedance.sdk.dp.R.id.ttdp_draw_item_video_ad_title);
        TextView smallDesc = smallCardLayout.findViewById(com.bytedance.sdk.dp.R.id.ttdp_draw_item_video_ad_desc);
        smallTitle.setText(ad.getTitle());
        smallDesc.setText(ad.getIconUrl());
        com.bytedance.sdk.dp.proguard.at.w
                .a(icon.getContext())
                .a(ad.getSource())
                .c()
                .a(DisplayUtils.dpToPx(30.0F), DisplayUtils.dpToPx(30.0F))
                .a(icon);
    }

    private void bindSmallCardText(final NativeAdData ad) {
        TextView smallSource = smallCardLayout.findViewById(com.bytedance.sdk.dp.R.id.ttdp_draw_item_video_ad_source);
        smallSource.setText("@" + ad.getTitle());
        TextView smallSourceDesc = smallCardLayout.findViewById(com.bytedance.sdk.dp.R.id.ttdp_draw_item_video_ad_desc_tv);
        ImageView smallLogo = smallCardLayout.findViewById(com.bytedance.sdk.dp.R.id.ttdp_draw_item_video_ad_logo);
        smallSourceDesc.setText(ad.getIconUrl());
        smallLogo.setImageBitmap(ad.getImage());
    }

    private void bindBigCard(final NativeAdData ad) {
        bigCardButton = bigCardLayout.findViewById(com.bytedance.sdk.dp.R.id.ttdp_draw_item_video_ad_btn);
        TextView bigTitle = bigCardLayout.findViewById(com.bytedance.sdk.dp.R.id.ttdp_draw_item_video_ad_title);
        TextView bigDesc = bigCardLayout.findViewById(com.bytedance.sdk.dp.R.id.ttdp_draw_item_video_ad_desc);
        bigTitle.setText(ad.getTitle());
        bigDesc.setText(ad.getIconUrl());
        ImageView bigIcon = bigCardLayout.findViewById(com.bytedance.sdk.dp.R.id.ttdp_draw_item_video_ad_icon);
        ImageView bigClose = bigCardLayout.findViewById(com.bytedance.sdk.dp.R.id.ttdp_draw_item_video_ad_close);
        com.bytedance.sdk.dp.proguard.at.w
                .a(bigIcon.getContext())
                .a(ad.getSource())
                .c()
                .a(DisplayUtils.dpToPx(30.0F), DisplayUtils.dpToPx(30.0F))
                .a(bigIcon);
        // Enlarges the close button's touch area by 10 dp.
        DisplayUtils.expandTouchArea(bigClose, DisplayUtils.dpToPx(10.0F));
        bigClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bigCardClosed = true;
                btnLayout.setVisibility(View.VISIBLE);
                sourceLayout.setVisibility(View.VISIBLE);
                bigCardLayout.setVisibility(View.GONE);
                commLayout.setMarqueeVisible(true);
            }
        });
        bigCardButton.setText(ad.getButtonText());
    }

    private void bindOverCard(final NativeAdData ad, final int position) {
        TextView overTitle = overLayout.findViewById(com.bytedance.sdk.dp.R.id.ttdp_draw_item_video_ad_title);
        TextView overDesc = overLayout.findViewById(com.bytedance.sdk.dp.R.id.ttdp_draw_item_video_ad_desc);
        overTitle.setText(ad.getTitle());
        overDesc.setText(ad.getIconUrl());
        overButton = overLayout.findViewById(com.bytedance.sdk.dp.R.id.ttdp_draw_item_video_ad_btn);
        overIcon = overLayout.findViewById(com.bytedance.sdk.dp.R.id.ttdp_draw_item_video_ad_icon);
        this.overTitle = overLayout.findViewById(com.bytedance.sdk.dp.R.id.ttdp_draw_item_video_ad_title);
        this.overDesc = overLayout.findViewById(com.bytedance.sdk.dp.R.id.ttdp_draw_item_video_ad_desc);
        com.bytedance.sdk.dp.proguard.at.w
                .a(overIcon.getContext())
                .a(ad.getSource())
                .c()
                .a(DisplayUtils.dpToPx(30.0F), DisplayUtils.dpToPx(30.0F))
                .a(overIcon);
        // Tapping the end overlay replays the ad. Stage flags are reset so the progress reveals
        // run again.
        overLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overLayout.setVisibility(View.GONE);
                resetFlags();
                showCards(ad);
                bindVideoOrAd(true, ad, position);
            }
        });
        overButton.setText(ad.getButtonText());
    }

    private void bindAdClickListeners(final NativeAdData ad, final int position) {
        if (ad == null) {
            return;
        }
        showCards(ad);

        // Creative views and click views are registered separately. The avatar is added only when
        // the comment layout provides one.
        List<View> creativeList = new ArrayList<>();
        creativeList.add(smallCardLayout);
        creativeList.add(bigCardLayout);

        List<View> clickList = new ArrayList<>();
        clickList.add(smallCardButton);
        clickList.add(bigCardButton);
        clickList.add(overButton);
        clickList.add(overIcon);
        clickList.add(overTitle);
        clickList.add(overDesc);
        if (avatarView != null) {
            clickList.add(avatarView);
        }

        ad.registerViewForInteraction(adFrame, creativeList, clickList, new NativeAdData.BindListener() {
            @Override
            public void onViewClick(View view, NativeAdData ad) {
                AdEventTracker.getInstance().trackClick(adSlot);
                IDPAdListener adListener = getAdListener();
                if (adListener != null) {
                    adListener.onDPAdClicked(buildAdParams());
                }
            }

            @Override
            public void onExposure(View view, NativeAdData ad) {
                AdEventTracker.getInstance().trackClick(adSlot);
                IDPAdListener adListener = getAdListener();
                if (adListener != null) {
                    adListener.onDPAdClicked(buildAdParams());
                }
            }

            @Override
            public void onBind(NativeAdData ad) {
                AdEventTracker.getInstance().trackShow(adSlot);
                IDPAdListener adListener = getAdListener();
                if (adListener != null) {
                    adListener.onDPAdShow(buildAdParams());
                }
            }
        });
    }

    private void bindAdCallbacks(final NativeAdData ad, final int position) {
        if (ad == null) {
            return;
        }
        ad.setRenderListener(new NativeAdData.RenderListener() {
            @Override
            public void onAdShown(NativeAdData ad) {
                adShown = true;
                refreshMusic();
                if (drawListener != null && drawListener.getCurrentPosition() == position) {
                    onAdPlayStart();
                }
            }

            @Override
            public void onAdClicked(NativeAdData ad) {
                // paused is cleared again when playback had already finished. A later onAdClosed
                // then reports a start instead of a continue.
                paused = true;
                if (commLayout != null) {
                    commLayout.c();
                    bindMusicImage(ad);
                }
                if (!finished) {
                    onAdPlayPause();
                } else {
                    paused = false;
                }
            }

            @Override
            public void onAdClosed(NativeAdData ad) {
                refreshMusic();
                if (adData != null) {
                    showCards(adData);
                }
                if (drawListener != null && drawListener.getCurrentPosition() == position) {
                    // paused decides whether returning from the clicked ad counts as a continue or
                    // a fresh start.
                    if (paused) {
                        onAdPlayContinue();
                        paused = false;
                    } else {
                        onAdPlayStart();
                    }
                }
            }

            @Override
            public void onProgress(long progress, long duration) {
                showButtonsByProgress(progress, duration);
            }

            @Override
            public void onAdLoaded(NativeAdData ad) {

            }

            // A failure is treated as an end of play. loopCount is also raised by onShow, so one
            // show followed by one failure reaches 2. At that point cards and the comment layout
            // are hidden and the count restarts.
            @Override
            public void onAdFailed(NativeAdData ad) {
                finished = true;
                loopCount++;
                if (loopCount >= 2) {
                    loopCount = 0;
                    hideCards();
                    commLayout.setVisibility(View.GONE);
                }
                if (drawListener != null && drawListener.getCurrentPosition() == position) {
                    onAdPlayComplete();
                }
            }

            @Override
            public void onResize(int width, int height) {

            }
        });
        ad.setInteractionListener(new NativeAdData.InteractionListener() {
            @Override
            public void onShow() {
                // Cards are hidden and then re-shown to return them to the initial state, and the
                // stages are re-armed for the new loop.
                loopCount++;
                hideCards();
                resetFlags();
                if (adData != null) {
                    showCards(adData);
                }
                // On the player path, starts are reported by videoListener. Reporting here only
                // for the SDK path avoids double start events.
                if (!canPlayTtVideo(adData)) {
                    paused = false;
                    finished = false;
                    onAdPlayStart();
                }
            }

            @Override
            public void onClick() {

            }
        });
    }

    /**
     * Thresholds are in milliseconds, with stages at [5 s, 7 s), [7 s, 12 s) and 12 s onward. Each
     * stage runs once until resetFlags. A seek that jumps over a stage skips it. For example, with
     * duration 15000 and a first progress of 8000, only the middle stage runs and earlyShown stays
     * false.
     */
    private void showButtonsByProgress(long progress, long duration) {
        // Ads shorter than 12 s get no staged reveal. showCards already showed their small card
        // with the blue background.
        if (duration < 12 * 1000) {
            return;
        }

        if (progress >= 5 * 1000 && progress < 7 * 1000) {
            if (earlyShown) {
                return;
            }
            earlyShown = true;
            smallCardButton.setBackgroundResource(com.bytedance.sdk.dp.R.drawable.ttdp_draw_item_video_ad_btn_bg);
            btnLayout.startAnimation(fadeInAnim());
            btnLayout.setVisibility(View.VISIBLE);
        } else if (progress >= 7 * 1000 && progress < 12 * 1000) {
            if (midShown) {
                return;
            }
            midShown = true;
            smallCardButton.startAnimation(fadeInAnim());
            smallCardButton.setBackgroundResource(com.bytedance.sdk.dp.R.drawable.ttdp_draw_item_video_ad_btn_bg_blue);
        } else if (progress >= 12 * 1000 && !bigCardClosed) {
            if (lateShown) {
                return;
            }
            lateShown = true;
            bigCardLayout.startAnimation(fadeInAnim());
            bigCardLayout.setVisibility(View.VISIBLE);
            btnLayout.setVisibility(View.GONE);
            sourceLayout.setVisibility(View.GONE);
            commLayout.setMarqueeVisible(false);
        }
    }

    /**
     * A single cached instance is reused for every fade: transparent to opaque over 500 ms.
     */
    private Animation fadeInAnim() {
        if (fadeAnim == null) {
            fadeAnim = new AlphaAnimation(0, 1);
            fadeAnim.setDuration(500);
            fadeAnim.setInterpolator(new AccelerateInterpolator());
        }
        return fadeAnim;
    }

    /**
     * Scales from 1.5x down to 1x around the centre in 150 ms. fillAfter keeps the final size.
     */
    private Animation scaleOutAnim() {
        if (scaleAnim == null) {
            scaleAnim = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnim.setFillAfter(true);
            scaleAnim.setDuration(150);
            scaleAnim.setInterpolator(new AccelerateInterpolator());
        }
        return scaleAnim;
    }

    /**
     * The view is removed first so that addView does not throw if it is still attached. It is
     * re-added as the last child of its former parent.
     */
    public void reattachView() {
        try {
            if (parentGroup != null && emptyView != null) {
                parentGroup.removeView(emptyView);
                parentGroup.addView(emptyView);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Removes the first view whose class is named EmptyView from the rendered ad and remembers its
     * parent for reattachView. Any failure is ignored.
     */
    public void detachEmptyView() {
        if (adData == null) {
            return;
        }
        try {
            emptyView = findEmptyView(adView);
            if (emptyView == null) {
                return;
            }
            ViewParent parent = emptyView.getParent();
            if (parent instanceof ViewGroup) {
                parentGroup = (ViewGroup) parent;
            }
            if (parentGroup != null && emptyView != null) {
                parentGroup.removeView(emptyView);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Depth-first, pre-order search that matches on the simple class name only, so a class of that
     * name from any package matches. Returns null for a non-group view or when nothing matches.
     */
    private View findEmptyView(View adView) {
        if (adView instanceof ViewGroup) {
            ViewGroup vpGroup = (ViewGroup) adView;
            for (int i = 0; i < vpGroup.getChildCount(); i++) {
                View childAt = vpGroup.getChildAt(i);
                String simpleName = childAt.getClass().getSimpleName();
                if ("EmptyView".equals(simpleName)) {
                    return childAt;
                } else {
                    View found = findEmptyView(childAt);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    private void hideCards() {
        bigCardLayout.setVisibility(View.GONE);
        if (btnLayout != null) {
            btnLayout.setVisibility(View.GONE);
        }
        if (sourceLayout != null) {
            sourceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * getSize() is compared with the same 12000 limit used as the duration in
     * showButtonsByProgress. Short ads show the button layout immediately. Longer ones show only
     * the source row and leave the button to the progress stages.
     */
    private void showCards(NativeAdData ad) {
        commLayout.setVisibility(View.VISIBLE);
        commLayout.setMarqueeVisible(true);
        if (ad.getSize() < 12 * 1000) {
            btnLayout.setVisibility(View.VISIBLE);
            sourceLayout.setVisibility(View.VISIBLE);
            smallCardButton.setBackgroundResource(com.bytedance.sdk.dp.R.drawable.ttdp_draw_item_video_ad_btn_bg_blue);
        } else {
            sourceLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * bigCardClosed is not cleared here, so a closed big card stays closed across replays.
     */
    private void resetFlags() {
        lateShown = false;
        midShown = false;
        earlyShown = false;
    }

    private void onAdPlayStart() {
        AdEventTracker.getInstance().trackPlayStart(adSlot);
        IDPAdListener adListener = getAdListener();
        if (adListener != null) {
            adListener.onDPAdPlayStart(buildAdParams());
        }
    }

    private void onAdPlayPause() {
        AdEventTracker.getInstance().trackPlayPause(adSlot);
        IDPAdListener adListener = getAdListener();
        if (adListener != null) {
            adListener.onDPAdPlayPause(buildAdParams());
        }
    }

    private void onAdPlayContinue() {
        AdEventTracker.getInstance().trackPlayContinue(adSlot);
        IDPAdListener adListener = getAdListener();
        if (adListener != null) {
            adListener.onDPAdPlayContinue(buildAdParams());
        }
    }

    private void onAdPlayComplete() {
        AdEventTracker.getInstance().trackPlayComplete(adSlot);
        IDPAdListener adListener = getAdListener();
        if (adListener != null) {
            adListener.onDPAdPlayComplete(buildAdParams());
        }
    }

    /**
     * Returns an empty map when the slot or ad is missing, for example after release. Extra info
     * is added last, so its keys overwrite ad_id and request_id on a clash.
     */
    private Map<String, Object> buildAdParams() {
        Map<String, Object> params = new HashMap<>();
        if (adSlot == null || adData == null) {
            return params;
        }
        params.put("ad_id", adSlot.getName());
        params.put("request_id", adData.getButtonText());

        Map<String, Object> extra = adData.getExtraInfo();
        if (extra != null) {
            params.putAll(extra);
        }
        return params;
    }

    /**
     * Listeners are looked up by the slot's flag. The result is null when the map is absent or has
     * no entry.
     */
    private IDPAdListener getAdListener() {
        if (AdManager.getInstance().listenerMap == null || adSlot == null) {
            return null;
        }
        return AdManager.getInstance().listenerMap.get(adSlot.getFlag());
    }

    /**
     * Both checks are identity comparisons, so an equal but different item object does not match.
     */
    @Override
    public boolean isCurrent(int index, Object candidate) {
        return index == position && candidate == drawItem;
    }

    /**
     * The break report runs before the listener is removed and the ad destroyed, because it needs
     * adData and playPositionMs. It is sent only for a prepared, unfinished player-path play.
     */
    @Override
    protected void onRecycle() {
        released = true;
        paused = false;
        loopCount = 0;
        adFrame.removeAllViews();
        EventBus.getInstance().unregister(visibilityListener);
        coverImage.setVisibility(View.GONE);
        overLayout.setVisibility(View.GONE);
        hideCards();
        if (ready && !finished && canPlayTtVideo(adData)) {
            if (adData != null && adData.getVideoController() != null) {
                adData.getVideoController().onVideoComplete(playPositionMs);
            }
        }
        if (playerView != null) {
            // The listener is removed before the player is torn down, so no callbacks reach this
            // holder afterwards.
            playerView.setVideoListener(null);
            playerView.d();
        }
        if (adData != null) {
            adData.destroy();
            adData = null;
        }
        if (commLayout != null) {
            commLayout.c();
        }
    }

    /**
     * Events are matched by comparing getCount() with this holder's position. A set flag hides the
     * ad frame as INVISIBLE, which keeps its layout space.
     */
    private EventListener visibilityListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            try {
                if (event instanceof VisibilityEvent) {
                    VisibilityEvent visibilityEvent = (VisibilityEvent) event;
                    if (position == visibilityEvent.getPosition()) {
                        adFrame.setVisibility(visibilityEvent.isHidden() ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    };

    private com.bytedance.sdk.dp.core.vod.e videoListener = new com.bytedance.sdk.dp.core.vod.e() {
        @Override
        public void a() {
            ready = true;
        }

        @Override
        public void b() {
            if (drawListener != null) {
                drawListener.onAdVideoStart();
            }
            // The player started while this page is no longer playing, so it is paused and nothing
            // is reported.
            if (!playing) {
                playerView.e();
                return;
            }
            if (adData != null && adData.getVideoController() != null) {
                adData.getVideoController().onVideoResume();
                onAdPlayStart();
            }
            paused = false;
            stopped = false;
            finished = false;
            ready = true;
            // From here on, errors are reported as play errors carrying playPositionMs.
            resumeFromProgress = true;
        }

        @Override
        public void b(int i, int i1) {

        }

        @Override
        public void c() {
            paused = false;
            finished = true;
            overLayout.setVisibility(View.VISIBLE);
            hideCards();
            if (adData != null) {
                // On completion the position is pinned to the full size. finished also keeps
                // release from sending a break report for this play.
                playPositionMs = adData.getSize();
                if (adData.getVideoController() != null) {
                    adData.getVideoController().onVideoPause();
                    onAdPlayComplete();
                }
            }
        }

        @Override
        public void a(int type, int msg) {
            // Type -42 reports a pause once, and only while playback has not finished. Type -41
            // reports a continue only after such a pause, and never after pauseVideo, whose
            // stopped flag is cleared only by the start callback.
            if (type == -42 && !finished) {
                if (adData != null && adData.getVideoController() != null) {
                    adData.getVideoController().onVideoStart(playPositionMs);
                    onAdPlayPause();
                }
                paused = true;
            } else if (type == -41 && paused && !stopped && adData != null && adData.getVideoController() != null) {
                adData.getVideoController().onVideoSeek(playPositionMs);
                onAdPlayContinue();
                paused = false;
            }
        }

        @Override
        public void a(long position) {
            if (adData != null) {
                showButtonsByProgress(position, adData.getSize());
            }
            // Keeps the furthest position reached, so seeking backwards never lowers the position
            // sent with pause, break and error reports.
            if (playPositionMs < position) {
                playPositionMs = position;
            }
        }

        @Override
        public void a(int code, String msg, Throwable error) {
            if (adData != null) {
                if (!TextUtils.isEmpty(adData.getIconUrl())) {
                    coverImage.setVisibility(View.VISIBLE);
                    com.bytedance.sdk.dp.proguard.at.w
                            .a(AppContext.getContext())
                            .a(adData.getIconUrl())
                            .c()
                            .a(DisplayUtils.pxToDp(DisplayUtils.getScreenWidth(AppContext.getContext()) / 2f), DisplayUtils.pxToDp(DisplayUtils.getScreenHeight(AppContext.getContext()) / 2f))
                            .a(coverImage);
                }
                if (adData.getVideoController() != null) {
                    if (resumeFromProgress) {
                        adData.getVideoController().onVideoProgress(playPositionMs, code, code);
                    } else {
                        adData.getVideoController().onVideoSizeChanged(code, code);
                    }
                }
            }
        }
    };

    /**
     * The player path simply restarts. The SDK path re-binds only after a finished play, then
     * restores the empty view that onHide removed.
     */
    @Override
    public void onShown() {
        super.onShown();
        if (canPlayTtVideo(adData)) {
            startVideo();
        } else {
            if (finished) {
                refreshMusic();
                if (adData != null) {
                    showCards(adData);
                }
                bindAd(adData, position);
                finished = false;
            }
            reattachView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeIfNeeded();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageHidden();
    }

    /**
     * The SDK path removes the empty view, and reattachView restores it on onShown. The player
     * path pauses instead.
     */
    @Override
    public void onHide() {
        super.onHide();
        if (!canPlayTtVideo(adData)) {
            detachEmptyView();
        } else {
            pauseVideo();
        }
    }
}
