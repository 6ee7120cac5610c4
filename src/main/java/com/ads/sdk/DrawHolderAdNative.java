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
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPCircleImage;
import com.bytedance.sdk.dp.core.view.DPDrawAdCommLayout;
import com.bytedance.sdk.dp.core.vod.DPPlayerView;
import com.bytedance.sdk.dp.proguard.at.w;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Feed item holder for a native draw ad. It plays the ad's video in its own DPPlayerView when
 * canUseSdkPlayer allows it, and otherwise hosts the view the ad object renders. It also reports
 * play start, pause, continue and complete to AdEventTracker and to the IDPAdListener registered
 * for the slot.
 */
public class DrawHolderAdNative extends DrawItemHolder<PlaceholderItem> {
    private NativeAdData adData;
    private RequestKeyBuilder adSlot;
    private DrawAdapter.DrawClickListener drawListener;

    private boolean playing;
    private ImageView playIcon;
    private ImageView coverImage;
    private FrameLayout adFrame;
    private DPDrawAdCommLayout commLayout;
    private DPPlayerView playerView;
    private ViewGroup smallCardLayout;
    private ViewGroup bigCardLayout;
    private FrameLayout overlayLayout;
    private Animation fadeAnimation;
    private Animation scaleAnimation;
    private boolean paused;
    private boolean ended;
    private long lastProgress;
    private int completeCount;
    private PlaceholderItem item;
    private int position;
    private volatile boolean resumePending;
    private volatile boolean prepared;
    private boolean hiddenByUser;
    private Button smallCardButton;
    private Button bigCardButton;
    private RelativeLayout cardButtonLayout;
    private LinearLayout sourceLayout;
    private DPCircleImage avatarView;
    private ImageView overlayIcon;
    private TextView overlayTitle;
    private TextView overlayDesc;
    private Button overlayButton;
    private boolean cardClosed;
    private boolean shown5s;
    private boolean shown7s;
    private boolean shown12s;
    private boolean pendingReplay;
    private boolean hasProgress;
    private View adView;
    private View emptyView;
    private ViewGroup parentView;

    DrawHolderAdNative(RequestKeyBuilder adSlot, DrawAdapter.DrawClickListener drawListener) {
        this.adSlot = adSlot;
        this.drawListener = drawListener;
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_item_draw_video_ad_native;
    }

    @Override
    protected void bindViews(PlaceholderItem item, int position, View itemView) {
        this.item = item;
        this.position = position;
        completeCount = 0;
        lastProgress = 0;
        playing = false;
        prepared = false;
        playIcon = itemView.findViewById(R.id.ttdp_draw_item_video_ad_play);
        coverImage = itemView.findViewById(R.id.ttdp_draw_item_video_ad_cover);
        playerView = itemView.findViewById(R.id.ttdp_draw_item_ad_player);
        adFrame = itemView.findViewById(R.id.ttdp_draw_item_ad_frame);
        commLayout = itemView.findViewById(R.id.ttdp_draw_item_ad_comm_layout);
        smallCardLayout = itemView.findViewById(R.id.ttdp_draw_item_video_ad_small_card_layout);
        bigCardLayout = itemView.findViewById(R.id.ttdp_draw_item_video_ad_big_card_layout);
        overlayLayout = itemView.findViewById(R.id.ttdp_draw_item_video_ad_over_layout);
    }

    @Override
    protected void onShow(boolean builder, PlaceholderItem item, int position, View view) {
        // A true flag resets the player before reuse. bindAd runs last because it reads the views
        // found in bindItem and the state cleared just above.
        if (builder) {
            playerView.a();
        }

        this.item = item;
        this.position = position;
        completeCount = 0;
        lastProgress = 0;
        playing = false;
        prepared = false;
        resetProgressFlags();
        commLayout.a();
        commLayout.setClickDrawListener(drawListener);
        bindAd(position);
    }

    private void bindAvatar(NativeAdData nativeAdData) {
        avatarView = commLayout.getAvatarView();
        if (avatarView != null) {
            w.a(AppContext.getContext())
                    .a(nativeAdData.getSource())
                    .a(R.drawable.ttdp_head)
                    .c()
                    .a(DisplayUtils.dpToPx(30f), DisplayUtils.dpToPx(30f))
                    .a(avatarView);
        }
        loadMusicAvatar(nativeAdData);
    }

