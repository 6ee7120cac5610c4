package com.ads.sdk;

import android.app.Application;

import org.zalronor.crash.CrashHandler;
import org.zalronor.crash.CrashReportSink;

/** Crash collector of the app's current configuration (locale, orientation, sizes, density). */
public class ConfigurationCollector extends CrashHandler {
    private final Application application;

    public ConfigurationCollector(Application application) {
        this.application = application;
    }

    @Override
    public void report(CrashReportSink sink, Thread thread, Throwable error) {
        sink.getDataStore().writeText("configuration",
                String.valueOf(application.getResources().getConfiguration()));
    }
}
