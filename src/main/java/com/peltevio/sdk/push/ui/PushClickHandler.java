package com.peltevio.sdk.push.ui;

import com.ads.sdk.ChannelConfig;

/**
 * Hook for the host app that takes xapplink and http push links; it is registered with
 * ClickHandlerHolder.setHandler.
 */
public interface PushClickHandler {

    // adsSDK 为 true 时 scheme 是 xapplink 链接，为 false 时是 http 链接
    public void handleLink(String type, String scheme, boolean adsSDK, String source);

    public ChannelConfig getDialog(int categoryType);
}
