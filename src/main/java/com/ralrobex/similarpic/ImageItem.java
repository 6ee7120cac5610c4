package com.ralrobex.similarpic;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Plain data holder for one image file; toString shows only the name and path.
 */
public class ImageItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public long dateModified;
    public long size;
    public String filePath;
    
    @Override
    public String toString() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13561, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return "ImageItem{name='" + this.name + "', filePath='" + this.filePath + "'}";
    }
}
