// Stand-in for Baidu Mobads (com.baidu.mobads), which no registry serves: the options of a content page request.
package com.baidu.mobads.sdk.api;

public class CPUWebAdRequestParam {
    private String customUserId;
    private boolean lpDarkMode;
    private CpuLpFontSize lpFontSize = CpuLpFontSize.REGULAR;

    public static class Builder {
        private final CPUWebAdRequestParam param = new CPUWebAdRequestParam();

        public Builder setCustomUserId(String id) {
            param.customUserId = id;
            return this;
        }

        public Builder setLpDarkMode(boolean dark) {
            param.lpDarkMode = dark;
            return this;
        }

        public Builder setLpFontSize(CpuLpFontSize size) {
            param.lpFontSize = size;
            return this;
        }

        public CPUWebAdRequestParam build() {
            return param;
        }
    }
}
