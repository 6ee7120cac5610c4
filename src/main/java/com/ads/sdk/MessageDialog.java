package com.ads.sdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zenlenix.utils.AppStateUtils;
import com.syvidor.applock.R;

import java.util.Locale;

/**
 * Two-button message dialog whose left button and close view both count as a negative answer.
 */
public class MessageDialog extends Dialog implements OnClickListener {
    protected TextView messageView;
    protected TextView rightButton;
    protected TextView leftButton = null;
    protected View closeView;
    protected View layoutView;
    private final Context context;
    private ConfirmClickListener listener;

    public MessageDialog(Context context) {
        this(context, R.layout.applock_stay_dialog);
    }

    public MessageDialog(Context context, int layout) {
        super(context, R.style.dialog);
        // The layout passed in must contain the left button, right button and close view ids, or
        // the listener calls below throw NullPointerException.
        setContentView(layout);
        this.context = context;
        layoutView = findViewById(R.id.dialog_layout);
        messageView = findViewById(R.id.dialog_message);
        rightButton = findViewById(R.id.btn_right);
        leftButton = findViewById(R.id.btn_left);
        closeView = findViewById(R.id.applock_close);
        // Back-press cancels the dialog without calling the listener, unlike the close view.
        setCancelable(true);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        closeView.setOnClickListener(this);

        // default message naming the app
        String name = context.getResources().getString(R.string.applock_app_name);
        // The default message string takes the app name as a format argument; Locale.US keeps the
        // formatting the same whatever the device locale.
        setMessage(String.format(Locale.US, context.getResources().getString(R.string.need_your_permissions_to_work), name));
    }

    public void setListener(ConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setMessage(CharSequence message) {
        if (messageView != null) messageView.setText(message);
    }

    public void setRightText(int resourceId) {
        if (rightButton != null) rightButton.setText(resourceId);
    }

    public void setLeftText(int resourceId) {
        if (leftButton != null) leftButton.setText(resourceId);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Clicks only notify the listener; dismissing is left to it, so with no listener the
        // dialog stays open.
        if (i == R.id.btn_left || i == R.id.applock_close) {
            if (null != listener) listener.onNegativeClick(MessageDialog.this);

        } else if (i == R.id.btn_right) {
            if (null != listener) listener.onPositiveClick(MessageDialog.this);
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
        // Dismiss errors, such as a window already detached, are ignored.
        try {
            super.dismiss();
        } catch (Throwable throwable) {
            // dismiss failures are ignored
        }
    }

    public interface ConfirmClickListener {
        void onNegativeClick(MessageDialog dialog);

        void onPositiveClick(MessageDialog dialog);
    }
}
