/*
 * Shows nothing of its own; it opens a window with a translucent status bar and no dimming, only
 * to raise the system READ_PHONE_STATE request. It finishes at once when the permission is already
 * granted or a rationale is due. Otherwise it finishes when the result arrives, first calling
 * DeviceIdHelper.getDeviceIds on a grant so the ids are collected and stored.
 */
package org.obvabex.device;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PhonePermissionActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13283, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        Window window = getWindow();

        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        WindowManager.LayoutParams winParam = window.getAttributes();
        // A dimAmount of 0 keeps the content behind this activity from being darkened.
        winParam.dimAmount = 0f;
        window.setAttributes(winParam);

        // When a rationale is due, which happens after the user has declined once, the activity
        // closes without asking again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
            finish();
            return;
        } else {
            // Request code 1200 is matched again in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1200);


        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13284, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 13285, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1200) {
            // Only the READ_PHONE_STATE entry is checked, and a grant triggers getDeviceIds so the
            // ids get collected and stored right away.
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals(Manifest.permission.READ_PHONE_STATE)) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        DeviceIdHelper.getDeviceIds(this);
                    }
                }
            }
        }
        // Finishes after any result, including other request codes and an empty array from a
        // cancelled request.
        finish();
    }

}
