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
            String stringExtra = intent.getStringExtra("extra_action_name");
            intent.getStringExtra("extra_action_data");
            dispatchAction(stringExtra);
            return;
        } else if (action.equals("")) {
            EventManager.sendLocalAction("custom_bn", "");
            return;
        }
        String str = null;
        if (action.equals(Actions.ACTION_CONNECTIVITY_CHANGE)) {
            boolean connected = NetworkUtils.isNetworkConnected(context);
            if (this.connectivityCount == -1) {
                this.connectivityCount = 0;
            }
            if (!connected) {
                return;
            }
            int i = this.connectivityCount + 1;
            this.connectivityCount = i;
            if (i > 1 && i < 5) {
                this.lastTriggerTime = 0;
            }
            str = "net_connectivity_bn";
        }
        if (action.equals("")) {
            this.handler.mainActivityStarted = true;
            str = "main_activity_start_bn";
        }
        if (str != null) {
            // at most one trigger per minute
            long currentTimeMillis = System.currentTimeMillis() - this.lastTriggerTime;
            if (currentTimeMillis >= 0 && currentTimeMillis < TimeUnit.MINUTES.toMillis(1)) {
                return;
            }
            this.lastTriggerTime = System.currentTimeMillis();
            EventManager.sendLocalAction(str, "");
        }
    }

    private void dispatchAction(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 12998, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if ("init_start_bn".equals(str)) {
            if (!AppContext.isDebugMode()) {
                this.handler.removeMessages(1);
                this.handler.removeMessages(2);
                Message obtainMessage = this.handler.obtainMessage(1, 21, 0, "start");
                this.handler.sendMessageDelayed(obtainMessage, 1000);
                return;
            }
            this.lastTriggerTime = 0;
        } else if ("referrer_api_bn".equals(str) || "referrer_bn".equals(str)) {
            this.handler.removeMessages(2);
            this.handler.removeMessages(3);
            Message obtainMessage2 = this.handler.obtainMessage(3, 20, 0, "referrer");
            this.handler.sendMessageDelayed(obtainMessage2, 1200);
        } else if ("custom_bn".equals(str)) {
            if (ClientIdProvider.getLong("nrf_act_custom_sta", 0L) != 2) {
                this.handler.removeMessages(2);
                this.handler.removeMessages(8);
                this.handler.sendMessageDelayed(this.handler.obtainMessage(8, 20, 0, "custom"), 1300);
            }
        } else if ("brirelor_poll_bn".equals(str)) {
            this.handler.removeMessages(2);
            this.handler.removeMessages(4);
            Message obtainMessage3 = this.handler.obtainMessage(4, 20, 0, "brirelor");
            this.handler.sendMessageDelayed(obtainMessage3, 1300);
        } else if (Actions.ACTION_EVENT.equals(str)) {
            this.handler.removeMessages(2);
            this.handler.removeMessages(5);
            Message obtainMessage4 = this.handler.obtainMessage(5, 20, 0, "device");
            this.handler.sendMessageDelayed(obtainMessage4, 1300);
        } else if ("net_connectivity_bn".equals(str) || "main_activity_start_bn".equals(str) || "reg_success".equals(str)) {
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
