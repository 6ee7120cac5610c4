package com.ads.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The app's own update dialogs: a subclass builds the dialog, this shows it, makes it cancelable
 * only when the update may be skipped, and wires the callbacks (the show callback only when
 * sendCallback is set).
 */
public abstract class DialogHandler extends DialogFactory {
    private final boolean skippable;
    private final boolean sendCallback;

    public DialogHandler(boolean skippable, boolean sendCallback) {
        this.skippable = skippable;
        this.sendCallback = sendCallback;
    }

    public abstract Dialog buildDialog(Activity activity, PluginInfo info);

    /** When the dialog's factory was made; the image load events report it. */
    public long getCreatedTime() {
        return getStartTime();
    }

    /** The update button: runs the positive callback. */
    protected DialogInterface.OnClickListener positiveClickListener(final Context context) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (positiveCallback != null) {
                    positiveCallback.test(context);
                }
            }
        };
    }

    @Override
    public Dialog createDialog(Activity activity, PluginInfo info) {
        final Context context = activity.getApplicationContext();
        Dialog dialog = buildDialog(activity, info);
        dialog.setCancelable(skippable);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (cancelCallback != null) {
                    cancelCallback.test(context);
                }
            }
        });
        if (sendCallback) {
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    if (showCallback != null) {
                        showCallback.test(context);
                    }
                }
            });
        }
        dialog.show();
        return dialog;
    }
}
