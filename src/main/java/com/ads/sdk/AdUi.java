package com.ads.sdk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

public interface AdUi {
    /**
     * Builds dialogs from DialogConfig and posts notifications identified by an int id.
     */
    Dialog createDialog(DialogConfig config);

    void showNotification(int id, Context context, AdResponse downloadInfo, String title, Drawable icon, int target);
}
