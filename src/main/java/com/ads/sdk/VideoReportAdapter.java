package com.ads.sdk;

import com.bykv.vk.openvk.TTVfObject;

public class VideoReportAdapter extends BaseVideoCallback {

    private TTVfObject.CustomizeVideo customizeVideo;

    /**
     * A null video is allowed. Every override below then does nothing, except getVideoUrl, which
     * falls back to the base class.
     */
    public VideoReportAdapter(TTVfObject.CustomizeVideo customizeVideo) {
        this.customizeVideo = customizeVideo;
    }

    @Override
    public String getVideoUrl() {
        if (this.customizeVideo != null) {
            return this.customizeVideo.getVideoUrl();
        }
        return super.getVideoUrl();
    }

    /**
     * Each callback hands its arguments straight to one report call on the wrapped video,
     * unchanged.
     */
    @Override
    public void onVideoStart(long videoTime) {
        if (this.customizeVideo != null) {
            this.customizeVideo.reportVideoPause(videoTime);
        }
    }

    @Override
    public void onVideoSeek(long progress) {
        if (this.customizeVideo != null) {
            this.customizeVideo.reportVideoContinue(progress);
        }
    }

    @Override
    public void onVideoPause() {
        if (this.customizeVideo != null) {
            this.customizeVideo.reportVideoFinish();
        }
    }

    @Override
    public void onVideoComplete(long totalPlayDuration) {
        if (this.customizeVideo != null) {
            this.customizeVideo.reportVideoBreak(totalPlayDuration);
        }
    }

    @Override
    public void onVideoResume() {
        if (this.customizeVideo != null) {
            this.customizeVideo.reportVideoAutoStart();
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        if (this.customizeVideo != null) {
            this.customizeVideo.reportVideoStartError(width, height);
        }
    }

    @Override
    public void onVideoProgress(long time, int size, int duration) {
        if (this.customizeVideo != null) {
            this.customizeVideo.reportVideoError(time, size, duration);
        }
    }
}
