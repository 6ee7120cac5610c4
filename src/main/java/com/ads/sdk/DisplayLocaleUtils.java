package com.ads.sdk;

import android.os.Build;

import java.util.Locale;

public class DisplayLocaleUtils {

    static public Locale getLocale(){
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N){
            return Locale.getDefault(Locale.Category.DISPLAY);
        }
        return Locale.getDefault();
    }

}
