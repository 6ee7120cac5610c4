package org.dorravio.library;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.galsatia.HttpResult;
import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The cloud config's app updates: the records of the config file "app_update.json" (a JSON array of
 * {@link UpdateData}), as the cloud copy or the shipped asset holds it. A package that was upgraded
 * to a record's version no longer counts. No update server is reached: a check reads the file, and
 * a new copy of the file counts as a finished check.
 */
public final class CloudUpdater {
    /** Sent when a check of the updates has finished (extras extra_m, extra_e, extra_d). */
    public static final String ACTION_CHECK_FINISHED = "org.dorravio.library.action.UPDATE_CHECK_FINISHED";

    static final String UPDATE_FILE = "app_update.json";
    private static final String PREFS = "cloud_updater";

    /** Gets the outcome of a check; a code of 0 means the updates were read. */
    public interface Callback {
        void onResult(HttpResult result);
    }

    private CloudUpdater() {
    }

    private static boolean listening;

    /** From now on a new copy of the update file sends {@link #ACTION_CHECK_FINISHED} (an automatic check, result 0). */
    public static synchronized void listen(final Context context) {
        if (listening) {
            return;
        }
        listening = true;
        final Context appContext = context.getApplicationContext();
        CloudSdk.addFileUpdateListener(new CloudSdk.FileUpdateListener() {
            @Override
            public void onCloudFileUpdated(String fileName) {
                appContext.sendBroadcast(new Intent(ACTION_CHECK_FINISHED).setPackage(appContext.getPackageName())
                        .putExtra("extra_m", false).putExtra("extra_e", 0).putExtra("extra_d", 0L));
            }
        }, UPDATE_FILE);
    }

    /** The offered updates, without those of a package already upgraded to their version. */
    public static List<UpdateData> getUpdates(Context context) {
        List<UpdateData> updates = new ArrayList<>();
        String json = readUpdateFile();
        if (json == null) {
            return updates;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                UpdateData data = UpdateData.fromJson(array.getJSONObject(i));
                if (prefs.getInt(data.getPackageName(), 0) < data.getVersionCode()) {
                    updates.add(data);
                }
            }
        } catch (Exception e) {
            updates.clear();
        }
        return updates;
    }

    /** Records the package's installed version: the offers up to it are done. */
    public static void onPackageUpgraded(Context context, String packageName) {
        try {
            int versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putInt(packageName, versionCode).apply();
        } catch (Exception e) {
            // not installed: nothing to record
        }
    }

    /** Checks for updates: code 0 when the update file could be read, else -1. */
    public static void requestUpdates(Context context, Callback callback) {
        HttpResult result = new HttpResult(readUpdateFile() == null ? -1 : 0);
        if (callback != null) {
            callback.onResult(result);
        }
    }

    private static String readUpdateFile() {
        InputStream in = CloudConfig.getConfigFile(UPDATE_FILE);
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            try {
                in.close();
            } catch (Exception ignored) {
            }
        }
    }
}