    /**
     * Keeps an already fetched ad across rebinds. Only a holder without an ad pulls one from
     * AdManager, and if none is available the holder is left unbound.
     */
    private void bindAd(int position) {
        NativeAdData nativeAdData = this.adData;
        if (nativeAdData == null) {
            nativeAdData = AdManager.getInstance().getAd(adSlot);
            if (nativeAdData == null) {
                return;
            }
        }

        this.adData = nativeAdData;
        bindAvatar(nativeAdData);
        bindSmallCard(nativeAdData);
        bindSmallCardInfo(nativeAdData);
        bindBigCard(nativeAdData);
        bindOverlay(nativeAdData, position);
        showAd(false, nativeAdData, position);
        registerAdInteraction(nativeAdData, position);
    }

    private boolean canUseSdkPlayer(NativeAdData nativeAdData) {
        if (nativeAdData == null) {
            AdLog.d("DrawHolderAdNative", "ad not support tt sdk player, ad is null");
            return false;
        }
        if (nativeAdData.getVideoController() == null) {
            AdLog.d("DrawHolderAdNative", "ad not support tt sdk player, custom video is null");
            return false;
        }
        if (TextUtils.isEmpty(nativeAdData.getVideoController().getVideoUrl())) {
            AdLog.d("DrawHolderAdNative", "ad not support tt sdk player, custom video url is null");
            return false;
        }

        if (!AdSettings.getInstance().isSdkPlayerEnabled()) {
            AdLog.d("DrawHolderAdNative", "ad not support tt sdk player, setting is ad sdk player");
            return false;
        }

        AdLog.d("DrawHolderAdNative", "ad support tt sdk player");
        return true;
    }

    /**
     * A true builder re-prepares the player for a replay from the end overlay. Playback starts
     * only when this item is the adapter's current position, and off-screen items just prepare.
     */
    private void showAd(boolean builder, NativeAdData nativeAdData, int position) {
        if (nativeAdData == null) {
            return;
        }

        if (canUseSdkPlayer(nativeAdData)) {
            playerView.setVisibility(View.VISIBLE);

            if (builder) {
                playerView.b();
                playerView.setLooping(false);
            }

            setupPlayer(nativeAdData);

            if (drawListener.getCurrentPosition() == position) {
                startPlayback();
            }
        } else {
            bindNativeAd(nativeAdData, position);
        }
    }

    /**
     * Fallback path when the SDK player can't be used. The ad's own view is placed in adFrame, and
     * visibility events are received until onRecycle unregisters.
     */
    private void bindNativeAd(NativeAdData nativeAdData, int position) {
        if (nativeAdData == null) {
            return;
        }
        EventBus.getInstance().register(eventListener);
        registerAdListeners(nativeAdData, position);

        adView = nativeAdData.getAdView();
        if (adView != null) {
            adFrame.removeAllViews();
            adFrame.addView(adView);
        }
    }

    private void setupPlayer(NativeAdData nativeAdData) {
        if (nativeAdData == null) {
            return;
        }
        // Taps are ignored until the player reports prepared. After a toggle, isPlaying decides
        // whether the play icon is hidden or shown with the scale animation.
        adFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!prepared) {
                    return;
                }
                playerView.c();
                playIcon.clearAnimation();

