// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp), which no registry serves: the init settings.
package com.bytedance.sdk.dp;

public class DPSdkConfig {
    private boolean debug;
    private boolean needInitAppLog = true;
    private boolean preloadDraw;
    private String partner;
    private String secureKey;
    private String appId;
    private String oldPartner;
    private String oldUUID;
    private int imageCacheSize;
    private InitListener initListener;
    private IDPPrivacyController privacyController;

    public interface InitListener {
        void onInitComplete(boolean success);
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isNeedInitAppLog() {
        return needInitAppLog;
    }

    public boolean isPreloadDraw() {
        return preloadDraw;
    }

    public String getPartner() {
        return partner;
    }

    public String getSecureKey() {
        return secureKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getOldPartner() {
        return oldPartner;
    }

    public String getOldUUID() {
        return oldUUID;
    }

    public int getImageCacheSize() {
        return imageCacheSize;
    }

    public InitListener getInitListener() {
        return initListener;
    }

    public IDPPrivacyController getPrivacyController() {
        return privacyController;
    }

    public static class Builder {
        private final DPSdkConfig config = new DPSdkConfig();

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder needInitAppLog(boolean need) {
            config.needInitAppLog = need;
            return this;
        }

        public Builder preloadDraw(boolean preload) {
            config.preloadDraw = preload;
            return this;
        }

        public Builder partner(String partner) {
            config.partner = partner;
            return this;
        }

        public Builder secureKey(String secureKey) {
            config.secureKey = secureKey;
            return this;
        }

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder initListener(InitListener listener) {
            config.initListener = listener;
            return this;
        }

        public Builder privacyController(IDPPrivacyController controller) {
            config.privacyController = controller;
            return this;
        }

        public DPSdkConfig build() {
            return config;
        }
    }
}
