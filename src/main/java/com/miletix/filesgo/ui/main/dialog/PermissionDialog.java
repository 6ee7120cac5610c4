package com.miletix.filesgo.ui.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zenlenix.utils.AppStateUtils;
import com.zenlenix.utils.DialogUtils;
import com.ads.sdk.StatReporter;
import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.talleren.lib.permission.PermissionCallback;
import com.talleren.lib.permission.ui.Permissions;

/**
 * 存储权限弹窗
 */
public class PermissionDialog extends Dialog implements DialogInterface.OnShowListener, View.OnClickListener {
    /**
     * Robust hot-fix hook: every guarded method returns early when a patch reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    private OnGrantedListener listener;

    private final Context context;

    private final boolean granted = false;

    private long lastClickTime = 0;

    public PermissionDialog(Context context) {
        super(context, R.style.main_permission_dialog);
        setContentView(R.layout.layout_permission_dialog2);
        this.context = context;
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42961, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The layout must contain R.id.grant; a missing view throws here.
        View grantView = findViewById(R.id.grant);
        grantView.setOnClickListener(this);


        // Without a window, the outside-touch, bottom-gravity, width and back-key settings are all
        // skipped.
        Window window = getWindow();
        if (window == null) {
            return;
        }

        setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        // The width is the full display width, so the sheet spans the screen at the bottom.
        wl.width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(wl);

        // Swallow the back key so the dialog cannot be dismissed with it
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    public void setListener(OnGrantedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onShow(DialogInterface dialog) {
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42962, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        int id = v.getId();
        if (id == R.id.grant) {
            // The click is reported before the throttle, so rapid taps are all counted even when
            // ignored.
            StatReporter.reportText("PermissionGuide", "Permission", "Confirm");

            long time = System.currentTimeMillis();
            // Only one request is allowed per 2000 ms. For example, taps at 0 ms and 1500 ms give
            // one request, and a tap at 2100 ms gives another.
            if ((time - lastClickTime) >= 2000) {
                lastClickTime = time;
                requestPermission(getContext());
            }
        }
    }



    private void requestPermission(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 42963, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null context skips only the report. The request below is still made with it.
        if (context != null) {
            boolean isEnable = Permissions.hasPermission(context, "notification_display");
            StatsReporter.reportFlaggedStyle("Homepage", "Allow", "", "", isEnable ? "Enable" : "Disable");
        }

        Permissions.requestPermission(context, new PermissionCallback() {
            @Override
            public void onResult(boolean allgranted, String... permissions) {
                if (PatchProxy.proxy(new Object[]{new Byte(allgranted ? (byte) 1 : (byte) 0), permissions}, this, changeQuickRedirect, false, 43021, new Class[]{boolean.class, String[].class}, Void.TYPE).isSupported) {
                    return;
                }

                super.onResult(allgranted, permissions);
                // The last numeric argument is 0 when any permissions came back and 1 for a null
                // or empty array.
                StatsReporter.reportSteps("Splash Page Guide", "Popup Window",
                        "Splash", permissions != null && permissions.length != 0 ? 0 : 1, 0);

                // The dialog closes and the listener fires on every result, whether or not all
                // permissions were granted.
                DialogUtils.dismissDialogSafely(PermissionDialog.this);


                if (listener != null) {
                    listener.onGranted();
                }
            }

            @Override
            public void onGranted(String permission) {
                if (PatchProxy.proxy(new Object[]{permission}, this, changeQuickRedirect, false, 43022, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }

                super.onGranted(permission);
                StatReporter.reportStateChange(permission, "0", "1");
            }

            @Override
            public void onDenied(String permission, boolean isSystem) {
                if (PatchProxy.proxy(new Object[]{permission, new Byte(isSystem ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43023, new Class[]{String.class, boolean.class}, Void.TYPE).isSupported) {
                    return;
                }

                super.onDenied(permission, isSystem);
                StatReporter.reportStateChange(permission, "0", "0");
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42964, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (AppStateUtils.isActivityAlive(context)) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42965, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        try {
            super.dismiss();
        } catch (Throwable e) {

        }
    }

    public interface OnGrantedListener {
        void onGranted();
    }
}
