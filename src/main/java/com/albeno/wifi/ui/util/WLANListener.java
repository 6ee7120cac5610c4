package com.albeno.wifi.ui.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.ads.sdk.KLogger;
import com.ads.sdk.WifiStringUtils;
import com.ads.sdk.WifiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Wraps one dynamically registered receiver for wifi state, scan results and network state
 * changes. It forwards them to a single callback.
 */
public class WLANListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final KLogger logger = new KLogger("WLANListener");
    private final Context context;

    private WifiStateCallback callback;
    private WLANBroadcastReceiver receiver;

    public WLANListener(Context context) {
        this.context = context;
    }

    public interface WifiStateCallback {
        void onWifiEnabling();

        void onWifiEnabled();

        void onWifiDisabling();

        void onWifiStateUnknown();

        void onWifiStateChanged();

        void onConnecting(String ssid);

        void onConnected(String ssid);

        void onConnectFailed(String ssid);

        void onWifiDisabled();

        void onScanResults();
    }

    public void register(WifiStateCallback callback) {
        // When a patch redirect is installed and handles this call, it replaces the body below.
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 32909, new Class[]{WifiStateCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A new callback takes effect at once, even when the receiver already exists. The receiver
        // is created and registered only on the first call.
        this.callback = callback;
        if (receiver == null) {
            receiver = new WLANBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            try {
                // Registration errors are ignored. receiver stays assigned either way, so later
                // register() calls do not try again.
                context.registerReceiver(receiver, filter);
            } catch (Exception e) {
            }
        }
    }

    public void unregister() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32910, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception e) {
            }
            receiver = null;
        }
    }

    /**
     * Registered without a handler, so onReceive and every callback method run on the main thread.
     */
    public class WLANBroadcastReceiver extends BroadcastReceiver {

        private WLANBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 33207, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            if (null != intent) {
                String action = intent.getAction();
                if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                    NetworkInfo ni = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    String bssid = intent.getStringExtra(WifiManager.EXTRA_BSSID);
                    WifiInfo wi = intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
                    // ssid stays "" when the wifi info extra is absent, so callbacks can receive
                    // an empty SSID.
                    String ssid = "";
                    if (wi != null) {
                        ssid = WifiUtils.trimQuotes(wi.getSSID());
                    }
                    if (null != ni) {
                        NetworkInfo.State state = ni.getState();
                        NetworkInfo.DetailedState dState = ni.getDetailedState();
                        // CONNECTING reports a failed connect if the detailed state is FAILED,
                        // otherwise connecting. CONNECTED is reported only with a non-empty BSSID.
                        // DISCONNECTED counts as a failed connect only when a reason is given. Any
                        // other state reports nothing.
                        if (state == NetworkInfo.State.CONNECTING) {
                            // wifi is connecting
                            if (null != callback) {
                                if (dState != null && dState == NetworkInfo.DetailedState.FAILED) {
                                    // wifi connect fail
                                    callback.onConnectFailed(ssid);
                                } else {
                                    // wifi connecting
                                    callback.onConnecting(ssid);
                                }
                            }
                        } else if (state == NetworkInfo.State.CONNECTED && !WifiStringUtils.isEmpty(bssid)) {
                            // wifi is connected
                            if (null != callback) {
                                callback.onConnected(ssid);
                            }
                        } else if (state == NetworkInfo.State.DISCONNECTED && !WifiStringUtils.isEmpty(ni.getReason())) {
                            if (null != callback) {
                                callback.onConnectFailed(ssid);
                            }
                        }
                    }
                } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                    // wifi state changed
                    if (null != callback) {
                        callback.onWifiStateChanged();
                    }
                } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                    // wifi scanned
                    if (null != callback) {
                        callback.onScanResults();
                    }
                }

                // This runs after the action-specific handling above. A state-changed intent
                // therefore calls onWifiStateChanged first and then the matching state callback.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_DISABLED:
                        if (null != callback) {
                            callback.onWifiDisabled();
                        }
                        break;
                    case WifiManager.WIFI_STATE_DISABLING:
                        // wifi is disabling
                        if (null != callback) {
                            callback.onWifiDisabling();
                        }
                        break;
                    case WifiManager.WIFI_STATE_ENABLED:
                        if (null != callback) {
                            callback.onWifiEnabled();
                        }
                        break;
                    case WifiManager.WIFI_STATE_ENABLING:
                        if (null != callback) {
                            callback.onWifiEnabling();
                        }
                        break;
                    case WifiManager.WIFI_STATE_UNKNOWN:
                        if (null != callback) {
                            callback.onWifiStateUnknown();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
