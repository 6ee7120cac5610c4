package com.miletix.filesgo.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.widget.Toast;

import java.io.File;

/** Hands an APK to the system installer, or any file to the app that opens its type. */
public class ApkInstaller {

    public static void install(Activity activity, File apk) {
        openFile(activity, apk);
    }

    public static void openFile(Activity activity, File file) {
        if (activity == null || file == null || !file.exists()) {
            return;
        }
        try {
            activity.startActivity(FileShareHelper.getInstance().getViewIntent(activity, file));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, file.getName(), Toast.LENGTH_SHORT).show();
        }
    }
}
