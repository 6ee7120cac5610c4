package com.ads.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenlenix.utils.AppStateUtils;
import com.zenlenix.utils.StorageUtils;
import com.miletix.filesgo.utils.WeChatVoiceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Progress dialog for a batch export. It counts VoiceReadyEvent posts until totalCount is reached,
 * then closes itself after 1.5 s and notifies the listener.
 */
public class ExportCountDialog extends Dialog  implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Activity activity;
    private View contentView;

    private TextView titleView;
    private TextView descView;
    private ProgressBar progressBar;

    private int totalCount;
    private int exportedCount;
    private long exportedBytes;
    private OnExportFinishedListener listener;

    public ExportCountDialog(Context context) {
        super(context, com.fennevel.master.R.style.dialog);
        initViews(context);
        initWindow(context);
    }

    private void initViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 40669, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The context must be an Activity or this cast throws ClassCastException; show() later
        // checks that this activity is still alive.
        activity = (Activity) context;
        contentView = View.inflate(activity, com.miletix.filesgo.R.layout.layout_dialog_wechat_voice_export, null);
        setContentView(contentView);
        // Neither an outside tap nor back closes the dialog; only reaching the total or an
        // explicit dismiss() does.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        super.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void onDismiss(DialogInterface dialog) {
            }
        });

        titleView =  findViewById(com.fennevel.master.R.id.tv_title);
        descView =  findViewById(com.dranetix.av.R.id.tv_desc);
        progressBar =  findViewById(com.miletix.filesgo.R.id.pb_bar);
    }

    private void initWindow(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 40670, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setWindowAnimations(com.miletix.filesgo.R.style.DialogAnimations);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = dp2px(context, 292);
        window.setAttributes(layoutParams);
    }

    public void setTotalCount(int count) {
        if (PatchProxy.proxy(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 40671, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Resets the counters so one dialog can be reused for another batch. Call it before
        // show(), because events posted before registration are not received.
        totalCount = count;
        exportedCount = 0;
        exportedBytes = 0;

        progressBar.setMax(count);
        progressBar.setProgress(0);
        descView.setText("0/" + count + "  0KB");
        titleView.setText(com.miletix.filesgo.R.string.string_wechat_voice_export_dialog_title);
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40672, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (AppStateUtils.isActivityAlive(activity)) {
            super.show();
            // Registration happens only when the dialog is actually shown, so events arrive only
            // while it is visible. dismiss() undoes it.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40673, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any failure from dismissing or unregistering is ignored, so calling dismiss() more than
        // once is harmless.
        try {
            super.dismiss();
            EventBus.getDefault().unregister(this);
        } catch (Throwable throwable) {
        }
    }

    /**
     * MAIN delivery lets the views and the Handler below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExportEvent(WeChatVoiceUtils.VoiceReadyEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 40674, new Class[]{WeChatVoiceUtils.VoiceReadyEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sets state 101 on the shared item and on its group, so the list sees the change.
        event.info.state = 101;
        event.info.group.state = 101;
        exportedCount++;
        exportedBytes += event.info.sizeBytes;

        descView.setText(exportedCount + "/" + totalCount + "  " + StorageUtils.formatBytes(exportedBytes));
        // Events beyond totalCount still raise the text count, but progress stops at the bar's
        // maximum.
        if (exportedCount <= totalCount) {
            progressBar.setProgress(exportedCount);
        }
        // Each event at or past the total posts another delayed dismiss and another listener call.
        if (exportedCount >= totalCount) {
            titleView.setText(com.miletix.filesgo.R.string.string_wechat_voice_export_dialog_success);
            new Handler().postDelayed(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40657, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    dismiss();
                    if (listener != null) {
                        listener.onFinished();
                    }
                }
            }, 1500);
        }
    }

    public static int dp2px(Context context, float dp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Float(dp)}, null, changeQuickRedirect, true, 40675, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Rounds to the nearest pixel, e.g. 292 dp at density 2.75 gives 803.0 + 0.5, which is 803
        // px.
        return (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
    }

    public void setListener(OnExportFinishedListener listener) {
        this.listener = listener;
    }

    public interface OnExportFinishedListener {
        void onFinished();
    }

    public void onClick(View v) {
    }
}
