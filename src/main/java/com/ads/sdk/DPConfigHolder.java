package com.ads.sdk;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.IDPPrivacyController;

/**
 * 配置信息管理类
 *
 */
public final class DPConfigHolder {
    /**
     * Filled by DPInitHelper.applyConfig from DPSdkConfig; these fields hold their defaults until
     * init runs.
     */
    public static boolean debug;
    public static boolean preloadDraw;
    public static String partner;
    public static String secureKey;
    public static String appId;
    public static DPSdkConfig.InitListener initListener;
    public static IDPPrivacyController privacyController;
    public static int imageCacheSize;
    public static String oldPartner;
    public static String oldUUID;


    /**
     * A host-supplied controller wins; otherwise the shared default implementation is used, so
     * this never returns null.
     */
    public static IDPPrivacyController getPrivacyController() {
        if (privacyController == null) {
            return PrivacyControllerImpl.getInstance();
        }
        return privacyController;
    }

    /**
     * 默认的隐私控制实现
     */
    public static class PrivacyControllerImpl extends IDPPrivacyController {

        private PrivacyControllerImpl() {
        }

        /**
         * Lazy creation without synchronization; concurrent first calls can each build an
         * instance.
         */
        static PrivacyControllerImpl getInstance() {
            if (instance == null) {
                instance = new PrivacyControllerImpl();
            }
            return instance;
        }

        private static PrivacyControllerImpl instance;
    }

}
