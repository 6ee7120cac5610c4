package com.ads.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;
import org.zalronor.crash.CrashHandler;
import org.zalronor.crash.CrashReportSink;

/**
 * Crash collector of a stored native crash report's header: the app id, app version, channel and
 * the report's id, which the callback gives, as JSON in the report's "report_header".
 */
public class ReportParser extends CrashHandler {

    /** Where the header's values come from. */
    public interface Callback {
        String getAppId();

        String getAppVersion();

        String getChannel();

        String getReportId();
    }

    private final Context context;
    private final Callback callback;

    public ReportParser(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void report(CrashReportSink sink, Thread thread, Throwable error) {
        JSONObject header = new JSONObject();
        try {
            header.put("package", context.getPackageName());
            header.put("app_id", callback.getAppId());
            header.put("app_version", callback.getAppVersion());
            header.put("channel", callback.getChannel());
            header.put("report_id", callback.getReportId());
        } catch (JSONException e) {
            // put only throws for a non-finite number, which none of these is.
        }
        sink.getDataStore().writeText("report_header", header.toString());
    }
}
