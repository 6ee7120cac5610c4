package com.ads.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.zenlenix.utils.ToastHelper;
import com.albeno.wifi.R;
import com.albeno.wifi.ui.WifiScanActivity;
import com.albeno.wifi.ui.util.ShortCutUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.BaseStickyViewHolder;

/**
 * 点击后提示创建成功并添加wifi安全扫描快捷方式的holder
 */
public class WifiCreateHolder extends BaseStickyViewHolder implements View.OnClickListener {
    /**
     * Hot-patch hook used by the Robust proxy calls below; while it is null every method runs its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The whole item view is the click target, so a tap anywhere on the row creates the shortcut.
     */
    public WifiCreateHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        itemView.setOnClickListener(this);
    }

    private final Context context;
    private ToastHelper toast;

    /**
     * Intentionally empty: this row shows fixed content and needs no data.
     */
    @Override
    public void bind(Object o) {

    }

    @Override
    public void onClick(View view) {
        // If an installed patch handles this call, the patch replaces the body and the method
        // returns at once.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 33125,
                        new Class[]{View.class},
                        Void.TYPE)
                .isSupported) {
            return;
        }
        // The event is reported before the toast and shortcut, so it is logged even if shortcut
        // creation fails.
        StatsReporter.reportNameContainerSource("WifiSettingPage", "Create Wifi", null);
        // The application context is used so the toast and shortcut do not hold on to the hosting
        // screen.
        showToast(context.getApplicationContext(),
                context.getString(R.string.string_wifi_create_succ), Toast.LENGTH_SHORT);
        ShortCutUtils.addShortcut(context.getApplicationContext(),
                context.getString(R.string.string_wifi_security), R.drawable.icon_wifi_shortcut,
                new ComponentName(context.getApplicationContext(), WifiScanActivity.class),
                "shortcut_key_wifi_scan", true);
    }

    /**
     * A single ToastHelper is kept per holder; the duration from the first call is fixed for all
     * later toasts.
     */
    private void showToast(Context context, CharSequence msg, int duration) {
        if (PatchProxy.proxy(new Object[]{context, msg, new Integer(duration)}, this, changeQuickRedirect,
                        false, 33126,
                        new Class[]{Context.class, CharSequence.class, Integer.TYPE},
                        Void.TYPE)
                .isSupported) {
            return;
        }
        if (toast == null) {
            toast = new ToastHelper(context, duration);
        }
        toast.show(msg);
    }
}
