package com.ads.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.zenlenix.utils.AppStateUtils;
import com.zenlenix.utils.DialogUtils;
import com.dranetix.av.R;

import java.util.Locale;

/**
 * Asks whether to stop a running scan. Neither button dismisses it; the listener gets the dialog
 * to close it.
 */
public class StopScanAlertDialog extends Dialog implements View.OnClickListener {

    private final Context context;

    private StopScanAlertListener listener;

    private TextView contentText;
    private TextView continueText;
    private TextView stopText;

    public StopScanAlertDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        setContentView(R.layout.dialog_layout_av_stop_scan_alert);

        bindViews();
    }

    private void bindViews() {
        contentText = findViewById(R.id.av_stop_scan_alert_content);
        continueText = findViewById(R.id.av_stop_scan_alert_continue);
        stopText = findViewById(R.id.av_stop_scan_alert_stop);

        continueText.setOnClickListener(this);
        stopText.setOnClickListener(this);
    }

    public void setListener(StopScanAlertListener listener) {
        this.listener = listener;
    }

    /**
     * Calling this also shows the dialog. A count of zero or less omits the threat prefix. For 3,
     * the text is the formatted "3" string, then ". ", then the alert content.
     */
    public void setThreatCount(int threatCount) {
        Resources resources = getContext().getResources();

        StringBuilder sb = new StringBuilder();
        if (threatCount > 0) {
            String format = resources.getString(R.string.x_threats_detected);
            // The count is passed as a String, so the format's placeholder must take a string.
            // Locale.US fixes the formatting.
            sb.append(String.format(Locale.US, format, "" + threatCount));
            sb.append(". ");
        }
        sb.append(resources.getString(R.string.string_av_stop_scan_alert_content));

        if (null != contentText) {
            contentText.setText(sb.toString());
        }

        DialogUtils.showDialogSafely(this);
    }

    @Override
    public void onClick(View v) {
        if (v == stopText) {
            if (null != listener) {
                listener.onStop(this);
            }
        } else if (v == continueText) {
            if (null != listener) {
                listener.onContinue(this);
            }
        }
    }

    @Override
    public void show() {
        // Showing is skipped when the activity is no longer alive.
        if (AppStateUtils.isActivityAlive(context)) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        try{
            super.dismiss();
        } catch (Throwable e){}
    }

    public interface StopScanAlertListener {
        void onStop(StopScanAlertDialog dialog);

        void onContinue(StopScanAlertDialog dialog);
    }
}
