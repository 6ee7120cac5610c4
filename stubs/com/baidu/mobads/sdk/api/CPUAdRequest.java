// Stand-in for Baidu Mobads (com.baidu.mobads), which no registry serves: the options of a native content request.
package com.baidu.mobads.sdk.api;

public class CPUAdRequest {
    private String customUserId;
    private int downloadAppConfirmPolicy;

    public static class Builder {
        private final CPUAdRequest request = new CPUAdRequest();

        public Builder setCustomUserId(String id) {
            request.customUserId = id;
            return this;
        }

        public Builder setDownloadAppConfirmPolicy(int policy) {
            request.downloadAppConfirmPolicy = policy;
            return this;
        }

        public CPUAdRequest build() {
            return request;
        }
    }
}
