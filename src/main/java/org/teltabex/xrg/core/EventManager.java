package org.teltabex.xrg.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import bolts.Task;

import com.ads.sdk.AppContext;
import com.ads.sdk.ByteCodec;
import com.ads.sdk.ClientIdProvider;
import com.ads.sdk.DeviceIdStore;
import com.ads.sdk.HexEncoder;
import com.ads.sdk.SignatureUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.obvabex.device.DeviceIdHelper;
import org.teltabex.xrg.DeviceInfo;
import org.teltabex.xrg.TeltabexUrlProvider;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The activation SDK's core. Started once by TeltabexSdk.start, it listens for its triggers
 * (ActivationTriggerReceiver: its local actions and the network coming up), follows the channel
 * (ChannelChangeReceiver) and polls for the ids that other SDKs store (BrirelorIdPoller,
 * DeviceIdPoller). A trigger ends in reportEvent: the activation report, sent to the report address
 * that the app gives. A report the server takes marks the install activated (the activation time
 * in ClientIdProvider) and is told to the receiver as "reg_success".
 */
public class EventManager {
    private static final EventManager instance = new EventManager();
    /** The SDK's local action, hidden in the code like the receiver's comparison with it. */
    private static final String localAction = ByteCodec.decode(new byte[]{});
    private final List<PreferenceSyncer> syncers = new ArrayList<>();
    private final ActivationTriggerReceiver receiver = new ActivationTriggerReceiver();
    private volatile TeltabexUrlProvider urlProvider;
    private boolean started;

    private EventManager() {
    }

    public static EventManager getInstance() {
        return instance;
    }

    public synchronized void start(TeltabexUrlProvider provider) {
        if (started) {
            return;
        }
        started = true;
        urlProvider = provider;
        AppContext.getAppContext().registerReceiver(receiver, new IntentFilter(Actions.ACTION_CONNECTIVITY_CHANGE));
        ChannelChangeReceiver.register();
        syncers.add(new BrirelorIdPoller());
        syncers.add(new DeviceIdPoller());
        for (PreferenceSyncer syncer : syncers) {
            syncer.listen();
        }
        sendLocalAction("init_start_bn", "");
    }

    public DeviceInfo getConfig() {
        byte[] signature = SignatureUtils.getSignatureMd5();
        return new DeviceInfo(ClientIdProvider.getChannel(), signature != null ? HexEncoder.toHex(signature) : "",
                ClientIdProvider.getRegClientId());
    }

    /** Polls for the ids not found yet. */
    public synchronized void runSyncers() {
        for (PreferenceSyncer syncer : syncers) {
            syncer.startSync();
        }
    }

    /**
     * Reports the activation, giving the trigger as its reason. Once the install is activated only a
     * forced report (an id or a referrer came) goes out again.
     */
    public void reportEvent(final String reason, boolean force) {
        if (!force && ClientIdProvider.getActServiceTime() > 0) {
            return;
        }
        final String url = urlProvider != null ? urlProvider.getReportUrl() : null;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Task.BACKGROUND_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                report(url, reason);
            }
        });
    }

    private void report(String url, String reason) {
        Context context = AppContext.getAppContext();
        try {
            DeviceInfo config = getConfig();
            String[] referrers = ClientIdProvider.getReferrerList();
            JSONObject body = new JSONObject()
                    .put("reason", reason)
                    .put("client_id", ClientIdProvider.getClientId())
                    .put("channel", config.getChannel())
                    .put("signature", config.getSignature())
                    .put("user_id", config.getUserId())
                    .put("device_ids", new JSONArray(DeviceIdHelper.getDeviceIds(context)))
                    .put("brirelor_id", DeviceIdStore.getDeviceId(context))
                    .put("referrer", referrers != null ? TextUtils.join(",", referrers) : "");
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            int code = connection.getResponseCode();
            connection.disconnect();
            if (code == HttpURLConnection.HTTP_OK) {
                ClientIdProvider.setActServiceTime(System.currentTimeMillis());
                sendLocalAction("reg_success", reason);
            }
        } catch (Exception e) {
            // not reported: the next trigger tries again
        }
    }

    /**
     * Hands an action (with its data) to the SDK's own receiver on the main thread, as a broadcast
     * would arrive; it is local: no other receiver gets it.
     */
    public static void sendLocalAction(String name, String data) {
        final Intent intent = new Intent(localAction);
        intent.putExtra("extra_action_name", name);
        intent.putExtra("extra_action_data", data);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                instance.receiver.onReceive(AppContext.getAppContext(), intent);
            }
        });
    }
}
