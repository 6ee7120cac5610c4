package com.ads.sdk;

import androidx.core.util.Preconditions;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;

/**
 * Creates adapters by reflection from a class name.
 */
public class AdapterLoader {
public static ChangeQuickRedirect changeQuickRedirect;
    private static AdapterLoader instance = new AdapterLoader();

    /**
     * A null name returns null. An unknown class or a class that is not a BaseCustomNetWork
     * throws.
     */
    public static BaseCustomNetWork createAdapter(String className) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{className}, null, changeQuickRedirect, true, 8502, new Class[]{String.class}, BaseCustomNetWork.class);
        if (patchProxyResult.isSupported) {
            return (BaseCustomNetWork) patchProxyResult.result;
        }
        if (className != null) {
            return instance.instantiate(Class.forName(className).asSubclass(BaseCustomNetWork.class));
        }
        return null;
    }

    /**
     * Needs a no-argument constructor of any visibility and builds a new instance on every call.
     */
    private BaseCustomNetWork instantiate(Class<? extends BaseCustomNetWork> cls) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false, 8503, new Class[]{Class.class}, BaseCustomNetWork.class);
        if (patchProxyResult.isSupported) {
            return (BaseCustomNetWork) patchProxyResult.result;
        }
        Preconditions.checkNotNull(cls);
        Constructor<? extends BaseCustomNetWork> declaredConstructor = cls.getDeclaredConstructor(new Class[0]);
        // Lets private or package-private constructors be called.
        declaredConstructor.setAccessible(true);
        return (BaseCustomNetWork) declaredConstructor.newInstance(new Object[0]);
    }
}
