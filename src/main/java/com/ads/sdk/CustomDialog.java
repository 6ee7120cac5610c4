package com.ads.sdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zenlenix.utils.AppStateUtils;
import com.syvidor.applock.R;

/**
 * Two-button dialog in which either button may be missing from the layout.
 */
public class CustomDialog extends Dialog implements OnClickListener {
    protected TextView messageView;
    protected TextView rightButton;
    protected TextView leftButton = null;
    protected View layoutView;
    private final Context context;
    private CustomClickListener listener;

    public CustomDialog(Context context) {
        this(context, R.layout.applock_custom_dialog);
    }

    public CustomDialog(Context context, int layout) {
        super(context, R.style.dialog);
        // Unlike MessageDialog, the buttons are null-checked, so a layout with only one button or
        // none is accepted.
        setContentView(layout);
        this.context = context;
        layoutView = findViewById(R.id.dialog_layout);
        messageView = findViewById(R.id.dialog_message);
        rightButton = findViewById(R.id.btn_right);
        leftButton = findViewById(R.id.btn_left);
        // Back-press cancels without calling the listener.
        setCancelable(true);

        if (null != leftButton) leftButton.setOnClickListener(this);
        if (null != rightButton) rightButton.setOnClickListener(this);
    }

    public void setListener(CustomClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setMessage(CharSequence message) {
        if (messageView != null) messageView.setText(message);
    }

    public void setMessageText(int messageId) {
        if (messageView != null) messageView.setText(messageId);
    }

    public void setRightText(int resourceId) {
        if (rightButton != null) rightButton.setText(resourceId);
    }

    public void setLeftText(int resourceId) {
        if (leftButton != null) leftButton.setText(resourceId);
    }

    /**
     * Clicks only notify the listener; the dialog closes only if the listener dismisses it.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_left) {
            if (null != listener) listener.onLeftClick(CustomDialog.this);

        } else if (i == R.id.btn_right) {
            if (null != listener) listener.onRightClick(CustomDialog.this);
        }
    }

    @Override
    public void show() {
        // Showing is skipped when the owning activity is no longer alive.
        if (AppStateUtils.isActivityAlive(context)) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // Dismiss errors are ignored so late dismissals cannot crash the caller.
        try {
            super.dismiss();
        } catch (Throwable throwable) {
            // dismiss failures are ignored
        }
    }

    public interface CustomClickListener {
        void onLeftClick(CustomDialog dialog);

        void onRightClick(CustomDialog dialog);
    }
}
