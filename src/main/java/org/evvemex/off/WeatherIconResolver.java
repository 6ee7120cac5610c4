package org.evvemex.off;

import android.content.Context;
import android.content.res.Resources;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WeatherIconResolver {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Finer grouping than WeatherIconGroupResolver, with names "weather_" plus a number. Code 7
     * gives "weather_5" and 33 gives "weather_27"; codes not listed keep their own number, so 9
     * gives "weather_9".
     */
    public static int getIconResId(Context context, Resources resources, int icon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, resources, Integer.valueOf(icon)}, null, changeQuickRedirect, true, 12766, new Class[]{Context.class, Resources.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        String url = "weather_";
        switch (icon) {
            case 0:
            case 1:
            case 2:
            case 23:
            case 24:
                url = url + 0;
                break;
            case 3:
            case 4:
            case 37:
            case 38:
            case 39:
            case 45:
            case 47:
                url = url + 3;
                break;
            case 5:
            case 7:
                url = url + 5;
                break;
            case 6:
            case 8:
            case 10:
            case 35:
                url = url + 6;
                break;
            case 9:
                url = url + 9;
                break;
            case 11:
            case 12:
            case 40:
                url = url + 11;
                break;
            case 13:
            case 14:
            case 15:
            case 16:
            case 41:
            case 42:
            case 43:
            case 46:
                url = url + 13;
                break;
            case 17:
                url = url + 17;
                break;
            case 18:
            case 19:
                url = url + 18;
                break;
            case 20:
            case 21:
            case 22:
                url = url + 20;
                break;
            case 25:
            case 32:
            case 36:
                url = url + 25;
                break;
            case 26:
                url = url + 26;
                break;
            case 27:
            case 29:
            case 33:
                url = url + 27;
                break;
            case 28:
            case 30:
            case 44:
                url = url + 28;
                break;
            case 31:
                url = url + 31;
                break;
            case 34:
                url = url + 34;
                break;
            default:
                url = url + icon;
                break;
        }
        // Returns 0 when the drawable is missing; every name built here needs a matching resource
        // in the app package.
        return resources.getIdentifier(url, "drawable", context.getPackageName());
    }
}
