package com.ads.sdk;

import android.app.Application;
import android.content.pm.PackageInfo;

import org.zalronor.crash.CrashHandler;
import org.zalronor.crash.CrashReportSink;

/**
 * Crash collector of the app's own facts: package, version, install and update times and target
 * SDK, one "key=value" line each in the report's "app_info".
 */
public class ApplicationInfoCollector extends CrashHandler {
    private final Application application;

    public ApplicationInfoCollector(Application application) {
        this.application = application;
    }

    @Override
    public void report(CrashReportSink sink, Thread thread, Throwable error) {
        StringBuilder text = new StringBuilder();
        text.append("package=").append(application.getPackageName()).append('\n');
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            text.append("version_name=").append(info.versionName).append('\n');
            text.append("version_code=").append(info.versionCode).append('\n');
            text.append("first_install_time=").append(info.firstInstallTime).append('\n');
            text.append("last_update_time=").append(info.lastUpdateTime).append('\n');
        } catch (Exception e) {
            // The package facts are left out when the package manager cannot give them.
        }
        text.append("target_sdk=").append(application.getApplicationInfo().targetSdkVersion).append('\n');
        sink.getDataStore().writeText("app_info", text.toString());
    }
}
