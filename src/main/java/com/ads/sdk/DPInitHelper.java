package com.ads.sdk;

import android.content.Context;

import com.bytedance.applog.AppLog;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.act.DPGlobalReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * sdk 初始化帮助类
 *
 */
public class DPInitHelper {

    /**
     * Set only after a successful init, so a failed attempt leaves init callable again.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * 初始化完成回调，包括 token 成功、 失败
     *
     * @param result 结果
     */
    static void notifyInitComplete(boolean result) {
        AdLog.debug("InitHelper", "dpsdk init complete: " + result);
        if (initialized.get()) {
            return;
        }
        if (result) {
            initialized.set(true);
        }
        if (DPConfigHolder.initListener != null) {
            try {
                // Listener exceptions are caught so a faulty host callback cannot break the token
                // flow.
                DPConfigHolder.initListener.onInitComplete(result);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Skipped entirely after a successful init. The null checks throw before any state changes, so
     * invalid config leaves nothing half-applied.
     */
    public static void init(Context context, DPSdkConfig config) {
        if (initialized.get()) {
            return;
        }
        Preconditions.checkNotNull(config, "DPSdkConfig not be null");
        Preconditions.checkNotNull(config.getPartner(), "DPSdkConfig.partner not be null");
        Preconditions.checkNotNull(config.getSecureKey(), "DPSdkConfig.secureKey not be null");
        Preconditions.checkNotNull(config.getAppId(), "DPSdkConfig.appId not be null");
        AppContext.init(context);

        // Populates DPConfigHolder before the remaining startup steps run.
        applyConfig(config);

        DomainHelper.init();

        initAppLog(context, config);
        AceHelper.init();
        com.bytedance.sdk.dp.core.vod.a.a();
        CacheHelper.init();
        DPGlobalReceiver.a();
        NetworkMonitor.getInstance().start();
        com.bytedance.sdk.dp.core.view.digg.d.a();

        // Token loading waits for the device id; it runs whether or not the id was obtained, and
        // the id is stored only on success.
        DidHelper.getInstance().addListener(new DidHelper.Listener() {
            @Override
            public void onDidReady(boolean result) {
                if (result) {
                    DidStore.setDid(AppLog.getDid());
                }
                KeepAliveHelper.start();
                TokenManager.getInstance().loadLocalToken();
            }
        });
    }

    private static void initAppLog(Context context, DPSdkConfig dpSdkConfig) {
        // When the host initialises AppLog itself, the SDK does not initialise it a second time.
        if (!dpSdkConfig.isNeedInitAppLog()) {
            AdLog.debug("InitHelper", "applog init by developer");
            return;
        }
        com.bytedance.applog.InitConfig applogConfig = new com.bytedance.applog.InitConfig(dpSdkConfig.getAppId(), "dpsdk");
        applogConfig.setUriConfig(0);
        applogConfig.setAbEnable(false);
        applogConfig.setAutoStart(true);
        AppLog.init(AppContext.getContext(), applogConfig);
    }

    private static void applyConfig(DPSdkConfig config) {
        DPConfigHolder.debug = config.isDebug();
        DPConfigHolder.partner = config.getPartner();
        DPConfigHolder.secureKey = config.getSecureKey();
        DPConfigHolder.appId = config.getAppId();
        DPConfigHolder.preloadDraw = config.isPreloadDraw();
        DPConfigHolder.initListener = config.getInitListener();
        DPConfigHolder.privacyController = config.getPrivacyController();
        DPConfigHolder.imageCacheSize = config.getImageCacheSize();
        DPConfigHolder.oldPartner = config.getOldPartner();
        DPConfigHolder.oldUUID = config.getOldUUID();

        AdLog.debugEnabled = config.isDebug();
    }

}
