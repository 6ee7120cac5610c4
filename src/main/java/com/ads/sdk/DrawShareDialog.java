package com.ads.sdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.R;

/**
 * Bottom sheet with report and copy-link actions. The theme argument is ignored; the share dialog
 * style is always used.
 */
public class DrawShareDialog extends Dialog {

    private LinearLayout reportButton, copyLinkButton;
    private ShareActionListener actionListener;
    private View cancelButton;
    private TextView cancelText;
    private boolean copyLinkShown = true;
    private boolean reportShown = true;

    public DrawShareDialog(Context context) {
        this(context, 0);
    }

    public DrawShareDialog(Context context, int theme) {
        super(context, R.style.ttdp_draw_share_dialog_style);
    }

    public static DrawShareDialog create(Context context) {
        return new DrawShareDialog(context);
    }

    public void setActionListener(ShareActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ttdp_draw_share_layout);
        if (getWindow() != null) {
            try {
                getWindow().setWindowAnimations(R.style.ttdp_animation_share_style);
            } catch (Throwable e) {
            }
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        initViews();
    }

    private void initViews() {
        cancelButton = findViewById(R.id.ttdp_share_layout_cancel1);
        cancelText = (TextView) findViewById(R.id.ttdp_share_layout_cancel2);
        reportButton = (LinearLayout) findViewById(R.id.ttdp_share_layout_btn_report);
        copyLinkButton = (LinearLayout) findViewById(R.id.ttdp_share_layout_btn_copylink);
        // Applies visibilities set before the views existed.
        copyLinkButton.setVisibility(copyLinkShown ? View.VISIBLE : View.GONE);
        reportButton.setVisibility(reportShown ? View.VISIBLE : View.GONE);

        cancelButton.setOnClickListener(cancelClickListener);
        cancelText.setOnClickListener(cancelClickListener);

        // 举报
        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onReport();
                }
                dismiss();
            }
        });

        // 复制链接
        copyLinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onCopyLink();
                }
                dismiss();
            }
        });
    }

    /**
     * Both visibility setters also show the dialog, so callers must not call show() again.
     */
    public void setCopyLinkVisible(boolean visible) {
        copyLinkShown = visible;
        if (copyLinkButton != null) {
            copyLinkButton.setVisibility(copyLinkShown ? View.VISIBLE : View.GONE);
        }
        show();
    }
    public void setReportVisible(boolean visible) {
    	reportShown =  visible;
    	if (reportButton != null) {
    		reportButton.setVisibility(reportShown ? View.VISIBLE : View.GONE);
    	}
    	show();
    }
    @Override
    public void show() {
        super.show();
        if (getWindow() != null) {
            try {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                // Attributes are set after super.show() because the window's layout is applied on
                // show; this pins the sheet full-width at the bottom.
                params.gravity = Gravity.BOTTOM;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                getWindow().getDecorView().setPadding(0, 0, 0, 0);
                getWindow().setAttributes(params);
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the listener means a dismissed dialog cannot fire actions; it must be set again
        // before reuse.
        actionListener = null;
    }

    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public interface ShareActionListener {

        void onReport();

        void onCopyLink();
    }
}
