package com.talleren.lib.permission.ui.internal;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.core.util.Pair;

import com.ads.sdk.AccessibilityPermissionItem;
import com.ads.sdk.AppContext;
import com.ads.sdk.BackgroundLocationPermissionItem;
import com.ads.sdk.CalendarPermissionItem;
import com.ads.sdk.CallLogPermissionItem;
import com.ads.sdk.CallPhoneGuide;
import com.ads.sdk.CameraGuide;
import com.ads.sdk.ContactsGuide;
import com.ads.sdk.FloatWindowGuide;
import com.ads.sdk.LocationGuide;
import com.ads.sdk.NotificationGuide;
import com.ads.sdk.NotificationListenGuide;
import com.ads.sdk.PrivateFileGuide;
import com.ads.sdk.ReadPhoneGuide;
import com.ads.sdk.RecordAudioGuide;
import com.ads.sdk.ResetGuide;
import com.ads.sdk.SmsGuide;
import com.ads.sdk.StorageGuide;
import com.ads.sdk.UsageStatsGuide;
import com.ads.sdk.WriteSettingsGuide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.EventReporter;
import com.talleren.lib.permission.GuidePage;
import com.talleren.lib.permission.PendingIntentLauncher;
import com.talleren.lib.permission.PermissionNames;
import com.talleren.lib.permission.RomUtils;
import com.talleren.lib.permission.ui.Permissions;
import com.talleren.lib.permission.ui.PermissionGuideActivity;
import com.talleren.lib.permission.ui.PermissionRule;
import com.talleren.lib.permission.ui.R;
import com.talleren.lib.permission.ui.internal.view.GuideView;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton that shows a permission guide either as an overlay window or as a guide activity. All
 * window and receiver state here is created lazily by the handler and torn down together in
 * release().
 */
