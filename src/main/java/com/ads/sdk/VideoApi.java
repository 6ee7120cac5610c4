package com.ads.sdk;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The content server's video feed. load asks the stream for the entries of a category, loadDetail
 * the article info of one entry. Like the other content calls, the answer reaches the callback as
 * onSuccess, as onError with the server's ret and msg, as onError(-2) when it can't be read, or as
 * onError with the transport code. The feed entry parsers are shared with the lists and caches.
 */
public final class VideoApi {

    private VideoApi() {
    }

    public static void load(DataResponseCallback<VideoResponse> callback, RequestParams params) {
        post(ApiUrls.getStreamUrl(), buildParams(params), FEED, callback);
    }

    public static void loadDetail(DataResponseCallback<VideoResponse> callback, RequestParams params) {
        post(ApiUrls.getArticleInfoUrl(), buildParams(params), FEED, callback);
    }

    private static final AnswerParser<VideoResponse> FEED = new AnswerParser<VideoResponse>() {
        @Override
        public VideoResponse parse(JSONObject json) {
            return parseVideoResponse(json);
        }
    };

    /** Reads a content answer into its model. */
    interface AnswerParser<T> {
        T parse(JSONObject json) throws Exception;
    }

    /**
     * Sends a content call as a form POST. ret 0 in the answer is success; another ret reaches
     * onError with the answer's msg (or the text for that ret) and the parsed model.
     */
    static <T> void post(String url, Map<String, String> fields, final AnswerParser<T> parser,
                         final DataResponseCallback<T> callback) {
        PostRequest request = (PostRequest) HttpClientFactory.post().url(url);
        request.addHeader("Content-Type", "application/x-www-form-urlencoded");
        request.addHeader("Salt", CacheKeys.getSalt());
        request.params(fields);
        request.enqueue(new FeedRequestListener<String>() {
            @Override
            public void onSuccess(FeedHttpRequest request, HttpResponse<String> response) {
                try {
                    JSONObject json = JsonUtils.parse(response.body);
                    T data = parser.parse(json);
                    int ret = json.optInt("ret", -1);
                    if (ret == 0) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    } else {
                        String message = json.optString("msg");
                        if (TextUtils.isEmpty(message)) {
                            message = ErrorMessages.getErrorMessage(ret);
                        }
                        if (callback != null) {
                            callback.onError(ret, message, data);
                        }
                    }
                } catch (Throwable t) {
                    if (callback != null) {
                        callback.onError(-2, ErrorMessages.getErrorMessage(-2), null);
                    }
                }
            }

            @Override
            public void onFailure(FeedHttpRequest request, int code, String error, Throwable exception) {
                if (callback != null) {
                    callback.onError(code, error, null);
                }
            }
        });
    }

    /** The signed fields that every content call carries. */
    static Map<String, String> signedParams() {
        String nonce = CacheKeys.createNonce();
        String timestamp = String.valueOf(ServerTimeOffset.getInstance().getServerTime() / 1000);
        Map<String, String> fields = new HashMap<>();
        fields.put("sdk_version", "2.4.1.2");
        fields.put("nonce", nonce);
        fields.put("timestamp", timestamp);
        fields.put("signature", CacheKeys.sign(nonce, DPConfigHolder.secureKey, timestamp));
        fields.put("partner", DeviceParams.urlEncode(DPConfigHolder.partner));
        fields.put("access_token", TokenManager.getInstance().getToken());
        return fields;
    }

    /** The label is the category, the keyword the scene, the detail the refresh kind, enabled asks for auto play. */
    private static Map<String, String> buildParams(RequestParams params) {
        if (params == null) {
            params = RequestParams.create();
        }
        Map<String, String> fields = signedParams();
        putIfNotEmpty(fields, "category", params.label);
        putIfNotEmpty(fields, "scene", params.keyword);
        putIfNotEmpty(fields, "refresh_type", params.detail);
        if (params.enabled) {
            fields.put("auto_play", "1");
        }
        return fields;
    }

    private static void putIfNotEmpty(Map<String, String> fields, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            fields.put(key, value);
        }
    }

    /** ret and msg, the request id and the entries of the data array; entries that can't be read are left out. */
    public static VideoResponse parseVideoResponse(JSONObject json) {
        VideoResponse response = new VideoResponse();
        response.setRet(json.optInt("ret", -1));
        response.setMsg(json.optString("msg"));
        response.setRequestId(json.optString("req_id"));
        JSONArray data = json.optJSONArray("data");
        List<FeedItemModel> items = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                JSONObject entry = data.optJSONObject(i);
                if (entry != null) {
                    items.add(parseFeedItem(entry));
                }
            }
        }
        response.setDataArray(data);
        response.setItems(items);
        return response;
    }

    public static FeedItemModel parseFeedItem(JSONObject json) {
        FeedItemModel item = new FeedItemModel();
        item.setOriginal(json);
        item.setId(json.optLong("id"));
        item.setGroupId(json.optLong("group_id"));
        item.setItemId(json.optLong("item_id"));
        item.setGroupSource(json.optInt("group_source"));
        item.setName(json.optString("name"));
        item.setTitle(json.optString("title"));
        item.setSource(json.optString("source"));
        item.setTag(json.optString("tag"));
        item.setCategory(json.optString("category"));
        item.setShareUrl(json.optString("share_url"));
        item.setCellType(json.optInt("cell_type"));
        item.setItemType(json.optInt("item_type"));
        item.setImageMode(json.optInt("image_mode"));
        item.setCoverMode(json.optInt("cover_mode"));
        item.setHasVideo(json.optBoolean("has_video"));
        item.setAd(json.optBoolean("is_ad"));
        item.setVideoDuration(json.optInt("video_duration"));
        item.setVideoSize(json.optLong("video_size"));
        item.setCommentCount(json.optInt("comment_count"));
        item.setLikeCount(json.optInt("digg_count"));
        item.setPublishTime(json.optLong("publish_time"));
        item.setLike(json.optBoolean("is_like"));
        item.setFavor(json.optBoolean("is_favor"));
        item.setImageList(parseImages(json.optJSONArray("image_list")));
        item.setCoverImage(parseImage(json.optJSONObject("cover_image")));
        item.setVideoCover(parseImage(json.optJSONObject("video_cover")));
        if (item.getVideoCover() != null) {
            FeedItemModel.VideoInfo videoInfo = new FeedItemModel.VideoInfo();
            videoInfo.setCoverUrl(item.getVideoCover().getUrl());
            item.setVideoInfo(videoInfo);
        }
        item.setAuthor(parseAuthor(json.optJSONObject("user_info")));
        item.setUserInfo(item.getAuthor());
        return item;
    }

    private static List<ImageModel> parseImages(JSONArray array) {
        List<ImageModel> images = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                ImageModel image = parseImage(array.optJSONObject(i));
                if (image != null) {
                    images.add(image);
                }
            }
        }
        return images;
    }

    private static ImageModel parseImage(JSONObject json) {
        if (json == null) {
            return null;
        }
        ImageModel image = new ImageModel();
        image.setUrl(json.optString("url"));
        image.setUri(json.optString("uri"));
        image.setWidth(json.optInt("width"));
        image.setHeight(json.optInt("height"));
        return image;
    }

    private static AuthorModel parseAuthor(JSONObject json) {
        if (json == null) {
            return null;
        }
        AuthorModel author = new AuthorModel();
        author.setId(json.optString("id"));
        author.setUserId(json.optString("user_id"));
        author.setName(json.optString("name"));
        author.setAvatarUrl(json.optString("avatar_url"));
        return author;
    }
}
