package com.zenlenix.permissionguide;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.zenlenix.utils.DeviceUtils;
import com.miletix.filesgo.baselib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.PermissionNames;
import com.talleren.lib.permission.ui.Permissions;

/**
 * Chooses how to show a permission guide: as an in-app overlay, or as
 * SecurityPermissionGuideActivity.
 */
public class PermissionGuideLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns an overlay only on devices that are not Vivo, Oppo or Huawei and when overlay
     * permission is already granted. null means either the activity was launched or the call
     * failed, so callers must handle null.
     */
    public static PermissionGuideOverlay checkPermission(Activity context, Bundle options) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, options}, null, changeQuickRedirect, true, 36194, new Class[]{Activity.class, Bundle.class}, PermissionGuideOverlay.class);
        if (proxy.isSupported) {
            return (PermissionGuideOverlay) proxy.result;
        }
        if (context == null || options == null) {
            return null;
        }
        try {
            // On these vendors the activity is always used, even when overlay permission is
            // granted.
            if (DeviceUtils.isVivo() || DeviceUtils.isOppo() || DeviceUtils.isHuawei()) {
                SecurityPermissionGuideActivity.launch(context, options);
                return null;
            } else if (Permissions.hasPermission(context, PermissionNames.FLOAT_WINDOW)) {
                return new PermissionGuideOverlay(context, options);
            } else {
                SecurityPermissionGuideActivity.launch(context, options);
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static PermissionGuideOverlay buildAccessibilityGuide(Activity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 36195, new Class[]{Activity.class}, PermissionGuideOverlay.class);
        if (proxy.isSupported) {
            return (PermissionGuideOverlay) proxy.result;
        }
        // When this check fails, nothing is launched and null is returned.
        if (DeviceUtils.isSdkAtLeast16(true)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(activity.getResources().getString(R.string.permission_guide_desc_acc));
            // Example: "desc:\n1.step1\n2.step2\n3.step3".
            stringBuilder.append(":\n1.");
            stringBuilder.append(activity.getResources().getString(R.string.permission_guide_desc_acc_1));
            stringBuilder.append("\n2.");
            stringBuilder.append(activity.getResources().getString(R.string.permission_guide_desc_acc_2));
            stringBuilder.append("\n3.");
            stringBuilder.append(activity.getResources().getString(R.string.permission_guide_desc_acc_3));
            String content = stringBuilder.toString();
            Bundle bundle = new Bundle();
            // These keys match those read in SecurityPermissionGuideActivity.readIntentExtras.
            // bottom_click_icon is left out, so it reads as -1 and the view keeps its own icon.
            bundle.putString("title", buildGuideTitle((Context) activity));
            bundle.putString("content", content);
            bundle.putString("bottom_click_title", activity.getResources().getString(R.string.string_app_name));
            bundle.putString("bottom_click_desc", activity.getResources().getString(R.string.string_off));
            bundle.putInt("bottom_switch_icon", R.drawable.ic_launcher);
            bundle.putString("bottom_switch_title", activity.getResources().getString(R.string.string_app_name));
            bundle.putInt("type", 2);
            return checkPermission(activity, bundle);
        }
        return null;
    }

    private static String buildGuideTitle(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 36196, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The app name is inserted into the default title format.
        return String.format(context.getResources().getString(R.string.permission_guide_title_default), new Object[]{context.getResources().getString(R.string.string_app_name)});
    }
}
