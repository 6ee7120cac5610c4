package com.peltevio.sdk.push.ui;

import com.ads.sdk.ChannelConfig;

/** Gives the notification channel settings for a push type; null means the default channel. */
public interface ChannelConfigProvider {
    ChannelConfig getChannelConfig(int type);
}
