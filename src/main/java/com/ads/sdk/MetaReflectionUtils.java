package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;

public class MetaReflectionUtils {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The Class methods are looked up once, via reflection on Class itself. Later lookups go through
   * these handles.
   */
  private static Method forNameMethod;
  private static Method getDeclaredMethodMethod;
  private static Method getDeclaredFieldMethod;

  static {
    try {
      forNameMethod = Class.class.getDeclaredMethod("forName", String.class);
      getDeclaredMethodMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
      getDeclaredFieldMethod = Class.class.getDeclaredMethod("getDeclaredField", String.class);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  public static Method getDeclaredMethod(String className, String methodName, Class<?>[] parameterTypes) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{className, methodName, parameterTypes}, null, changeQuickRedirect, true, 16123, new Class[]{String.class, String.class, Class[].class}, Method.class);
    if (result.isSupported) {
      return (Method) result.result;
    }
    Method method = null;
    if (isReflectionAvailable()) {
      try {
        Class clazz = (Class) forNameMethod.invoke(null, className);
        method = (Method) getDeclaredMethodMethod.invoke(clazz, methodName, parameterTypes);
        // Private methods become callable. Any failure, including an unknown class or method, is
        // printed and null is returned.
        method.setAccessible(true);
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }
    return method;
  }

  /**
   * A null result can mean three things: the method was not found, the call threw, or the method
   * returned null or void.
   */
  public static Object invokeMethod(Object instance, String className, String methodName, Class<?>[] parameterTypes, Object... parameters) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{instance, className, methodName, parameterTypes, parameters}, null, changeQuickRedirect, true, 16124, new Class[]{Object.class, String.class, String.class, Class[].class, Object[].class}, Object.class);
    if (proxyResult.isSupported) {
      return proxyResult.result;
    }
    Object result = null;
    try {
      Method method = getDeclaredMethod(className, methodName, parameterTypes);
      if (method != null) {
        // For static methods, instance may be null.
        result = method.invoke(instance, parameters);
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return result;
  }

  private static boolean isReflectionAvailable() {
    return forNameMethod != null && getDeclaredMethodMethod != null && getDeclaredFieldMethod != null;
  }

}
