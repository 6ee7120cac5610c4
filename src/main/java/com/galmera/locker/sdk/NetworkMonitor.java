package com.galmera.locker.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.ads.sdk.AppContext;

/**
 * 功能描述：锁屏网络监听器
 */
public class NetworkMonitor {

    public ConnectivityManager.NetworkCallback networkCallback;
    public boolean registered = false;

    /**
     * Needs API 21 or higher and ACCESS_WIFI_STATE; otherwise it returns without registering.
     */
    public void register(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                // 无权限
                return;
            }
            networkCallback = new WifiNetworkCallback();
            NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .build();
            try {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                manager.registerNetworkCallback(request, networkCallback);
            } catch (Exception e) {
            }
            // registered is set even when registration threw, so unregister may later try to
            // remove a callback that was never added.
            registered = true;
        }
    }

    public void unregister(Context context) {
        // registered is never reset to false here, so calling this twice repeats the unregister
        // attempt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && registered) {
            try {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                manager.unregisterNetworkCallback(networkCallback);
            } catch (Exception e) {
            }
        }
    }

    public static class WifiNetworkCallback extends ConnectivityManager.NetworkCallback {
        private WifiNetworkCallback() {
        }

        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);

            // Any network becoming available clears the lock screen manager's state.
            LockScreenManager.getInstance(AppContext.getAppContext()).clearState();
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
        }
    }
}
