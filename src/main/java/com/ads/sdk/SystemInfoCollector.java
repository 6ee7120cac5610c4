package com.ads.sdk;

import android.app.Application;
import android.os.Build;

import org.zalronor.crash.CrashConfig;
import org.zalronor.crash.CrashHandler;
import org.zalronor.crash.CrashReportSink;

import java.util.ArrayList;
import java.util.List;

/**
 * Crash collector of the system facts a report starts with: each Key names one fact and reads its
 * value; the report gets a "key=value" line per fact in "system_info". A fact that cannot be read
 * is left out.
 */
public class SystemInfoCollector extends CrashHandler {

    /** One fact: its name and its current value. */
    public interface Key {
        String getKey();

        String getValue();
    }

    private final Application application;
    private final CrashConfig config;

    public SystemInfoCollector(Application application, CrashConfig config) {
        this.application = application;
        this.config = config;
    }

    private static Key key(final String name, final String value) {
        return new Key() {
            @Override
            public String getKey() {
                return name;
            }

            @Override
            public String getValue() {
                return value;
            }
        };
    }

    List<Key> keys() {
        List<Key> keys = new ArrayList<>();
        keys.add(key("app_id", config.getAppId()));
        keys.add(key("app_version", config.getAppVersion()));
        keys.add(key("version_code", String.valueOf(config.getVersionCode())));
        keys.add(key("channel", config.getChannel()));
        keys.add(key("process", CrashUtils.getProcessName()));
        keys.add(key("package", application.getPackageName()));
        keys.add(key("os_version", Build.VERSION.RELEASE));
        keys.add(key("sdk_int", String.valueOf(Build.VERSION.SDK_INT)));
        keys.add(key("model", Build.MODEL));
        return keys;
    }

    @Override
    public void report(CrashReportSink sink, Thread thread, Throwable error) {
        StringBuilder text = new StringBuilder();
        for (Key key : keys()) {
            String name = CrashConfig.safeGetKey(key);
            String value = CrashConfig.safeGetValue(key);
            if (name != null && value != null) {
                text.append(name).append('=').append(value).append('\n');
            }
        }
        sink.getDataStore().writeText("system_info", text.toString());
    }
}
