package nox.notify;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.ads.sdk.PluginInfo;
import com.ads.sdk.UnknownSourceGuideDialog;

/**
 * Shows the unknown-source guide over the install-source settings that were just opened for an
 * update, and closes with it.
 */
public class GuideDialogActivity extends Activity {

    public static void start(Context context, PluginInfo info) {
        Intent intent = new Intent(context, GuideDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnknownSourceGuideDialog dialog = new UnknownSourceGuideDialog(this);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                finish();
            }
        });
        dialog.show();
    }
}
