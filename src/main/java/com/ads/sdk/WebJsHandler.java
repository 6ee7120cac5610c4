/*
 * Dispatches bridge calls from web page script to the hosting fragment. Each Message carries
 * method, params and callback strings in its Bundle; handleMessage unpacks them, and dispatch
 * picks the action by method name. Most actions run only when the fragment is a CampaignFragment
 * and forward params and the callback name to it. openPage, getActivityData and updateActivityData
 * first read an id from the JSON params and decrypt it with CryptoUtil when isAes is true.
 * Exceptions from any action are caught and logged in handleMessage.
 */
package com.ads.sdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.ref.SoftReference;

public class WebJsHandler extends Handler {

    /**
     * Target for every action; when it is null, isCampaignFragment is false and most actions do
     * nothing.
     */
    public Fragment fragment;

    /**
     * The no-argument Handler super constructor binds this handler to the looper of the thread
     * that creates it, so it must be created on the thread that should run the actions.
     */
    public WebJsHandler(Fragment fragment, AdWebView mAdWebView) {
        SoftReference<Fragment> mSoftRference = new SoftReference(fragment);
        SoftReference<AdWebView> mAdWebViewSoft = new SoftReference(mAdWebView);
        this.fragment = mSoftRference.get();
        AdWebView webView = mAdWebViewSoft.get();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A null method makes the string switch in dispatch throw a NullPointerException, which
        // the catch below logs.
        Bundle data = msg.getData();
        String method = data.getString("method");
        String params = data.getString("params");
        String callback = data.getString("callback");
        try {
            dispatch(method, params, callback);
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    public final void dispatch(String method, String params,
                               String callback) {
        Logger.debug("H5", method, params, callback);
        // Unknown method names reach default and are ignored; only the debug line above records
        // them.
        switch (method) {
            case "goBack":
                goBack();
                break;
            case "openPage":
                openPage(params, callback);
                break;
            case "showBanner":
                showBanner(params, callback);
                break;
            case "hideBanner":
                hideBanner(params, callback);
                break;
            case "showAd":
                showAd(params, callback);
                break;
            case "clickShareIcon":
                clickShareIcon(params, callback);
                break;
            case "skipWebCallback":
                skipWebCallback(params, callback);
                break;
            case "goBackPreWebView":
                goBackPreWebView();
                break;
            case "getActivityData":
                getActivityData(params, callback);
                break;
            case "updataActivityData":
                updateActivityData(params, callback);
                break;
            case "mediaWithdraw":
                mediaWithdraw(params);
                break;
            case "openIntercept":
                openIntercept(callback);
                break;
            default:
                break;
        }
    }

    public final void openIntercept(String callback) {
        CampaignFragment campaignFragment = (CampaignFragment) fragment;
        campaignFragment.armBackCallback(callback);
    }

    /**
     * Ignored when the fragment is not a CampaignFragment, like most actions here.
     */
    public final void showAd(String params, String callback) {
        if (isCampaignFragment()) {
            CampaignFragment campaignFragment = (CampaignFragment) fragment;
            campaignFragment.showAdWithCallback(params, callback);
        }
    }

    /**
     * instanceof is already false for null; the explicit null test changes nothing.
     */
    public boolean isCampaignFragment() {
        return fragment != null && fragment instanceof CampaignFragment;
    }

    public final void goBack() {
        if (isCampaignFragment()) {
            CampaignFragment campaignFragment = (CampaignFragment) fragment;
            campaignFragment.handleBack();
        }
    }

    /**
     * The raw params string is passed on unchanged as the isSuccess value.
     */
    public final void mediaWithdraw(String isSuccess) {
        if (isCampaignFragment()) {
            CampaignFragment campaignFragment = (CampaignFragment) fragment;
            campaignFragment.notifyMediaWithdraw(isSuccess);
        }
    }

    public final void clickShareIcon(String params, String callback) {
        if (isCampaignFragment()) {
            CampaignFragment campaignFragment = (CampaignFragment) fragment;
            campaignFragment.onShareClick(params, callback);
        }
    }

    public final void goBackPreWebView() {
        if (isCampaignFragment()) {
            CampaignFragment campaignFragment = (CampaignFragment) fragment;
            campaignFragment.closeActivity();
        }
    }

    /**
     * Unlike most actions, this works with any fragment type, not only CampaignFragment. It
     * expects params such as {"url":"..."}; a missing url key gives a null element, and the
     * resulting exception is caught and logged here.
     */
    public final void skipWebCallback(String params, String callback) {
        try {
            if (TextUtils.isEmpty(params)
                    || fragment == null) {
                Logger.error("数据为空");
                return;
            }
            JsonElement jsonElement = new JsonParser().parse(params);
            JsonObject asJsonObject = jsonElement.getAsJsonObject();
            JsonElement url = asJsonObject.get("url");
            String redirectUrl = url.getAsString();

            WebNavigator.openWebPageForResult(fragment, redirectUrl, callback);
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * Expects params like {"isAes":true,"id":"..."}; both keys are required, because a missing key
     * yields null and the getAs call throws, which handleMessage logs. With isAes false the id is
     * used exactly as sent.
     */
    public final void getActivityData(String params, String callback) {
        if (isCampaignFragment()) {
            JsonElement jsonElement = new JsonParser().parse(params);
            JsonObject asJsonObject = jsonElement.getAsJsonObject();
            JsonElement isAesEl = asJsonObject.get("isAes");
            boolean isAes = isAesEl.getAsBoolean();
            JsonElement idEl = asJsonObject.get("id");
            String orgId = idEl.getAsString();
            String id = orgId;
            if (isAes) {
                id = CryptoUtil.decrypt(orgId, "REPLACE_WITH_KEY");
            }
            CampaignFragment campaignFragment = (CampaignFragment) fragment;
            campaignFragment.requestActivityData(id, callback);
        }
    }

    /**
     * Same id parsing and optional decryption as getActivityData, then asks the fragment to update
     * rather than fetch.
     */
    public final void updateActivityData(String params, String callback) {
        if (isCampaignFragment()) {
            JsonElement jsonElement = new JsonParser().parse(params);
            JsonObject asJsonObject = jsonElement.getAsJsonObject();
            JsonElement isAesEl = asJsonObject.get("isAes");
            boolean isAes = isAesEl.getAsBoolean();
            JsonElement idEl = asJsonObject.get("id");
            String orgId = idEl.getAsString();
            String id = orgId;
            if (isAes) {
                id = CryptoUtil.decrypt(orgId, "REPLACE_WITH_KEY");
            }
            CampaignFragment campaignFragment = (CampaignFragment) fragment;
            campaignFragment.updateActivityData(id, callback);
        }
    }

    /**
     * Same isAes and id parsing, then asks the fragment to open a native page for that id.
     */
    public final void openPage(String params, String callback) {
        if (isCampaignFragment()) {
            JsonElement jsonElement = new JsonParser().parse(params);
            JsonObject asJsonObject = jsonElement.getAsJsonObject();
            JsonElement isAesEl = asJsonObject.get("isAes");
            boolean isAes = isAesEl.getAsBoolean();
            JsonElement idEl = asJsonObject.get("id");
            String orgId = idEl.getAsString();
            String id = orgId;
            if (isAes) {
                id = CryptoUtil.decrypt(orgId, "REPLACE_WITH_KEY");
            }
            CampaignFragment campaignFragment = (CampaignFragment) fragment;
            campaignFragment.openNativePage(id, callback);
        }
    }

    /**
     * params are forwarded as raw text with the callback name.
     */
    public final void showBanner(String params, String callback) {
        if (isCampaignFragment()) {
            CampaignFragment campaignFragment = (CampaignFragment) fragment;
            campaignFragment.showBannerAd(params, callback);
        }
    }

    public final void hideBanner(String params, String callback) {
        if (isCampaignFragment()) {
            CampaignFragment campaignFragment = (CampaignFragment) fragment;
            campaignFragment.hideBannerAd(params, callback);
        }
    }

}
