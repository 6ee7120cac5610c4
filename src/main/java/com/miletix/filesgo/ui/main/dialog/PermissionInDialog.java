package com.miletix.filesgo.ui.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ads.sdk.StatReporter;
import com.zenlenix.utils.AppStateUtils;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.PermissionCallback;
import com.talleren.lib.permission.ui.Permissions;

public class PermissionInDialog extends Dialog implements View.OnClickListener {
    /**
     * Robust hot-fix hook: every guarded method returns early when a patch reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    protected Activity activity;

    private TextView accessView;
    private TextView descView;

    private PermissionDialog.OnGrantedListener callback;

    public PermissionInDialog(Context context) {
        super(context, R.style.dialog);
        // The view is built before the window is sized, and in the two-argument constructor before
        // cancelability is set.
        initView(context);
        setWindowSize(context);
    }

    public PermissionInDialog(Context context, boolean isCancel) {
        super(context, R.style.dialog);
        initView(context);
        setCancelable(isCancel);
        setWindowSize(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 43024, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        // The context must be an Activity. Any other Context throws ClassCastException in both
        // constructors.
        activity = (Activity) context;
        setContentView(R.layout.layout_dialog_permission_in);

        accessView = findViewById(R.id.tv_access);
        descView = findViewById(R.id.tv_desc);
        accessView.setOnClickListener(this);

        setCanceledOnTouchOutside(false);

        super.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

    public void updateDesc() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43025, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The text names storage alone while the phone permission is held. When it is missing, "和"
        // and the device title are appended, giving "<hint2>和<device title>".
        String desc = activity.getString(R.string.string_permission_dialog_hint2);

        boolean phoneGranted = Permissions.hasPermission(activity, "android.permission.READ_PHONE_STATE");
        if (!phoneGranted) {
            desc += ("和" + activity.getString(R.string.string_permission_device_title));
        }

        // Call this after the permission state changes. The text is never refreshed by itself.
        descView.setText(activity.getString(R.string.string_permission_in_desc, desc));
    }


    private void setWindowSize(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 43026, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.gravity = Gravity.CENTER;
        // The margin is 86dp in total across both sides. For example, on a 1080 px screen at
        // density 3.0, 86dp is 258 px, so the width is 822 px.
        wl.width = context.getResources().getDisplayMetrics().widthPixels - dpToPx(context, 86);
        getWindow().setAttributes(wl);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43027, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        int id = v.getId();
        if (id == R.id.tv_access) {
            // Taps that AppStateUtils treats as too fast are dropped before any report or request.
            if (AppStateUtils.isFastClick()) {
                return;
            } else {
                StatReporter.reportText("PermissionGuide", "Permission", "Confirm");
                // The request starts before the dialog closes. The callback therefore always runs
                // after the dialog is gone.
                requestPermission(activity);
                dismiss();
            }
        }


    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43028, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The dialog is shown only while the activity is alive, so nothing is attached to a
        // finishing window.
        if (AppStateUtils.isActivityAlive(activity)) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43029, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Any Throwable from super.dismiss is swallowed, so calling dismiss on a detached dialog
        // does not crash.
        try {
            super.dismiss();
        } catch (Throwable e) {

        }
    }

    public static int dpToPx(Context context, float dpValue) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Float(dpValue)}, null, changeQuickRedirect, true, 43030, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // The +0.5f followed by truncation rounds non-negative values to the nearest pixel. For
        // example, 86dp at density 2.75 gives 236.5 + 0.5, which becomes 237.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * A null callback is allowed and simply means no notification on result.
     */
    public void setCallback(PermissionDialog.OnGrantedListener callback) {
        this.callback = callback;
    }

    private void requestPermission(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 43031, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        Permissions.requestPermission(context, new PermissionCallback() {
            @Override
            public void onResult(boolean allgranted, String... permissions) {
                if (PatchProxy.proxy(new Object[]{new Byte(allgranted ? (byte) 1 : (byte) 0), permissions}, this, changeQuickRedirect, false, 42982, new Class[]{boolean.class, String[].class}, Void.TYPE).isSupported) {
                    return;
                }

                super.onResult(allgranted, permissions);

                // The callback fires on every result, including partial or full denial, since
                // allgranted is not checked.
                if (callback != null) {
                    callback.onGranted();
                }
            }

            @Override
            public void onGranted(String permission) {
                if (PatchProxy.proxy(new Object[]{permission}, this, changeQuickRedirect, false, 42983, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }

                super.onGranted(permission);
                StatReporter.reportStateChange(permission, "0", "1");
            }

            @Override
            public void onDenied(String permission, boolean isSystem) {
                if (PatchProxy.proxy(new Object[]{permission, new Byte(isSystem ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42984, new Class[]{String.class, boolean.class}, Void.TYPE).isSupported) {
                    return;
                }

                super.onDenied(permission, isSystem);
                StatReporter.reportStateChange(permission, "0", "0");
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
    }


}
