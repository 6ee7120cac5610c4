package org.evvemex.off;

import android.content.Context;

import com.ads.sdk.CarrierInfo;
import com.ads.sdk.TemperatureConverter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers for the temperature unit setting, unit conversion and forecast date parsing.
 */
public class TemperatureHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String[] countryCodes = {
            "310", "311", "312", "313", "314", "315", "316", "364", 
            "702", "346", "552", "330", "332"
    };
    
    /**
     * Returns 0 or 1. A saved value is used as is; -1 means unset. On first call the SIM operator
     * code decides the unit, and the choice is then stored, so later SIM changes do not change it.
     */
    public static int getTemperatureUnit(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect,true, 12684, new Class[]{Context.class}, Integer.TYPE);
        if(result.isSupported){
            return (Integer) result.result;
        }
        int unit = ChargePrefs.getChargeInt(context, "key_weather_temperature_unit", -1);
        if(unit == -1) {
            boolean isFahrenheit = false;
            String countryCode = CarrierInfo.getSimOperator(context);
            if (!CarrierInfo.isEmptyOrNull(countryCode)) {
                for (String code : countryCodes) {
                    // Prefix match on the operator code, so "310260" matches "310". An empty or
                    // null code leaves the unit at 1.
                    if (countryCode.startsWith(code)) {
                        isFahrenheit = true;
                        break;
                    }
                }
            }
            unit = isFahrenheit ? 0 : 1;
            ChargePrefs.saveChargeInt(context, "key_weather_temperature_unit", unit);
        }
        return unit;
    }

    public static int convertTemperature(Context context, int temperature) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(temperature)}, null, changeQuickRedirect,true, 12683, new Class[]{Context.class, Integer.TYPE}, Integer.TYPE);
        if(result.isSupported){
            return (Integer) result.result;
        }
        // Any unit other than 0, including an unexpected saved value, goes through the converter.
        if (getTemperatureUnit(context) == 0) {
            return temperature; // unit 0 keeps the value as delivered
        } else {
            return TemperatureConverter.convert(temperature);
        }
    }

    /**
     * Expects "yyyy-MM-dd HH:mm:ss", for example "2020-01-05 00:00:00". On a ParseException it
     * falls back to the current time, so callers always get a date for text that fails to parse.
     * Other exceptions, such as one from a null input, are not caught here.
     */
    public static Date parseDate(String date) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{date}, null, changeQuickRedirect,true, 12685, new Class[]{String.class}, Date.class);
        if(result.isSupported){
            return (Date) result.result;
        }
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            return fmt.parse(date);
        } catch (ParseException e) {
            // ignore and return current datetime
        }
        return new Date();
    }
}
