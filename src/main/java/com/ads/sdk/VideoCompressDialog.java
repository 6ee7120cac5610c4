package com.ads.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenlenix.utils.AppStateUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Progress dialog for video compression. It cannot be cancelled by Back or an outside touch, so it
 * closes only through dismiss() or showSuccess().
 */
public class VideoCompressDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Activity activity;
    private TextView titleView;
    private TextView descView;
    private ProgressBar progressBar;

    public VideoCompressDialog(Context context) {
        super(context, com.fennevel.master.R.style.dialog);
        initViews(context);
        initWindow(context);
    }

    private void initViews(Context context) {
        // If a hot patch handles this method, its result is used and the body below is skipped.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 37733, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The context must be an Activity, or this cast throws in the constructor.
        this.activity = (Activity) context;
        setContentView(com.miletix.filesgo.R.layout.layout_dialog_video_compress);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        super.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
        this.titleView = (TextView) findViewById(com.fennevel.master.R.id.tv_title);
        this.descView = (TextView) findViewById(com.dranetix.av.R.id.tv_desc);
        this.progressBar = (ProgressBar) findViewById(com.miletix.filesgo.R.id.pb_bar);
    }

    private void initWindow(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 37734, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // 17 is Gravity.CENTER, which centres the dialog.
        attributes.gravity = 17;
        // The 292dp width is converted to pixels, so at density 3.0 it is 876 px.
        attributes.width = dpToPx(context, 292.0f);
        getWindow().setAttributes(attributes);
    }

    @Override // android.app.Dialog
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37735, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The dialog shows only while AppStateUtils reports the activity alive. Otherwise nothing
        // happens, including the progress reset.
        if (AppStateUtils.isActivityAlive(this.activity)) {
            super.show();
            // The progress is reset on every show, so a reused dialog starts again at 0%.
            this.progressBar.setMax(100);
            this.progressBar.setProgress(0);
            this.descView.setText("0%");
            this.titleView.setText(com.miletix.filesgo.R.string.string_video_compress_dialog_title);
        }
    }

    @Override // android.app.Dialog
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37736, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any Throwable from dismissing, such as a window that is already detached, is swallowed.
        try {
            super.dismiss();
        } catch (Throwable unused) {
        }
    }

    public void updateProgress(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 37737, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Values above 100 are ignored. Negative values are not filtered.
        if (i <= 100) {
            this.descView.setText(i + "%");
            this.progressBar.setProgress(i);
        }
    }

    public void showSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37738, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.titleView.setText(com.miletix.filesgo.R.string.string_video_compress_dialog_success);
        this.descView.setText("100%");
        this.progressBar.setProgress(100);
        // The success title and 100% are set just before the dialog closes at once.
        dismiss();
    }

    public static int dpToPx(Context context, float f) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Float(f)}, null, changeQuickRedirect, true, 37739, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        // The result is rounded to the nearest pixel: 292 * 2.75 = 803.0, and adding 0.5 then
        // truncating gives 803.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : (int) ((f * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
    }
}