                if (playerView.h()) {
                    playIcon.setVisibility(View.GONE);
                    resetCommLayout();
                } else {
                    playIcon.setVisibility(View.VISIBLE);
                    playIcon.startAnimation(getScaleAnimation());
                    commLayout.c();
                    loadMusicAvatar(nativeAdData);
                }
            }
        });
        playerView.setVideoListener(videoListener);
        playerView.setLooping(false);
        playerView.a(nativeAdData.getVideoController().getVideoUrl(), "");
    }

    private void resetCommLayout() {
        commLayout.b();
        NativeAdData nativeAdData = this.adData;
        if (nativeAdData != null) {
            loadMusicAvatar(nativeAdData);
        }
    }

    private void loadMusicAvatar(NativeAdData nativeAdData) {
        if (commLayout.getMusicImgView() != null) {
            w.a(AppContext.getContext())
                    .a(nativeAdData.getSource())
                    .a(R.drawable.ttdp_music_avatar_default)
                    .c()
                    .a(DisplayUtils.dpToPx(30f), DisplayUtils.dpToPx(30f))
                    .a(commLayout.getMusicImgView());
        }
    }

    public void startPlayback() {
        playing = true;
        ended = false;
        playIcon.clearAnimation();
        playIcon.setVisibility(View.GONE);
        overlayLayout.setVisibility(View.GONE);
        resetCommLayout();
        NativeAdData nativeAdData = this.adData;
        if (nativeAdData != null) {
            showCommLayout(nativeAdData);
        }
        playerView.setLooping(false);
        playerView.f();
    }

    /**
     * Pause triggered by hiding the item. The pause is reported only once: a pause that is already
     * reported, or playback that has ended, is not reported again. A finished video is not marked
     * as paused.
     */
    public void pauseVideo() {
        playing = false;
        hiddenByUser = true;
        hasProgress = false;
        playerView.e();
        playIcon.clearAnimation();
        smallCardButton.clearAnimation();
        cardButtonLayout.clearAnimation();
        bigCardLayout.clearAnimation();
        overlayLayout.setVisibility(View.GONE);

        if (canUseSdkPlayer(adData)) {
            resetProgressFlags();
            hideCards();
            NativeAdData nativeAdData = this.adData;
            if (nativeAdData != null && nativeAdData.getVideoController() != null) {
                if (!paused && !ended) {
                    this.adData.getVideoController().onVideoStart(lastProgress);
                    reportPlayPause();
                }
            }
        }

        if (!ended) {
            paused = true;
        }
    }

    /**
     * Host lifecycle pause. resumePending lets resumeForHost restart playback only if this pause
     * happened first.
     */
    public void pauseForHost() {
        playing = false;
        resumePending = true;
        DPPlayerView dPPlayerView = this.playerView;
        if (dPPlayerView != null && dPPlayerView.h()) {
            this.playerView.g();
            playIcon.clearAnimation();
        }
    }

    /**
     * The resume is consumed even when it does nothing, and finished videos are not restarted.
     */
    public void resumeForHost() {
        if (!resumePending || playerView == null) {
            return;
        }

        resumePending = false;
        if (!canUseSdkPlayer(adData)) {
            return;
        }

        if (ended) {
            return;
        }

        startPlayback();
    }


    private void bindSmallCard(NativeAdData nativeAdData) {
        smallCardButton = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        cardButtonLayout = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn_layout);
        sourceLayout = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_source_layout);
        ImageView iconImg = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        smallCardButton.setText(nativeAdData.getDescription());
        TextView nameTv = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_title);
        nameTv.setText(nativeAdData.getTitle());
        TextView descTv = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc);
        descTv.setText(nativeAdData.getIconUrl());
        w.a(iconImg.getContext())
                .a(nativeAdData.getSource())
                .c()
                .a(DisplayUtils.dpToPx(30f), DisplayUtils.dpToPx(30f))
                .a(iconImg);
    }

    private void bindSmallCardInfo(NativeAdData nativeAdData) {
        TextView nameTv = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_source);
        nameTv.setText("@" + nativeAdData.getTitle());
        TextView descTv = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc_tv);
        ImageView logoImg = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_logo);
        descTv.setText(nativeAdData.getIconUrl());
        logoImg.setImageBitmap(nativeAdData.getImage());
    }

    private void bindBigCard(NativeAdData nativeAdData) {
        bigCardButton = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        TextView nameTv = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_title);
        nameTv.setText(nativeAdData.getTitle());
        TextView descTv = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc);
        descTv.setText(nativeAdData.getIconUrl());
        ImageView iconImg = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        ImageView closeImg = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_close);
        w.a(iconImg.getContext())
                .a(nativeAdData.getSource())
                .c()
                .a(DisplayUtils.dpToPx(30f), DisplayUtils.dpToPx(30f))
                .a(iconImg);
        DisplayUtils.expandTouchArea(closeImg, DisplayUtils.dpToPx(10f));
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardClosed = true;
                cardButtonLayout.setVisibility(View.VISIBLE);
                sourceLayout.setVisibility(View.VISIBLE);
                bigCardLayout.setVisibility(View.GONE);
                commLayout.setMarqueeVisible(true);
            }
        });
        bigCardButton.setText(nativeAdData.getDescription());
    }

    private void hideCards() {
        bigCardLayout.setVisibility(View.GONE);
        if (cardButtonLayout != null) {
            cardButtonLayout.setVisibility(View.GONE);
        }
        if (sourceLayout != null) {
            sourceLayout.setVisibility(View.GONE);
        }
    }

    private void showCommLayout(NativeAdData nativeAdData) {
        commLayout.setVisibility(View.VISIBLE);
        commLayout.setMarqueeVisible(true);

        // getSize is compared against the same 12000 threshold that updateProgressButtons uses.
        // Short ads show the blue button at once, while long ads start with only the source row
        // and reveal the rest by progress.
        if (nativeAdData.getSize() < 12000) {
            cardButtonLayout.setVisibility(View.VISIBLE);
            sourceLayout.setVisibility(View.VISIBLE);
            smallCardButton.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg_blue);
        } else {
            sourceLayout.setVisibility(View.VISIBLE);
        }
    }

    private void resetProgressFlags() {
        shown12s = false;
        shown7s = false;
        shown5s = false;
    }

    private void bindOverlay(NativeAdData nativeAdData, int position) {
        TextView nameTv = overlayLayout.findViewById(R.id.ttdp_draw_item_video_ad_title);
        nameTv.setText(nativeAdData.getTitle());
        TextView descTv = overlayLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc);
        descTv.setText(nativeAdData.getIconUrl());
        overlayButton = overlayLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        overlayIcon = overlayLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        overlayTitle = overlayLayout.findViewById(R.id.ttdp_draw_item_video_ad_title);
        overlayDesc = overlayLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc);
        w.a(overlayIcon.getContext())
                .a(nativeAdData.getSource())
                .c()
                .a(DisplayUtils.dpToPx(30f), DisplayUtils.dpToPx(30f))
                .a(overlayIcon);
        // Tapping the end overlay replays the video from the start with fresh progress stages.
        overlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayLayout.setVisibility(View.GONE);
                resetProgressFlags();
                showCommLayout(nativeAdData);
                showAd(true, nativeAdData, position);
            }
        });
        overlayButton.setText(nativeAdData.getDescription());
    }

    private void registerAdInteraction(NativeAdData nativeAdData, int position) {
        if (nativeAdData == null) {
            return;
        }

        showCommLayout(nativeAdData);
        List<View> clickViews = new ArrayList<>();
        clickViews.add(smallCardLayout);
        clickViews.add(bigCardLayout);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(smallCardButton);
        creativeViews.add(bigCardButton);
        creativeViews.add(overlayButton);
        creativeViews.add(overlayIcon);
        creativeViews.add(overlayTitle);
        creativeViews.add(overlayDesc);
        if (avatarView != null) {
            creativeViews.add(avatarView);
        }
        // onExposure reports a click, the same as onViewClick.
        nativeAdData.registerViewForInteraction(adFrame, clickViews, creativeViews, new NativeAdData.BindListener() {
            @Override
            public void onViewClick(View view, NativeAdData nativeAdData) {
                AdEventTracker.getInstance().onAdClick(adSlot);

                IDPAdListener listener = getAdListener();
                if (listener != null) {
                    listener.onDPAdClicked(buildAdExtras());
                }
            }

            @Override
            public void onExposure(View view, NativeAdData nativeAdData) {
                AdEventTracker.getInstance().onAdClick(adSlot);

                IDPAdListener listener = getAdListener();
                if (listener != null) {
                    listener.onDPAdClicked(buildAdExtras());
                }
            }

            @Override
            public void onBind(NativeAdData nativeAdData) {
                AdEventTracker.getInstance().onAdShow(adSlot);

                IDPAdListener listener = getAdListener();
                if (listener != null) {
                    listener.onDPAdShow(buildAdExtras());
                }
            }
        });
    }

    private void registerAdListeners(NativeAdData nativeAdData, int position) {
        if (nativeAdData == null) {
            return;
        }

        nativeAdData.setRenderListener(new NativeAdData.RenderListener() {
            @Override
            public void onAdLoaded(NativeAdData nativeAdData) {
            }

            @Override
            public void onAdShown(NativeAdData nativeAdData) {
                pendingReplay = true;
                resetCommLayout();
                if (drawListener != null && drawListener.getCurrentPosition() == position) {
                    reportPlayStart();
                }
            }

            @Override
            public void onAdClicked(NativeAdData nativeAdData) {
                paused = true;
                if (commLayout != null) {
                    commLayout.c();
                    loadMusicAvatar(nativeAdData);
                }
                if (!ended) {
                    reportPlayPause();
                } else {
                    paused = false;
                }
            }

            @Override
            public void onAdClosed(NativeAdData nativeAdData) {
                resetCommLayout();
                if (adData != null) {
                    showCommLayout(adData);
                }
                if (drawListener != null && drawListener.getCurrentPosition() == position) {
                    if (paused) {
                        reportPlayContinue();
                        paused = false;
                    } else {
                        reportPlayStart();
                    }
                }
            }

            @Override
            public void onProgress(long currentPosition, long totalDuration) {
                updateProgressButtons(currentPosition, totalDuration);
            }

            @Override
            public void onAdFailed(NativeAdData nativeAdData) {
                // completeCount is also incremented by onShow. The cards and comm layout are
                // hidden only once two such events have been counted, and the counter then
                // restarts from zero.
                ended = true;
                completeCount++;
                if (completeCount >= 2) {
                    completeCount = 0;
                    hideCards();
                    commLayout.setVisibility(View.GONE);
                }
                if (drawListener != null && drawListener.getCurrentPosition() == position) {
                    reportPlayComplete();
                }
            }

            @Override
            public void onResize(int width, int height) {
            }
        });

        nativeAdData.setInteractionListener(new NativeAdData.InteractionListener() {
            @Override
            public void onShow() {
                completeCount++;
                hideCards();
                resetProgressFlags();
                if (adData != null) {
                    showCommLayout(adData);
                }
                if (!canUseSdkPlayer(adData)) {
                    paused = false;
                    ended = false;
                    reportPlayStart();
                }
            }

            @Override
            public void onClick() {
            }
        });
    }

    /**
     * Staged call-to-action reveal, driven by playback position in milliseconds. Videos shorter
     * than 12000 ms get no staging, because showCommLayout already shows the blue button for them.
     * For longer videos, 5000–6999 fades in the button row, 7000–11999 turns the button blue, and
     * 12000 or more swaps to the big card. Each stage fires at most once until resetProgressFlags
     * clears its flag. For example, with a 15000 ms video, ticks at 5100 and 5600 run stage one
     * only once.
     */
    private void updateProgressButtons(long currentPosition, long totalDuration) {
        if (totalDuration < 12000) {
            return;
        }

        if (currentPosition >= 5000 && currentPosition < 7000) {
            if (shown5s) {
                return;
            }
            shown5s = true;
            smallCardButton.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg);
            cardButtonLayout.startAnimation(getFadeAnimation());
            cardButtonLayout.setVisibility(View.VISIBLE);
        } else if (currentPosition >= 7000 && currentPosition < 12000) {
            if (shown7s) {
                return;
            }
            shown7s = true;
            smallCardButton.startAnimation(getFadeAnimation());
            smallCardButton.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg_blue);
        } else if (currentPosition >= 12000 && !cardClosed) {
            if (shown12s) {
                return;
            }
            shown12s = true;
            bigCardLayout.startAnimation(getFadeAnimation());
            bigCardLayout.setVisibility(View.VISIBLE);
            cardButtonLayout.setVisibility(View.GONE);
            sourceLayout.setVisibility(View.GONE);
            commLayout.setMarqueeVisible(false);
        }
    }

    /**
     * The fade and scale animations are created lazily and shared by every view that starts them
     * in this holder.
     */
    private Animation getFadeAnimation() {
        if (fadeAnimation == null) {
            fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
            fadeAnimation.setDuration(500L);
            fadeAnimation.setInterpolator(new AccelerateInterpolator());
        }
        return fadeAnimation;
    }

    private Animation getScaleAnimation() {
        if (scaleAnimation == null) {
            scaleAnimation = new ScaleAnimation(
                    1.5f,
                    1.0f,
                    1.5f,
                    1.0f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
            );
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setDuration(150L);
            scaleAnimation.setInterpolator(new AccelerateInterpolator());
        }
        return scaleAnimation;
    }

    /**
     * Puts back the view removed by detachEmptyView, into the parent that was recorded then. Any
     * failure is swallowed.
     */
    public void reattachEmptyView() {
        try {
            if (parentView != null && emptyView != null) {
                parentView.removeView(emptyView);
                parentView.addView(emptyView);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Removes the first descendant of the ad view whose class simple name is "EmptyView" and
     * remembers its parent so onShown can reattach it.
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
                parentView = (ViewGroup) parent;
            }

            if (parentView != null && emptyView != null) {
                parentView.removeView(emptyView);
            }
        } catch (Throwable ignored) {
        }
    }

    private View findEmptyView(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if ("EmptyView".equals(child.getClass().getSimpleName())) {
                    return child;
                } else {
                    View found = findEmptyView(child);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The SDK-player path restarts playback every time the item is shown. On the fallback path, an
     * ad that finished is rebound, and the view removed on hide is restored.
     */
    @Override
    public void onShown() {
        super.onShown();
        if (canUseSdkPlayer(adData)) {
            startPlayback();
        } else {
            if (ended) {
                resetCommLayout();
                NativeAdData nativeAdData = this.adData;
                if (nativeAdData != null) {
                    showCommLayout(nativeAdData);
                }
                bindNativeAd(adData, position);
                ended = false;
            }
            reattachEmptyView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeForHost();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseForHost();
    }

    @Override
    public void onHide() {
        super.onHide();
        if (!canUseSdkPlayer(adData)) {
            detachEmptyView();
        } else {
            pauseVideo();
        }
    }

    private void reportPlayStart() {
        AdEventTracker.getInstance().onPlayStart(adSlot);
        IDPAdListener listener = getAdListener();
        if (listener != null) {
            listener.onDPAdPlayStart(buildAdExtras());
        }
    }
    private void reportPlayPause() {
        AdEventTracker.getInstance().onPlayPause(adSlot);
        IDPAdListener listener = getAdListener();
        if (listener != null) {
            listener.onDPAdPlayPause(buildAdExtras());
        }
    }
    private void reportPlayContinue() {
        AdEventTracker.getInstance().onPlayContinue(adSlot);
        IDPAdListener listener = getAdListener();
        if (listener != null) {
            listener.onDPAdPlayContinue(buildAdExtras());
        }
    }
    private void reportPlayComplete() {
        AdEventTracker.getInstance().onPlayComplete(adSlot);
        IDPAdListener listener = getAdListener();
        if (listener != null) {
            listener.onDPAdPlayComplete(buildAdExtras());
        }
    }
    /**
     * Keys shared with the host listener. The ad's extra info is added last, so it can overwrite
     * "ad_id" and "request_id". The map is empty when the slot or the ad is missing.
     */
    private Map<String, Object> buildAdExtras(){
        Map<String,Object> extras = new HashMap<>();
        if (adSlot != null && adData != null) {
            extras.put("ad_id", adSlot.getName());
            extras.put("request_id", adData.getRequestId());
            Map<String, Object> m = adData.getExtraInfo();
            if (m != null) {
                extras.putAll(m);
            }
        }
        return extras;
    }
    private IDPAdListener getAdListener(){
        if (AdManager.getInstance().adListeners != null && adSlot != null) {
            return AdManager.getInstance().adListeners.get(adSlot.getFlag());
        }
        return null;
    }


    /**
     * Matches by reference identity of the item, not by equality.
     */
    @Override
    public boolean isCurrent(int position, Object item) {
        return position == this.position && item == this.item;
    }

    /**
     * Reports a break only for a prepared, unfinished SDK-player video. The listener is detached
     * before the player is released, and the ad is destroyed and cleared so the next bind fetches
     * a new one.
     */
    @Override
    protected void onRecycle() {
        paused = false;
        completeCount = 0;
        adFrame.removeAllViews();
        EventBus.getInstance().unregister(eventListener);
        coverImage.setVisibility(View.GONE);
        overlayLayout.setVisibility(View.GONE);
        hideCards();

        if (prepared && !ended && canUseSdkPlayer(adData)) {
            NativeAdData nativeAdData = this.adData;
            if (nativeAdData != null && nativeAdData.getVideoController() != null) {
                this.adData.getVideoController().onVideoComplete(lastProgress);
            }
        }

        if (playerView != null) {
            playerView.setVideoListener(null);
            playerView.d();
        }

        NativeAdData nativeAdData = this.adData;
        if (nativeAdData != null) {
            nativeAdData.destroy();
            this.adData = null;
        }
        if (commLayout != null) {
            commLayout.c();
        }
    }

    private com.bytedance.sdk.dp.core.vod.e videoListener = new com.bytedance.sdk.dp.core.vod.e() {

        @Override
        public void a() {
            prepared = true;
        }

        @Override
        public void b() {
            if (drawListener != null) {
                drawListener.onVideoStart();
            }

            // The player can become ready after this holder has stopped being the current item. If
            // playback was not requested, it is paused immediately and no start is reported.
            if (!playing) {
                playerView.e();
                return;
            }

            if (adData != null && adData.getVideoController() != null) {
                adData.getVideoController().onVideoResume();
                reportPlayStart();
            }
            paused = false;
            hiddenByUser = false;
            ended = false;
            prepared = true;
            hasProgress = true;
        }

        @Override
        public void a(int i, String s, Throwable throwable) {
            if (adData != null && !TextUtils.isEmpty(adData.getAppName())) {
                coverImage.setVisibility(View.VISIBLE);
                w.a(AppContext.getContext())
                        .a(adData.getAppName())
                        .c()
                        .a(
                                DisplayUtils.pxToDp(DisplayUtils.getScreenWidth(AppContext.getContext()) / 2f),
                                DisplayUtils.pxToDp(DisplayUtils.getScreenHeight(AppContext.getContext()) / 2f)
                        )
                        .a(coverImage);
            }

            if (adData != null && adData.getVideoController() != null) {
                // Whether a progress tick has been seen since the last start decides between a
                // mid-play error and a start error.
                if (hasProgress) {
                    adData.getVideoController().onVideoProgress(lastProgress, i, i);
                } else {
                    adData.getVideoController().onVideoSizeChanged(i, i);
                }
            }
        }

        @Override
        public void b(int i, int i2) {
        }

        @Override
        public void c() {
            paused = false;
            ended = true;
            overlayLayout.setVisibility(View.VISIBLE);
            hideCards();
            if (adData != null) {
                // On completion the reported progress is set to the ad's full size, so a later
                // pause or break reports the end position.
                lastProgress = adData.getSize();
                if (adData.getVideoController() != null) {
                    adData.getVideoController().onVideoPause();
                    reportPlayComplete();
                }
            }
        }

        @Override
        public void a(int i, int i2) {
            // -42 and -41 are player state codes, handled as pause and resume notifications. A
            // pause is reported only if playback has not ended. A continue is reported only after
            // a reported pause, and not when pauseVideo hid the video (hiddenByUser), so a
            // host-visible pause is never paired with a spurious continue.
            if (i == -42 && !ended) {
                if (adData != null && adData.getVideoController() != null) {
                    adData.getVideoController().onVideoStart(lastProgress);
                    reportPlayPause();
                }
                paused = true;
            } else if (i == -41 && paused && !hiddenByUser && adData != null && adData.getVideoController() != null) {
                adData.getVideoController().onVideoSeek(lastProgress);
                reportPlayContinue();
                paused = false;
            }
        }

        @Override
        public void a(long pos) {
            if (adData != null) {
                updateProgressButtons(pos, adData.getSize());
            }

            // lastProgress only moves forward, so a seek backwards does not lower the position
            // sent with pause, break and error reports.
            if (lastProgress < pos) {
                lastProgress = pos;
            }
        }
    };

    /**
     * Hides the ad frame (INVISIBLE, so layout is kept) when a visibility event targets this
     * position. Exceptions are swallowed.
     */
    private EventListener eventListener = new EventListener() {

        @Override
        public void onEvent(Event event) {
            try {
                if (event instanceof VisibilityEvent) {
                    VisibilityEvent visibilityEvent = (VisibilityEvent) event;
                    if (position == visibilityEvent.getPosition()) {
                        adFrame.setVisibility(visibilityEvent.isHidden() ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            } catch (Throwable e2) {
            }
        }

    };

}
