package com.ads.sdk;

import android.content.Context;
import android.view.ViewConfiguration;

public class FlingScroller {

	/**
	 * Deceleration rate of the fling curve.
	 */
	private static final float decelerationRate = (float) (Math.log(0.78) / Math.log(0.9));

	/**
	 * Friction factor.
	 */
	private final float scrollFriction;
	/**
	 * Tuning coefficient for physical deceleration.
	 */
	private final float physicalCoeff;

	public FlingScroller(Context context) {
		scrollFriction = ViewConfiguration.getScrollFriction();

		// Pixels per inch come from density times the 160 dpi baseline. Example: a density of 2.0
		// gives 320.
		float ppi = context.getResources().getDisplayMetrics().density * 160.0f;
		// This converts gravity in inches to pixels per second squared, scaled by 0.84 for feel.
		physicalCoeff = ppi
				* 386.0878f // gravity in inch/s^2
				* 0.84f; // look and feel tuning
	}
}