public final class PermissionGuideManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This handler has no explicit looper, so it binds to the looper of the thread that first
     * creates the singleton. That thread must have a looper, and the view work in case 1001
     * assumes it is the main thread.
     */
    public Handler handler = new PermissionGuideHandler(this);
    public static final class PermissionGuideHandler extends Handler {

        public static ChangeQuickRedirect changeQuickRedirect;
        private PermissionGuideManager manager;

        private PermissionGuideHandler(PermissionGuideManager manager) {
            this.manager = manager;
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 15666, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);
            // Message 1001 shows a guide for the permission in msg.obj, which must be a Pair of
            // (Context, permission name). Any other payload is ignored silently.
            if (msg.what == 1001) {
                if ((msg.obj instanceof Pair) && ((Pair) msg.obj).first instanceof Context && ((Pair) msg.obj).second instanceof String) {
                    // Queued duplicates of 1001 are dropped, so a burst of requests shows only the
                    // current one.
                    removeMessages(1001);
                    Context context = (Context) ((Pair) msg.obj).first;
                    String perName = (String) ((Pair) msg.obj).second;
                    // The overlay is used only when the float-window permission is already granted
                    // and the ROM supports overlay guides. Otherwise the code falls back to a
                    // system guide page or to the guide activity.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Permissions.hasPermission(context, PermissionNames.FLOAT_WINDOW)
                            && !(RomUtils.isOverlayGuideUnsupported() || RomUtils.isOverlayGuideDisabled())) {
                        // The rule is checked before the window and receiver are created, so an
                        // unknown permission allocates nothing.
                        if (InstanceHolder.getInstance().findRule(perName) == null) {
                            EventReporter.report("guide_rule_empty", perName);
                            return;
                        }
                        if (manager.guideWindow == null) {
                            manager.guideWindow = new PermissionGuideWindow();
                        }
                        // The receiver is registered once, on the application context, and stays
                        // registered until release(). Registering it again would leak a second
                        // receiver.
                        if (manager.closeReceiver == null) {
                            manager.closeReceiver = new WindowBroadcastReceiver();
                            IntentFilter filter = new IntentFilter("check_permission_close");
                            filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
                            AppContext.getAppContext().registerReceiver(manager.closeReceiver, filter);
                        }
                        PermissionGuideWindow window = manager.guideWindow;
                        // The rule is looked up again here because dynamicRules can change between
                        // the two lookups.
                        window.rule = InstanceHolder.getInstance().findRule(perName);
                        if (window.rule == null) {
                            EventReporter.report("guide_rule_empty", perName);
                            return;
                        }
                        // The layout is inflated on first use only. Later calls reuse the same
                        // view tree and listeners.
                        if (window.rootView == null) {
                            window.rootView = LayoutInflater.from(AppContext.getAppContext())
                                    .inflate(R.layout.permission_ui_window_permission_anim, null);
                            window.guideLayout = (GuideView) window.rootView.findViewById(R.id.gv_guide_layout);
                            window.rootView.findViewById(R.id.iv_close).setOnClickListener(window);
                            // The layout listener removes itself after the first pass. It only
                            // sets the scale pivot once the view has a size.
                            window.rootView.getViewTreeObserver().addOnGlobalLayoutListener(window);
                        } else {
                            ((GuideView) window.rootView.findViewById(R.id.gv_guide_layout)).reset();
                            // Reaching this branch means the window is still attached, possibly
                            // collapsed to 0x0 by the close animation. It is restored to full
                            // width and the guide view is reset.
                            if (window.rootView.getParent() != null) {
                                // restore the guide view once the expanded window is shown again
                                Message resetMessage = Message.obtain();
                                resetMessage.what = 1001;
                                resetMessage.obj = window.guideLayout;
                                // This is the expanded size set in the PermissionGuideWindow
                                // constructor.
                                if (window.expandedParams.width != WindowManager.LayoutParams.MATCH_PARENT || window.expandedParams.height != WindowManager.LayoutParams.WRAP_CONTENT) {
                                    window.expandedParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                                    window.expandedParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                    window.windowManager.updateViewLayout(window.rootView, window.expandedParams);
                                }
                                // Scale and alpha are reset asynchronously through the window's
                                // main-looper handler. This posts after the layout update.
                                window.handler.sendMessage(resetMessage);
                            }
                        }
                        ((GuideView) window.rootView.findViewById(R.id.gv_guide_layout)).showRule(window.rule);
                        // The view is added only when detached, because adding an attached view to
                        // the WindowManager throws.
                        if (window.rootView.getParent() == null) {
                            window.windowManager.addView(window.rootView, window.expandedParams);
                        }
                        // If the collapsed icon is showing, it is shrunk to 0x0 rather than
                        // removed, so it can be reused later.
                        if (window.openView != null && window.openView.getParent() != null) {
                            window.collapsedParams.width = 0;
                            window.collapsedParams.height = 0;
                            window.guideLayout.setAlpha(0.0F);
                            window.windowManager.updateViewLayout(window.openView, window.collapsedParams);
                        }
                    } else {
                        GuidePage guidePage = Permissions.getGuidePage(perName);
                        // A null guidePage skips this error branch and goes straight to the
                        // activity. A page whose start() returns true also reaches the else
                        // branch, so the activity opens as well.
                        if (guidePage != null && !guidePage.start()) {
                            EventReporter.report("guide_page_start_error", Build.BRAND + "_" + Build.MODEL, Build.VERSION.RELEASE, perName);
                        } else {
                            Message m = Message.obtain();
                            m.what = 1002;
                            m.obj = msg.obj;
                            // This schedules a check 500 ms later that relaunches the activity if
                            // the app still has not reported being in the app.
                            sendMessageDelayed(m, 500);
                            PermissionGuideActivity.start(context, perName);
                        }
                    }
                }
            } else if (msg.what == 1002) {
                removeMessages(1002);
                // The isInApp flag must be set by the guide activity for this fallback to stay
                // idle. While it is false, the activity is assumed not to have appeared.
                if (!manager.isInApp) {
                    if (((Pair) msg.obj).first instanceof Context
                            && ((Pair) msg.obj).second instanceof String) {
                        Context context = (Context) ((Pair) msg.obj).first;
                        String perName = (String) ((Pair) msg.obj).second;
                        // CLEAR_TOP together with the "inner_action" action marks this as a
                        // relaunch. Request code 10102 with UPDATE_CURRENT reuses one
                        // PendingIntent slot and replaces its extras each time.
                        Intent intent = PermissionGuideActivity.createIntent(context, perName);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setAction("inner_action");
                        PendingIntentLauncher.launch(context, PendingIntent.getActivity(context, 10102, intent, PendingIntent.FLAG_UPDATE_CURRENT));

                        // After a further 500 ms, a still-false isInApp is recorded as a failed
                        // reopen. No more retries follow.
                        sendEmptyMessageDelayed(1003, 500);
                    }
                }
            }
            else if (msg.what == 1003) {
                if (!manager.isInApp) {
                    EventReporter.report("pending_intent_reopen_error", Build.BRAND + "_" + Build.MODEL, Build.VERSION.RELEASE);
                }
            }
        }
    }


    PermissionGuideWindow guideWindow;
    public final List<PermissionRule> dynamicRules = Permissions.getRegisteredRules();
    private final PermissionRule[] builtInRules = {

            new ReadPhoneGuide(Manifest.permission.READ_PHONE_STATE),
            new StorageGuide(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            new StorageGuide(Manifest.permission.READ_EXTERNAL_STORAGE),
            new LocationGuide(Manifest.permission.ACCESS_FINE_LOCATION),
            new LocationGuide(Manifest.permission.ACCESS_COARSE_LOCATION),
            new CalendarPermissionItem(Manifest.permission.READ_CALENDAR),
            new CalendarPermissionItem(Manifest.permission.WRITE_CALENDAR),
            new CameraGuide(Manifest.permission.CAMERA),
            new ContactsGuide(Manifest.permission.READ_CONTACTS),
            new ContactsGuide(Manifest.permission.WRITE_CONTACTS),
            new RecordAudioGuide(Manifest.permission.RECORD_AUDIO),
            new CallPhoneGuide(Manifest.permission.CALL_PHONE),
            new CallLogPermissionItem(Manifest.permission.READ_CALL_LOG),
            new CallLogPermissionItem(Manifest.permission.WRITE_CALL_LOG),
            new SmsGuide(Manifest.permission.SEND_SMS),
            new SmsGuide(Manifest.permission.RECEIVE_SMS),
            new SmsGuide(Manifest.permission.READ_SMS),
            new BackgroundLocationPermissionItem(PermissionNames.BACKGROUND_LOCATION),
            new FloatWindowGuide(PermissionNames.FLOAT_WINDOW),
            new NotificationListenGuide("enabled_notification_listeners"),
            new NotificationGuide("notification_display"),
            new WriteSettingsGuide(Manifest.permission.WRITE_SETTINGS),
            new UsageStatsGuide("android:get_usage_stats"),
            new ResetGuide(),
            new AccessibilityPermissionItem("accessibility_service"),
            new PrivateFileGuide("permission_private_file")

    };

    /**
     * 是否在app内
     */
    public boolean isInApp;
    WindowBroadcastReceiver closeReceiver;

    private PermissionGuideManager() {
    }

    /**
     * Dynamic rules are searched before built-in ones, so a dynamic rule with the same permission
     * overrides the built-in one. Returns null when none match. A rule with a null permission
     * would throw here.
     */
    public final PermissionRule findRule(final String permission) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{permission}, this, changeQuickRedirect, false, 15577, new Class[]{String.class}, PermissionRule.class);
        if (result.isSupported) {
            return (PermissionRule) result.result;
        }
        // The lock guards only the dynamic list. Callers that change dynamicRules must synchronize
        // on the same list.
        synchronized (dynamicRules) {
            for (PermissionRule rule : this.dynamicRules) {
                if (rule.getPermission().equals(permission)) {
                    return rule;
                }
            }
        }
        for (PermissionRule rule : builtInRules) {
            if (rule.getPermission().equals(permission)) {
                return rule;
            }
        }
        return null;
    }

    public static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private static final PermissionGuideManager instance = new PermissionGuideManager();

        public static PermissionGuideManager getInstance() {
            return instance;
        }
    }

    /**
     * Teardown order: pending messages first, so no queued 1001, 1002 or 1003 can recreate state
     * afterwards, then the receiver, then the window. Calling it twice is harmless because each
     * field is nulled.
     */
    public final void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15578, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        if (this.closeReceiver != null) {
            AppContext.getAppContext().unregisterReceiver(closeReceiver);
            closeReceiver = null;
        }
        if (guideWindow != null) {
            guideWindow.release();
            guideWindow = null;
        }
    }

}
