package org.evvemex.off;

import android.content.Context;
import android.content.res.Resources;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WeatherIconGroupResolver {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Maps an SDK icon code to a drawable named "weather_w" plus a group number, so several codes
     * share one image. Code 31 gives "weather_w25"; unlisted codes use their own number, e.g. 50
     * gives "weather_w50".
     */
    public static int getIconResId(Context context, Resources resources, int icon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, resources, Integer.valueOf(icon)}, null, changeQuickRedirect, true, 12765, new Class[]{Context.class, Resources.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        String url = "weather_w";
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
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 26:
            case 35:
            case 37:
            case 38:
            case 39:
            case 40:
            case 45:
            case 47:
                url = url + 3;
                break;
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 25:
            case 41:
            case 42:
            case 43:
            case 46:
                url = url + 13;
                break;
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
                url = url + 18;
                break;
            case 27:
            case 28:
            case 29:
            case 30:
            case 44:
                url = url + 27;
                break;
            case 31:
            case 32:
            case 33:
            case 34:
            case 36:
                url = url + 25;
                break;
            default:
                url = url + icon;
                break;
        }
        // getIdentifier returns 0 when no drawable has that name, so callers must check for 0.
        return resources.getIdentifier(url, "drawable", context.getPackageName());
    }
}
