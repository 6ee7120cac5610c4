package com.ads.sdk;

/** The content server's answer to a report: its request id. */
public class ActionResponse {
    private final String requestId;

    ActionResponse(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }
}
