/*
 * Shows a full-width popup at the top of the screen with a title and a highlighted size text,
 * closes it three seconds after it appears, and opens AutoCleanActivity when its button is tapped.
 * The constructor inflates the layout and wires the button, setWarningText fills both text views,
 * and show places the window and schedules the dismissal on the dialog's Handler.
 */
package com.miletix.filesgo.ui.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valnerix.AutoCleanActivity;
import com.miletix.filesgo.R;
import com.miletix.filesgo.utils.DialogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

public class AutoCleanPopupDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    /**
     * Built with the constructing thread's Looper, so the delayed dismissal from show runs on that
     * thread.
     */
    private final Handler handler = new Handler();

    private final TextView titleView;
    private final TextView sizeView;
    private final TextView confirmButton;

    /**
     * When PatchProxy reports a call as supported through this redirect, each guarded method
     * returns at once without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public AutoCleanPopupDialog(Context context) {
        super(context, R.style.dialog_dim);
        this.context = context;

        setContentView(R.layout.layout_autoclean_popup);

        titleView = findViewById(R.id.auto_window_title);
        sizeView = findViewById(R.id.auto_window_size);
        confirmButton = findViewById(R.id.auto_window_btn);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void show() {
        if ( PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 40014, new Class[]{}, Void.TYPE).isSupported  ) {
            return;
        }
        super.show();
        // Window placement is applied after super.show(): gravity TOP, width MATCH_PARENT and
        // height WRAP_CONTENT.
        Window window = getWindow();
        window.setGravity(Gravity.TOP);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Each call to show posts its own Runnable, which dismisses the dialog through DialogUtils
        // 3000 ms later.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if ( PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39943, new Class[]{}, Void.TYPE).isSupported  ) {
                    return;
                }
                DialogUtils.dismissDialogSafely(AutoCleanPopupDialog.this);
            }
        }, 3000L);
    }

    public void setWarningText(String text, String title) {
        if ( PatchProxy.proxy(new Object[]{text,title}, this, changeQuickRedirect, false, 40015, new Class[]{String.class,String.class}, Void.TYPE).isSupported  ) {
            return;
        }
        // The text is wrapped in a font tag and passed as the format argument of the string
        // resource, and Html.fromHtml then renders that colour.
        text = String.format(Locale.US, context.getString(R.string.applock_main_warning_title_close), "<font color='#FE2422'>" + text + "</font>");
        sizeView.setText(Html.fromHtml(text));
        titleView.setText(title);
    }

    @Override
    public void onClick(View v) {
        if ( PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40016, new Class[]{View.class}, Void.TYPE).isSupported  ) {
            return;
        }
        // Only the confirm button id is handled, and the dialog stays open after the activity
        // starts.
        switch (v.getId()) {
            case R.id.auto_window_btn:
                Intent intent = new Intent(context, AutoCleanActivity.class);
                // A non-Activity context, such as the application context, needs
                // FLAG_ACTIVITY_NEW_TASK to start an activity.
                if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                break;
        }
    }
}
