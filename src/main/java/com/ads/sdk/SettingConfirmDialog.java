package com.ads.sdk;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbetec.newera.R;

/**
 * 弹窗
 */
public class SettingConfirmDialog extends Dialog implements View.OnClickListener {
    public ImageView closeButton;
    public TextView descText;
    public TextView cancelButton;
    public TextView sureButton;
    public Context context;
    /**
     * Only one listener is held at a time; setListener replaces the previous one.
     */
    public ConfirmListener listener;

    public SettingConfirmDialog(Context context) {
        super(context, R.style.era_dialog);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;

        setContentView(R.layout.era_setting_confirm_dialog);
        closeButton = (ImageView) findViewById(R.id.dialog_close);
        descText = (TextView) findViewById(R.id.dialog_desc_one);
        cancelButton = (TextView) findViewById(R.id.dialog_btn_cancel);
        sureButton = (TextView) findViewById(R.id.dialog_btn_sure);
        closeButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }


    public void setDesc(String desc) {
        if (descText != null) {
            descText.setText(desc);
        }
    }


    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // The close icon dismisses without calling either callback.
        if (id == R.id.dialog_close) {
            dismiss();
        } else if (id == R.id.dialog_btn_cancel) {
            // With no listener set, cancel and sure do nothing and the dialog stays open.
            if (listener != null) {
                listener.onCancel();
                dismiss();
            }
        } else if (id == R.id.dialog_btn_sure) {
            if (listener != null) {
                // The callback runs before dismiss, while the dialog is still showing.
                listener.onSure();
                dismiss();
            }
        }
    }

    public interface ConfirmListener {
        void onSure();

        void onCancel();
    }

}
