// Stand-in for Pangle (com.bykv.vk.openvk), which no registry serves: a template-rendered (express) ad.
package com.bykv.vk.openvk;

import android.view.View;

import java.util.Map;

public interface TTNtExpressObject {
    interface ExpressNtInteractionListener {
        void onClicked(View view, int adType);

        void onShow(View view, int adType);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    interface ExpressVideoListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoStartPlay();

        void onVideoPaused();

        void onVideoContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoComplete();

        void onClickRetry();
    }

    View getExpressNtView();

    int getInteractionType();

    Map<String, Object> getMediaExtraInfo();

    void setCanInterruptVideoPlay(boolean canInterrupt);

    void setExpressInteractionListener(ExpressNtInteractionListener listener);

    void setVideoListener(ExpressVideoListener listener);

    void setDislikeCallback(android.app.Activity activity, TTVfDislike.DislikeInteractionCallback callback);

    void setDownloadListener(TTAppDownloadListener listener);

    void setSlideIntervalTime(int intervalMs);

    void render();

    void destroy();
}
