package org.teltabex.xrg.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ads.sdk.AppContext;
import com.ads.sdk.ClientIdProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.obvabex.common.net.NetworkUtils;

import java.util.concurrent.TimeUnit;

public class ActivationTriggerReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DelayedTaskHandler handler = new DelayedTaskHandler();
    private int connectivityCount = -1;
    private long lastTriggerTime = 0;

    public static class DelayedTaskHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        private boolean mainActivityStarted;

        private DelayedTaskHandler() {
            super(Looper.getMainLooper());
            this.mainActivityStarted = false;
        }

        @Override
        public void handleMessage(Message message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 12996, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (message.what) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 8:
                    EventManager.getInstance().reportEvent((String) message.obj, 20 == message.arg1);
                    return;
                case 6:
                default:
                    return;
                case 7:
                    EventManager.getInstance().runSyncers();
                    return;
            }
        }
    }

    ActivationTriggerReceiver() {
        this.handler.sendEmptyMessageDelayed(6, 20000);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 12997, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        if (action.equals("")) {
            this.lastTriggerTime = System.currentTimeMillis();
            String actionName = intent.getStringExtra("extra_action_name");
            intent.getStringExtra("extra_action_data");
            dispatchAction(actionName);
            return;
        } else if (action.equals("")) {
            EventManager.sendLocalAction("custom_bn", "");
            return;
        }
        String triggerAction = null;
        if (action.equals(Actions.ACTION_CONNECTIVITY_CHANGE)) {
            boolean connected = NetworkUtils.isNetworkConnected(context);
            if (this.connectivityCount == -1) {
                this.connectivityCount = 0;
            }
            if (!connected) {
                return;
            }
            int count = this.connectivityCount + 1;
            this.connectivityCount = count;
            if (count > 1 && count < 5) {
                this.lastTriggerTime = 0;
            }
            triggerAction = "net_connectivity_bn";
        }
        if (action.equals("")) {
            this.handler.mainActivityStarted = true;
            triggerAction = "main_activity_start_bn";
        }
        if (triggerAction != null) {
            // at most one trigger per minute
            long sinceLastTrigger = System.currentTimeMillis() - this.lastTriggerTime;
            if (sinceLastTrigger >= 0 && sinceLastTrigger < TimeUnit.MINUTES.toMillis(1)) {
                return;
            }
            this.lastTriggerTime = System.currentTimeMillis();
            EventManager.sendLocalAction(triggerAction, "");
        }
    }

    private void dispatchAction(String actionName) {
        if (PatchProxy.proxy(new Object[]{actionName}, this, changeQuickRedirect, false, 12998, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if ("init_start_bn".equals(actionName)) {
            if (!AppContext.isDebugMode()) {
                this.handler.removeMessages(1);
                this.handler.removeMessages(2);
                Message startMessage = this.handler.obtainMessage(1, 21, 0, "start");
                this.handler.sendMessageDelayed(startMessage, 1000);
                return;
            }
            this.lastTriggerTime = 0;
        } else if ("referrer_api_bn".equals(actionName) || "referrer_bn".equals(actionName)) {
            this.handler.removeMessages(2);
            this.handler.removeMessages(3);
            Message referrerMessage = this.handler.obtainMessage(3, 20, 0, "referrer");
            this.handler.sendMessageDelayed(referrerMessage, 1200);
        } else if ("custom_bn".equals(actionName)) {
            if (ClientIdProvider.getLong("nrf_act_custom_sta", 0L) != 2) {
                this.handler.removeMessages(2);
                this.handler.removeMessages(8);
                this.handler.sendMessageDelayed(this.handler.obtainMessage(8, 20, 0, "custom"), 1300);
            }
        } else if ("brirelor_poll_bn".equals(actionName)) {
            this.handler.removeMessages(2);
            this.handler.removeMessages(4);
            Message brirelorMessage = this.handler.obtainMessage(4, 20, 0, "brirelor");
            this.handler.sendMessageDelayed(brirelorMessage, 1300);
        } else if (Actions.ACTION_EVENT.equals(actionName)) {
            this.handler.removeMessages(2);
            this.handler.removeMessages(5);
            Message deviceMessage = this.handler.obtainMessage(5, 20, 0, "device");
            this.handler.sendMessageDelayed(deviceMessage, 1300);
        } else if ("net_connectivity_bn".equals(actionName) || "main_activity_start_bn".equals(actionName) || "reg_success".equals(actionName)) {
            if (ClientIdProvider.getLong("nrf_act_custom_sta", 0L) != 1 || this.handler.hasMessages(8)) {
                int i = ClientIdProvider.getLong("", 0L) > 0 ? 20 : !AppContext.isDebugMode() ? 21 : 0;
                if (i != 0) {
                    this.handler.removeMessages(2);
                    this.handler.sendMessageDelayed(this.handler.obtainMessage(2, i, 0, "retry"), 1400);
                }
                this.handler.removeMessages(7);
                this.handler.sendEmptyMessageDelayed(7, 1600);
                return;
            }
            this.handler.removeMessages(8);
            this.handler.sendMessageDelayed(this.handler.obtainMessage(8, 20, 0, "custom"), 1000);
        }
    }
}
