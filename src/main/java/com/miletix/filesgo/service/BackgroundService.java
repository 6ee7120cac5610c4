package com.miletix.filesgo.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.valnerix.AutoCleanManager;
import com.ads.sdk.AvBatchListener;
import com.ads.sdk.AvScanner;
import com.ads.sdk.NotificationDisplay;
import com.ads.sdk.NotificationScene;
import com.ads.sdk.ScanNotifier;
import com.albeno.wifi.ui.WifiScanActivity;
import com.dranetix.av.lib.bean.AvInfo;
import com.dranetix.av.lib.service.AntivirusRtpService;
import com.dranetix.av.ui.activity.AntiVirusFastScanActivity;
import com.dranetix.av.ui.activity.AntiVirusSettingsActivity;
import com.syvidor.applock.service.AppLockService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mellanor.receiver.BatteryDischargeReceiver;
import com.notification.scene.NotificationSceneManager;
import com.quamerel.ReminderManager;
import com.selritec.deeprubbish.PermissionWatchers;

import java.util.List;

/**
 * Runs the screen and power receivers, the permission watcher, real-time antivirus and app lock
 * after the user has agreed. The receivers stay registered until onDestroy. The notification
 * scenes' actions reach onAction, whether started here or broadcast (the unfamiliar Wi-Fi and the
 * antivirus results), and each shows its scene's notification.
 */
