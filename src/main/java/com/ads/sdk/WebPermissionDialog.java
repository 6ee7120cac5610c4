package com.ads.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.tercel.libexportedwebview.R;

/**
 * Two-button confirm dialog. Setting views before onCreate has run throws, because the views do
 * not exist yet.
 */
public class WebPermissionDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Activity activity;
    private TextView cancelView;
    private TextView confirmView;
    private TextView descView;
    private LinearLayout layout;
    private PermissionListener listener;
    private TextView titleView;

    public interface PermissionListener {
        void onCancel();

        void onConfirm();
    }

    public WebPermissionDialog(Activity activity) {
        super(activity, R.style.tersearch_dialog);
        this.activity = activity;
    }

    private int dpToPx(Context context, float dp) {
        PatchProxyResult mirror = PatchProxy.proxy(new Object[]{context, new Float(dp)}, this, changeQuickRedirect, false, 18545, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        if (mirror.isSupported) {
            return ((Integer) mirror.result).intValue();
        }
        return (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
    }

    /**
     * Must run after onCreate. Assumes the layout's parent is a FrameLayout. The width is the
     * screen minus 50dp: 1080px at density 3 gives 930px.
     */
    public void adjustWidth() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18544, new Class[0], Void.TYPE).isSupported) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.layout.getLayoutParams();
            lp.width = getContext().getResources().getDisplayMetrics().widthPixels - dpToPx(this.activity, 50.0f);
            this.layout.setGravity(Gravity.CENTER);
            this.layout.setLayoutParams(lp);
        }
    }

    /**
     * Like the other setters, it needs the views that onCreate assigns, so call it after show.
     */
    public void setCancelText(int resId) {
        if (!PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 18541, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.cancelView.setText(resId);
        }
    }

    public void setListener(PermissionListener listener) {
        this.listener = listener;
    }

    public void setDescText(String text) {
        if (!PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 18538, new Class[]{String.class}, Void.TYPE).isSupported) {
            this.descView.setText(text);
        }
    }

    public void setConfirmText(int resId) {
        if (!PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 18543, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.confirmView.setText(resId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18535, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            // The feature has to be requested before setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.tersearch_dialog_web_permission);
            this.layout = (LinearLayout) findViewById(R.id.search_web_permission_layout);
            this.titleView = (TextView) findViewById(R.id.search_web_permission_title);
            this.descView = (TextView) findViewById(R.id.search_web_permission_desc);
            this.cancelView = (TextView) findViewById(R.id.search_web_permission_cancel);
            this.confirmView = (TextView) findViewById(R.id.search_web_permission_confirm);
            this.cancelView.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18533, new Class[]{View.class}, Void.TYPE).isSupported) {
                        // The listener is optional. Either button always dismisses the dialog,
                        // after notifying the listener if one is set.
                        if (WebPermissionDialog.this.listener != null) {
                            WebPermissionDialog.this.listener.onCancel();
                        }
                        WebPermissionDialog.this.dismiss();
                    }
                }
            });
            this.confirmView.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18534, new Class[]{View.class}, Void.TYPE).isSupported) {
                        if (WebPermissionDialog.this.listener != null) {
                            WebPermissionDialog.this.listener.onConfirm();
                        }
                        WebPermissionDialog.this.dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void setTitle(int titleId) {
        if (!PatchProxy.proxy(new Object[]{new Integer(titleId)}, this, changeQuickRedirect, false, 18537, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.titleView.setText(titleId);
        }
    }
}
