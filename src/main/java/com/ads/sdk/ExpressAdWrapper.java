package com.ads.sdk;

import android.app.Activity;
import android.view.View;

import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfDislike;

import java.util.Map;

public class ExpressAdWrapper extends BaseNativeAd {
    private TTNtExpressObject expressAd;
    private long startTime;

    public ExpressAdWrapper(TTNtExpressObject expressAd, long startTime) {
        this.expressAd = expressAd;
        this.startTime = startTime;
    }

    /**
     * Returns null once there is no ad, so callers must check for null before attaching the view.
     */
    @Override
    public View getAdView() {
        if (expressAd == null) {
            return null;
        }
        return expressAd.getExpressNtView();
    }

    /**
     * Returns the value given to the constructor unchanged.
     */
    @Override
    public long getDuration() {
        return startTime;
    }

    /**
     * Both lookups go through AdMediaUtils, which handles a null ad with an empty string or null.
     */
    @Override
    public String getButtonText() {
        return AdMediaUtils.getRequestId(expressAd);
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        return AdMediaUtils.getMediaExtraInfo2(expressAd);
    }

    /**
     * The callback is attached only when the ad exists; onShow is left empty, and only a selected
     * dislike reaches the listener.
     */
    @Override
    public void showDislike(Activity activity, final NativeAdData.DismissListener listener) {
        if (expressAd == null) {
            return;
        }
        expressAd.setDislikeCallback(activity, new TTVfDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                listener.onDismiss();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * A null ad or listener skips registration. Otherwise each video event is passed on to exactly
     * one listener method, and the two progress values are handed over unchanged.
     */
    @Override
    public void setVideoListener(final NativeAdData.VideoListener videoListener) {
        if (expressAd == null || videoListener == null) {
            return;
        }
        expressAd.setVideoListener(new TTNtExpressObject.ExpressVideoListener() {
            @Override
            public void onVideoLoad() {
                videoListener.onStart();
            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {
                videoListener.onError();
            }

            @Override
            public void onVideoStartPlay() {
                videoListener.onPause();
            }

            @Override
            public void onVideoPaused() {
                videoListener.onResume();
            }

            @Override
            public void onVideoContinuePlay() {
                videoListener.onComplete();
            }

            @Override
            public void onProgressUpdate(long current, long duration) {
                videoListener.onProgress(current, duration);
            }

            @Override
            public void onVideoComplete() {
                videoListener.onReplay();
            }

            @Override
            public void onClickRetry() {
                videoListener.onError();
            }
        });
    }

    /**
     * Safe to call without an ad; a null ad simply skips the destroy call.
     */
    @Override
    public void destroy() {
        if (expressAd != null) {
            expressAd.destroy();
        }
    }
}
