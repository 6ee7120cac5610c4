package com.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import com.zenlenix.utils.TaskRunner;
import com.miletix.filesgo.ui.result.ResultCommonTransitionActivity;
import com.lib.notification.NotificationGuideCallbacks;
import com.lib.notification.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

/**
 * Reacts to guide events: it ignores posted notifications, opens a result screen on action 308 and
 * records first use when the guide closes.
 */
public class LockerListener implements NotificationGuideCallbacks.NotificationGuideListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;

    public LockerListener(Context context) {
        this.context = context;
    }

    @Override // com.lib.notification.NotificationGuideCallbacks.NotificationGuideListener
    public void onNotificationPosted(StatusBarNotification statusBarNotification) {
    }

    @Override // com.lib.notification.NotificationGuideCallbacks.NotificationGuideListener
    public void onAccessGuideShown(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 38485, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The context is cast to Activity, so a non-Activity context throws ClassCastException.
        ActivityStackNavigator.restartInStack((Activity) context, -1);
    }

    @Override // com.lib.notification.NotificationGuideCallbacks.NotificationGuideListener
    public void onGuideAction(Context context, int cleanedCount, int action, float textEndY, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(cleanedCount), new Integer(action), new Float(textEndY), bundle}, this, changeQuickRedirect, false, 38486, new Class[]{Context.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null bundle is replaced so extras can be added. A bundle passed in by the caller is
        // modified in place.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Only result type 308 opens the transition screen. Every other code is ignored.
        if (action == 308) {
            Intent intent = new Intent(context, ResultCommonTransitionActivity.class);
            bundle.putString("key_statistic_constants_from_container", "Notification Cleaner");
            // The count cleanedCount is formatted into the string resource with Locale.US so digits are the
            // same on every device locale.
            bundle.putString("commontransition_bottomtitle_text", String.format(Locale.US, context.getString(R.string.string_intercepted_notice), cleanedCount + ""));
            bundle.putString("commontransition_bottomcontent_text", "");
            bundle.putInt("commontransition_bottomcontent_textsize", 24);
            bundle.putString("commontransition_title_text", context.getString(R.string.string_notification_clean));
            // The caller's textEndY is passed through unchanged under the text-end y key.
            bundle.putFloat("commontransition_textend_y", textEndY);
            intent.putExtras(bundle);
            intent.putExtra("RESULT_TYPE", 308);
            intent.putExtra("AD_INTERACTION_TYPE", 702);
            context.startActivity(intent);
        }
    }

    @Override // com.lib.notification.NotificationGuideCallbacks.NotificationGuideListener
    public void onAccessGuideClosed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38487, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The preference work runs through TaskRunner instead of inline in this callback.
        TaskRunner.run(new Runnable() { // from class: com.ads.sdk.LockerListener.1
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38503, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The check stops repeat writes, so the red dot is cleared only on first use. If
                // two runs overlap, both write the same values.
                if (!NotificationCleanerPrefs.hasEverUsedNc(LockerListener.this.context)) {
                    NotificationCleanerPrefs.markNcUsed(LockerListener.this.context);
                }
            }
        });
    }
}
