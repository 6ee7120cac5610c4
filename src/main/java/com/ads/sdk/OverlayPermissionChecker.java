package com.ads.sdk;

import android.app.Activity;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.JumpTarget;
import com.talleren.lib.permission.GuidePage;
import com.talleren.lib.permission.RomUtils;

/**
 * Picks one vendor implementation at construction time and delegates to it. The order of the ROM
 * checks matters: the first match wins, and the default is used only when none match.
 */
public final class OverlayPermissionChecker extends GuidePage {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is a copy of the delegate's state, refreshed only after request, so it
     * reads TO_ERROR until that has run once.
     */
    public JumpTarget state = JumpTarget.TO_ERROR;
    private final OverlayPermissionBase permissionChecker;

    public OverlayPermissionChecker() {
        this.permissionChecker = RomUtils.isHuawei() ? new HuaweiOverlayPermission() : RomUtils.isVivo() ? new VivoOverlayPermission() : RomUtils.isOppo() ? new ColorOsOverlayPermission() : RomUtils.isMiui() ? new MiuiOverlayPermission() : RomUtils.isMeizu() ? new MeizuOverlayPermission() : RomUtils.isQihoo360() ? new Qihoo360OverlayPermission() : new DefaultOverlayPermission();
    }

    @Override // com.talleren.lib.permission.GuidePage
    public final boolean isGranted(Context context, String permission) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, permission}, this, changeQuickRedirect, false, 15777, new Class[]{Context.class, String.class}, boolean.class);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The permission string is ignored. This handler only ever checks the overlay permission.
        return this.permissionChecker.hasPermission(context);
    }

    @Override // com.talleren.lib.permission.GuidePage
    public final boolean request(Activity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 15778, new Class[]{Activity.class}, boolean.class);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The delegate's return value is ignored, and this method always reports true.
        this.permissionChecker.openPermissionSettings(activity);
        this.state = this.permissionChecker.getState();
        return true;
    }

    /** Where the last request jumped to; TO_ERROR before any. */
    @Override
    public JumpTarget getJumpType() {
        return this.state;
    }
}
