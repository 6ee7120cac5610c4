package com.dorvatra.newdoor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.lorvaria.mediation.openapi.NativeAdLoader;

/**
 * ActionCallback that ends one NativeAdLoader.
 */
public final class NewDoorAdCloser implements ActionCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NativeAdLoader nativeAdLoader;

    public NewDoorAdCloser(NativeAdLoader nativeAdLoader) {
        this.nativeAdLoader = nativeAdLoader;
    }

    @Override
    public void execute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4232, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }

        NativeAdLoader adLoader = this.nativeAdLoader;
        // destroy is called only while the loader reports itself active. On an inactive loader,
        // execute does nothing.
        if (adLoader.isActive()) {

            adLoader.destroy();

        }
    }
}
