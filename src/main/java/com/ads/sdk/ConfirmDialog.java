package com.ads.sdk;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenlenix.utils.AppStateUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Two-button confirmation dialog. Clicks are reported to the listener, which is responsible for
 * dismissing the dialog.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Context context;
    private TextView negativeButton, positiveButton;
    private TextView contentView;
    private ConfirmDialog.ConfirmDialogListener listener;

    public void setListener(ConfirmDialog.ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public ConfirmDialog(Context context) {
        super(context, com.fennevel.master.R.style.dialog);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 41275, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        setContentView(com.miletix.filesgo.R.layout.regular_dialog);
        negativeButton = (TextView) findViewById(com.miletix.filesgo.R.id.dialog_btn_negative);
        positiveButton = (TextView) findViewById(com.miletix.filesgo.R.id.dialog_btn_positive);
        // The content view is looked up from another module's R class, so contentView can be null
        // if that id is absent from this layout. The setters guard for that.
        contentView = (TextView) findViewById(com.miralor.glide.R.id.dialog_content);
        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41276, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int i = v.getId();
        // Ids are compared with if/else because library R ids are not compile-time constants
        // usable in a switch.
        if (i == com.miletix.filesgo.R.id.dialog_btn_negative) {
            if(listener != null){
                listener.onNegative();
            }
        } else if (i == com.miletix.filesgo.R.id.dialog_btn_positive) {
            if(listener != null){
                listener.onPositive();
            }
        }
    }

    public void setContent(CharSequence content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 41277, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        if(contentView != null){
            contentView.setText(content);
        }
    }

    public void setNegativeText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 41278, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if(negativeButton != null){
            negativeButton.setText(text);
        }
    }

    public void setPositiveText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 41279, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if(positiveButton != null){
            positiveButton.setText(text);
        }
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41280, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // show is skipped when the owning activity is no longer alive, to avoid a window error on
        // a finishing or destroyed activity.
        if(AppStateUtils.isActivityAlive(this.context)){
            super.show();
        }
    }

    public interface ConfirmDialogListener{
        void onPositive();
        void onNegative();
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41281, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Dismiss errors are swallowed, for example when the window has already been detached.
        try {
            super.dismiss();
        } catch (Throwable ignored) {
        }
    }
}
