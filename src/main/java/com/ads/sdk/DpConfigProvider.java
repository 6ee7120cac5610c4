package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 读取 pango_content.prop 中的配置
 */

public class DpConfigProvider extends ConfigFile{

    /**
     * volatile makes the double-checked locking in getInstance safe, so no thread sees a partly
     * built instance.
     */
    private static volatile DpConfigProvider instance;

    public static ChangeQuickRedirect changeQuickRedirect;

    public static DpConfigProvider getInstance(Context context){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null,
                changeQuickRedirect, true, 34582, new Class[]{Context.class},
                DpConfigProvider.class);
        if (result.isSupported) {
            return (DpConfigProvider) result.result;
        } else {
            if (instance == null) {
                synchronized (DpConfigProvider.class){
                    if (instance == null){
                        // Only the application context is kept, so the singleton holds no
                        // Activity. The first call needs a non-null context, and the contexts
                        // passed on later calls are ignored.
                        instance = new DpConfigProvider(context.getApplicationContext());
                    }
                }
            }
            return instance;
        }
    }

    private DpConfigProvider(Context context) {
        super(context,"pango_content.prop");
    }

    public String getPartner(){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 34584, new Class[]{},
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return getString("partner","");
        }
    }

    public String getSecureKey(){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 34585, new Class[]{},
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return getString("secureKey","");
        }
    }

    public String getAppId(){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 34586, new Class[]{},
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return getString("appId","");
        }
    }

    public boolean isConfigured(){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 34587, new Class[]{},
                boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        } else {
            // All three values must be non-empty. One empty or missing value makes the whole
            // provider unconfigured.
            return !TextUtils.isEmpty(getPartner()) && !TextUtils.isEmpty(getSecureKey()) && !TextUtils.isEmpty(getAppId());
        }
    }
}
