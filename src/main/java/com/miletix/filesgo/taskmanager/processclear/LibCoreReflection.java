package com.miletix.filesgo.taskmanager.processclear;

import android.os.Build;
import android.system.Os;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Calling the libcore methods reflectively.
 */
public class LibCoreReflection {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * From API 21 android.system.Os is public, so reflection is needed only on older releases.
     */
    static boolean useSystemOs = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    private static Object osInstance = null;
    private static final HashMap<String, Method> methodCache = new HashMap<String, Method>();

    /**
     * Finds a method of libcore's Os object by name and parameter count, and caches hits under
     * keys such as "sysconf#1". Misses are not cached, so a failed lookup is tried again on the
     * next call. Returns null when nothing is found.
     */
    private static Method findOsMethod(String methodName, int paramCount) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{methodName, Integer.valueOf(paramCount)}, null,
                changeQuickRedirect, true, 43663, new Class[]{String.class, int.class}, Method.class);
        if (result.isSupported) {
            return (Method) result.result;
        }
        final String key = methodName + "#" + paramCount;
        // One lock guards both the cache and the lazy setup of osInstance.
        synchronized (methodCache) {
            Method r = methodCache.get(key);
            if (r != null)
                return r;

            try {
                if (osInstance == null) {
                    Class<?> libcoreClass = Class.forName("libcore.io.Libcore");
                    Field osField = libcoreClass.getDeclaredField("os");
                    osField.setAccessible(true);
                    osInstance = osField.get(null);
                }
                if (osInstance == null) {
                    return r;
                }
                Class<?> osClass = osInstance.getClass();
                Method[] methods = osClass.getMethods();
                for (int i = 0; i < methods.length; ++i) {
                    if (methodName.equals(methods[i].getName())) {
                        Log.v("LibCore", methods[i] + " with paramCnt = " + methods[i].getParameterTypes().length);
                    }
                    // The first overload with a matching parameter count wins; argument types are
                    // not compared.
                    if (methodName.equals(methods[i].getName()) && methods[i].getParameterTypes().length == paramCount) {
                        r = methods[i];
                        r.setAccessible(true);
                        methodCache.put(key, r);
                        break;
                    }
                }
            } catch (Throwable t) {
                Log.e("LibCore", "", t);
            }
            return r;
        }
    }

    public static long sysconf(int para) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(para)}, null, changeQuickRedirect,
                true, 43664, new Class[]{int.class}, long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        if (useSystemOs) {
            return Os.sysconf(para);
        }

        Method m = findOsMethod("sysconf", 1);
        if (m == null) {
            return -1;
        }

        try {
            // Passes through the cached osInstance that findOsMethod set up. Any failure,
            // including a result that is not a Long, returns -1.
            return Long.class.cast(m.invoke(osInstance, para));
        } catch (Throwable t) {
            Log.e("LibCore", "", t);
            return -1;
        }
    }
}
