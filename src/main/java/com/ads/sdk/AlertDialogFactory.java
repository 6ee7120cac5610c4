package com.ads.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * Builds a plain framework AlertDialog with no image and no progress bar.
 */
public class AlertDialogFactory extends DialogHandler {

    public AlertDialogFactory(boolean skippable, boolean sendCallback) {
        super(skippable, sendCallback);
    }

    @Override
    public Dialog buildDialog(Activity activity, final PluginInfo info) {
        final Context context = activity.getApplicationContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth)
                .setTitle(info.description)
                .setMessage(info.text)
                .setPositiveButton(info.buttonText, positiveClickListener(context));
        // Called here, before create(), unlike the image factory, which calls it after setup.
        info.onDialogBuilt();
        Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            // requestFeature must run before the content is installed, so this comes right after
            // create() and before show().
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setDimAmount(0.6f);
        }
        return dialog;
    }
}
