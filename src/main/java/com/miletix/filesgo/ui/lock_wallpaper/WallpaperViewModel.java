package com.miletix.filesgo.ui.lock_wallpaper;

import android.app.Application;

import androidx.core.util.Pair;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ads.sdk.WallpaperConfig.PageDirection;
import com.miletix.filesgo.db.wallpaper.HttpWallpaperInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Delegates to the WallpaperPageLoader singleton. Results arrive through its LiveData, so every
 * instance sees the same stream.
 */
public class WallpaperViewModel extends AndroidViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WallpaperViewModel(Application application) {
        super(application);
    }

    /**
     * Starts loading from the cached item, which may be null.
     */
    void cacheSelectedWallpaper(HttpWallpaperInfo item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 40967, new Class[]{HttpWallpaperInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        WallpaperPageLoader.getInstance().loadWallpaper(item, false);
    }

    /**
     * Requests the page that comes before item.
     */
    void prependWallpaper(HttpWallpaperInfo item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 40968, new Class[]{HttpWallpaperInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        WallpaperPageLoader.getInstance().loadPrevious(item);
    }

    void appendWallpaper(HttpWallpaperInfo item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 40969, new Class[]{HttpWallpaperInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        WallpaperPageLoader.getInstance().loadNext(item);
    }

    /**
     * True only while the loader reports more pages. When false, the activity wraps its list for
     * endless scrolling.
     */
    boolean isLoadingEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40970, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return WallpaperPageLoader.getInstance().hasMorePages();
    }

    /**
     * Always false.
     */
    boolean isPageLoading(int currentItem) {
        return false;
    }

    /**
     * The loader's shared LiveData. Each value pairs a direction with the page of items it
     * produced.
     */
    MutableLiveData<Pair<PageDirection, List<HttpWallpaperInfo>>> getWallpaperLiveData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40971, new Class[0], MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        return WallpaperPageLoader.getInstance().getResultLiveData();
    }
}
