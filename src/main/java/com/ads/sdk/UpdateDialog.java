package com.ads.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.zenlenix.utils.AppStateUtils;
import com.dranetix.av.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * A two-button prompt with a title and two description lines. Each text part hides itself when
 * given empty text.
 */
public class UpdateDialog extends Dialog implements DialogInterface.OnCancelListener,
        DialogInterface.OnDismissListener, View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Context context;
    private TextView descFirstView;
    private TextView descSecondView;
    private TextView leftButton;
    private TextView rightButton;
    private Listener listener;
    private TextView titleView;

    public UpdateDialog(Context context, String title, String descFirst, String descSecond, String left, String right) {
        super(context, R.style.dialog);
        setContentView(R.layout.layout_antivirus_update_dialog);
        this.context = context;
        // Views are bound before the setters run. Otherwise each setter would find a null view and
        // do nothing.
        initViews();
        setTitleText(title);
        setFirstDesc(descFirst);
        setSecondDesc(descSecond);
        setLeftButtonText(left);
        setRightButtonText(right);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32232, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleView = findViewById(R.id.update_dialog_title);
        descFirstView = findViewById(R.id.update_dialog_desc_first);
        descSecondView = findViewById(R.id.update_dialog_desc_second);
        leftButton = findViewById(R.id.update_dialog_left_btn);
        rightButton = findViewById(R.id.update_dialog_right_btn);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        setOnDismissListener(this);
        setOnCancelListener(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setTitleText(CharSequence title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 32233, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        } else if (this.titleView == null) {
        } else {
            // Null or empty text hides the view instead of leaving a blank line. A later non-empty
            // value shows it again.
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
                return;
            }
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    public void setFirstDesc(CharSequence title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 32234, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        } else if (this.descFirstView == null) {
        } else {
            if (TextUtils.isEmpty(title)) {
                descFirstView.setVisibility(View.GONE);
                return;
            }
            descFirstView.setVisibility(View.VISIBLE);
            descFirstView.setText(title);
        }
    }

    public void setSecondDesc(CharSequence title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 32235, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        } else if (this.descSecondView == null) {
        } else {
            if (TextUtils.isEmpty(title)) {
                descSecondView.setVisibility(View.GONE);
                return;
            }
            descSecondView.setVisibility(View.VISIBLE);
            descSecondView.setText(title);
        }
    }

    /**
     * An empty label hides the button, so a one-button dialog is made by passing null or "" for
     * either side.
     */
    public void setLeftButtonText(CharSequence text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 32236, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        } else if (this.leftButton == null) {
        } else {
            if (TextUtils.isEmpty(text)) {
                leftButton.setVisibility(View.GONE);
                return;
            }
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(text);
        }
    }

    public void setRightButtonText(CharSequence text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 32237, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        } else if (this.rightButton == null) {
        } else {
            if (TextUtils.isEmpty(text)) {
                rightButton.setVisibility(View.GONE);
                return;
            }
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(text);
            if (this.rightButton != null && !TextUtils.isEmpty(text)) {
                this.rightButton.setText(text);
            }
        }
    }

    /**
     * Unit 2 is TypedValue.COMPLEX_UNIT_SP, so sizeSp is scaled by the user's font setting. Only
     * the first description changes.
     */
    public void setDescTextSize(int sizeSp) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(sizeSp)}, this, changeQuickRedirect, false, 32238, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else if (this.descFirstView != null) {
            descFirstView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) sizeSp);
        }
    }

    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 32244, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int viewId = v.getId();
        // The left button (the cancel text) maps to onCancel and the right one (confirm, retry,
        // ok) to onConfirm. Neither click closes the dialog itself.
        if (viewId == R.id.update_dialog_left_btn) {
            if (this.listener != null) {
                this.listener.onCancel();
            }
        } else if (viewId == R.id.update_dialog_right_btn && this.listener != null) {
            this.listener.onConfirm();
        }
    }

    /**
     * Both dismiss and cancel report onDismiss3, so one close may notify the listener twice.
     */
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 32245, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        } else if (this.listener != null) {
            this.listener.onDismiss3();
        }
    }

    public void onCancel(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 32246, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        } else if (this.listener != null) {
            this.listener.onDismiss3();
        }
    }

    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32247, new Class[0], Void.TYPE).isSupported) {
            return;
        } else if (AppStateUtils.isActivityAlive(this.context)) {
            super.show();
        }
    }

    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32248, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Dismissing after the window is detached can throw, so any failure is swallowed.
        try {
            super.dismiss();
        } catch (Throwable th) {
        }
    }

    public interface Listener {
        void onConfirm();

        void onCancel();

        void onDismiss3();
    }
}
