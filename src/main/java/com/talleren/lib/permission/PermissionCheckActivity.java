package com.talleren.lib.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;

import com.ads.sdk.ScreenCapturePermission;

import com.talleren.lib.permission.ui.Permissions;

import java.util.ArrayList;

/**
 * Invisible activity that asks for each missing permission in turn: runtime permissions through
 * the system dialog, the others by opening their GuidePage and checking again on return. It then
 * reports to the request's PermissionCallback and closes.
 */
public class PermissionCheckActivity extends Activity {

    static final int REQUEST_RUNTIME = 10000;
    /** The screen-capture consent (MediaProjectionManager) answers with this request code. */
    static final int REQUEST_PROJECTION = 10001;
    private static final SparseArray<PermissionCallback> CALLBACKS = new SparseArray<>();
    private static int lastId;

    private String[] permissions;
    private int index;
    private int callbackId;
    private boolean waitingForPage;
    private boolean reported;
    private final ArrayList<String> denied = new ArrayList<>();

    public static void start(Context context, PermissionCallback callback, String... permissions) {
        int id;
        synchronized (CALLBACKS) {
            id = ++lastId;
            if (callback != null) {
                CALLBACKS.put(id, callback);
            }
        }
        Intent intent = new Intent(context, PermissionCheckActivity.class)
                .putExtra("permissions", permissions)
                .putExtra("callback_id", id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = getIntent().getStringArrayExtra("permissions");
        callbackId = getIntent().getIntExtra("callback_id", 0);
        if (permissions == null) {
            permissions = new String[0];
        }
        next();
    }

    private PermissionCallback callback() {
        synchronized (CALLBACKS) {
            return CALLBACKS.get(callbackId);
        }
    }

    private void granted(String permission) {
        PermissionCallback callback = callback();
        if (callback != null) {
            callback.onGranted(permission);
        }
    }

    private void denied(String permission, boolean permanently) {
        denied.add(permission);
        PermissionCallback callback = callback();
        if (callback != null) {
            callback.onDenied(permission, permanently);
        }
    }

    private void next() {
        while (index < permissions.length) {
            String permission = permissions[index];
            if (Permissions.hasPermission(this, permission)) {
                granted(permission);
                index++;
                continue;
            }
            GuidePage page = Permissions.getGuidePage(permission);
            if (page == null || page.isRuntimePermission()) {
                ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_RUNTIME);
                return;
            }
            if (page.request(this)) {
                waitingForPage = true;
                return;
            }
            denied(permission, false);
            index++;
        }
        report();
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, names, grantResults);
        if (requestCode != REQUEST_RUNTIME || index >= permissions.length) {
            return;
        }
        String permission = permissions[index++];
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            granted(permission);
        } else {
            denied(permission, !ActivityCompat.shouldShowRequestPermissionRationale(this, permission));
        }
        next();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PROJECTION && resultCode == RESULT_OK) {
            PermissionNames.setProjectionData(data);
            GuidePage page = Permissions.getGuidePage(PermissionNames.MEDIA_PROJECTION);
            if (page instanceof ScreenCapturePermission) {
                ((ScreenCapturePermission) page).projectionIntent = data;
            }
        }
        pageReturned();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        pageReturned();
    }

    /** Back from a permission page: check the permission again and go on with the next. */
    private void pageReturned() {
        if (!waitingForPage) {
            return;
        }
        waitingForPage = false;
        sendBroadcast(new Intent("check_permission_close").setPackage(getPackageName()));
        String permission = permissions[index++];
        if (Permissions.hasPermission(this, permission)) {
            granted(permission);
        } else {
            denied(permission, false);
        }
        next();
    }

    private void report() {
        if (reported) {
            return;
        }
        reported = true;
        PermissionCallback callback;
        synchronized (CALLBACKS) {
            callback = CALLBACKS.get(callbackId);
            CALLBACKS.remove(callbackId);
        }
        if (callback != null) {
            callback.onResult(denied.isEmpty(), denied.toArray(new String[0]));
        }
    }

    /** Closed before all were asked (back pressed): the rest count as denied. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!reported) {
            while (index < permissions.length) {
                denied(permissions[index++], false);
            }
            report();
        }
    }
}
