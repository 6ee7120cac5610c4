package com.ads.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenlenix.ui.activity.GobackBridgeActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ActivityStackNavigator {
    public static Class stackActivityClass;
    public static Class fallbackActivityClass;
    public static Class loginActivityClass;
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Class mainActivityClass;
    public static Class splashActivityClass;

    private static Activity currentActivity;

    public static void startGobackBridge(Context context) {
        // A non-null change-quick-redirect lets an installed patch take over this method; when the
        // patch handles the call, the body below is skipped. The same guard opens every method
        // here.
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 35822, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is launched while the phone is ringing, so navigation never competes with the
        // incoming-call screen.
        if (CallStateMonitor.getInstance(context).isRinging()) {
            return;
        }
        // Only an activity sharing the tracked current activity's task can simply finish and
        // reveal what lies beneath. Any other context, a non-activity one included, gets a fresh
        // task for the bridge screen.
        if (!(context instanceof Activity) || !isSameTask((Activity) context)) {
            Intent intent = new Intent(context, GobackBridgeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.putExtra("INTENT_EXTRA_SHOULD_HIDE_AD_SPLASH", 1);
            context.startActivity(intent);
            return;
        }
        ((Activity) context).finish();
    }

    /**
     * Unlike startGobackBridge, this always starts a new task, even from an activity in the
     * current task. The target component is passed as a flattened string, because an extra holds
     * no ComponentName directly.
     */
    public static void startGobackBridgeWithExtras(Context context, ComponentName componentName, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{context, componentName, bundle}, null, changeQuickRedirect, true, 35823, new Class[]{Context.class, ComponentName.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The caller's bundle is copied in first, so an existing "component" key in it is
        // overwritten by componentName.
        if (!CallStateMonitor.getInstance(context).isRinging()) {
            Intent intent = new Intent(context, GobackBridgeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            if (componentName != null) {
                intent.putExtra("component", componentName.flattenToString());
            }
            context.startActivity(intent);
        }
    }

    public static void startStackActivity(Context context, int originCode) {
        // A negative origin code leaves out "extra_from_activity_stack_navigator", so the receiver
        // sees the key as absent rather than as a value.
        if (!PatchProxy.proxy(new Object[]{context, new Integer(originCode)}, null, changeQuickRedirect, true, 35824, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported && !CallStateMonitor.getInstance(context).isRinging()) {
            if (!(context instanceof Activity) || !isSameTask((Activity) context)) {
                Intent intent = new Intent(context, stackActivityClass);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                if (originCode >= 0) {
                    intent.putExtra("extra_from_activity_stack_navigator", originCode);
                }
                intent.putExtra("restart", true);
                intent.putExtra("INTENT_EXTRA_SHOULD_HIDE_AD_SPLASH", 1);
                intent.putExtra("extra_type_enter_anim", 1);
                context.startActivity(intent);
                return;
            }
            ((Activity) context).finish();
        }
    }

    /**
     * Only one activity is tracked. A later call replaces an earlier one.
     */
    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    /**
     * Clearing only on an identity match stops a finishing activity from wiping out a newer one
     * that already registered.
     */
    public static void clearCurrentActivity(Activity activity) {
        if (activity == currentActivity) {
            currentActivity = null;
        }
    }

    // True when the given activity runs in the same task as the tracked current activity.
    private static boolean isSameTask(Activity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 35825, new Class[]{Activity.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (activity == null) {
            return false;
        } else {
            Activity current = currentActivity;
            // With no tracked activity, the answer is false, so callers fall back to launching
            // into a new task.
            if (current == null) {
                return false;
            }
            return current.getTaskId() == activity.getTaskId();
        }
    }

    /**
     * Inside the current task, only code 305 restarts the stack activity. CLEAR_TOP reuses the
     * existing instance and drops what is above it. Any other code just finishes the caller.
     */
    public static void restartInStack(Activity activity, int originCode) {
        if (!PatchProxy.proxy(new Object[]{activity, new Integer(originCode)}, null, changeQuickRedirect, true, 35826, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE).isSupported && !CallStateMonitor.getInstance(activity).isRinging()) {
            if (isSameTask(activity)) {
                if (originCode == 305) {
                    Intent intent = new Intent(activity, stackActivityClass);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("extra_from_activity_stack_navigator", originCode);
                    activity.startActivity(intent);
                }
                // The caller is finished even after starting the stack activity, so it does not
                // stay above the restarted screen.
                activity.finish();
                return;
            }
            // Outside the current task, this matches startStackActivity's new-task launch.
            Intent newTaskIntent = new Intent(activity, stackActivityClass);
            newTaskIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            if (originCode >= 0) {
                newTaskIntent.putExtra("extra_from_activity_stack_navigator", originCode);
            }
            newTaskIntent.putExtra("restart", true);
            newTaskIntent.putExtra("INTENT_EXTRA_SHOULD_HIDE_AD_SPLASH", 1);
            newTaskIntent.putExtra("extra_type_enter_anim", 1);
            activity.startActivity(newTaskIntent);
        }
    }
}
