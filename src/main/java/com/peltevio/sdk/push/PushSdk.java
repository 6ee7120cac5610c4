package com.peltevio.sdk.push;

import android.os.Bundle;

import com.peltevio.sdk.push.model.PushMessage;
import com.peltevio.sdk.push.ui.PushReceiver;

import org.zenbeno.alexcommonproxy.AlexReporter;

/**
 * Entry of the push SDK: the app sets it up with its ids and hands it the receiver that routes
 * incoming messages to their handlers; push events go to the app's analytics reporter. No push
 * server is reached from this build.
 */
public final class PushSdk {
    private static final PushSdk INSTANCE = new PushSdk();
    private static PushReceiver receiver;

    private PushSdk() {
    }

    public static PushSdk getInstance() {
        return INSTANCE;
    }

    public static synchronized void setup(int appId, int productId, int extValue) {
        PushConfig.getInstance().setSettings(new PushSettings(appId, productId, extValue));
    }

    /** The values given to setup, or null before it. */
    public static PushSettings getSettings() {
        return PushConfig.getInstance().getSettings();
    }

    public static synchronized void setReceiver(PushReceiver pushReceiver) {
        receiver = pushReceiver;
        PushMessage.setListener(pushReceiver);
    }

    public static synchronized PushReceiver getReceiver() {
        return receiver;
    }

    public void logEvent(int eventCode, Bundle bundle) {
        AlexReporter.Reporter reporter = AlexReporter.getReporter();
        if (reporter != null) {
            reporter.handleEvent(eventCode, bundle);
        }
    }
}
