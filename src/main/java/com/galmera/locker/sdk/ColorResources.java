package com.galmera.locker.sdk;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Color state lists built from one base color, plus resource lookups guarded by API level.
 */
public class ColorResources {
    // Each state gets its own alpha added on top of the given color.
    public static ColorStateList buildColorStateList(int color) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(color)}, null, changeQuickRedirect, true, 11253, new Class[]{Integer.TYPE}, ColorStateList.class);
        // ColorStateList uses the first state set that matches. The disabled entries must
        // therefore stay ahead of the plain checked and unchecked catch-alls at the end. The
        // checked catch-all shows the color fully opaque.
        return result.isSupported ? (ColorStateList) result.result : new ColorStateList(new int[][]{{-android.R.attr.state_enabled, android.R.attr.state_checked}, {-android.R.attr.state_enabled}, {android.R.attr.state_pressed, -android.R.attr.state_checked}, {android.R.attr.state_pressed, android.R.attr.state_checked}, {android.R.attr.state_checked}, {-android.R.attr.state_checked}}, new int[]{
                color - -1442840576, -4539718, color - -1728053248, color - -1728053248, color | 0xff000000, -1118482});
    }

    public static Drawable getDrawableCompat(Context context, int drawableId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(drawableId)}, null, changeQuickRedirect, true, 11251, new Class[]{Context.class, Integer.TYPE}, Drawable.class);
        // API 21 and later use Context.getDrawable, which applies the context theme; older
        // releases use the Resources call.
        return result.isSupported ? (Drawable) result.result : Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? context.getDrawable(drawableId) : context.getResources().getDrawable(drawableId);
    }

    public static ColorStateList buildAltColorStateList(int color) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(color)}, null, changeQuickRedirect, true, 11254, new Class[]{Integer.TYPE}, ColorStateList.class);
        // The same ordering rule applies here. Plain disabled and every unchecked state get
        // constant colors; only the checked states derive from color.
        return result.isSupported ? (ColorStateList) result.result : new ColorStateList(new int[][]{{-android.R.attr.state_enabled, android.R.attr.state_checked}, {-android.R.attr.state_enabled}, {android.R.attr.state_checked, android.R.attr.state_pressed}, {-android.R.attr.state_checked, android.R.attr.state_pressed}, {android.R.attr.state_checked}, {-android.R.attr.state_checked}}, new int[]{
                color - -520093696, 268435456, color - -805306368, 536870912, color - -805306368, 536870912});
    }

    public static ColorStateList getColorStateListCompat(Context context, int colorId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(colorId)}, null, changeQuickRedirect, true, 11252, new Class[]{Context.class, Integer.TYPE}, ColorStateList.class);
        // Context.getColorStateList exists only from API 23.
        return result.isSupported ? (ColorStateList) result.result : Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? context.getColorStateList(colorId) : context.getResources().getColorStateList(colorId);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
