package com.miletix.filesgo.scene.util;

import kotlin.jvm.internal.Intrinsics;
import com.dorvatra.newdoor.base.NewDoorBaseDialogActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class AnimationSupportUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns true only for the "memory_boost", "cpu_cool" and "app_install" scenes. Every other
     * scene, including "uninstall_app", gets false and falls back to the static icon.
     */
    public static final boolean isAnimationIconEffectSupported(NewDoorBaseDialogActivity newDoorBaseDialogActivity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{newDoorBaseDialogActivity}, null, changeQuickRedirect, true, 45889, new Class[]{NewDoorBaseDialogActivity.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        Intrinsics.checkParameterIsNotNull(newDoorBaseDialogActivity, "$this$isAnimationIconEffectSupported");
        return Intrinsics.areEqual((Object) newDoorBaseDialogActivity.getSceneId(), (Object) "memory_boost") || Intrinsics.areEqual((Object) newDoorBaseDialogActivity.getSceneId(), (Object) "cpu_cool") || Intrinsics.areEqual((Object) newDoorBaseDialogActivity.getSceneId(), (Object) "app_install");
    }
}
