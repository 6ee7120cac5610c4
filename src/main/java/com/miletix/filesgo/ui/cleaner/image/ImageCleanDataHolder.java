package com.miletix.filesgo.ui.cleaner.image;

import androidx.lifecycle.MutableLiveData;

import com.ads.sdk.CheckableImageRow;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Process-wide holder that carries the selected item and item list between screens through
 * MutableLiveData fields.
 */
public class ImageCleanDataHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fields are public and mutable, so any caller can replace the held values.
     */
    public MutableLiveData<CheckableImageRow> itemHolder = new MutableLiveData<>();
    public MutableLiveData<List<CheckableImageRow>> itemListHolder = new MutableLiveData<>();

    private ImageCleanDataHolder() {
    }

    public static ImageCleanDataHolder getInstance() {
        PatchProxyResult patchProxyResult =
                PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 42012, new Class[0],
                        ImageCleanDataHolder.class);
        if (patchProxyResult.isSupported) {
            return (ImageCleanDataHolder) patchProxyResult.result;
        }
        return InstanceHolder.instance;
    }

    /**
     * Lazy holder idiom: the instance is created when this class is first loaded, which happens on
     * the first getInstance call.
     */
    public static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static ImageCleanDataHolder instance = new ImageCleanDataHolder();
    }

}
