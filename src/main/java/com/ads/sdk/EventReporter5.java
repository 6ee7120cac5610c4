package com.ads.sdk;

import org.json.JSONObject;

public interface EventReporter5 {

    /**
     * Reports one event; extendParams carries additional fields as a JSONObject.
     */
    void report(int actionType, String cmd, String cqsBody, JSONObject extendParams);
}
