package com.ads.sdk;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

/**
 * Paint whose constructors can also set a Porter-Duff transfer mode in one step.
 */
public class CustomPaint extends Paint {
    public CustomPaint() {
    }

    public CustomPaint(int flags) {
        super(flags);
    }

    public CustomPaint(PorterDuff.Mode xfermodeMode) {
        super();
        setXfermode(new PorterDuffXfermode(xfermodeMode));
    }

    public CustomPaint(int flags, PorterDuff.Mode xfermodeMode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(xfermodeMode));
    }

    // Text locales are ignored.
    @Override
    public void setTextLocales(LocaleList locales) {
    }
}
