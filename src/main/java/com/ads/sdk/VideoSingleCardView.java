package com.ads.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.core.view.DPRoundImageView;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Card view for one feed item; data is bound once, from setData, so a view instance is built per
 * create call rather than rebound.
 */
public class VideoSingleCardView extends FrameLayout {
    private DPWidgetVideoSingleCardParams cardParams;
    private FeedItemModel model;
    private int viewType = 0;
    private ActivateReporter tracker;

    public VideoSingleCardView(Context context) {
        super(context);
    }

    private void refreshViews() {
        bindByViewType();
        ensureTracker();
    }

    /**
     * Inflates with AppContext's context rather than a caller's, so the view never holds the
     * host activity.
     */
    public static View create(DPWidgetVideoSingleCardParams cardParams, FeedItemModel model, int viewType) {
        VideoSingleCardView view = new VideoSingleCardView(AppContext.getContext());
        view.setData(viewType, model, cardParams);
        return view;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AdLog.d("onAttachedToWindow");

        if (cardParams != null && null != cardParams.mListener && null != model) {
            Map<String, Object> map = new HashMap<>();
            map.put("group_id", model.getGroupId());
            cardParams.mListener.onDPClientShow(map);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AdLog.d("onDetachedFromWindow");
    }


    /**
     * Only viewType 1 gets the news layout; 0 and any other value fall back to the video layout.
     */
    private void bindByViewType() {
        if (viewType == 1) {
            bindNewsView();
        } else {
            bindVideoView();
        }
    }

    /**
     * Created lazily once; the click handlers check for null, so a click before setData reports
     * nothing.
     */
    private void ensureTracker() {
        if (tracker == null) {
            tracker = new ActivateReporter(null, "open_sv_daoliu_card");
        }
    }

    private void bindNewsView() {
        // Inflation and view lookup happen before the null-model check, so an empty model still
        // leaves a blank inflated layout.
        View.inflate(AppContext.getContext(), R.layout.ttdp_video_single_card_news_view, this);
        DPRoundImageView cover = findViewById(R.id.ttdp_video_single_card_news_cover);
        ImageView play = findViewById(R.id.ttdp_video_single_card_news_play);
        TextView title = findViewById(R.id.ttdp_video_single_card_news_title);
        TextView duration = findViewById(R.id.ttdp_video_single_card_news_duration);
        TextView other = findViewById(R.id.ttdp_video_single_card_news_other);

        if (model == null){
            return;
        }

        //loadCover
        String coverImg = null;
        // Cover URL prefers the cover image, then the first entry of the image list; if both are
        // missing the request gets a null URL.
        if (model.getCoverImage() != null) {
            coverImg = model.getCoverImage().getUrl();
        }
        if (coverImg == null && model.getImageList() != null && !model.getImageList().isEmpty()) {
            coverImg = model.getImageList().get(0).getUrl();
        }
        com.bytedance.sdk.dp.proguard.at.aa request = com.bytedance.sdk.dp.proguard.at.w.a(AppContext.getContext())
                .a(coverImg)
                .a("draw_video")
                .a(Bitmap.Config.RGB_565)
                .a();
        // The scale mode set on the request and on the view must match, otherwise the decoded
        // bitmap and its display disagree.
        if (!AdSettings.getInstance().isVideoCardCenterInside()){
            request.c();
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            request.d();
            cover.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        request.a(cover);
        // Corner radius comes from global settings, so every card shares the same radius.
        cover.setCornerRadius(AdSettings.getInstance().getVideoCardCornerRadius());

        //show play
        if (cardParams != null && cardParams.mIsHidePlay) {
            play.setVisibility(View.GONE);
        }
        // Hiding only changes visibility; the text is still set below.
        if (cardParams != null && cardParams.mIsHideTitle) {
            title.setVisibility(View.GONE);
        }

        //show title
        title.setText(model.getTitle());
        duration.setText(DrawParamUtil.formatDuration(model.getVideoDuration()));

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        StringBuilder builder = new StringBuilder();
        builder.append("小视频")
                .append(" ");
        if (model.getAuthor() != null && !TextUtils.isEmpty(model.getAuthor().getName())) {
            builder.append(model.getAuthor().getName()).append(" ");
        }
        builder.append(model.getCommentCount()).append("评论").append(" ");
        // Bottom info is built even when hidden, keeping the text ready if visibility is restored.
        if (cardParams != null && cardParams.mIsHideBottomInfo){
            other.setVisibility(GONE);
        }
        other.setText(builder.toString());

        // The click listener reads model at click time; setData assigns it before this binding
        // runs, so it is non-null here.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback opens before the click is reported, so a failure in reporting cannot
                // stop playback.
                openDrawPlay();
                if (tracker != null) {
                    // Source tag differs per layout: "inflow_single_card" here, "pop_single_card"
                    // for the video layout.
                    tracker.report("inflow_single_card");
                }
                if (cardParams != null && null != cardParams.mListener) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("group_id", model.getGroupId());
                    cardParams.mListener.onDPClick(map);
                }
            }
        });
    }


    private void bindVideoView() {
        View.inflate(AppContext.getContext(), R.layout.ttdp_video_single_card_view, this);
        ImageView image = findViewById(R.id.ttdp_video_single_card_iv);
        TextView title = findViewById(R.id.ttdp_video_single_card_tv);
        RelativeLayout titleBg = findViewById(R.id.ttdp_video_single_card_tv_bg);
        ImageView play = findViewById(R.id.ttdp_video_single_card_play);

        if (model == null){
            return;
        }
        //loadCover
        String coverImg = null;
        if (model.getCoverImage() != null) {
            coverImg = model.getCoverImage().getUrl();
        }
        if (coverImg == null && model.getImageList() != null && !model.getImageList().isEmpty()) {
            coverImg = model.getImageList().get(0).getUrl();
        }
        // Video layout always center-crops; the center-inside setting applies only to the news
        // layout.
        com.bytedance.sdk.dp.proguard.at.w.a(AppContext.getContext())
                .a(coverImg)
                .a("draw_video")
                .a(Bitmap.Config.RGB_565)
                .a()
                .c()
                .a(image);


        //show play
        if (cardParams != null && cardParams.mIsHidePlay){
            play.setVisibility(GONE);
        }
        // The title background is hidden together with the title, so no empty strip is left.
        if (cardParams != null && cardParams.mIsHideTitle){
            title.setVisibility(GONE);
            titleBg.setVisibility(GONE);
        }

        //show title
        title.setText(model.getTitle());

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openDrawPlay();
                if (tracker != null){
                    tracker.report("pop_single_card");
                }
                if (cardParams != null && null != cardParams.mListener){
                    Map<String, Object> map = new HashMap<>();
                    map.put("group_id", model.getGroupId());
                    cardParams.mListener.onDPClick(map);
                }
            }
        });
    }

    private void openDrawPlay() {
        // Without params, playback opens with an empty ad code id and no listeners.
        if (cardParams == null) {
            DPDrawPlayActivity.a(model, "", null, null);
        } else {
            DPDrawPlayActivity.a(model, cardParams.mVideoCardInnerAdCodeId, cardParams.mListener, cardParams.mAdListener);
        }
    }

    /**
     * Fields must all be set before refreshViews, since binding and click handlers read them.
     */
    private void setData(int viewType, FeedItemModel model, DPWidgetVideoSingleCardParams cardParams) {
        this.viewType = viewType;
        this.model = model;
        this.cardParams = cardParams;
        refreshViews();
    }
}
