/*
 * Shows a full-screen dialog from the loading layout. The only part that changes at run time is
 * the text in its content view.
 */
package org.melberio.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.TextView;

import org.ellalor.account.core.R;

/**
 * Dialog to show message and handle any loading state.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, boolean isTransparent) {
        super(context, R.style.AccountCoreDialog);
        setContentView(R.layout.cd_loading_progress);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        setCanceledOnTouchOutside(false);
        // isTransparent only decides whether back can cancel the dialog; a touch outside never
        // cancels it.
        setCancelable(isTransparent);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    public void setMessage(String msg) {
        // The layout is set in the constructor, so this view lookup finds the content view on
        // every call.
        TextView tvContent = findViewById(R.id.content);
        tvContent.setText(msg);
    }
}
