package com.ads.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 获取网络状态的工具类
 */
public class NetworkUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 网络是否连接
     *
     * @param context 上下文，为null时使用全局上下文
     * @return 是否有网络
     */
    public static boolean isNetworkAvailable(Context context) {
        // Robust hotfix hook. If a patch handles this method, its result is returned and the body
        // below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null,
                changeQuickRedirect, true, 31750, new Class[]{Context.class},
                boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        } else {
            // A null context falls back to the application-wide one. If that is also null, the
            // method returns false.
            if (context == null) {
                context = AppContext.getAppContext();
            }
            if (context != null) {
                ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivity != null) {
                    NetworkInfo[] info = connectivity.getAllNetworkInfo();
                    if (info != null) {
                        // One network in the CONNECTED state is enough. Its type is not checked,
                        // so a connected mobile network counts.
                        for (NetworkInfo anInfo : info) {
                            if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
    }

    /**
     * 获取当前网络类型
     *
     * @return null表示网络未知 wifi表示是wifi网络，mobile表示移动网络
     */
    public static String getNetworkType(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null,
                changeQuickRedirect, true, 31751, new Class[]{Context.class},
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // Unlike isNetworkConnected, a null context is not replaced here and gives null.
            if (context == null)
                return null;
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = connectivity.getActiveNetworkInfo();
            if (mNetworkInfo == null)
                return null;
            if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            } else if (mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return "mobile";
            }
            // Any other active type, such as ethernet, also gives null. Callers cannot tell it
            // apart from having no network.
            return null;
        }
    }

    /**
     * 当前网络环境是否为wifi
     */
    public static boolean isWifi(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null,
                changeQuickRedirect, true, 31752, new Class[]{Context.class},
                boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        } else {
            String type = getNetworkType(context);
            return "wifi".equals(type);
        }
    }

    /**
     * 当前网络环境是否为可用并已连接的wifi
     */
    public static boolean isWifiAvailable(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null,
                changeQuickRedirect, true, 31753, new Class[]{Context.class},
                boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        } else {
            boolean isWifi = isWifi(context);
            // isWifi returns false for a null context, so context is non-null past this check.
            if (!isWifi)
                return false;
            ConnectivityManager mConnectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = mConnectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Being the active type is not enough: the wifi network must also be available and
            // connected.
            if (!info.isAvailable() || !info.isConnected()) {
                return false;
            }
            return true;
        }
    }
}
