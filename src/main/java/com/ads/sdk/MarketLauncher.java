package com.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.zenbeno.alexcommonproxy.AlexReporter;

public class MarketLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The codes follow HTTP-style numbering; compare results against these shared instances.
     */
    public static class JumpResult {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final int code;
        public final String message;
        public static final JumpResult SUCCESS = new JumpResult(200, "success");
        public static final JumpResult ERROR_PARAMETERS = new JumpResult(400, "error parameters");
        public static final JumpResult JUMP_ERROR = new JumpResult(401, "jump error");
        public static final JumpResult NO_ACTIVITY = new JumpResult(404, "no activity for intent");

        public JumpResult(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public String getMessage() {
            return this.message;
        }
    }

    /**
     * Opens a market: URI, preferring the detected ROM store when it is installed.
     */
    public static JumpResult openMarketUri(Context context, Uri uri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, uri}, null, changeQuickRedirect, true, 1425, new Class[]{Context.class, Uri.class}, JumpResult.class);
        if (proxy.isSupported) {
            return (JumpResult) proxy.result;
        }
        // Only the market scheme is accepted; http or other schemes return ERROR_PARAMETERS.
        if (context == null || uri == null || !"market".equals(uri.getScheme())) {
            return JumpResult.ERROR_PARAMETERS;
        }
        try {
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // Checking resolution first turns "no handler" into NO_ACTIVITY instead of an
            // exception from startActivity.
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                return JumpResult.NO_ACTIVITY;
            }
            String marketPackage = MarketResolver.getMarketPackage();
            // Samsung devices are never pinned to a store package here; Samsung is handled before
            // this method in jumpToMarket.
            if (ApkUtils.isPackageInstalled(context, marketPackage) && !MarketResolver.isSamsung()) {
                intent.setPackage(marketPackage);
            }
            if (!(context instanceof Activity)) {
                // startActivity from a non-Activity context throws without it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return JumpResult.SUCCESS;
        } catch (Exception e) {
            return JumpResult.JUMP_ERROR;
        }
    }

    /**
     * Targets the Samsung store's main activity explicitly. appId is appended unencoded, so a null
     * appId becomes the text "null".
     */
    public static JumpResult openSamsungApps(Context context, String appId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, appId}, null, changeQuickRedirect, true, 1427, new Class[]{Context.class, String.class}, JumpResult.class);
        if (proxy.isSupported) {
            return (JumpResult) proxy.result;
        }
        try {
            Uri uri = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=" + appId);
            Intent intent = new Intent();
            intent.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main");
            intent.setData(uri);
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                return JumpResult.NO_ACTIVITY;
            }
            context.startActivity(intent);
            return JumpResult.SUCCESS;
        } catch (Exception e) {
            return JumpResult.JUMP_ERROR;
        }
    }

    public static void reportMarketEvent(String id, String packageName, boolean success, String destination) {
        // Sends one MARKET event. Empty id, package or destination are left out of the bundle.
        if (!PatchProxy.proxy(new Object[]{id, packageName, new Byte(success ? (byte) 1 : 0), destination}, null, changeQuickRedirect, true, 1428, new Class[]{String.class, String.class, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            Bundle bundle = new Bundle();
            bundle.putString("name_s", "MARKET");
            if (!TextUtils.isEmpty(id)) {
                bundle.putString("id_s", id);
            }
            if (!TextUtils.isEmpty(packageName)) {
                bundle.putString("package_s", packageName);
            }
            // The string "true" or "false".
            bundle.putString("result_code_s", String.valueOf(success));
            if (!TextUtils.isEmpty(destination)) {
                bundle.putString("to_destination_s", destination);
            }
            bundle.putString("container_s", MarketResolver.getManufacturer());
            bundle.putString("flag_s", MarketResolver.getBrand());
            AlexReporter.Reporter reporter = AlexReporter.getReporter();
            // With no reporter registered, the event is dropped without error.
            if (reporter != null) {
                reporter.handleEvent(67262581, bundle);
            }
        }
    }

    /**
     * Samsung devices with the Samsung store installed use appId and ignore marketUri. All other
     * devices use marketUri and ignore appId beyond the empty check.
     */
    public static JumpResult jumpToMarket(Context context, String appId, String marketUri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, appId, marketUri}, null, changeQuickRedirect, true, 1426, new Class[]{Context.class, String.class, String.class}, JumpResult.class);
        if (proxy.isSupported) {
            return (JumpResult) proxy.result;
        }
        if (context == null || TextUtils.isEmpty(appId)) {
            return JumpResult.ERROR_PARAMETERS;
        }
        if (MarketResolver.isSamsung() && ApkUtils.isPackageInstalled(context, "com.sec.android.app.samsungapps")) {
            return openSamsungApps(context, appId);
        }
        return openMarketUri(context, Uri.parse(marketUri));
    }
}
