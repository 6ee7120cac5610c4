package com.zenlenix.glidemodel;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.model.ModelLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.InputStream;

/**
 * Maps every AppIconModel to a new InstalledAppIconFetcher. All icon and label work happens in that
 * fetcher.
 */
public class AppIconModelLoader implements ModelLoader<AppIconModel, InputStream> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AppIconModelLoader() {
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(AppIconModel model, int width, int height, Options options) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model, new Integer(width), new Integer(height), options}, this, changeQuickRedirect, false, 35460, new Class[]{AppIconModel.class, Integer.TYPE, Integer.TYPE, Options.class}, ModelLoader.LoadData.class);
        return result.isSupported ? (ModelLoader.LoadData) result.result : new ModelLoader.LoadData<>(new ObjectKey(model), new InstalledAppIconFetcher(model));
    }

    /**
     * Accepts every AppIconModel.
     */
    @Override
    public boolean handles(AppIconModel model) {
        return true;
    }
}
