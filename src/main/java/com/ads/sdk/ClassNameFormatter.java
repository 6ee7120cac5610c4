package com.ads.sdk;

import java.lang.reflect.Modifier;

/**
 * Package internal class that takes care of display names for Java classes.
 */
public class ClassNameFormatter {
	// default formatter
	static ClassNameFormatter DEFAULT;
	static ClassNameFormatter SIMPLE;
	static ClassNameFormatter VERBOSE;

	static {
		DEFAULT = new ClassNameFormatter();
		DEFAULT.qualified = true;
		DEFAULT.showParams = false;
		DEFAULT.showThrows = false;
		DEFAULT.showModifiers = false;
		DEFAULT.simpleNames = true;
		DEFAULT.showArrays = false;
		DEFAULT.showPackage = false;
		DEFAULT.modifierFlags = 0;

		SIMPLE = new ClassNameFormatter();
		SIMPLE.qualified = true;
		SIMPLE.showParams = true;
		SIMPLE.showThrows = false;
		SIMPLE.showModifiers = false;
		SIMPLE.simpleNames = false;
		DEFAULT.modifierFlags = 1;

		VERBOSE = new ClassNameFormatter();
		VERBOSE.qualified = false;
		VERBOSE.showParams = true;
		VERBOSE.showThrows = false;
		VERBOSE.showModifiers = true;
		VERBOSE.simpleNames = false;
		VERBOSE.showAnonymous = false;
		VERBOSE.modifierFlags = 2;
	}

	/**
	 * Index of this formatter's slot in the signature name cache, so it must stay within 0 to 2.
	 */
	int modifierFlags;

	boolean qualified = true;
	boolean showParams = true;
	boolean showThrows = false;
	boolean showModifiers = false;
	boolean simpleNames = false;
	boolean showArrays = true;
	boolean showPackage = true;
	boolean showAnonymous = true;

	ClassNameFormatter() {
	}

	/**
	 * "a-b-c" gives "c"; a string without '-' is returned whole.
	 */
	String afterLastDash(String s) {
		int pos = s.lastIndexOf('-');
		return (pos == -1) ? s : s.substring(pos + 1);
	}

	String modifierPrefix(int modifiers) {
		if (!showModifiers) {
			return "";
		}
		String modifierText = Modifier.toString(modifiers);
		// The trailing space is added only when some modifier text exists, so no modifiers gives
		// an empty prefix.
		return (modifierText.length() == 0) ? "" : new StringBuffer().append(modifierText).append(" ").toString();
	}

	String simpleClassName(String name) {
		int pos = name.lastIndexOf('.');
		return (pos == -1) ? name : name.substring(pos + 1);
	}

	/**
	 * Arrays recurse on the component type, so String[][] becomes "String[][]" with simple names.
	 * '$' becomes '.', so "Outer$Inner" shows as "Outer.Inner".
	 */
	String formatClassName(Class type, String name, boolean simple) {
		if (type == null) {
			// A null type prints as a fixed placeholder instead of failing.
			return "ANONYMOUS";
		}
		if (type.isArray()) {
			Class component = type.getComponentType();
			return new StringBuffer().append(formatClassName(component, component.getName(), simple)).append("[]").toString();
		}
		return simple ? simpleClassName(name).replace('$', '.') : name.replace('$', '.');
	}

	public String formatClass(Class type) {
		return formatClassName(type, type.getName(), qualified);
	}

	public String formatClassName(Class type, String name) {
		return formatClassName(type, name, simpleNames);
	}

	public void appendTypes(StringBuffer buffer, Class[] types) {
		for (int i = 0; i < types.length; ++i) {
			if (i > 0) {
				buffer.append(", ");
			}
			buffer.append(formatClass(types[i]));
		}
	}

	public void appendParams(StringBuffer buffer, Class[] types) {
		// Null types append nothing. With showParams off, only whether parameters exist is shown,
		// as "()" or "(..)".
		if (types == null) {
			return;
		}
		if (!showParams) {
			if (types.length == 0) {
				buffer.append("()");
			}
			else {
				buffer.append("(..)");
			}
			return;
		}
		buffer.append("(");
		appendTypes(buffer, types);
		buffer.append(")");
	}

	public void appendExceptions(StringBuffer buffer, Class[] exceptions) {
		// A throws clause appears only when it is enabled and at least one exception is given.
		if (showThrows && (exceptions != null) && (exceptions.length != 0)) {
			buffer.append(" throws ");
			appendTypes(buffer, exceptions);
		}
	}
}
