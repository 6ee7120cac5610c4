package com.ads.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.lorvaria.mediation.core.base.AdLoadCallback;
import org.lorvaria.mediation.core.base.BaseAdParameter;
import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.scenes.activity.ScenesGdtInterActivity;

/**
 * Creates the adapter named in baseAdParameter and starts its load. It returns the adapter, or
 * null after reporting NATIVE_ADAPTER_NOT_FOUND.
 */
public class AdLauncher {
public static ChangeQuickRedirect changeQuickRedirect;
    public static BaseCustomNetWork launch(Context context, BaseAdParameter baseAdParameter, AdLoadCallback adLoadCallback) {
        String className;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, baseAdParameter, adLoadCallback}, null, changeQuickRedirect, true, 8516, new Class[]{Context.class, BaseAdParameter.class, AdLoadCallback.class}, BaseCustomNetWork.class);
        if (patchProxyResult.isSupported) {
            return (BaseCustomNetWork) patchProxyResult.result;
        }
        // A null parameter or empty class name becomes "", which fails in createAdapter and is
        // reported as a load failure.
        if (baseAdParameter == null || TextUtils.isEmpty(baseAdParameter.className)) {
            className = "";
        } else {
            className = baseAdParameter.className;
        }
        BaseCustomNetWork adapter;
        try {
            adapter = AdapterLoader.createAdapter(className.trim());
        } catch (Exception unused) {
            adLoadCallback.fail(new MediationAdError(ErrorCode.NATIVE_ADAPTER_NOT_FOUND.code, ErrorCode.NATIVE_ADAPTER_NOT_FOUND.message), null, false);
            return null;
        }
        try {
            // Only supported adapters load. Their source tags overwrite sourceTag and appId on the
            // shared parameter.
            if (adapter != null && adapter.isSupport()) {
                baseAdParameter.sourceTag = adapter.getSourceTag();
                baseAdParameter.appId = adapter.getSourceParseTag();
                if (baseAdParameter.appId.equals("tx1")) {
                    try {
                        Intent intent = new Intent(context, ScenesGdtInterActivity.class);
                        // The holder is stored under realPlacementId before the activity starts,
                        // so the activity can fetch it through the placementId extra.
                        AdCacheManager.putHolder(baseAdParameter.realPlacementId, new NetworkBundle(adapter, baseAdParameter, adLoadCallback));
                        intent.putExtra("ad_status_key", "ad_status_load");
                        intent.putExtra("placementId", baseAdParameter.realPlacementId);
                        // Needed because context may not be an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Exception unused) {
                    }
                } else {
                    adapter.loadAd(context.getApplicationContext(), baseAdParameter, adLoadCallback);
                }
                AdLifecycleReporter.reportRequest(baseAdParameter);
                return adapter;
            }
            adLoadCallback.fail(new MediationAdError(ErrorCode.NATIVE_ADAPTER_NOT_FOUND.code, ErrorCode.NATIVE_ADAPTER_NOT_FOUND.message), null, false);
        } catch (Exception unused2) {
            adLoadCallback.fail(new MediationAdError(ErrorCode.NATIVE_ADAPTER_NOT_FOUND.code, ErrorCode.NATIVE_ADAPTER_NOT_FOUND.message), null, false);
        }
        return null;
    }
}
