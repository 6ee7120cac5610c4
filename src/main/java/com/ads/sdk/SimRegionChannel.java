package com.ads.sdk;

import android.content.Context;

@Deprecated
public class SimRegionChannel {

	/**
	 * Reports the SIM region as the channel.
	 */
	public static final String getChannel(Context paramContext) {
		return CarrierInfo.getSimRegion(paramContext);
	}

}
