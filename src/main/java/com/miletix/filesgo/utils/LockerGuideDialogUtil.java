package com.miletix.filesgo.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ads.sdk.ActionConstants;
import com.ads.sdk.AppContext;
import com.ads.sdk.SpStore;
import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Shows a one-time dialog asking the user to turn on the locker switch; every gate must pass
 * before anything is inflated.
 */
public class LockerGuideDialogUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 是否引导
     */
    private static boolean isGuideEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44195, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The guide is on only when the property parses to exactly 1; a missing key falls back to
        // "1" and so counts as on.
        String value = AppContext.getAssetProperty("locker_control.prop", "guide.e", "1");
        try {
            int flag = Integer.parseInt(value);
            boolean enabled = true;
            if (flag != 1) {
                enabled = false;
            }
            return enabled;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 检测打开次数是否
     */
    private static boolean checkOpenTimes(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 44196, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Each call counts one more open, so this method must be called once per app open.
        int openTimes = SpStore.getInt(context, "open_times", 0) + 1;
        // Past the second open the counter stops being written, so it stays at 2 and this returns
        // false from then on.
        if (openTimes > 2) {
            return false;
        }
        SpStore.putInt(context, "open_times", openTimes);
        // Only the second open qualifies: the first call stores 1 and returns false, the second
        // stores 2 and returns true.
        return openTimes == 2;
    }

    /**
     * 是否能显示弹窗
     */
    private static boolean canShowDialog(Context context) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 44197, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // When the locker feature is already enabled, the open counter is not touched at all.
        if (LockerFeatureUtils.isLockerEnabled()) {
            return false;
        }
        // checkOpenTimes runs first and always bumps the counter, even when the switch or property
        // check then fails, so the second-open chance can be used up without a dialog.
        return checkOpenTimes(context) && !ActionConstants.isLockerSwitchOn(context) && isGuideEnabled();
    }

    public static void showLockerGuideDialog(final Context context) {

        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 44198, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        if (!canShowDialog(context)) {
            Log.i("LockerGuideDialogUtil", "do not showDialog");
            return;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_locker_guide, null);
        if (view == null) {
            return;
        }
        // The background is made translucent so only the inflated layout is visible.
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(R.color.translucent);
        dialog.setView(view);
        view.findViewById(R.id.iv_dialog_locker_guide_close).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 44274, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dialog.dismiss();
                StatsReporter.reportLockerGuideConfirm("cancel");
            }
        });
        view.findViewById(R.id.tv_dialog_locker_guide_confirm).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 44185, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Confirm turns the switch on, so canShowDialog will refuse on later calls.
                ActionConstants.setLockerSwitchOn(context, true);
                dialog.dismiss();
                StatsReporter.reportLockerGuideConfirm("determine");
            }
        });
        // Showing is delayed by 600 ms on the main thread; an activity that is finishing or
        // destroyed by then gets no dialog.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {


            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44227, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
                    return;
                }
                dialog.show();
                StatsReporter.reportLockerGuide();
            }
        }, 600);
    }
}
