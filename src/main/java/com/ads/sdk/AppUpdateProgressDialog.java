package com.ads.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.miralor.core.AppUpdateReceiver;
import nox.notify.PromptActivity;

/**
 * Custom update dialog whose optional parts (image, title, buttons, progress) start hidden and
 * appear only when a setter fills them.
 */
public class AppUpdateProgressDialog extends Dialog {

    private final ImageView imageView;
    private final TextView titleView;
    private final TextView contentView;
    private final LinearLayout buttonContainer;
    private final Button negativeButton;
    private final Button positiveButton;
    private final ProgressBar progressBar;
    private final TextView progressText;
    private final RelativeLayout progressContainer;
    private int accentColor;


    AppUpdateProgressDialog(Context context) {
        super(context);

        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawableResource(com.miralor.R.drawable.nox_dialog_bg);
            window.setDimAmount(0.6f);
        }
        this.accentColor = ContextCompat.getColor(context, com.miralor.R.color.app_update_accent_color);
        // Taps outside do not close the dialog, so a running download's progress stays visible.
        setCanceledOnTouchOutside(false);
        // Window features are requested above, before setContentView, because they cannot be
        // requested after content is set.
        setContentView(com.miralor.R.layout.nox_dialog);

        imageView = (ImageView) findViewById(com.miralor.R.id.dialog_img);
        imageView.setVisibility(View.GONE);
        titleView = (TextView) findViewById(com.miralor.R.id.dialog_title);
        titleView.setVisibility(View.GONE);
        contentView = (TextView) findViewById(com.miralor.R.id.dialog_content);
        buttonContainer = (LinearLayout) findViewById(com.miralor.R.id.common_dialog_button_container);

        negativeButton = (Button) findViewById(com.miralor.R.id.dialog_neg_button);
        negativeButton.setVisibility(View.GONE);

        positiveButton = (Button) findViewById(com.miralor.R.id.dialog_pos_button);
        positiveButton.setVisibility(View.GONE);
        progressBar = (ProgressBar) findViewById(com.miralor.R.id.nox_dialog_progressBar);
        progressText = (TextView) findViewById(com.miralor.R.id.nox_dialog_progressText);
        progressContainer = (RelativeLayout) findViewById(com.miralor.R.id.nox_dialog_rl);
        progressContainer.setVisibility(View.GONE);
        // The window type is set to an ordinary application window, which needs an Activity token;
        // callers pass an Activity.
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    }

    public AppUpdateProgressDialog setImageDrawable(Drawable drawable) {
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageDrawable(drawable);
        return this;
    }




    /**
     * Takes a percentage from 0 to 100. For example, 42 shows "42%". At 100 the dialog is
     * dismissed, but the bar and text are still set afterwards.
     */
    public void setProgress(int pro) {

        //判断进度条是否走完，走完自动忽略操作
        if (pro == 100) {
            dismiss();
        }

        progressBar.setProgress(pro);
        progressText.setText(pro + "%");

    }

    // 暴露方法  获取 ImageView 传给 图片下载线程
    public ImageView getImageView() {
        return imageView;
    }

    public AppUpdateProgressDialog setTitleText(CharSequence charSequence) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(charSequence);
        return this;
    }

    public AppUpdateProgressDialog setContentText(CharSequence text) {
        contentView.setText(text);
        return this;
    }

    AppUpdateProgressDialog setPositiveAction(CharSequence text, boolean isHighlighted, final DialogInterface.OnClickListener listener) {
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(text);
        if (isHighlighted) {
            positiveButton.setTextColor(this.accentColor);
        }
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {

                    // When an APK download is needed, the buttons are replaced by the progress
                    // area so the download can report into it through setProgress.
                    if (AppUpdateReceiver.getInstance().getImageLoader().needsDownload() &&
                            "apk".equals(PromptActivity.getPendingSource())) {
                        buttonContainer.setVisibility(View.GONE);
                        progressContainer.setVisibility(View.VISIBLE);
                    }
                    listener.onClick(AppUpdateProgressDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
                // 如果不需要下载,则直接关闭
                if (!AppUpdateReceiver.getInstance().getImageLoader().needsDownload() ||
                        !"apk".equals(PromptActivity.getPendingSource())) {

                    dismiss();
                }
            }
        });
        return this;
    }
}
