package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.miralor.R;

/**
 * Toast with a custom layout naming the app that is about to be installed.
 */
public class UpdateToast extends BaseToast {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void show(Context context, PluginInfo PluginInfo) {
        if (PatchProxy.proxy(new Object[]{context, PluginInfo}, this, changeQuickRedirect, false, 5990,
                new Class[]{Context.class, PluginInfo.class}, void.class).isSupported) {
            return;
        }
        super.show(context, PluginInfo);
    }

    @Override
    public Toast createToast(Context context, PluginInfo PluginInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, PluginInfo}, this, changeQuickRedirect, false, 5989,
                new Class[]{Context.class, PluginInfo.class}, Toast.class);
        if (result.isSupported) {
            return (Toast) result.result;
        }
        // Built by hand instead of with makeText, because a custom view is used.
        Toast toast = new Toast(context);
        View view = View.inflate(context, R.layout.nox_az_toast, null);
        TextView title = (TextView) view.findViewById(R.id.az_toast_title);
        TextView content = (TextView) view.findViewById(R.id.az_toast_content);

        // Both lines of text take the resolved app name as their format argument.
        CharSequence appName = AppNameResolver.getAppName(context, PluginInfo.packageName, PluginInfo);
        title.setText(context.getString(R.string.app_update_normal_install_title, appName));
        content.setText(context.getString(R.string.app_update_normal_install_content, appName));

        toast.setView(view);
        // A value of 1 equals Toast.LENGTH_LONG.
        toast.setDuration(1);
        return toast;
    }
}
