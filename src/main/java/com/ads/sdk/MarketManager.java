package com.ads.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 应用市场管理类，实现通过包名直接打开应用市场，无需通过系统弹出选择应用市场弹框
 */

public class MarketManager {

    /**
     * volatile makes the double-checked locking in getInstance safe, so no thread sees a partly
     * built instance.
     */
    private static volatile MarketManager instance;

    public static ChangeQuickRedirect changeQuickRedirect;

    public  HashMap<String,String> marketPackages;

    private MarketManager(){
        // LinkedHashMap keeps the insertion order below, even though the field is typed as
        // HashMap.
        marketPackages = new LinkedHashMap<>(8);  //编号->应用市场包名
        marketPackages.put("212001","com.tencent.android.qqdownloader");
        marketPackages.put("212013","com.xiaomi.market");
        marketPackages.put("212014","com.huawei.appmarket");
        marketPackages.put("212015","com.oppo.market");
        marketPackages.put("212016","com.bbk.appstore");
        marketPackages.put("212005","com.qihoo.appstore");
        marketPackages.put("212002","com.meizu.mstore");
    }

    public static MarketManager getInstance(){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null,
                changeQuickRedirect, true, 32503, new Class[]{},
                MarketManager.class);
        if (result.isSupported) {
            return (MarketManager) result.result;
        } else {
            if (instance == null){
                synchronized (MarketManager.class){
                    if (instance == null){
                        instance = new MarketManager();
                    }
                }
            }
            return instance;
        }
    }

    public Intent createMarketIntent(Context context, String pkgName){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, pkgName}, this,
                changeQuickRedirect, false, 32504, new Class[]{Context.class, String.class},
                Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        } else {
            // pkgName is the market app to open. An empty name gives no intent.
            if (TextUtils.isEmpty(pkgName)){
                return null;
            }
            // The details page is always for this app's own package.
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Needed when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Limiting the intent to one package skips the system chooser. If that market is not
            // installed, starting the intent throws ActivityNotFoundException.
            intent.setPackage(pkgName);
            return intent;
        }
    }

}
