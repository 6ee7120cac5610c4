package com.albeno.wifi.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import bolts.Task;

import com.ads.sdk.BroadcastHelper;
import com.ads.sdk.SpStore;
import com.ads.sdk.WifiRecord;
import com.ads.sdk.WifiUtils;
import com.albeno.wifi.ui.WifiConnectionFinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Date;
import java.util.concurrent.Callable;

public class WifiStateReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WifiStateReceiver() {
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // When a patch redirect is installed and handles this call, it replaces the body below and
        // the method returns here.
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 32933, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        intent.getIntExtra("wifi_state", 4);
        NetworkInfo networkInfo = intent.getParcelableExtra("networkInfo");
        WifiInfo wifiInfo = intent.getParcelableExtra("wifiInfo");
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        if (intent.getAction().equals(
                WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            NetworkInfo networkInfo11 = intent.getParcelableExtra("networkInfo");
            // Only a CONNECTED network state with wifi info present starts the check; other states
            // and missing extras are ignored.
            if (networkInfo11 != null && networkInfo11.getState().equals(NetworkInfo.State.CONNECTED) && wifiInfo != null && context != null) {
                // The record lookup and save run on a bolts background thread, so onReceive
                // returns without waiting on storage.
                Task.callInBackground(new Callable<Void>() {

                    @Override
                    public Void call() throws Exception {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32927, new Class[0], Void.class);
                        if (proxyResult.isSupported) {
                            return (Void) proxyResult.result;
                        }
                        String name = WifiUtils.trimQuotes(wifiInfo.getSSID());
                        if (!TextUtils.isEmpty(name)) {
                            WifiConnectionFinder.findRecord(context, name);
                        }
                        recordConnection(context, wifiInfo);
                        return null;
                    }
                });
            }
        }

    }

    /**
     * 判断是否是未知的wifi，如果没有存在记录且在保护期之外，则作为异常wifi
     */
    private void recordConnection(Context context, WifiInfo info) {
        if (PatchProxy.proxy(new Object[]{context, info}, this, changeQuickRedirect, false, 32934, new Class[]{Context.class, WifiInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        //RTP功能开启时，也不存储状态
        boolean wifiRtpOpenStatusChanged = SpStore.getBoolean(context.getApplicationContext(), "SP_WIFI_RTP_OPEN_STATUS", false);
        // While this flag is true, nothing is notified or stored for any SSID.
        if (wifiRtpOpenStatusChanged) {
            return;
        }
        String name = WifiUtils.trimQuotes(info.getSSID());
        // An SSID that is empty after its quotes are trimmed is never recorded or notified.
        if (TextUtils.isEmpty(name)) {
            return;
        }

        WifiRecord targetRecord = null;
        targetRecord = WifiConnectionFinder.findRecord(context, name);

        // A known SSID whose record has not expired causes no notification and no write.
        if (targetRecord != null) {
            if (targetRecord.isExpired()) {
                // 已经存储过该wifi的记录了, 判断是否过期
                // 过期了，刷新本地的记录时间
                BroadcastHelper.notifyUnfamiliarWifi(context);

                // The new record copies SSID and status but sets first-seen to now, so the expiry
                // period starts again from this connection.
                WifiRecord curRecord = new WifiRecord();
                curRecord.setSsid(targetRecord.getSsid());
                curRecord.setStatus(targetRecord.getStatus());
                curRecord.setFirstSeenTime(System.currentTimeMillis());
                WifiConnectionFinder.saveRecord(context, curRecord);

            }
        } else {
            // First sighting of this SSID: notify, store it with status 0 and the current time,
            // and set the unfamiliar-wifi flag. The flag is set only on this path, not when an
            // expired record is refreshed.
            long now = new Date().getTime();

            BroadcastHelper.notifyUnfamiliarWifi(context);

            // save it
            WifiRecord record = new WifiRecord();
            record.setSsid(name);
            record.setStatus(0);
            record.setFirstSeenTime(now);
            WifiConnectionFinder.saveRecord(context, record);
            SpStore.putBoolean(context, "SP_WIFI_CONNECT_UNFAMILAR_WIFI", true);



        }

    }

}
