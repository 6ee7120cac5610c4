package com.pribetix.accessibility.monitor.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.valdeza.activity.AccessibilityPerIntentActivity;
import com.ads.sdk.AccessibilityBridge;
import com.ads.sdk.AccessibilityNodeUtil;
import com.ads.sdk.CallStateMonitor;
import com.ads.sdk.ComponentNames;
import com.ads.sdk.ScreenWaiter;
import com.ads.sdk.SpStore;
import com.ads.sdk.ThreadPool;
import com.miletix.filesgo.R;
import com.miletix.filesgo.taskmanager.PackageFilter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class ForceStopMonitor
{
    public static ChangeQuickRedirect changeQuickRedirect;
    private static ForceStopMonitor instance;
    private Context context;
    private AccessibilityBridge callback;
    private boolean retryLimitReached;
    private int retryCount;
    private final HashSet<Integer> windowIds;
    private final String reservedTag = null;
    private final Handler handler;
    private final int invalidId;
    private BroadcastReceiver receiver;
    private boolean serviceEnabled;
    int sdkVersion;
    private int buttonWindowId;
    private int forceStopWindowId;
    private boolean waitingForWindow;
    private AccessibilityNodeInfo savedNode;
    private int abortCount;
    private String forceStopText;
    private String lastButtonText;
    private String forceStopLabel;
    private String savedText;
    private String savedViewId;
    private String savedClassName;
    private int savedWindowId;
    private boolean stopped;
    private boolean needsRetry;
    private StopTask currentTask;
    private boolean running;
    private int state;
    private final ArrayList<StopTask> pendingTasks;

    /**
     * Builds the monitor, registers both receivers on the application context, and records whether
     * the service is enabled. Only getInstance calls this, so one instance holds both
     * registrations.
     */
    ForceStopMonitor(final Context context, final AccessibilityBridge accessibilityBridge) {
        this.context = null;
        this.callback = null;
        this.retryLimitReached = false;
        this.retryCount = 0;
        this.windowIds = new HashSet<Integer>();
        this.invalidId = -1;
        // Nothing here changes state directly. Each intent becomes a handler message, so all task
        // state is changed on the main looper.
        this.receiver = new BroadcastReceiver() {

            public void onReceive(final Context context, final Intent intent) {
                if (PatchProxy.proxy(new Object[] { context, intent }, this, changeQuickRedirect, false, 39000, new Class[] { Context.class, Intent.class }, Void.TYPE).isSupported) {
                    return;
                }
                if (intent == null) {
                    return;
                }
                if ("action_cancel_job".equals(intent.getAction())) {
                    // A cancel broadcast becomes message 105, which aborts the current task with
                    // code 5.
                    com.pribetix.accessibility.monitor.service.ForceStopMonitor.this.handler.obtainMessage(105).sendToTarget();
                }
                if ("android.intent.action.PACKAGE_RESTARTED".equals(intent.getAction())) {
                    // For a "package:" URI this part is the package name. The restart counts only
                    // when it names the task in progress, so a restart of any other package never
                    // finishes the current task.
                    final String encodedSchemeSpecificPart = intent.getData().getEncodedSchemeSpecificPart();
                    if (com.pribetix.accessibility.monitor.service.ForceStopMonitor.this.currentTask != null && com.pribetix.accessibility.monitor.service.ForceStopMonitor.this.currentTask.packageName.equals(encodedSchemeSpecificPart)) {
                        com.pribetix.accessibility.monitor.service.ForceStopMonitor.this.handler.obtainMessage(102).sendToTarget();
                    }
                }
            }
        };
        this.serviceEnabled = true;
        this.sdkVersion = -1;
        this.buttonWindowId = -1;
        this.forceStopWindowId = -1;
        this.waitingForWindow = false;
        this.savedNode = null;
        this.abortCount = 0;
        this.forceStopText = null;
        this.lastButtonText = null;
        this.forceStopLabel = null;
        this.savedText = null;
        this.savedViewId = null;
        this.savedClassName = null;
        this.savedWindowId = -1;
        this.stopped = false;
        this.needsRetry = false;
        this.currentTask = null;
        this.running = false;
        this.state = 200;
        this.pendingTasks = new ArrayList<StopTask>();
        // The handler is bound to the main looper. Every delayed timeout and state change below
        // therefore runs on one thread, in the order the messages were posted.
        this.handler = new Handler(Looper.getMainLooper()) {

            public void handleMessage(final Message message) {
                if (PatchProxy.proxy(new Object[] { message }, this, changeQuickRedirect, false, 39068, new Class[] { Message.class }, Void.TYPE).isSupported) {
                    return;
                }
                switch (message.what) {
                    // Message 106 restarts a 15 second window. Only the last task to end within
                    // that window leads to the cleanup in 107.
                    case 106:
                        this.removeMessages(107);
                        this.sendEmptyMessageDelayed(107, 15000L);
                        break;
                    case 107:
                        // After 15 seconds with no task ending, forget the remembered dialog and
                        // button windows. A later Settings screen that reuses those ids is then
                        // not skipped.
                        ForceStopMonitor.this.buttonWindowId = -1;
                        ForceStopMonitor.this.forceStopWindowId = -1;
                        synchronized (ForceStopMonitor.this.windowIds) {
                            ForceStopMonitor.this.windowIds.clear();
                        }
                        // Both branches break. When monitoring is active, needsRetry is also
                        // turned back on, which re-arms startNextTask after abortTask cleared it.
                        if (AccessibilityMonitor.isMonitoring) {
                            ForceStopMonitor.this.needsRetry = true;
                            break;
                        }
                        break;
                    case 101:
                        ForceStopMonitor.this.abortTask(0);
                        break;
                    case 102:
                        ForceStopMonitor.this.onTaskFinished();
                        break;
                    case 103:
                        ForceStopMonitor.this.enqueueTask((StopTask)message.obj);
                        break;
                    case 100:
                        ForceStopMonitor.this.startNextTask();
                        break;
                    case 104:
                        // Only the timeout posted by clickForceStopButton carries 105 as its
                        // object. Three such timeouts in a row set retryLimitReached. The counter
                        // is cleared again once a confirm click lands (state 202).
                        if (message.obj != null && ((Integer)message.obj).intValue() == 105) {
                            ++ForceStopMonitor.this.retryCount;
                            if (ForceStopMonitor.this.retryCount >= 3) {
                                ForceStopMonitor.this.retryLimitReached = true;
                            }
                        }
                        ForceStopMonitor.this.abortTask(4);
                        break;
                    case 105:
                        ForceStopMonitor.this.abortTask(5);
                        break;
                    // Message 108 is posted 2 seconds after a force-stop click, while the 3 second
                    // timeout (104) for that click is still pending. If the click used the generic
                    // left or right button id and the app still hasn't stopped, that fallback is
                    // turned off for later runs.
                    case 108:
                        if (this.hasMessages(104)) {
                            final String viewId = ForceStopMonitor.this.savedViewId;
                            if (ForceStopMonitor.this.callback != null) {
                                // getCurrentPackage runs on a worker thread, away from the main
                                // looper. viewId is copied first so that a reset of the node state
                                // cannot change it.
                                ThreadPool.execute(new Runnable() {

                                    @Override
                                    public void run() {
                                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39066, new Class[0], Void.TYPE).isSupported) {
                                            return;
                                        }
                                        final String currentPackage = ForceStopMonitor.this.callback.getCurrentPackage();
                                        if (ComponentNames.isSettingsPackage(ForceStopMonitor.this.context, currentPackage) && ("com.android.settings:id/left_button".equals(viewId) || "com.android.settings:id/right_button".equals(viewId))) {
                                            ForceStopMonitor.this.saveBoostFlag(false);
                                        }
                                    }
                                });
                            }
                            break;
                        }
                        break;
                    case 109:
                        // Message 109 is posted when the app already showed as stopped right after
                        // the force-stop click. If no confirm click arrives within 1.5 seconds,
                        // the task counts as finished.
                        ForceStopMonitor.this.setState(102, "Damn phone");
                        ForceStopMonitor.this.handler.obtainMessage(102).sendToTarget();
                        break;
                }
            }
        };
        // Only the application context is kept. The singleton can outlive whatever context was
        // passed in.
        this.context = context.getApplicationContext();
        this.callback = accessibilityBridge;
        final IntentFilter cancelFilter = new IntentFilter();
        cancelFilter.addAction("action_cancel_job");
        // PACKAGE_RESTARTED carries a package: data URI. Without the data scheme this filter would
        // match none of those broadcasts.
        final IntentFilter restartFilter = new IntentFilter("android.intent.action.PACKAGE_RESTARTED");
        restartFilter.addDataScheme("package");
        this.context.registerReceiver(this.receiver, cancelFilter);
        this.context.registerReceiver(this.receiver, restartFilter);
        this.serviceEnabled = ComponentNames.isServiceEnabled();
    }
    
    /**
     * Creates the singleton lazily under the class lock. The context is used only on the first
     * call. A non-null bridge replaces the stored one on every call, and a null bridge keeps the
     * current one.
     */
    public static synchronized ForceStopMonitor getInstance(final Context context, final AccessibilityBridge callback) {
        final PatchProxyResult result = PatchProxy.proxy(new Object[] { context, callback }, null, changeQuickRedirect, true, 38956, new Class[] { Context.class, AccessibilityBridge.class }, ForceStopMonitor.class);
        if (result.isSupported) {
            return (ForceStopMonitor)result.result;
        }
        if (ForceStopMonitor.instance == null) {
            ForceStopMonitor.instance = new ForceStopMonitor(context, callback);
        }
        if (callback != null) {
            ForceStopMonitor.instance.callback = callback;
        }
        return ForceStopMonitor.instance;
    }
    
    public void onAccessibilityEvent(final AccessibilityEvent accessibilityEvent) {
        if (PatchProxy.proxy(new Object[] { accessibilityEvent }, this, changeQuickRedirect, false, 38957, new Class[] { AccessibilityEvent.class }, Void.TYPE).isSupported) {
            return;
        }
        // The SDK level is cached on the first event. Below 14, events are ignored.
        if (this.sdkVersion < 0) {
            this.sdkVersion = Build.VERSION.SDK_INT;
        }
        if (this.sdkVersion < 14) {
            return;
        }
        if (!this.running) {
            return;
        }
        // Only window state and content changes drive the state machine. Every other event type is
        // dropped while a task runs.
        final AccessibilityNodeInfo source = accessibilityEvent.getSource();
        if (accessibilityEvent.getEventType() != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED && accessibilityEvent.getEventType() != AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED) {
            return;
        }
        if (source == null) {
            return;
        }
        final String s = (String)accessibilityEvent.getClassName();
        final int windowId = source.getWindowId();
        // After the Settings screen is launched, events from the last dialog or button window, or
        // from any window seen before the launch, are skipped. This stops an old window from being
        // taken for the new screen. Window ids of 0 or less, or MAX_VALUE, count as unknown and
        // are never skipped.
        if (this.waitingForWindow) {
            // ignore events from windows already seen before the settings screen was opened
            boolean unseen;
            synchronized (this.windowIds) {
                unseen = !this.windowIds.contains(windowId);
            }
            if ((windowId == this.buttonWindowId || windowId == this.forceStopWindowId || !unseen) && windowId > 0 && windowId != Integer.MAX_VALUE) {
                return;
            }
            // The first event from a new window ends the wait, and the ids seen so far are
            // dropped.
            this.waitingForWindow = false;
            synchronized (this.windowIds) {
                this.windowIds.clear();
            }
        }
        else {
            synchronized (this.windowIds) {
                // Between tasks, every valid window id is recorded, so that the next launch can
                // tell these windows apart from the new screen.
                if (windowId > 0 && windowId != Integer.MAX_VALUE) {
                    this.windowIds.add(windowId);
                }
            }
        }
        // On some devices the details page or the confirm dialog shows up only as a FrameLayout.
        // That is why the same state machine is repeated here.
        if ("android.widget.FrameLayout".equals(s)) {
            switch (this.state) {
                // The states are 200 (screen opened), 201 (force stop clicked), 202 (confirm
                // clicked) and 203 (done).
                case 200: {
                    this.clickForceStopButton(source, s);
                    break;
                }
                case 201:
                case 202: {
                    if (this.state == 202) {
                        this.retryLimitReached = false;
                        this.retryCount = 0;
                    }
                    // While a 109 check is pending, this branch does not finish the task.
                    // Finishing is left to the 109 message or to the confirm click.
                    if (this.isTargetStopped() && !this.handler.hasMessages(109)) {
                        this.handler.removeMessages(104);
                        this.setState(203, "sure clicked");
                        this.handler.obtainMessage(102).sendToTarget();
                        break;
                    }
                    if (this.state != 201) {
                        break;
                    }
                    boolean differentWindow;
                    // A missing saved node, or an invalid saved window id, counts as a different
                    // window.
                    if (this.savedNode != null && this.savedWindowId >= 0 && this.savedWindowId != Integer.MAX_VALUE && this.savedWindowId == source.getWindowId()) {
                        differentWindow = false;
                    }
                    else {
                        differentWindow = true;
                    }
                    // If this window no longer holds the saved force-stop button and it is a
                    // different window, it is taken to be the confirm dialog.
                    if (this.savedNode != null && !ComponentNames.containsNode(this.context, source, this.savedViewId, this.savedText, this.savedClassName)) {
                        if (!differentWindow) {
                            break;
                        }
                        this.clickDialogOk(source, s);
                        break;
                    }
                    break;
                }
            }
        }
        else if ("com.android.settings.applications.InstalledAppDetailsTop".equals(s)) {
            switch (this.state) {
                case 200: {
                    this.clickForceStopButton(source, s);
                    break;
                }
                case 201:
                case 202: {
                    if (this.state == 202) {
                        this.retryLimitReached = false;
                        this.retryCount = 0;
                    }
                    if (this.isTargetStopped()) {
                        this.handler.removeMessages(104);
                        this.setState(203, "sure clicked");
                        this.handler.obtainMessage(102).sendToTarget();
                        break;
                    }
                    if (this.state != 201) {
                        break;
                    }
                    // In state 201 the details page is still showing, so the click is tried again.
                    // clickForceStopButton clicks only in state 200 or 201.
                    this.clickForceStopButton(source, s);
                    break;
                }
            }
        }
        else if ("android.app.AlertDialog".equals(s) || "com.htc.widget.HtcAlertDialog".equals(s) || "com.yulong.android.view.dialog.AlertDialog".equals(s) || s.endsWith("AlertDialog")) {
            if (this.state == 201) {
                this.clickDialogOk(source, s);
            }
            else if (this.state == 202) {
                // In state 202, the dialog is clicked again only when the app is not yet stopped
                // (or a 109 check is still pending), and only if this is a new window without the
                // force-stop button. This prevents clicking the same dialog twice.
                if (!this.isTargetStopped() || this.handler.hasMessages(109)) {
                    boolean differentWindow;
                    if (this.savedNode != null && this.savedWindowId >= 0 && this.savedWindowId != Integer.MAX_VALUE && this.savedWindowId == source.getWindowId()) {
                        differentWindow = false;
                    }
                    else {
                        differentWindow = true;
                    }
                    if (this.savedNode != null && !ComponentNames.containsNode(this.context, source, this.savedViewId, this.savedText, this.savedClassName) && differentWindow) {
                        this.clickDialogOk(source, s);
                    }
                }
                else {
                    this.handler.removeMessages(104);
                    this.setState(203, "sure clicked");
                    this.handler.obtainMessage(102).sendToTarget();
                }
            }
        }
    }
    
    /**
     * Clicks the positive button of the confirm dialog, moves to state 202, and finishes the task
     * at once if the app already shows as stopped.
     */
    private void clickDialogOk(final AccessibilityNodeInfo accessibilityNodeInfo, final String s) {
        if (PatchProxy.proxy(new Object[] { accessibilityNodeInfo, s }, this, changeQuickRedirect, false, 38958, new Class[] { AccessibilityNodeInfo.class, String.class }, Void.TYPE).isSupported) {
            return;
        }
        // The dialog button is found by view id first. If that fails, it is found by localized
        // text, helped by the last button text that matched.
        List<AccessibilityNodeInfo> list = AccessibilityNodeUtil.findNodesByViewIds(this.context, accessibilityNodeInfo, new String[] { "android:id/button1", "com.htc:id/button1" });
        if (list == null) {
            list = AccessibilityNodeUtil.findExactNodesByTexts(this.context, accessibilityNodeInfo, new String[] { "dlg_ok" }, this.lastButtonText);
        }
        if (list != null && list.size() > 0) {
            final AccessibilityNodeInfo okButton = list.get(0);
            String string;
            if (okButton.getText() == null) {
                string = null;
            }
            else {
                string = okButton.getText().toString();
            }
            this.lastButtonText = string;
            // This dialog window is remembered, so that its events are skipped after the next
            // launch.
            this.buttonWindowId = okButton.getWindowId();
            okButton.performAction(AccessibilityNodeInfo.ACTION_CLICK);
            // Entering 202 also removes any pending 109 message, inside setState.
            this.setState(202, "from " + s + " , " + okButton);
            if (this.isTargetStopped()) {
                this.handler.removeMessages(104);
                this.setState(203, "sure clicked");
                this.handler.obtainMessage(102).sendToTarget();
            }
        }
    }
    
    /**
     * This flag persists whether the generic left/right button ids may serve as the force-stop
     * button. Until something sets it to false, it reads as true.
     */
    private void saveBoostFlag(final boolean b) {
        if (PatchProxy.proxy(new Object[] { new Byte(b ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 38959, new Class[] { Boolean.TYPE }, Void.TYPE).isSupported) {
            return;
        }
        SpStore.putBoolean(this.context, "key_can_boost_use_progressive_id_on_forcestop", b);
    }
    
    private boolean readBoostFlag() {
        final PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38960, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean)result.result;
        }
        return SpStore.getBoolean(this.context, "key_can_boost_use_progressive_id_on_forcestop", true);
    }
    
    /**
     * Finds the force-stop button by text, then by the localized label, then by known view ids,
     * and clicks it in state 200 or 201. It then arms either the stop-confirmation timeout or the
     * early-finish check.
     */
    private void clickForceStopButton(final AccessibilityNodeInfo accessibilityNodeInfo, final String s) {
        if (PatchProxy.proxy(new Object[] { accessibilityNodeInfo, s }, this, changeQuickRedirect, false, 38961, new Class[] { AccessibilityNodeInfo.class, String.class }, Void.TYPE).isSupported) {
            return;
        }
        // On HTC devices the thread sleeps for 500 ms before searching. This is the main thread,
        // so it blocks all event handling for that time.
        if (Build.MANUFACTURER.toLowerCase(Locale.US).contains("htc")) {
            try {
                Thread.sleep(500L);
            }
            catch (Exception ex) {}
        }
        boolean matchedByText = true;
        List<AccessibilityNodeInfo> list = AccessibilityNodeUtil.findExactNodesByTexts(this.context, accessibilityNodeInfo, new String[] { "force_stop", "common_force_stop", "finish_application" }, this.forceStopText);
        if (list == null) {
            list = AccessibilityNodeUtil.findExactNodesByText(this.context, accessibilityNodeInfo, this.forceStopLabel);
        }
        if (list == null) {
            list = AccessibilityNodeUtil.findNodesByViewIds(this.context, accessibilityNodeInfo, new String[] { "com.android.settings:id/force_stop_button", "miui:id/v5_icon_menu_bar_primary_item", "com.zui.appsmanager:id/force_stop" });
            // A match by view id does not update forceStopText, so a later text search is never
            // pointed at a button that was found by id.
            matchedByText = false;
            if (list == null && this.readBoostFlag()) {
                // Which generic button holds force stop depends on the Android version: left below
                // API 23, right from 23 on.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    list = AccessibilityNodeUtil.findNodesByViewIds(this.context, accessibilityNodeInfo, new String[] { "com.android.settings:id/left_button" });
                }
                else {
                    list = AccessibilityNodeUtil.findNodesByViewIds(this.context, accessibilityNodeInfo, new String[] { "com.android.settings:id/right_button" });
                }
            }
        }
        if (list != null && list.size() > 0) {
            final AccessibilityNodeInfo button = list.get(0);
            // Only the first button found after a reset is saved. Later retries keep comparing
            // against that first button.
            if (TextUtils.isEmpty((CharSequence)this.savedClassName)) {
                String savedClassName;
                if (button.getClassName() == null) {
                    savedClassName = null;
                }
                else {
                    savedClassName = button.getClassName().toString();
                }
                this.savedClassName = savedClassName;
                // getViewIdResourceName needs API 18. On older versions savedViewId stays null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    this.savedViewId = button.getViewIdResourceName();
                }
                String savedText;
                if (button.getText() == null) {
                    savedText = null;
                }
                else {
                    savedText = button.getText().toString();
                }
                this.savedText = savedText;
                this.savedNode = button;
                this.forceStopWindowId = (this.savedWindowId = button.getWindowId());
            }
            if (matchedByText) {
                String forceStopText;
                if (button.getText() == null) {
                    forceStopText = null;
                }
                else {
                    forceStopText = button.getText().toString();
                }
                this.forceStopText = forceStopText;
            }
            button.isEnabled();
            // A button is located and saved in any state, but it is clicked only in 200 or 201.
            if (this.state != 200) {
                if (this.state != 201) {
                    return;
                }
            }
            button.performAction(AccessibilityNodeInfo.ACTION_CLICK);
            this.setState(201, "click " + button.isEnabled() + " , " + s);
            // If the app is not stopped yet, the task aborts after 3 seconds unless a confirmation
            // arrives. If it already shows as stopped, a check 1.5 seconds later finishes the task
            // even if no confirm dialog appears.
            if (!this.isTargetStopped()) {
                this.handler.removeMessages(104);
                final Message obtainMessage = this.handler.obtainMessage(104, (Object)105);
                this.handler.sendMessageDelayed(obtainMessage, 3000L);
                this.handler.sendEmptyMessageDelayed(108, 2000L);
            }
            else {
                this.handler.sendEmptyMessageDelayed(109, 1500L);
            }
        }
    }
    
    /**
     * Reports whether the current task's package has the stopped flag set. A missing package, a
     * null task, or any exception gives false.
     */
    private boolean isTargetStopped() {
        final PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38962, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean)proxyResult.result;
        }
        boolean result = false;
        try {
            final PackageInfo packageInfo = PackageFilter.getPackageInfo(this.context, this.currentTask.packageName);
            // 0x200000 = ApplicationInfo.FLAG_STOPPED
            if (packageInfo != null && (packageInfo.applicationInfo.flags & 0x200000) != 0x0) {
                result = true;
            }
        }
        catch (Exception ex) {
            result = false;
        }
        return result;
    }
    
    /**
     * Posts a start request only when no task is running, so two tasks never run at once.
     */
    private void scheduleNext() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38963, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.running) {
            return;
        }
        this.handler.obtainMessage(100).sendToTarget();
    }
    
    /**
     * Queues a force-stop for the package through the handler and returns the task, which callers
     * can wait on. An empty name gives null and queues nothing.
     */
    public StopTask addTask(final String packageName, final long delayMillis, final boolean restoreFlag) {
        final PatchProxyResult result = PatchProxy.proxy(new Object[] { packageName, delayMillis, new Byte(restoreFlag ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 38964, new Class[] { String.class, Long.TYPE, Boolean.TYPE }, StopTask.class);
        if (result.isSupported) {
            return (StopTask)result.result;
        }
        if (TextUtils.isEmpty((CharSequence)packageName)) {
            return null;
        }
        final StopTask stopTask = new StopTask();
        stopTask.packageName = packageName;
        stopTask.delayMillis = delayMillis;
        stopTask.restoreFlag = restoreFlag;
        this.handler.obtainMessage(103, (Object)stopTask).sendToTarget();
        return stopTask;
    }
    
    private void enqueueTask(final StopTask stopTask) {
        if (PatchProxy.proxy(new Object[] { stopTask }, this, changeQuickRedirect, false, 38965, new Class[] { StopTask.class }, Void.TYPE).isSupported) {
            return;
        }
        synchronized (this.pendingTasks) {
            this.pendingTasks.add(stopTask);
        }
        this.scheduleNext();
    }
    
    /**
     * Ends the current task as successful. The stale timers are cleared first, so none of them can
     * abort the next task.
     */
    private void onTaskFinished() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38966, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.resetNodeState();
        this.abortCount = 0;
        this.stopped = true;
        this.handler.removeMessages(101);
        this.handler.removeMessages(104);
        this.handler.removeMessages(102);
        this.handler.removeMessages(108);
        this.handler.removeMessages(109);
        // A duplicate finish, for example from a restart broadcast together with a timer, returns
        // after the cleanup and does nothing more.
        if (!this.running || this.currentTask == null) {
            return;
        }
        final boolean restoreFlag;
        synchronized (this.pendingTasks) {
            restoreFlag = this.currentTask.restoreFlag;
            this.running = false;
            this.handler.obtainMessage(106).sendToTarget();
            this.setState(203, "finish");
            // The task leaves the queue and its waiters are woken only once, because the contains
            // check guards it.
            if (this.pendingTasks.contains(this.currentTask)) {
                this.pendingTasks.remove(this.currentTask);
                this.setTaskResult(this.currentTask, true);
            }
            this.currentTask = null;
            // onTaskEnd is called only for tasks that asked for restoreFlag, and not while a call
            // is in progress.
            if (this.callback != null && restoreFlag && !(CallStateMonitor.getInstance(this.context).isRinging() || CallStateMonitor.getInstance(this.context).isOffHook())) {
                this.callback.onTaskEnd();
            }
        }
        this.scheduleNext();
    }
    
    /**
     * Ends the current task as failed. Codes 0 and 1 are the timeout and launch failure, 2 and 3
     * mean the task is not run, 4 is the click timeout, and 5 is a cancel broadcast. Three aborts
     * of code 0 or 1 before any task finishes turn needsRetry off.
     */
    private void abortTask(final int i) {
        if (PatchProxy.proxy(new Object[] { i }, this, changeQuickRedirect, false, 38967, new Class[] { Integer.TYPE }, Void.TYPE).isSupported) {
            return;
        }
        this.resetNodeState();
        if (this.needsRetry && !this.stopped && (i == 0 || 1 == i) && ++this.abortCount >= 3) {
            this.needsRetry = false;
        }
        this.handler.removeMessages(101);
        this.handler.removeMessages(104);
        this.handler.removeMessages(102);
        this.handler.removeMessages(108);
        this.handler.removeMessages(109);
        if (this.currentTask == null) {
            return;
        }
        synchronized (this.pendingTasks) {
            this.running = false;
            this.handler.obtainMessage(106).sendToTarget();
            this.setState(203, "abort");
            if (this.pendingTasks.contains(this.currentTask)) {
                this.pendingTasks.remove(this.currentTask);
                this.setTaskResult(this.currentTask, false);
            }
            this.currentTask = null;
            // onTaskEnd is called on abort only for code 4, the click timeout.
            if (this.callback != null && 4 == i) {
                this.callback.onTaskEnd();
            }
        }
        this.scheduleNext();
    }
    
    /**
     * Takes the head of the queue and opens its app details screen. The task then times out after
     * delayMillis through message 101.
     */
    public void startNextTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38968, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this.pendingTasks) {
            if (this.pendingTasks.size() <= 0) {
                return;
            }
            this.currentTask = this.pendingTasks.get(0);
            // The screen is opened only when needsRetry is on and no call is in progress.
            // Otherwise the task is aborted right away with code 2 when needsRetry is off, or 3
            // when it is on, and the next task follows.
            if (this.needsRetry && !(CallStateMonitor.getInstance(this.context).isRinging() || CallStateMonitor.getInstance(this.context).isOffHook())) {
                this.running = true;
                this.waitingForWindow = true;
                final Intent detailsIntent = ComponentNames.buildAppDetailsIntent(this.currentTask.packageName);
                detailsIntent.addFlags(1082458112);
                try {
                    // An uninstalled package counts as finished, not as aborted.
                    if (PackageFilter.getPackageInfo(this.context, this.currentTask.packageName) == null) {
                        this.onTaskFinished();
                        return;
                    }
                    final Intent wrapperIntent = new Intent(this.context, AccessibilityPerIntentActivity.class);
                    wrapperIntent.putExtra("android.intent.extra.INTENT", detailsIntent);
                    wrapperIntent.addFlags(344260608);
                    detailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The details intent is started directly. wrapperIntent is built but never
                    // started.
                    this.context.startActivity(detailsIntent);
                    this.resetNodeState();
                }
                catch (Exception ex) {
                    // running is cleared before abortTask, so its scheduleNext can post the next
                    // task.
                    this.running = false;
                    this.abortTask(1);
                    return;
                }
                this.setState(200, null);
                final Message obtainMessage = this.handler.obtainMessage(101);
                this.handler.sendMessageDelayed(obtainMessage, this.currentTask.delayMillis);
            }
            else {
                this.abortTask(2 ^ (this.needsRetry ? 1 : 0));
            }
        }
    }
    
    private void setTaskResult(final StopTask stopTask, final boolean succeeded) {
        if (PatchProxy.proxy(new Object[] { stopTask, new Byte(succeeded ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 38969, new Class[] { StopTask.class, Boolean.TYPE }, Void.TYPE).isSupported) {
            return;
        }
        // The result is set before the waiters are woken, so they read the final value.
        stopTask.succeeded = succeeded;
        synchronized (stopTask) {
            stopTask.run();
        }
    }
    
    /**
     * Entering 202 cancels the pending 109 early-finish, so the confirm click decides the outcome.
     */
    private void setState(final int state, final String s) {
        if (PatchProxy.proxy(new Object[] { state, s }, this, ForceStopMonitor.changeQuickRedirect, false, 38970, new Class[] { Integer.TYPE, String.class }, Void.TYPE).isSupported) {
            return;
        }
        this.state = state;
        if (state == 202) {
            this.handler.removeMessages(109);
        }
    }
    
    /**
     * After a locale or configuration change, the cached button texts may no longer match. They
     * are dropped and the label is reloaded.
     */
    public void onConfigurationChanged(final Configuration configuration) {
        if (PatchProxy.proxy(new Object[] { configuration }, this, ForceStopMonitor.changeQuickRedirect, false, 38971, new Class[] { Configuration.class }, Void.TYPE).isSupported) {
            return;
        }
        this.forceStopText = null;
        this.lastButtonText = null;
        this.loadForceStopLabel();
        this.resetNodeState();
    }
    
    private void resetNodeState() {
        this.savedText = null;
        this.savedViewId = null;
        this.savedClassName = null;
        this.savedNode = null;
        this.savedWindowId = -1;
    }
    
    /**
     * Turns automatic stopping on or off. The cached texts are also reset and the label is
     * reloaded.
     */
    public void setRestartPending(final boolean needsRetry) {
        if (PatchProxy.proxy(new Object[] { new Byte(needsRetry ? (byte) 1 : (byte) 0) }, this, ForceStopMonitor.changeQuickRedirect, false, 38972, new Class[] { Boolean.TYPE }, Void.TYPE).isSupported) {
            return;
        }
        this.needsRetry = needsRetry;
        this.forceStopText = null;
        this.lastButtonText = null;
        this.loadForceStopLabel();
    }
    
    private void loadForceStopLabel() {
        if (PatchProxy.proxy(new Object[0], this, ForceStopMonitor.changeQuickRedirect, false, 38973, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.forceStopLabel = this.context.getResources().getString(R.string.force_stop);
    }
    
    /**
     * Unregisters the receiver once. Later calls do nothing because the receiver field is set to
     * null. Failures are ignored.
     */
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, ForceStopMonitor.changeQuickRedirect, false, 38974, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (this.receiver != null && this.context != null) {
                this.context.unregisterReceiver(this.receiver);
                this.receiver = null;
            }
        }
        catch (Exception ex) {}
    }
    
    /**
     * A queued force-stop request. Waiters are woken when the task leaves the queue, and succeeded
     * tells whether it finished or was aborted.
     */
    public static class StopTask extends ScreenWaiter
    {
        String packageName;
        long delayMillis;
        public boolean succeeded;
        public int priority;
        public boolean enabled;
        boolean restoreFlag;
        
        public StopTask() {
            this.restoreFlag = false;
            this.packageName = null;
            // Without other input, the task times out 500 ms after its settings screen is opened.
            this.delayMillis = 500L;
            this.succeeded = false;
            this.priority = 0;
            this.enabled = false;
        }
    }
}
