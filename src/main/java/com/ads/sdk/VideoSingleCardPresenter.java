package com.ads.sdk;

import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fetches a single card; only the first item of a response is turned into an element.
 */
public class VideoSingleCardPresenter {
    private DPWidgetVideoSingleCardParams cardParams;

    private boolean requesting = false;
    private int cardType = 0;

    VideoSingleCardPresenter() {
    }

    public void requestData(final IDPWidgetFactory.Callback callback) {
        requestInternal(true, callback);
    }

    private void requestInternal(boolean first, final IDPWidgetFactory.Callback callback) {
        if (callback == null) {
            AdLog.d("VideoSingleCardPresenter", "VideoSingleCardPresenter IDPWidgetFactory.Callback is null");
            return;
        }
        // Drops overlapping calls; the flag is cleared on every callback path, so a callback that
        // never arrives blocks later requests.
        if (requesting) {
            return;
        }
        requesting = true;

        if (cardParams != null && null != cardParams.mListener) {
            cardParams.mListener.onDPRequestStart(null);
        }

        ShortVideoApi.getInstance().requestDaoliuSingleCard(new DataResponseCallback<VideoResponse>() {
            @Override
            public void onSuccess(VideoResponse response) {
                List<FeedItemModel> data = response.getItems();
                // data.size() assumes getItems never returns null on success.
                AdLog.d("VideoSingleCardPresenter", "video single card response: " + data.size());
                // An empty list is reported as error -3 and notifyRequestSuccess is skipped.
                if (data.size() == 0){
                    requesting = false;
                    callback.onError(-3, ErrorMessages.getErrorMessage(-3));
                    return;
                }
                // Cleared before calling back, so the callback may start a new request.
                requesting = false;
                callback.onSuccess(new VideoSingleCardElement(cardType, data.get(0), cardParams));

                // The listener hears about success after the element callback has run.
                notifyRequestSuccess(response);
            }
            @Override
            public void onError(int code, String message, VideoResponse response) {
                AdLog.d("VideoSingleCardPresenter", "video single card error: " + code + ", "+ message);
                requesting = false;
                callback.onError(code, message);

                notifyRequestFail(code, message, response);
            }
        });
    }

    public void setConfig(int cardType, DPWidgetVideoSingleCardParams cardParams) {
        this.cardType = cardType;
        this.cardParams = cardParams;
    }

    private void notifyRequestFail(int code, String msg, VideoResponse response){
        if (null != cardParams && null != cardParams.mListener){
            // With a response, the request id is passed along so the failure can be traced.
            if (response == null){
                cardParams.mListener.onDPRequestFail(code, msg, null);
            } else {
                Map<String, Object> errorMap = new HashMap<>();
                errorMap.put("req_id", response.getRequestId());
                cardParams.mListener.onDPRequestFail(code, msg, errorMap);
            }
        }
    }

    private void notifyRequestSuccess(VideoResponse response){
        if (null != cardParams && null != cardParams.mListener){
            // A null or empty response is still reported to the listener as failure -3.
            if (response == null){
                cardParams.mListener.onDPRequestFail(-3, ErrorMessages.getErrorMessage(-3), null);
            } else {
                //解析数据，并回调
                List<FeedItemModel> list = response.getItems();
                if(list == null || list.isEmpty()){
                    cardParams.mListener.onDPRequestFail(-3, ErrorMessages.getErrorMessage(-3), null);
                } else {
                    // One map per item; a fresh map is made after each add so entries do not share
                    // state.
                    List<Map<String, Object>> scrollList = new ArrayList<>();
                    Map<String, Object> newsItemMap = new HashMap<>();
                    for(FeedItemModel feedItemModel : list) {
                        newsItemMap.put("req_id", response.getRequestId());
                        //feed流新闻id
                        newsItemMap.put("group_id", feedItemModel.getGroupId());
                        //feed流新闻标题
                        newsItemMap.put("title", feedItemModel.getTitle());
                        //feed流视频时长
                        newsItemMap.put("video_duration", feedItemModel.getVideoDuration());
                        newsItemMap.put("video_size", feedItemModel.getVideoSize());
                        newsItemMap.put("category", feedItemModel.getCategory());
                        // author_name is omitted, not null, when the item has no author.
                        if (feedItemModel.getAuthor() != null) {
                            //feed流媒体名称
                            newsItemMap.put("author_name", feedItemModel.getAuthor().getName());
                        }
                        scrollList.add(newsItemMap);
                        newsItemMap = new HashMap<>();
                    }
                    cardParams.mListener.onDPRequestSuccess(scrollList);
                }
            }
        }
    }
}
