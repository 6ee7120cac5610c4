package com.ads.sdk;

/** The content server's answer to the recommend-feed request: the access token and the device id. */
public class FeedResponse {
    private final DPToken tokenInfo;
    private final String did;

    public FeedResponse(DPToken tokenInfo, String did) {
        this.tokenInfo = tokenInfo;
        this.did = did;
    }

    public DPToken getTokenInfo() {
        return tokenInfo;
    }

    public String getDid() {
        return did;
    }
}
