package com.ads.sdk;

import android.os.Bundle;

/** The app's event reporter: each code (with its message, if any) goes out as an analytics event. */
public class DefaultTaskConfig extends EventCodeReporter {

    @Override
    public void onReport(int code) {
        StatCenter.sendEvent(code, new Bundle());
    }

    @Override
    public void onReportWithMessage(int code, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("text_s", message);
        StatCenter.sendEvent(code, bundle);
    }
}
