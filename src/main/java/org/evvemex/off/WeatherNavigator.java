package org.evvemex.off;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * A single shared instance that opens the page matching a type code.
 */
public class WeatherNavigator {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static WeatherNavigator instance = new WeatherNavigator();
    public int pageType = -1;

    public static WeatherNavigator getInstance() {
        return instance;
    }

    public void navigate(Context context, int type) {
        if(PatchProxy.proxy(new Object[]{context, new Integer(type)}, this, changeQuickRedirect,false, 12726, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // pageType holds the requested type only for the length of this call and is always back to
        // -1 on return, unless startActivity throws.
        pageType = type;
        // 7 opens the weather detail page
        if (type == 7) {
            Intent intent = new Intent(context, WeatherDetailActivity.class);
            // Starting from a context that is not an Activity, such as an application or service
            // context, needs FLAG_ACTIVITY_NEW_TASK or startActivity fails.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        pageType = -1;
    }
}
