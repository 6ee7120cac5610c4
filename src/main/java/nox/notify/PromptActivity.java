package nox.notify;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.ads.sdk.ClientIdProvider;
import com.ads.sdk.DialogHelper;
import com.ads.sdk.PluginInfo;
import com.miralor.core.AppUpdateReceiver;
import com.renbezo.UpdateAction;

/**
 * Shows the update dialog of one update over whatever is on screen and closes with it. Accepting
 * installs through the caller's matcher (by default the update receiver's install); a gated
 * launch first runs the caller's gate matcher once the dialog is shown.
 */
public class PromptActivity extends Activity {
    private static final String EXTRA_SOURCE = "extra_source";
    /** When an update prompt was last shown (ClientIdProvider key). */
    public static final String KEY_LAST_PROMPT_TIME = "nox_last_prompt_time";

    /** Where the current prompt came from ("apk", "" ...); the update dialog reads it. */
    private static String pendingSource = "";
    private static UpdateAction<Context> pendingInstall;
    private static UpdateAction<Context> pendingGate;

    public static void setPendingSource(String source) {
        pendingSource = source == null ? "" : source;
    }

    public static String getPendingSource() {
        return pendingSource;
    }

    public static void launch(Context context, PluginInfo info, String source) {
        launchGated(context, info, source, null, null);
    }

    public static void launchGated(Context context, PluginInfo info, String source,
                                   UpdateAction<Context> install, UpdateAction<Context> gate) {
        synchronized (PromptActivity.class) {
            pendingInstall = install;
            pendingGate = gate;
        }
        Intent intent = new Intent(context, PromptActivity.class);
        info.writeToIntent(intent);
        intent.putExtra(EXTRA_SOURCE, source);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final PluginInfo info = PluginInfo.fromIntent(getIntent());
        if (info == null) {
            finish();
            return;
        }
        UpdateAction<Context> install;
        UpdateAction<Context> gate;
        synchronized (PromptActivity.class) {
            install = pendingInstall;
            gate = pendingGate;
            pendingInstall = null;
            pendingGate = null;
        }
        if (install == null) {
            install = new UpdateAction<Context>() {
                @Override
                public boolean test(Context context) {
                    return AppUpdateReceiver.getInstance().tryInstall(context, info);
                }
            };
        }
        Dialog dialog = DialogHelper.showUpdateDialog(this, info, getIntent().getStringExtra(EXTRA_SOURCE),
                install, new UpdateAction<Context>() {
                    @Override
                    public boolean test(Context context) {
                        return true;
                    }
                });
        if (dialog == null) {
            finish();
            return;
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                finish();
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
        ClientIdProvider.putLong(KEY_LAST_PROMPT_TIME, System.currentTimeMillis());
        if (gate != null) {
            gate.test(this);
        }
    }
}
