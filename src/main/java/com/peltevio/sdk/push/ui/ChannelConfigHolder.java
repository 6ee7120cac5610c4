package com.peltevio.sdk.push.ui;

import com.ads.sdk.ChannelConfig;

/**
 * Gives the channel settings of the app's registered push click handler (set through
 * {@link ClickHandlerHolder#setHandler}); null while no handler is registered.
 */
public final class ChannelConfigHolder {

    private ChannelConfigHolder() {
    }

    public static ChannelConfigProvider getProvider() {
        final PushClickHandler handler = ClickHandlerHolder.getHandler();
        if (handler == null) {
            return null;
        }
        return new ChannelConfigProvider() {
            @Override
            public ChannelConfig getChannelConfig(int type) {
                return handler.getDialog(type);
            }
        };
    }
}
