package com.notification.nc;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.zenlenix.ui.activity.BaseEventLoggerActivity;
import org.greenrobot.eventbus.EventBus;
import com.ads.sdk.EventMessage;
import com.ads.sdk.NotificationCleanHelper;
import com.ads.sdk.NotificationReporter;
import com.ads.sdk.PropertyUtils;
import com.ads.sdk.SharedPrefsUtil;
import com.ads.sdk.StatReporter;
import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.ui.cleaner.view.RippledTextView;
import com.lib.notification.R;
import com.ads.sdk.NotificationCanceller;
import com.notification.service.NotiLService;
import com.talleren.lib.permission.PermissionCallback;
import com.talleren.lib.permission.ui.Permissions;

import java.util.Locale;

/**
 * 功能说明: 通知清理 （引导页）
 * Activity
 */
public class NCIntroActivity extends BaseEventLoggerActivity implements View.OnClickListener {

    private RippledTextView startButton;
    private boolean animEnabled = true;
    private boolean isAnimating;
    private boolean pendingBack = false;

    private final int reserved1 = 0;
    private final int reserved2 = 0;
    private final String lastTipShowKey = "SP_KEY_LAST_TIME_NOTIFICATION_TIP_SHOW";
    private final boolean reserved3 = false;
    private String fromSource;


    private final Handler animHandler = new Handler() {
        public void handleMessage(Message rep) {
            if (rep.what == 0) {
                if (isAnimating) {
                    onTipTimeout();
                }
            }
        }
    };

    public static void launch(Context context, String fromSource) {
        if (context != null) {
            Intent intent = new Intent(context, NCIntroActivity.class);
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // This key must match the one read back in onCreate.
            intent.putExtra("key_statistic_constants_from_source", fromSource);//获取统计来源
            context.startActivity(intent);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // fromSource still holds the value read in onCreate, not anything from the new intent. A
        // repeat launch hands off and closes this page.
        NotificationCleanHelper.openNcSetting((Context) this, fromSource);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The show time is stored on every creation, before the layout is set.
        SharedPrefsUtil.putLong(getApplicationContext(), lastTipShowKey, System.currentTimeMillis());
        setContentView(R.layout.activity_notification_intro);
        setStatusBarColor2(getResources().getColor(com.fennevel.master.R.color.color_main));
        setupViews();
        isAnimating = true;
        animEnabled = getIntent().getBooleanExtra("key_nc_intro_anim", true);
        if (animEnabled) {
            // After 400 ms this calls onTipTimeout, but only while isAnimating is still true.
            // onDestroy clears the flag and drops the message.
            animHandler.sendEmptyMessageDelayed(0, 400);
        }
        // The extra is present only when the page is opened from a notification. Empty or null
        // skips tracking.
        String action = getIntent().getStringExtra("key_notification");
        if (!TextUtils.isEmpty(action)) {
            NotificationReporter.reportOpened(action);
        }
        // This is read in onCreate, so the logging here and logPageShow in onStart both see it.
        fromSource = getIntent().getStringExtra("key_statistic_constants_from_source");//获取统计来源

        NotificationCanceller.cancelNotification(getApplicationContext(), 8008);
        StatReporter.reportClick("ProcessCreate", "Activity", "NotificationClean", fromSource);
    }

    private void setupViews() {
        findViewById(R.id.nc_intro_iv_close).setOnClickListener(this);
        startButton = (RippledTextView) findViewById(R.id.nc_intro_bottom_start_btn);
        startButton.setOnClickListener(this);
        startButton.startRipple();
        String number = String.format(Locale.US, getString(R.string.string_intercepted_notice), "<font color='#FC4366'>" + 12 + "</font>");
    }

    @Override
    public void onResume() {
        super.onResume();
        // pendingBack is set on pause only when the animation is off. Returning to the page then
        // closes it at once.
        if (pendingBack) {
            onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.nc_intro_iv_close) {
            onBackPressed();
        } else if (view.getId() == R.id.nc_intro_bottom_start_btn) {
            requestNotificationAccess();
            StatReporter.reportExposure("GuidePage", "Activity", "NotificationClean", null);
        }
    }

    private void requestNotificationAccess() {
        toggleNotificationService();
        StatsReporter.reportNameContainerSource("", "notificationwindow", "window");
        Permissions.requestPermission(getApplication(), new PermissionCallback() {
            @Override
            public void onGranted(String permission) {
                super.onGranted(permission);
                NotificationCleanHelper.setNcEnabled(NCIntroActivity.this.getApplicationContext(), true);
                NotificationCleanHelper.startNcServiceIfReady(NCIntroActivity.this.getApplicationContext());
                // A missing prop yields 0, which skips the broadcast.
                if (PropertyUtils.getInt("notification_clean.prop", "nc_start_all_active", 0) > 0) {
                    EventBus.getDefault().post(new EventMessage(4));
                }
                NotificationCleanActivity.start(NCIntroActivity.this, fromSource);
                NotificationCanceller.cancelByKey(NCIntroActivity.this.getApplicationContext(), "key_notify_msg_guide");
                StatReporter.reportStateChange("Notification", "0", "1");
                NCIntroActivity.this.finish();
            }
        }, "enabled_notification_listeners");
    }

    private void toggleNotificationService() {
        try {
            PackageManager pm = getPackageManager();
            // Disable first, then enable, so the listener component always ends up enabled. Any
            // failure is swallowed so the permission request still goes ahead.
            pm.setComponentEnabledSetting(new ComponentName(this, NotiLService.class), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            pm.setComponentEnabledSetting(new ComponentName(this, NotiLService.class), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        } catch (Throwable ignore) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clear the flag before removing messages, so a message already being handled does
        // nothing.
        isAnimating = false;
        if (startButton != null) {
            startButton.stopRipple();
        }
        animHandler.removeMessages(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!animEnabled) {
            pendingBack = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        logPageShow("GuidePage", "Activity", "NotificationClean", fromSource);
    }

    private void onTipTimeout() {
    }

    @Override
    public String getPageName() {
        return "Notification Cleaner";
    }
}
