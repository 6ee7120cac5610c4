package com.ads.sdk;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class ClassFinder {

    public static ChangeQuickRedirect changeQuickRedirect; 
ClassFinder() {}

    /**
     * 通过类名寻找类
     */
    public Class findClassBySuper(String className, Class superClass) {
PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{className, superClass}, this, changeQuickRedirect, false, 7549, new Class[]{String.class, Class.class}, Class.class);
if (patchProxyResult.isSupported) {
            return (Class)patchProxyResult.result;
        }
// Empty or null names give null before any reflection is tried.
if (TextUtils.isEmpty(className)) {
            return null;
        }
try {
            Class cls = Class.forName(className);
            // Only a direct subclass matches; a class further down the hierarchy returns null. Any
            // loading error is swallowed as not found.
            if (cls != null && cls.getSuperclass() == superClass) {
                return cls;
            }
        } catch (Throwable e) {
}
return null;
    }

    /**
     * 传入类，让解析器自动查找其子类
     */
    abstract Class resolveClass(Class baseClass);
}
