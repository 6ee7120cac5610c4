package com.ads.sdk;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.zenlenix.ui.views.RegularCheckBox;
import com.zenlenix.utils.AppStateUtils;
import com.zenlenix.utils.DialogUtils;
import com.dranetix.av.R;
import com.dranetix.av.lib.bean.AvInfo;

/**
 * Dialog that marks a scan result as whitelisted and passes the typed feedback and the checkbox
 * state to a background scan.
 */
public class AvFeedbackDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    private final RegularCheckBox checkBox;
    private final EditText feedbackEdit;

    private OnFeedbackListener listener;
    private AvInfo avInfo;

    public AvFeedbackDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_layout_av_feedback);
        this.context = context;

        this.checkBox = findViewById(R.id.dialog_av_feedback_checkbox);
        this.feedbackEdit = findViewById(R.id.dialog_av_feedback_edit_text);

        findViewById(R.id.dialog_av_feedback_ok_btn).setOnClickListener(this);
        findViewById(R.id.dialog_av_feedback_close).setOnClickListener(this);
        // reporting
        findViewById(R.id.dialog_av_feedback_checkbox_layout).setOnClickListener(this);

        // The box starts ticked. show() ticks it again each time, so an untick from an earlier
        // showing does not carry over.
        checkBox.setChecked(true);
    }

    public void setOnFeedbackListener(OnFeedbackListener listener) {
        this.listener = listener;
    }

    public void setAvInfo(AvInfo avInfo) {
        this.avInfo = avInfo;
    }

    @Override
    public void show() {
        // Showing is skipped when the activity is no longer alive, so the call then does nothing.
        if (AppStateUtils.isActivityAlive(context)) {
            super.show();
            if (null != checkBox) {
                checkBox.setChecked(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_av_feedback_ok_btn) {
            if (null != avInfo) {
                // The flag is set before the call, so the info handed to scanInBackground already
                // carries it.
                avInfo.whitelisted = true;
                AntiVirusManager.scanInBackground(feedbackEdit.getText().toString(), avInfo, isCheckBoxChecked());
            }
            DialogUtils.dismissDialogSafely(this);

            if (null != listener) {
                listener.onFeedback();
            }
        } else if (id == R.id.dialog_av_feedback_close) {
            DialogUtils.dismissDialogSafely(this);
        }
        // reporting
        else if (id == R.id.dialog_av_feedback_checkbox_layout) {
            // This reports the state before the toggle below, i.e. the value prior to this click.
            StatsReporter.reportCheckedItem("Anti Virus Feedback Upload APK", "AntivirusResultPage", isCheckBoxChecked());
            if (null != checkBox) {
                checkBox.setChecked(!checkBox.isChecked());
            }
        }
    }

    private boolean isCheckBoxChecked() {
        return checkBox != null ? checkBox.isChecked() : false;
    }

    @Override
    public void dismiss() {
        // Any Throwable from dismissing is swallowed.
        try{
            super.dismiss();
        } catch (Throwable e){}
    }

    public interface OnFeedbackListener {
        void onFeedback();
    }
}
