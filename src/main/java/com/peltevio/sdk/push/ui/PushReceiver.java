package com.peltevio.sdk.push.ui;

import android.content.Context;

import com.ads.sdk.BasePushHandler;
import com.peltevio.sdk.push.model.PushCategory;
import com.peltevio.sdk.push.model.PushMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes push messages to the handler whose types hold the message's type as the push channel
 * delivers it (messageType; a handler with no types takes every message): arrival, click and dismissal. Messages no handler takes are dropped.
 */
public class PushReceiver implements PushMessage.Listener {
    private final List<BasePushHandler> handlers = new ArrayList<>();

    public PushReceiver() {
        handlers.add(new PushPopHandler());
    }

    @Override
    public void onReceive(Context context, PushMessage message, PushCategory category) {
        BasePushHandler handler = handlerFor(message);
        if (handler != null) {
            handler.onReceive(message, category, context);
        }
    }

    @Override
    public void onClick(Context context, PushMessage message, PushCategory category) {
        BasePushHandler handler = handlerFor(message);
        if (handler != null) {
            handler.onClick(message, category, context);
        }
    }

    public void onDismiss(Context context, PushMessage message, PushCategory category) {
        BasePushHandler handler = handlerFor(message);
        if (handler != null) {
            handler.onDismiss(message, category, context);
        }
    }

    private BasePushHandler handlerFor(PushMessage message) {
        if (message == null) {
            return null;
        }
        for (BasePushHandler handler : handlers) {
            if (handler.isEmptyTypes()) {
                return handler;
            }
            for (int type : handler.getTypes()) {
                if (type == message.messageType) {
                    return handler;
                }
            }
        }
        return null;
    }
}
