package com.miletix.filesgo.ui.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ads.sdk.AdEventReporter;
import com.zenlenix.utils.AppStateUtils;
import com.miletix.filesgo.R;
import com.miletix.filesgo.vip.pay.UserPayHostActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Dialog offering ad-free VIP. Confirming opens the pay screen tagged "home_free".
 */
public class FreeVipDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42967, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v.getId() == R.id.home_free_cancel) {
            if (isShowing()) {
                dismiss();
            }
        } else if (v.getId() == R.id.home_free_ok && isShowing() && getContext() != null) {
            AdEventReporter.reportNameContainerSource(null, "ad_free_popup", null);
            UserPayHostActivity.start(getContext(), "home_free");
            dismiss();
        }
    }

    @Override // android.app.Dialog
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42968, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The dialog is only shown while the activity is alive. It is centered, full width and
        // wraps its content height.
        if (AppStateUtils.isActivityAlive(this.context)) {
            super.show();
            Window window = getWindow();
            window.setGravity(17);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = -1;
            wl.height = -2;
            window.setAttributes(wl);
        }
    }

    @Override // android.app.Dialog
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42969, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any failure during dismissal is swallowed, for example when the window is already gone.
        try {
            super.dismiss();

        } catch (Throwable th) {
        }
    }

    protected FreeVipDialog() {
        super(null);
    }
}
