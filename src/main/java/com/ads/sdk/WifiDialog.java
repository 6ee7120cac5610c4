package com.ads.sdk;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.albeno.wifi.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * A two-button dialog that reports clicks through OnDialogClickListener. Without a listener,
 * clicks do nothing. The dialog is not dismissed here.
 */
public class WifiDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Context context;
    private TextView contentView;
    private TextView descView;
    private TextView negativeButton;
    private OnDialogClickListener onDialogClickListener;
    private TextView positiveButton;

    public interface OnDialogClickListener {
        void onNegativeClick();

        void onPositiveClick();
    }

    public WifiDialog(Context context) {
        super(context, R.style.dialog);
        // The views must be bound in the constructor. Otherwise the setters below would find null
        // fields and silently do nothing.
        initView(context);
    }

    public void setClickListener(OnDialogClickListener listener) {
        this.onDialogClickListener = listener;
    }

    private void initView(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Unlike the static helpers, this guard passes this and false, so patches target the
        // instance method.
        if (redirect == null || !PatchProxy.proxy(new Object[]{context}, this, redirect, false, 33256, new Class[]{Context.class}, Void.TYPE).isSupported) {
            this.context = context;
            setContentView(R.layout.regular_dialog);
            this.negativeButton = (TextView) findViewById(R.id.dialog_btn_negative);
            this.positiveButton = (TextView) findViewById(R.id.dialog_btn_positive);
            this.contentView = (TextView) findViewById(R.id.dialog_content);
            this.descView = (TextView) findViewById(R.id.dialog_desc);
            this.negativeButton.setOnClickListener(this);
            this.positiveButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        OnDialogClickListener listener;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{view}, this, redirect, false, 33257, new Class[]{View.class}, Void.TYPE).isSupported) {
            int id = view.getId();
            if (id == R.id.dialog_btn_negative) {
                OnDialogClickListener negativeListener = this.onDialogClickListener;
                if (negativeListener != null) {
                    negativeListener.onNegativeClick();
                }
            } else if (id == R.id.dialog_btn_positive && (listener = this.onDialogClickListener) != null) {
                listener.onPositiveClick();
            }
        }
    }

    public void setContent(CharSequence charSequence) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The null check skips setting the text when a patch replaced initView and the views were
        // never bound.
        if ((redirect == null || !PatchProxy.proxy(new Object[]{charSequence}, this, redirect, false, 33258, new Class[]{CharSequence.class}, Void.TYPE).isSupported) && this.contentView != null) {
            this.contentView.setText(charSequence);
        }
    }

    public void setDesc(CharSequence charSequence) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if ((redirect == null || !PatchProxy.proxy(new Object[]{charSequence}, this, redirect, false, 33259, new Class[]{CharSequence.class}, Void.TYPE).isSupported) && this.descView != null) {
            this.descView.setText(charSequence);
        }
    }

    public void setDescVisible(boolean visible) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The boolean is boxed as a Byte of 1 or 0 for the patch proxy.
        if ((redirect == null || !PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : 0)}, this, redirect, false, 33260, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) && this.descView != null) {
            // 0 is View.VISIBLE and 8 is View.GONE, so hiding the description also frees its
            // layout space.
            this.descView.setVisibility(visible ? 0 : 8);
        }
    }

    public void setNegativeText(String text) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if ((redirect == null || !PatchProxy.proxy(new Object[]{text}, this, redirect, false, 33261, new Class[]{String.class}, Void.TYPE).isSupported) && this.negativeButton != null) {
            this.negativeButton.setText(text);
        }
    }

    public void setPositiveText(String text) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if ((redirect == null || !PatchProxy.proxy(new Object[]{text}, this, redirect, false, 33262, new Class[]{String.class}, Void.TYPE).isSupported) && this.positiveButton != null) {
            this.positiveButton.setText(text);
        }
    }
}
