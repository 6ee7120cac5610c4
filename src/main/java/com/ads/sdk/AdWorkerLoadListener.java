package com.ads.sdk;

/**
 * 广告加载回调
 */
public abstract class AdWorkerLoadListener implements AdContainerLoadCallback {
}
