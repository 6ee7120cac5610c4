package com.ads.sdk;

/**
 * Pairs a type with a name and an index.
 */
public class NameIndexPair implements IndexedName {
	Class type;
	String name;
	int index;

	NameIndexPair(Class type, String name, int index) {
		this.type = type;
		this.name = name;
		this.index = index;
	}

	public String getName() {
		return name;
	}

	public int getIndex() {
		return index;
	}

	public String toString() {
		// Formats as name:index, for example "size:2". A null name prints as "null".
		return new StringBuffer().append(getName()).append(":").append(getIndex()).toString();
	}
}
