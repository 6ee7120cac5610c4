package com.valdeza.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Forwards the intent carried in EXTRA_INTENT to its target activity, or just closes when there is
 * none or when asked to stop.
 */
public class AccessibilityPerIntentActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 39257, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    finish();
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 39278, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39279, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Clears the delivered intent so a later getIntent() does not return one already
        // forwarded; new ones arrive through onNewIntent.
        setIntent(null);
        handler.removeMessages(1);

    }

    private void handleIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 39280, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent gotoIntent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        boolean stopAct = intent.getBooleanExtra("key_stop_act", false);
        // A stop request wins even when a target intent is also present.
        if (stopAct) {
            overridePendingTransition(-1, -1);
            finish();
        } else if (gotoIntent == null) {
            finish();
        } else {
            try {
                if (isLaunchable(gotoIntent)) {
                    // Grant flags are stripped so the forwarded intent cannot pass this app's URI
                    // read or write permissions on to the target.
                    gotoIntent.setFlags(gotoIntent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                    startActivity(gotoIntent);
                }
            } catch (Exception e) {

            }
        }

    }

    private boolean isLaunchable(Intent target) {
        ActivityInfo info = target.resolveActivityInfo(getPackageManager(), 0);
        // Only exported activities are started; an intent that resolves to nothing gives null here
        // and is dropped.
        return info != null && info.exported;
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 39281, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Storing the intent first keeps getIntent() in step with the one being handled.
        setIntent(intent);
        handleIntent(intent);

    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39282, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        handler.removeMessages(1);
    }

}
