package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;

/**
 * Reflection helpers that look up public methods by name and argument types, then invoke them.
 * Every method first asks PatchProxy for a replacement result and returns it when isSupported is
 * set.
 */
public class ReflectUtils {
	public static ChangeQuickRedirect changeQuickRedirect;

	public static Object invokeMethod(Object object, String method,
			Object... params) throws Exception {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{object, method, params}, null, changeQuickRedirect, true, 19066, new Class[]{Object.class, String.class, Object[].class}, Object.class);
		if (result.isSupported) {
			return result.result;
		}
		// getMethod only sees public methods, including inherited ones, so a non-public target
		// throws NoSuchMethodException.
		Class clz = object.getClass();
		if (params != null) {
			Class[] argClasses = new Class[params.length];
			for (int i = 0, m = params.length; i < m; i++) {
				// Boxed primitives map to their primitive class, so an Integer argument matches a
				// method declared with int; any other argument uses its exact runtime class, which
				// misses methods declared with a supertype or interface.
				if (isPrimitiveWrapper(params[i])) {
					argClasses[i] = getPrimitiveType(params[i]);
				} else {
					 // A null element in params throws NullPointerException here, so null
					 // arguments need invokeMethodWithTypes.
					 argClasses[i] = params[i].getClass();
				}
			}
			Method me = clz.getMethod(method, argClasses);
			return me.invoke(object, params);
		}
		Method me = clz.getMethod(method);
		return me.invoke(object);
	}

	/**
	 * The caller supplies argClasses, so this matches supertype, interface and null-argument
	 * signatures that type inference would miss. When params is null, argClasses is ignored and
	 * the no-argument overload is used.
	 */
	public static Object invokeMethodWithTypes(Object object, String method,
			Class[] argClasses, Object... params) throws Exception {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{object, method, argClasses, params}, null, changeQuickRedirect, true, 19067, new Class[]{Object.class, String.class, Class[].class, Object[].class}, Object.class);
		if (result.isSupported) {
			return result.result;
		}
		Class clz = object.getClass();
		if (params == null) {
			Method me = clz.getMethod(method);
			return me.invoke(object);
		}
		Method me = clz.getMethod(method, argClasses);
		return me.invoke(object, params);
	}

	public static Object invokeStaticMethod(String className,
			String method, Object... params) throws Exception {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{className, method, params}, null, changeQuickRedirect, true, 19068, new Class[]{String.class, String.class, Object[].class}, Object.class);
		if (result.isSupported) {
			return result.result;
		}
		// Class.forName resolves through the caller's class loader and throws
		// ClassNotFoundException for an unknown name.
		Class clz = Class.forName(className);
		if (params != null) {
			Class[] argClasses = new Class[params.length];
			for (int i = 0, m = params.length; i < m; i++) {
				if (isPrimitiveWrapper(params[i])) {
					argClasses[i] = getPrimitiveType(params[i]);
				} else {
					 argClasses[i] = params[i].getClass();
				}
			}
			Method me = clz.getMethod(method, argClasses);
			return me.invoke(null, params);
		}
		Method me = clz.getMethod(method);
		return me.invoke(null);
	}

	public static Object invokeStaticMethodWithTypes(String className,
			 		String method, Class[] argClasses,
			 		Object... params) throws Exception {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{className, method, argClasses, params}, null, changeQuickRedirect, true, 19069, new Class[]{String.class, String.class, Class[].class, Object[].class}, Object.class);
		if (result.isSupported) {
			return result.result;
		}
		Class clz = Class.forName(className);
		if (params == null) {
			Method me = clz.getMethod(method);
			return me.invoke(null);
		}
		Method me = clz.getMethod(method, argClasses);
		return me.invoke(null, params);
	}

	/**
	 * Returns the constant whose name() equals constName, or null when none matches. A class that
	 * is not an enum gives a null array from getEnumConstants, and the loop then throws
	 * NullPointerException.
	 */
	public static Object getEnumConstant(String className, String constName) throws Exception {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{className, constName}, null, changeQuickRedirect, true, 19072, new Class[]{String.class, String.class}, Object.class);
		if (result.isSupported) {
			return result.result;
		}
		Class clz = Class.forName(className);
		Object[] objs = clz.getEnumConstants();
		for (int i = 0, m = objs.length; i < m; ++i) {
			if (((String)invokeMethod(objs[i], "name")).equals(constName)) {
				return objs[i];
			}
		}
		return null;
	}

	public static boolean isPrimitiveWrapper(Object param) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{param}, null, changeQuickRedirect, true, 19073, new Class[]{Object.class}, Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		try {
			// Wrapper classes expose a static TYPE field holding their primitive class. Any class
			// without such a field throws, and that is read as false.
			return ((Class) param.getClass().getField("TYPE").get(null)).isPrimitive();
		} catch (Exception ignore) {
		}
		return false;
	}

	public static Class getPrimitiveType(Object param) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{param}, null, changeQuickRedirect, true, 19074, new Class[]{Object.class}, Class.class);
		if (result.isSupported) {
			return (Class) result.result;
		}
		if (param instanceof Integer) {
			return Integer.TYPE;
		} else if (param instanceof Float) {
			return Float.TYPE;
		} else if (param instanceof Double) {
			return Double.TYPE;
		} else if (param instanceof Long) {
			return Long.TYPE;
		} else if (param instanceof Short) {
			return Short.TYPE;
		} else if (param instanceof Boolean) {
			return Boolean.TYPE;
		} else if (param instanceof Byte) {
			return Byte.TYPE;
		} else if (param instanceof Character) {
			return Character.TYPE;
		}
		// Types outside the eight wrappers keep their own runtime class.
		return param.getClass();
	}

}