public class BackgroundService extends BaseService {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 44502, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            // Screen on cancels any pending message 100. Screen off restarts its delay of 5 * 60 *
            // 1000 = 300000 ms, so it arrives only after the screen has stayed off that long.
            switch (msg.what) {
                case 101:
                    this.removeMessages(100);
                    break;
                case 102:
                    this.removeMessages(100);

                    this.sendEmptyMessageDelayed(100, 5 * 60 * 1000);
                    break;
            }

        }
    };

    @Override
    public void onAgree() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44517, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);

        // Kept across repeated onAgree calls so that onDestroy unregisters the same instance.
        if (dischargeReceiver == null) {
            dischargeReceiver = new BatteryDischargeReceiver();
        }
        IntentFilter dischargeFilter = new IntentFilter();
        dischargeFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        dischargeFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        dischargeFilter.addAction(Intent.ACTION_BATTERY_LOW);
        dischargeFilter.addAction(Intent.ACTION_BATTERY_OKAY);

        // A failed registration is swallowed, but started still becomes true below. So onDestroy
        // has to tolerate unregistering a receiver that was never registered.
        IntentFilter sceneFilter = new IntentFilter("com.notification.scene.wifi_unfamiliar");
        sceneFilter.addAction("com.notification.scene.av_safe_app");
        sceneFilter.addAction("com.notification.scene.av_dangerous");
        sceneFilter.addAction("com.notification.scene.av_new_virus");
        sceneFilter.addAction("com.notification.scene.av_updated_virus");
        try {
            registerReceiver(screenReceiver, filter);
            registerReceiver(dischargeReceiver, dischargeFilter);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(sceneReceiver, sceneFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(sceneReceiver, sceneFilter);
            }
        } catch (Exception e) {
        }
        PermissionWatchers.WatcherFactory.getWatcher(getApplicationContext()).start();
        AntivirusRtpService.startRtp(this);
        started = true;
        AppLockService.launch(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44518, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // started is true only after onAgree ran. unregisterReceiver throws for a receiver that is
        // not registered, hence each call sits in its own try.
        if (started) {
            try {
                unregisterReceiver(screenReceiver);
            } catch (Exception e) {
            }
            try {
                unregisterReceiver(sceneReceiver);
            } catch (Exception e) {
            }
        }

        if (dischargeReceiver != null && started) {
            try {
                unregisterReceiver(dischargeReceiver);
            } catch (Exception e) {
            }
        }
        started = false;
    }

    @Override
    public void onAction(String action, Intent intent) {
        if (PatchProxy.proxy(new Object[]{action, intent}, this, changeQuickRedirect, false, 44519, new Class[]{String.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if ("com.miletix.filesgo.service.CHARGE_STATE_CHANGE".equals(action)) {
            // A missing charging extra counts as charging.
            if (intent.getBooleanExtra("charging", true)) {
                handler.sendEmptyMessage(106);
            } else {
                handler.sendEmptyMessage(105);
            }
        } else if ("com.notification.scene.scan_anti_virus".equals(action)) {
            AvBatchListener listener = new AvBatchListener() {
                @Override
                public void onFinish(List<AvInfo> threats, List<AvInfo> seriousThreats) {
                    if (PatchProxy.proxy(new Object[]{threats, seriousThreats}, this, changeQuickRedirect, false, 44503, new Class[]{List.class, List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Only the size of threats is reported. seriousThreats and the other callbacks
                    // are ignored, and a null list sends nothing.
                    if (threats != null) {
                        ScanNotifier.sendDangerousCount(getApplicationContext(), threats.size());
                    }
                }

                @Override
                public void onProgress(int progress) {
                }

                public void onResult(List<AvInfo> result) {
                }

                @Override
                public void onFound(AvInfo info) {
                }

                public void onScanning(String path, String pathPkg) {
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onError(List<AvInfo> result, Throwable error) {
                }

                @Override
                public void onCancel(List<AvInfo> result) {
                }
            };
            // A new scanner is built for every scan action, so repeated actions start separate
            // scans.
            new AvScanner(getApplicationContext()).scan(listener);
        } else if ("com.notification.scene.wifi_unfamiliar".equals(action)) {
            showScene("key_wifi_strange", "", NotificationDisplay.createIntent(getApplicationContext(), WifiScanActivity.class, "key_wifi_strange"));
        } else if ("com.notification.scene.av_dangerous".equals(action)) {
            int count = intent.getIntExtra("dang_num", 0);
            if (count > 0) {
                showScene("key_dangerous_anti_virus", String.valueOf(count), NotificationDisplay.createIntent(getApplicationContext(), AntiVirusFastScanActivity.class, "key_dangerous_anti_virus"));
            }
        } else if ("com.notification.scene.av_safe_app".equals(action)) {
            showScene("key_rt_av_safe_check", "", NotificationSceneManager.getIntentProvider().getSceneIntentWithList(getApplicationContext(), intent.getParcelableArrayListExtra("safe_app_list"), "key_rt_av_safe_check"));
        } else if ("com.notification.scene.av_new_virus".equals(action)) {
            showScene("key_new_anti_virus_data", "", NotificationDisplay.createIntent(getApplicationContext(), AntiVirusSettingsActivity.class, "key_new_anti_virus_data"));
        } else if ("com.notification.scene.av_updated_virus".equals(action)) {
            showScene("key_update_anti_virus_data", "", NotificationDisplay.createIntent(getApplicationContext(), AntiVirusFastScanActivity.class, "key_update_anti_virus_data"));
        }
    }

    /**
     * Hands the scene's notification (its layout is the key's) to the notification scene module,
     * whose show rules decide whether it is posted. An empty value leaves the value text empty.
     */
    private void showScene(String key, String value, Intent intent) {
        NotificationScene scene = NotificationScene.builder().setKey(key).setIntent(intent).build();
        scene.value = value;
        NotificationSceneManager.show(getApplicationContext(), scene);
    }

    private final BroadcastReceiver sceneReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onAction(intent.getAction(), intent);
        }
    };

    private BatteryDischargeReceiver dischargeReceiver;
    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 44513, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            // Besides posting the message, screen on runs the weather warning, tips and auto-clean
            // checks with the receiver's context.
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                handler.obtainMessage(101).sendToTarget();
                ReminderManager.getInstance().checkWeatherWarning(context);
                ReminderManager.getInstance().showEnabledTips(context);
                AutoCleanManager.getInstance().checkAutoClean(context);

            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                handler.obtainMessage(102).sendToTarget();
            }
        }
    };
    //是否注册了广播
    private boolean started = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
