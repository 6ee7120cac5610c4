package com.miletix.filesgo.floatwindow.ui;

import android.Manifest;
import android.content.Context;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ads.sdk.FloatState;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.talleren.lib.permission.PermissionCallback;
import com.talleren.lib.permission.PermissionNames;
import com.talleren.lib.permission.ui.Permissions;

/**
 * Asks for permissions, then takes one capture through MediaProjection. It closes itself whether
 * permission is granted or denied.
 */
public class ScreenShotActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private MediaProjection mediaProjection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 43760, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            this.setContentView(R.layout.activity_screen_shot);
            this.requestPermissionsAndCapture();
        }
    }

    private void requestPermissionsAndCapture() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43761, new Class[0], Void.TYPE).isSupported) {
            Permissions.requestPermission(this, new PermissionCallback() {

                @Override
                public void onResult(boolean isFromCallback, String... permissions) {
                    if (!PatchProxy.proxy(new Object[]{isFromCallback ? (byte) 1 : (byte) 0, permissions}, this, changeQuickRedirect, false, 43763, new Class[]{Boolean.TYPE, String[].class}, Void.TYPE).isSupported) {
                        super.onResult(isFromCallback, permissions);
                        // A non-empty list means some permissions were denied
                        if (permissions != null && permissions.length != 0) {
                            Toast.makeText(ScreenShotActivity.this.getApplicationContext(), "需要授权才能正常截图", Toast.LENGTH_SHORT).show();
                            ScreenShotActivity.this.finish();
                        } else {
                            MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) ScreenShotActivity.this.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                            // The value -1 equals Activity.RESULT_OK. The projection is built from
                            // the consent data that PermissionNames holds.
                            ScreenShotActivity.this.mediaProjection = mediaProjectionManager.getMediaProjection(-1, PermissionNames.getProjectionData());
                            (new FloatState(ScreenShotActivity.this, ScreenShotActivity.this.mediaProjection, "")).capture();
                            // Finishes right after the capture; the activity only carries the
                            // permission request.
                            ScreenShotActivity.this.finish();
                        }
                    }
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Context.MEDIA_PROJECTION_SERVICE);
        }
    }

    @Override
    public void onStop() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43762, new Class[0], Void.TYPE).isSupported) {
            super.onStop();
            // Publishes whether a projection was obtained. The field starts as null, so this stays
            // false when permissions were denied or the callback has not run yet.
            FloatState.projectionReady = this.mediaProjection != null;
        }
    }
}
