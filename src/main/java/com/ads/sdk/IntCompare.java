package com.ads.sdk;

/**
 * Returns -1, 0 or 1, and never subtracts, so extreme values cannot overflow. Example:
 * compare(MIN_VALUE, 1) returns -1.
 */
public class IntCompare {

	public static int compare(int x, int y) {
		return (x < y) ? -1 : ((x == y) ? 0 : 1);
	}
}
