package com.ads.sdk;

import android.content.Context;

public class WeatherSwitch {

	/**
	 * A stored value of -1 means nothing has been set, and the prop file default is used instead.
	 * Only the value 1 counts as enabled, whichever source supplies it.
	 */
	public static boolean isWeatherEnabled(Context context) {
		int val = SpStore.getIntFromFile(context, "mod_charg", "lw_sp_w_daily", -1);
		if(val == -1){
			val = PropertyUtils.getInt("notification_scene_global.prop", "weather_op", 1);
			return val == 1;
		}else{
			return val == 1;
		}
	}

	public static void setWeatherEnabled(Context context, boolean isWeatherEnabled) {
		SpStore.putIntInFile(context, "mod_charg", "lw_sp_w_daily", isWeatherEnabled ? 1 : 0);
	}
}
