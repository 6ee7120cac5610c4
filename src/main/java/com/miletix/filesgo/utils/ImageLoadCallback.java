package com.miletix.filesgo.utils;

/**
 * 图片加载回调接口
 */
public interface ImageLoadCallback {
    /**
     * Called by the video and audio loaders when Glide delivers a result; never when they return
     * early.
     */
    void onLoadSucceeded();
    void onLoadFailed();
}
