package com.zenlenix.glidemodel;

import com.bumptech.glide.load.Options;
import com.ads.sdk.adn;
import com.ads.sdk.ze;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.InputStream;

/**
 * Maps every AppModel to a new InstalledAppIconFetcher. All icon and label work happens in that
 * fetcher.
 */
public class AppIconModelLoader implements ze<AppModel, InputStream> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AppIconModelLoader() {
    }

    @Override
    public ze.a<InputStream> a(AppModel model, int width, int height, Options options) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model, new Integer(width), new Integer(height), options}, this, changeQuickRedirect, false, 35460, new Class[]{AppModel.class, Integer.TYPE, Integer.TYPE, Options.class}, ze.a.class);
        return result.isSupported ? (ze.a) result.result : new ze.a<>(new adn(model), new InstalledAppIconFetcher(model));
    }

    /**
     * Accepts every AppModel.
     */
    @Override
    public boolean a(AppModel model) {
        return true;
    }
}
