package com.selritec.scanner.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenlenix.utils.AppStateUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.fennevel.master.R;

/**
 * Dialog shown while a rubbish scan runs. It forwards close, cancel and continue taps to an
 * optional listener and does not dismiss itself.
 */
public class RubbishScanDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected Context context;
    private DialogActionListener actionListener;
    private TextView messageView;
    private TextView continueButton;

    public RubbishScanDialog(Context context) {
        super(context, R.style.dialog);
        initialize(context);
    }

    public void setActionListener(DialogActionListener actionListener) {
        this.actionListener = actionListener;
    }

    private void initialize(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 45093, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        // The layout must be set before bindViews, because findViewById looks up views inside this
        // content.
        setContentView(com.miletix.filesgo.R.layout.layout_dialog_rubbish_scan_stay);
        bindViews();
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45094, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        findViewById(com.dranetix.av.R.id.dialog_close).setOnClickListener(this);
        findViewById(com.dranetix.av.R.id.dialog_btn_cancel).setOnClickListener(this);
        continueButton = (TextView) findViewById(com.miletix.filesgo.R.id.dialog_btn_continue);
        continueButton.setOnClickListener(this);
        continueButton.setBackgroundResource(com.miletix.filesgo.R.drawable.main_btn_round_bg);
        messageView = (TextView) findViewById(com.dranetix.av.R.id.dialog_message);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 45095, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each tap only notifies the listener. With no listener set, the tap has no effect.
        int i = v.getId();
        if (i == com.dranetix.av.R.id.dialog_close) {
            if (actionListener != null) {
                actionListener.onClose();
            }
        } else if (i == com.dranetix.av.R.id.dialog_btn_cancel) {
            if (actionListener != null) {
                actionListener.onCancel();
            }
        } else if (i == com.miletix.filesgo.R.id.dialog_btn_continue) {
            if (actionListener != null) {
                actionListener.onContinue();
            }
        }
    }

    public void setMessage(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 45096, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null-guarded: if the message view was never bound, the text is ignored.
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45097, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The dialog is shown only while the owning activity is alive. Otherwise the call is
        // skipped.
        if (AppStateUtils.isActivityAlive(context)) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45098, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any error from dismissing, for example after the window is gone, is swallowed so callers
        // can dismiss unconditionally.
        try {
            super.dismiss();
        } catch (Throwable th) {
        }
    }

    public interface DialogActionListener {
        void onContinue();

        void onCancel();

        void onClose();
    }


}
