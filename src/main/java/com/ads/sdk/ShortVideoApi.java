package com.ads.sdk;

import java.util.Locale;

/**
 * 短视频API接口
 */
public final class ShortVideoApi {

    /**
     * Volatile is needed so the double-checked lock below never hands out a half-built instance.
     */
    private static volatile ShortVideoApi instance = null;

    public static ShortVideoApi getInstance() {
        if (instance == null) {
            synchronized (ShortVideoApi.class) {
                if (instance == null) {
                    instance = new ShortVideoApi();
                }
            }
        }
        return instance;
    }

    private ShortVideoApi() {
    }

    public void requestRecommendFeed(DataResponseCallback<FeedResponse> callback) {
        FeedApi.request(callback);
    }

    public void requestDrawDetailVideo(DataResponseCallback<VideoResponse> callback, RequestParams params) {
        // The params are copied before the category is set, so the caller's object keeps its own
        // values.
        VideoApi.load(callback, RequestParams.copyOf(params).setLabel("hotsoon_video_detail_draw"));
    }

    public void requestVideoList(DataResponseCallback<VideoResponse> callback, RequestParams params) {
        VideoApi.load(callback, RequestParams.copyOf(params).setLabel("hotsoon_video"));
    }

    public void requestVideoDetail(DataResponseCallback<VideoResponse> callback, RequestParams params) {
        VideoApi.loadDetail(callback, RequestParams.copyOf(params));
    }

    public void requestUserInfo(String accessToken, long userId, DataResponseCallback<UserInfoResponse> callback) {
        UserApi.digg(accessToken, userId, callback);
    }

    public void requestUserStats(String accessToken, long userId, DataResponseCallback<UserInfoResponse> callback) {
        UserApi.undigg(accessToken, userId, callback);
    }

    public void requestComments(String groupId, String itemId, DataResponseCallback<CommentResponse> callback) {
        CommentApi.request(groupId, itemId, callback);
    }

    public static String buildCommentUrl(String feedUrl, long userId) {
        // The user id fills the first placeholder and the encoded feed URL the second, matching
        // the order in the format string.
        return String.format(Locale.getDefault(), ApiUrls.getCommentUrlFormat(), userId, DeviceParams.urlEncode(feedUrl));
    }

    public void requestAction(String groupId, int actionType, long userId,
                              String feedGid, String reason, DataResponseCallback<ActionResponse> callback) {
        ActionApi.send(groupId, actionType, userId, feedGid, reason, callback);
    }

    public void requestConfig(DataResponseCallback<ConfigResponse> callback) {
        ConfigApi.request(callback);
    }

    public void requestVideoByParams(DataResponseCallback<VideoResponse> callback, RequestParams params) {
        // Unlike the other video calls, the params go through unchanged with no copy and no
        // category.
        VideoApi.load(callback, params);
    }

    public void requestRelatedVideos(String accessToken, long userId, long groupId, DataResponseCallback<VideoResponse> callback) {
        RelatedVideoApi.fetchList(accessToken, userId, groupId, callback);
    }

    public void requestDaoliuCard(DataResponseCallback<VideoResponse> callback) {
        VideoApi.load(callback, RequestParams.create().setLabel("open_sv_daoliu_card"));
    }

    public void requestDaoliuSingleCard(DataResponseCallback<VideoResponse> callback) {
        // Same category as the plain card request, with a scene added to get a single card.
        VideoApi.load(callback, RequestParams.create().setLabel("open_sv_daoliu_card").setKeyword("video_single_card"));
    }

    public void requestDrawDetailAutoplay(DataResponseCallback<VideoResponse> callback) {
        VideoApi.load(callback, RequestParams.create().setLabel("hotsoon_video_detail_draw").setEnabled(true));
    }
}
