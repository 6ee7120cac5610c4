package com.galmera.cnlibs.ads;

/**
 * 监听广告显示状态
 */
public interface AdActionListener {
    void onAdShown(AdDisplay adDisplay);

    void onAdImpressed(AdDisplay adDisplay);

    void onAdClicked(AdDisplay adDisplay);

    void onAdGone(AdDisplay adDisplay);
}
