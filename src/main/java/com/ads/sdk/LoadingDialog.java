package com.ads.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.zenlenix.utils.AppStateUtils;
import com.dranetix.av.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 等待对话框
 */
public class LoadingDialog extends Dialog implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener,
        View.OnClickListener {
    /**
     * When a hot patch installed through this field handles a method, PatchProxy reports
     * isSupported and the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context = null;
    private TextView cancelButton;
    private Listener listener;

    /**
     * The layout must be set before initViews, because findViewById searches the content view.
     */
    public LoadingDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.layout_antivirus_dialog_loading);

        this.context = context;
        initViews();
        // A cancel is followed by a dismiss, so a cancelled dialog reports the listener's
        // onCancel2 and then onDismiss2.
        setOnCancelListener(this);
        setOnDismissListener(this);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31768, new Class[0], void.class).isSupported) {
            return;
        }

        cancelButton = (TextView) findViewById(R.id.loading_dialog_cancel_btn);
        cancelButton.setOnClickListener(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 31769, new Class[]{DialogInterface.class}, void.class).isSupported) {
            return;
        }

        // The listener is optional and may be set after construction, so every callback checks it
        // for null.
        if (listener != null) {
            listener.onCancel2();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 31770, new Class[]{DialogInterface.class}, void.class).isSupported) {
            return;
        }

        if (listener != null) {
            listener.onDismiss2();
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 31771, new Class[]{View.class}, void.class).isSupported) {
            return;
        }

        // The cancel button reports onDismiss2 and leaves closing the dialog to the listener.
        switch (v.getId()) {
            case R.id.loading_dialog_cancel_btn:
                if (listener != null) {
                    listener.onDismiss2();
                }
                break;

            default:
                break;
        }

    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31772, new Class[0], void.class).isSupported) {
            return;
        }

        // Showing a dialog for a finished or destroyed activity fails, so the dialog is only shown
        // while the context's activity is alive.
        if (AppStateUtils.isActivityAlive(context)) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31773, new Class[0], void.class).isSupported) {
            return;
        }

        // Dismissing after the window is detached can throw, so any failure is swallowed.
        try {
            super.dismiss();
        } catch (Throwable ignored) {
        }
    }

    public interface Listener {
        void onCancel2();
        void onDismiss2();
    }

}
