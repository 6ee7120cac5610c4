package com.fennevel.master.wxapi;

import com.ads.sdk.AppContext;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.lifecycle.MutableLiveData;

import com.ads.sdk.NetworkUtils;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.fennevel.master.pay.bean.HasDelAdResBean;

/**
 * Process-wide singleton. Its constructor registers a connectivity receiver on the application,
 * and no code here unregisters it.
 */
public class VipChecker {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String cachedValue;
    private MutableLiveData<HasDelAdResBean.DataBean> adLiveData = new MutableLiveData<>();
    private long lastCheckTime = 0;
    private static volatile VipChecker instance;

    private final Gson gson;

    public static VipChecker getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 44830, new Class[]{}, VipChecker.class);
        if (proxyResult.isSupported) {
            return (VipChecker) proxyResult.result;
        }
        // Double-checked locking. The volatile field makes other threads see a fully constructed
        // instance.
        if (instance == null) {
            synchronized (VipChecker.class) {
                if (instance == null) {
                    instance = new VipChecker();
                }
            }
        }
        return instance;
    }

    public MutableLiveData<HasDelAdResBean.DataBean> getAdLiveData() {
        return adLiveData;
    }

    public String getCachedValue() {
        return cachedValue;
    }

    private VipChecker() {
        gson = new Gson();
        adLiveData = new MutableLiveData<>();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        AppContext.getApplication().registerReceiver(new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 44842, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only connections that are up trigger onNetworkChanged. Disconnect broadcasts are
                // ignored.
                if (intent.getAction().equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION) && NetworkUtils.isNetworkAvailable(context)) {
                    onNetworkChanged();
                }
            }
        }, filter);
    }

    public void reset() {
    }

    /**
     * Called on reconnect and after the server confirms a WeChat payment.
     */
    public void onNetworkChanged() {

    }

    public boolean hasAd() {
        return false;
    }

    /** True while a bought ad-free service, as last answered by the pay server, has not ended. */
    public boolean isVip() {
        HasDelAdResBean.DataBean bean = adLiveData.getValue();
        return bean != null && bean.getEndTime() > System.currentTimeMillis();
    }

}
