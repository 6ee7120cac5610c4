package com.ads.sdk;

import android.content.Context;

public class GeoPoint {
	
	public double latitude;
	
	public double longitude;
	
	private static GeoPoint instance;

	/**
	 * The context is unused; this returns the shared instance, which is never assigned in this
	 * class.
	 */
	public static GeoPoint getInstance(Context context) {
		return instance;
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
