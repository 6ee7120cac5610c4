package com.ads.sdk;

import java.lang.ref.SoftReference;
import java.util.StringTokenizer;

/**
 * Base class for a reflected items.
 */
public abstract class ReflectSignature implements Signature {
	static String[] EMPTY_STRINGS = new String[0];
	static Class[] EMPTY_CLASSES = new Class[0];

	private static boolean cacheEnabled = true;
	private String descriptor;

	/**
	 * -1 means the modifiers are not known yet; getModifiers then parses them from descriptor
	 * segment 0.
	 */
	int modifiers = -1;
	String name;
	Class declaringClass;
	String className;
	ClassLoader classLoader = null;

	StringCache cache;

	ReflectSignature(int modifiers, String name, Class declaringClass) {
		this.modifiers = modifiers;
		this.name = name;
		this.declaringClass = declaringClass;
	}

	ReflectSignature(String descriptor) {
		this.descriptor = descriptor;
	}

	/**
	 * Names are cached per formatter, in the slot given by modifierFlags. The first call only
	 * creates the cache and does not read it. If creating it throws, caching is switched off for
	 * every instance.
	 */
	String describe(ClassNameFormatter formatter) {
		String fullName = null;
		if (cacheEnabled) {
			if (cache == null) {
				try {
					cache = new SoftStringCache();
				}
				catch (Throwable t) {
					cacheEnabled = false;
				}
			}
			else {
				fullName = cache.get(formatter.modifierFlags);
			}
		}
		if (fullName == null) {
			fullName = computeName(formatter);
		}
		if (cacheEnabled) {
			cache.put(formatter.modifierFlags, fullName);
		}
		return fullName;
	}

	final public String toString() {
		return describe(ClassNameFormatter.SIMPLE);
	}

	public int getModifiers() {
		if (modifiers == -1) {
			modifiers = parseSegmentInt(0);
		}
		return modifiers;
	}

	public String getName2() {
		return name == null ? name = getSegment(1) : name;
	}

	public Class getDeclaringClass() {
		return declaringClass == null ? declaringClass = loadSegmentClass(2) : declaringClass;
	}

	public String getClassName() {
		return className == null ? className = getDeclaringClass().getName() : className;
	}

	private ClassLoader getClassLoader2() {
		if(classLoader == null){
			classLoader = this.getClass().getClassLoader();
		}
		return classLoader;
	}

	/**
	 * Returns the i-th '-'-separated field of descriptor, and the last field runs to the end. For
	 * "1-run-com.a.B", segment 1 is "run".
	 */
	String getSegment(int i) {
		int start = 0;
		int end = descriptor.indexOf('-');
		while (i-- > 0) {
			start = end + 1;
			end = descriptor.indexOf('-', start);
		}
		if (end == -1) {
			end = descriptor.length();
		}
		return descriptor.substring(start, end);
	}

	int parseSegmentInt(int i) {
		// Segments are hex, so "19" gives 25.
		return Integer.parseInt(getSegment(i), 16);
	}

	Class loadSegmentClass(int i) {
		return ClassResolver.resolve(getSegment(i), getClassLoader2());
	}

	Class[] loadSegmentClasses(int i) {
		String s = getSegment(i);
		// Class names inside a segment are separated by ':', and an empty segment yields an empty
		// array.
		StringTokenizer st = new StringTokenizer(s, ":");
		int n = st.countTokens();
		Class[] classes = new Class[n];

		for (int j = 0; j < n; ++j) {
			classes[j] = ClassResolver.resolve(st.nextToken(), getClassLoader2());
		}
		return classes;
	}

	public abstract String computeName(ClassNameFormatter formatter);

	public interface StringCache {
		String get(int n);

		void put(int n, String str);
	}

	/**
	 * Holds three slots, indexed by modifierFlags 0 to 2, and a larger index throws. Once the soft
	 * reference is cleared, get returns null and put starts a fresh array.
	 */
	public static final class SoftStringCache implements StringCache {
		private SoftReference ref;

		public SoftStringCache() {
			// create initial soft reference
			create();
		}

		public String get(int n) {
			String[] array = get();
			return (array == null) ? null : array[n];
		}

		public void put(int n, String str) {
			String[] array = get();
			if (array == null) {
				array = create();
			}
			array[n] = str;
		}

		private String[] get() {
			return (String[]) ref.get();
		}

		private String[] create() {
			String[] array = new String[3];
			ref = new SoftReference(array);
			return array;
		}
	}
}
