package com.selritec.appclean;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.ads.sdk.AppContext;
import com.ads.sdk.DensityUtils;
import com.ads.sdk.SpStore;
import com.miletix.filesgo.utils.DialogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.fennevel.master.R;

/**
 * 开始清理之前，可能会弹出的说明弹框
 */
public class CleanGuideDialog extends Dialog implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private StartListener listener;

    public CleanGuideDialog(Context context, StartListener listener) {
        super(context, R.style.dialog);
        this.listener = listener;
        initViews(context);
        initWindow(context);
    }

    private void initViews(Context context) {
        // If a hot patch is loaded and handles this call, it replaces the whole method body and
        // the views stay unbound.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 44931, new Class[]{Context.class}, Void.TYPE).isSupported)
            return;
        setCanceledOnTouchOutside(false);
        setContentView(com.miletix.filesgo.R.layout.dialog_system_cache_clean);
        findViewById(com.dranetix.av.R.id.iv_close).setOnClickListener(this);
        findViewById(com.miletix.filesgo.R.id.view_select).setOnClickListener(this);
        findViewById(com.miletix.filesgo.R.id.tv_start).setOnClickListener(this);
    }

    private void initWindow(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 44932, new Class[]{Context.class}, Void.TYPE).isSupported)
            return;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // The width is fixed at 292dp and converted to pixels for this display. The height keeps
        // the theme's value.
        params.width = DensityUtils.dp2px(context, 292.0F);
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 44933, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        if (v.getId() == com.dranetix.av.R.id.iv_close) {
            // 点击关闭图标
            DialogUtils.dismissDialogSafely(this);
        } else if (v.getId() == com.miletix.filesgo.R.id.tv_start) {
            // 点击开始清理
            if (this.listener != null) {
                // The listener runs before dismiss() because dismiss() clears it. Reversing these
                // two calls would drop the start callback.
                listener.onStartClicked();
            }
            DialogUtils.dismissDialogSafely(this);
        } else if (v.getId() == com.miletix.filesgo.R.id.view_select) {
            // 点击复选框
            v.setSelected(!v.isSelected());
            // The stored flag is the inverse of the checkbox. Checking "don't show again" saves
            // false, and unchecking it saves true again.
            SpStore.putBoolean(AppContext.getAppContext(), "show_clean_guide", !v.isSelected());
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44934, new Class[0], Void.TYPE).isSupported)
            return;
        // Clearing the listener means a dismissed dialog never starts a clean and does not hold a
        // reference to the caller.
        listener = null;
        super.dismiss();
    }

    /**
     * 是否需要弹出说明弹框
     */
    public static boolean shouldShowGuide() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44935, new Class[0], Boolean.TYPE);
        // The guide shows by default when the flag was never written. A patch result, when
        // present, overrides the stored value.
        return patchProxyResult.isSupported ? ((Boolean) patchProxyResult.result).booleanValue() : SpStore.getBoolean(AppContext.getAppContext(), "show_clean_guide", true);
    }

    public interface StartListener {
        void onStartClicked();
    }
}
