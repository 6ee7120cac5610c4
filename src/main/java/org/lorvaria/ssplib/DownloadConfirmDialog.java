package org.lorvaria.ssplib;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Asks the user to confirm the download of an SSP ad's app: the ad's title and description, cancel
 * (or close, or back) and confirm. The download button of the ad's detail page
 * (WebViewUtilActivity, through getListener) confirms as well.
 */
public class DownloadConfirmDialog extends Dialog {
    private DownloadConfirmListener listener;

    public DownloadConfirmDialog(Context context, int theme, AdOffer adOffer) {
        super(context, theme);
        setContentView(R.layout.layout_common_confirm_dialog);
        ((TextView) findViewById(R.id.tv_title)).setText(adOffer.getTitle());
        ((TextView) findViewById(R.id.tv_desc)).setText(adOffer.getDescription());
        View.OnClickListener cancel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        };
        findViewById(R.id.tv_left_btn).setOnClickListener(cancel);
        findViewById(R.id.iv_close).setOnClickListener(cancel);
        findViewById(R.id.ll_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListener().onDownloadClick();
            }
        });
    }

    public void setListener(DownloadConfirmListener listener) {
        this.listener = listener;
    }

    /** The confirmation as a download click. */
    public DownloadClickListener getListener() {
        return new DownloadClickListener() {
            @Override
            public void onDownloadClick() {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        };
    }

    @Override
    public void onBackPressed() {
        if (listener != null) {
            listener.onCancel();
        } else {
            super.onBackPressed();
        }
    }
}
