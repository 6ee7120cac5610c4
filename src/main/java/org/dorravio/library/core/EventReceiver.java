package org.dorravio.library.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ads.sdk.AppContext;
import kotlin.jvm.internal.Intrinsics;

import org.teltabex.ads.AdSettings;

import java.io.Serializable;
import java.util.HashMap;

public final class EventReceiver extends BroadcastReceiver {
    public static final Companion Companion = new Companion((byte) 0);
    private final CoreHandler handler;

    public EventReceiver(CoreHandler handler) {
        this.handler = handler;
    }

    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (!AppContext.isPrivacyAccepted()) {
            return;
        }
        if (Intrinsics.areEqual("", action)) {
            Serializable eventExtra = intent.getSerializableExtra("");
            if (eventExtra != null && (eventExtra instanceof HashMap<?, ?>)) {
                HashMap<?, ?> eventDetail = (HashMap<?, ?>) eventExtra;
                CoreHandler coreHandler = this.handler;
                coreHandler.sendMessage(coreHandler.obtainMessage(2, eventDetail));
                return;
            }
            return;
        }
        if (Intrinsics.areEqual("", action)) {
            Serializable event = intent.getSerializableExtra("");
            if (event != null && (event instanceof HashMap<?, ?>)) {
                HashMap<?, ?> onDemandEventDetail = (HashMap<?, ?>) event;
                CoreHandler coreHandler = this.handler;
                coreHandler.sendMessage(coreHandler.obtainMessage(3, onDemandEventDetail));
                return;
            }
            return;
        } else if (!TextUtils.equals("", action) && !TextUtils.equals(CloudBridge.getNetworkAction(), action)) {
            if (TextUtils.equals("", action)) {
                CoreHandler coreHandler = this.handler;
                coreHandler.removeMessages(4);
                coreHandler.sendEmptyMessage(4);
                return;
            } else if (TextUtils.equals("", action)) {
                String content = intent.getStringExtra("");
                if (content != null) {
                    CoreHandler coreHandler = this.handler;
                    coreHandler.removeMessages(5);
                    coreHandler.sendMessage(coreHandler.obtainMessage(5, content));
                    return;
                }
                return;
            } else {
                if (TextUtils.equals(AdSettings.sdkId, action)) {
                    CloudBridge.dispatchEvent(EventType.USER_TAGS_UPDATED);
                    return;
                }
                return;
            }
        } else {
            Serializable eventType = intent.getSerializableExtra("");
            if (eventType != null && (eventType instanceof EventType)) {
                EventType eventType2 = (EventType) eventType;
                CloudBridge.dispatchEvent(eventType2);
                return;
            }
            return;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(byte b) {
            this();
        }
    }
}
