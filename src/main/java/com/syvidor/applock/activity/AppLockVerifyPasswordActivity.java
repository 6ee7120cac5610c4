package com.syvidor.applock.activity;

import android.content.Context;
import android.content.Intent;

import com.ads.sdk.EventTracker;
import com.ads.sdk.StatTracker;
import com.syvidor.applock.WatcherHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AppLockVerifyPasswordActivity extends AppLockPasswordActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Same as startVerifyWithFlags with no extra intent flags.
     */
    public static void startVerify(Context context, String fromPage, String toPage) {
        if (PatchProxy.proxy(new Object[]{context, fromPage, toPage}, null, changeQuickRedirect, true, 34556, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        startVerifyWithFlags(context, fromPage, toPage, 0);
    }

    public static void startVerifyWithFlags(Context context, String fromPage, String toPage, int flags) {
        if (PatchProxy.proxy(new Object[]{context, fromPage, toPage, new Integer(flags)}, null, changeQuickRedirect, true, 34557, new Class[]{Context.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AppLockVerifyPasswordActivity.class);
        // Zero means no flags, so nothing is added to the intent's defaults.
        if (flags != 0) {
            intent.addFlags(flags);
        }
        intent.putExtra("extra_from", fromPage);
        intent.putExtra("extra_to", toPage);
        context.startActivity(intent);
    }

    @Override
    public void finishWithResult(int result, String data) {
        if (PatchProxy.proxy(new Object[]{new Integer(result), data}, this, changeQuickRedirect, false, 34558, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only a verify started from the entry screen turns the lock back on; every other source
        // just opens the main screen.
        if ("act_entry".equals(fromPage)) {
            //from entry
            EventTracker.log(1063);
            AppLockEntryActivity.setEntryEnabled(getApplicationContext(), true);
            StatTracker.getTracker().report("applock_enable", false, true);
        }

        AppLockMainActivity2.start(getApplicationContext(), null);
        finish();
    }

    @Override
    public boolean exitActivity() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34559, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Cancelling from the main screen does not notify the watcher; from any other source it
        // hears that verification was cancelled.
        if (!"act_main".equals(fromPage)) {
            WatcherHolder.getWatcher(getApplication()).refresh();
        }
        finish();
        // Always true: the back press is consumed here after finishing.
        return true;
    }
}
