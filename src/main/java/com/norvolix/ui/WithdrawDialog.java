package com.norvolix.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.LayoutRes;

import com.norvolix.core.ui.R;

public final class WithdrawDialog extends Dialog {

    /**
     * Fixes the withdraw-info layout, then centers the window at full width and content height.
     */
    WithdrawDialog(Activity activity) {

        this(activity, R.layout.ares_dialog_with_draw_info);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private WithdrawDialog(Activity activity, @LayoutRes int layout) {
        super(activity, R.style.ares_dialog);
        setContentView(layout);
        findViewById(R.id.ares_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The back key also dismisses the dialog, in addition to the cancel view.
        setCancelable(true);
    }
}
