package com.miletix.filesgo.taskmanager.processclear;

import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;

import com.ads.sdk.ComponentNames;
import com.ads.sdk.ProviderClient;
import com.selritec.deeprubbish.PingHelper;

import java.util.List;

public class ProcessClearHelper {

    private Context context = null;
    public ProcessClearHelper(Context ctx) {
        context = ctx;
    }

    /**
     * If the provider update throws, the package's background processes are killed instead and 0
     * is returned.
     */
    public int insertGoBackRecord(final String packageName, boolean goBack) {
        ContentValues cv = new ContentValues();
        cv.put("key_package", packageName);
        cv.put("key_goback", goBack);
        try {
            return ProviderClient.get(context).update(PingHelper.GO_BACK_URI, cv, null, null);
        } catch (Exception e) {
            killBackground(packageName);
        }
        return 0;
    }

    private void killBackground(final String packageName) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            am.killBackgroundProcesses(packageName);
        } catch (Exception e) {
        }
    }

    /**
     * Always returns 1, whether or not the kill took effect.
     */
    public int killProcess(final String packageName) {
        killBackground(packageName);
        return 1;
    }

    public void clearRecords() {
        try {
            ProviderClient.get(context).update(PingHelper.CLEAR_URI, new ContentValues(), null, null);
        } catch (Exception e) {
        }
    }

    /**
     * True only when the provider reports exactly one updated row.
     */
    public boolean hasFlagSet() {
        try {
            return ProviderClient.get(context).update(PingHelper.FLAG_URI, new ContentValues(), null, null) == 1;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns -1 for empty input and -103 when the provider call throws; otherwise the provider's
     * own result.
     */
    public int removeRecords(List<String> procs) {
        if (procs == null || procs.isEmpty()) return -1;
        String[] pkgs = new String[procs.size()];
        procs.toArray(pkgs);
        try {
            return ProviderClient.get(context).update(PingHelper.REMOVE_URI, new ContentValues(), null, pkgs);
        } catch (Exception e) {
        }
        return -103;
    }

    /**
     * Reported unsupported on API 26 and above and when the component is absent. Otherwise a test
     * update sent with a placeholder package must return a non-negative result.
     */
    public boolean isTestSupported() {
        if (!ComponentNames.hasComponent()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return false;
        }
        ContentValues cv = new ContentValues();
        cv.put("key_test", true);
        try {
            int ret = ProviderClient.get(context).update(PingHelper.REMOVE_URI, cv, null, new String[] {Build.UNKNOWN});
            return ret >= 0;
        } catch (Exception e) {
        }
        return false;
    }
}
