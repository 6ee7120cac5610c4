package com.ads.sdk;

import android.os.Build;

import org.zalronor.crash.CrashHandler;
import org.zalronor.crash.CrashReportSink;

/** Crash collector of the device build's properties, one "key=value" line each in "build_prop". */
public class BuildPropCollector extends CrashHandler {

    @Override
    public void report(CrashReportSink sink, Thread thread, Throwable error) {
        String text = "brand=" + Build.BRAND + '\n'
                + "manufacturer=" + Build.MANUFACTURER + '\n'
                + "model=" + Build.MODEL + '\n'
                + "device=" + Build.DEVICE + '\n'
                + "product=" + Build.PRODUCT + '\n'
                + "hardware=" + Build.HARDWARE + '\n'
                + "display=" + Build.DISPLAY + '\n'
                + "fingerprint=" + Build.FINGERPRINT + '\n'
                + "release=" + Build.VERSION.RELEASE + '\n'
                + "sdk_int=" + Build.VERSION.SDK_INT + '\n';
        sink.getDataStore().writeText("build_prop", text);
    }
}
