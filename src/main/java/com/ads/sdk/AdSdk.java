package com.ads.sdk;

import android.app.Application;
import android.content.Context;

import com.bx.adsdk.bean.BatchBean;
import com.bx.adsdk.bean.ResponsBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class AdSdk {

    public static Context appContext;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Context getContext() {
        // If a hot patch supplies this method, its result is returned instead of the code below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17852, new Class[0], Context.class);
        if (result.isSupported) {
            return (Context) result.result;
        }
        // Returns null before init has run; in that case only an error is logged.
        if (appContext == null) {
            Logger.logErrorMessage("没有初始化");
        }
        return appContext;
    }

    /**
     * The context and keys are set before SdkManager.init and start, so code run from there can
     * read them. Any exception is logged and swallowed, so a failed init leaves appContext set.
     */
    public static void init(Application application, String appKey, String secretKey) {
        if (PatchProxy.proxy(new Object[]{application, appKey, secretKey}, null, changeQuickRedirect, true, 17847, new Class[]{Application.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            appContext = application;
            CampaignConfig.setAppKey(appKey);
            CampaignConfig.setSecretKey(secretKey);
            SdkManager.init(appContext);
            SdkManager manager = SdkManager.getInstance();
            manager.register(new DefaultHandler()).enable();
            manager.start();
        } catch (Exception e) {
            Logger.logError(e.getMessage());
        }
    }

    public static void exposure(String slotId, String adId, String requestId, String extra) {
        if (PatchProxy.proxy(new Object[]{slotId, adId, requestId, extra}, null, changeQuickRedirect, true, 17848, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Event type 1 marks an exposure. Failures are only logged, and no response callback
            // is passed.
            HttpUtils.post(AdConfig.baseUrl, AdConfig.eventPath, AdRequestBuilder.buildLogParams(getContext(), CampaignConfig.getAppKey(), slotId, 1, adId, requestId, extra), null);
        } catch (Exception e) {
            Logger.logError(e.getMessage());
        }
    }

    public static void click(String slotId, String adId, String requestId, String extra) {
        if (PatchProxy.proxy(new Object[]{slotId, adId, requestId, extra}, null, changeQuickRedirect, true, 17849, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Event type 2 marks a click; otherwise the same request as exposure.
            HttpUtils.post(AdConfig.baseUrl, AdConfig.eventPath, AdRequestBuilder.buildLogParams(getContext(), CampaignConfig.getAppKey(), slotId, 2, adId, requestId, extra), null);
        } catch (Exception e) {
            Logger.logError(e.getMessage());
        }
    }

    public static void batchShow(String slotId, ArrayList<BatchBean> batches) {
        if (PatchProxy.proxy(new Object[]{slotId, batches}, null, changeQuickRedirect, true, 17850, new Class[]{String.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // The callback only logs the response or error after running the base handling.
            HttpUtils.post(AdConfig.baseUrl, AdConfig.batchEventPath, AdRequestBuilder.buildBatchParams(getContext(), CampaignConfig.getAppKey(), slotId, batches), new ResponseCallback() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(ResponsBean responsBean) {
                    if (PatchProxy.proxy(new Object[]{responsBean}, this, changeQuickRedirect, false, 17883, new Class[]{ResponsBean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onResponse(responsBean);
                    Logger.logDebug("qqqqq", responsBean);
                }

                @Override
                public void onError(String code, String message) {
                    if (PatchProxy.proxy(new Object[]{code, message}, this, changeQuickRedirect, false, 17884, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onError(code, message);
                    Logger.logDebug("qqqqq", code + message);
                }
            });
        } catch (Exception e) {
            Logger.logError(e.getMessage());
        }
    }

    /**
     * Unlike the other methods here, this one has no patch hook.
     */
    public static void setDebug(boolean debug) {
        Logger.debugEnabled = debug;
    }
}
