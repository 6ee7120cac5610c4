package com.ads.sdk;

/**
 * 广告加载回调
 */
public abstract class AdLoadListener2 implements AdContainerLoadCallback {
}
