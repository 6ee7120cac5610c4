package com.ads.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlenix.utils.AppStateUtils;
import com.syvidor.applock.R;
import com.talleren.lib.permission.PermissionCallback;
import com.talleren.lib.permission.PermissionNames;
import com.talleren.lib.permission.ui.Permissions;

/**
 * Dialog that asks for usage-stats access and the float-window permission together, ticking a
 * check mark for each one already granted.
 */
public class PermissionDialog extends Dialog implements OnClickListener {
    protected Activity activity;
    private ImageView usageCheckView;
    private ImageView floatCheckView;
    private TextView titleView;
    private PermissionListener listener;

    public PermissionDialog(Context context) {
        super(context, R.style.dialog);
        initViews(context);
        setupWindow(context);
    }

    private void initViews(Context context) {
        // The context must be an Activity; any other context throws ClassCastException here,
        // before any view is set.
        activity = (Activity) context;
        setContentView(R.layout.layout_dialog_app_lock_permission);
        TextView accessView = findViewById(R.id.tv_access);
        accessView.setOnClickListener(this);
        RelativeLayout floatLayout = findViewById(R.id.rl_float);
        usageCheckView = findViewById(R.id.iv_useage_check);
        floatCheckView = findViewById(R.id.iv_float_check);
        titleView = findViewById(R.id.tv_permission_title);
        findViewById(R.id.iv_close).setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        // The check marks reflect the state at construction only; after that they change only
        // through the request callbacks.
        usageCheckView.setSelected(Permissions.hasPermission(context, "android:get_usage_stats"));
        floatCheckView.setSelected(Permissions.hasPermission(activity, PermissionNames.FLOAT_WINDOW));
    }

    private void setupWindow(Context context) {
        WindowManager.LayoutParams platformAlert = getWindow().getAttributes();
        platformAlert.gravity = Gravity.CENTER;
        // Fixed width of 292 dp, converted to pixels for this screen's density; the height stays
        // as the window default.
        platformAlert.width = dpToPx(context, 292);
        getWindow().setAttributes(platformAlert);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_access) {
            // Both permissions are requested in one call; each result updates its own check mark
            // as it arrives.
            Permissions.requestPermission(activity, new PermissionCallback() {
                @Override
                public void onGranted(String permission) {
                    super.onGranted(permission);
                    if ("android:get_usage_stats".equals(permission)) {
                        usageCheckView.setSelected(true);
                    } else if (PermissionNames.FLOAT_WINDOW.equals(permission)) {
                        floatCheckView.setSelected(true);
                    }
                }

                @Override
                public void onDenied(String permission, boolean shouldRetry) {
                    super.onDenied(permission, shouldRetry);
                    if ("android:get_usage_stats".equals(permission)) {
                        usageCheckView.setSelected(false);
                    } else if (PermissionNames.FLOAT_WINDOW.equals(permission)) {
                        floatCheckView.setSelected(false);
                    }
                }

                @Override
                public void onResult(boolean shouldRetry, String... failedFeatures) {
                    super.onResult(shouldRetry, failedFeatures);
                    // Only a fully granted request closes the dialog; any failed feature keeps it
                    // open so the user can retry.
                    if (failedFeatures == null || failedFeatures.length == 0) {
                        dismiss();
                        // onDismissed is always called before onAllowed, and neither is called
                        // when the close button dismisses the dialog.
                        if (listener != null) {
                            listener.onDismissed();
                            listener.onAllowed();
                        }
                    }
                }
            }, "android:get_usage_stats", PermissionNames.FLOAT_WINDOW);

        } else if (i == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    public void show() {
        // Showing over a finishing or destroyed activity is skipped instead of letting the window
        // attach fail.
        if (AppStateUtils.isActivityAlive(activity)) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // Dismissing after the host activity has gone can throw; any such failure is swallowed so
        // callers need no guard.
        try {
            super.dismiss();
        } catch (Throwable throwable) {
            // dismiss failures are ignored
        }
    }

    /**
     * Rounds to the nearest pixel: 292 dp at density 2.75 gives 803.0 + 0.5, truncated to 803.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public void setListener(PermissionListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the title text, not a separate message line.
     */
    public void setMessage(String message) {
        titleView.setText(message);
    }

    public interface PermissionListener {

        void onAllowed();

        void onDismissed();
    }
}
