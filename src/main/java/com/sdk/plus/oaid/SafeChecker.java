package com.sdk.plus.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.sdk.plus.config.Config;
import com.sdk.plus.log.Logger;

import java.util.List;

public final class SafeChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    // True only when both lists are configured and none of the listed packages or services is found.
    public static boolean isDisabled() {
        // When a Robust hot patch is installed for this method, the patch's result replaces the
        // body below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 186, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        try {
            // A list of "none" skips both checks, so the result is false and the service list is
            // never consulted.
            if (!"none".equals(Config.packageList)) {
                String[] packageNames = Config.packageList.split(",");
                for (String packageName : packageNames) {
                    // Any one listed package being present ends the check with false.
                    if (PackageHelper.hasPackage(packageName)) {
                        return false;
                    }
                }
                // The service scan runs only after no listed package was found. If the service
                // list is "none" or installed packages cannot be queried, the method falls through
                // to false.
                if (!"none".equals(Config.serviceList) && PackageHelper.canQueryPackages()) {
                    String[] serviceNames = Config.serviceList.split(",");
                    // Names are split on "," without trimming and compared exactly against
                    // ServiceInfo.name. Entries must therefore be fully qualified class names with
                    // no spaces around the commas.
                    for (PackageInfo packageInfo : PackageHelper.getInstalledPackages()) {
                        ServiceInfo[] services = packageInfo.services;
                        if (services != null && services.length > 0) {
                            for (ServiceInfo serviceInfo : services) {
                                for (String serviceName : serviceNames) {
                                    if (serviceName.equals(serviceInfo.name)) {
                                        return false;
                                    }
                                }
                            }
                        }
                    }
                    // This is reached only when neither a package nor a service matched.
                    return true;
                }
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Finds a receiver in this app's own package for the wake action, with a category equal to the
     * package name. It returns true only if the first match's class loads and has a usable
     * no-argument constructor. The created instance is discarded.
     */
    public static boolean checkWakeReceiver(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 181, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        try {
            Intent intent = new Intent();
            intent.setAction("cn.sdk.plus.intent.WakedReceiver");
            intent.setPackage(context.getPackageName());
            intent.addCategory(context.getPackageName());
            List<ResolveInfo> queryBroadcastReceivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
            if (queryBroadcastReceivers == null || queryBroadcastReceivers.size() <= 0) {
                return false;
            }
            Class.forName(queryBroadcastReceivers.get(0).activityInfo.name).newInstance();
            return true;
        } catch (Throwable e) {
            Logger.debug("MU", "queryReceiver ex:" + e.toString());
            return false;
        }
    }

    public static boolean checkServiceConfig(Context context, String className) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, className}, (Object) null, changeQuickRedirect, true, 178, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        try {
            // A null, empty or default name requires the default EnhService to be declared and
            // loadable.
            if ((TextUtils.isEmpty(className) || "com.sdk.plus.EnhService".equals(className)) && !hasService(context, "com.sdk.plus.EnhService")) {
                Log.e("MU", "init, parameter [userService] is null use default EnhService, but didn't find class \"com.sdk.plus.EnhService\", please check your AndroidManifest");
                return false;
            } else if (TextUtils.isEmpty(className) || hasService(context, className)) {
                return true;
            } else {
                Log.e("MU", "init, parameter [userService] is set, but didn't find class \"" + className + "\", please check your AndroidManifest");
                return false;
            }
        } catch (Throwable e) {
            Logger.debug("MU", e.toString());
            Log.e("MU", "init, check parameter userService exception : " + e.toString());
            return false;
        }
    }

    public static boolean checkActivityConfig(Context context, String className) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, className}, (Object) null, changeQuickRedirect, true, 179, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        try {
            // For activities, being declared is not enough: the theme must also match.
            if (TextUtils.isEmpty(className) || "com.sdk.plus.EnhActivity".equals(className)) {
                if (!hasActivity(context, "com.sdk.plus.EnhActivity")) {
                    Log.e("MU", "init, parameter [userActivity] is null or use default EnhActivity, but didn't find class \"com.sdk.plus.EnhActivity\", please check your AndroidManifest");
                    return false;
                }
                // The default activity must meet the same theme rule as a custom one.
                return hasTranslucentTheme(context, "com.sdk.plus.EnhActivity");
            } else if (!hasActivity(context, className)) {
                Log.e("MU", "init, parameter [userActivity] is set, but didn't find class \"" + className + "\", please check your AndroidManifest");
                return false;
            } else {
                return hasTranslucentTheme(context, className);
            }
        } catch (Throwable e) {
            Log.e("MU", "init, check parameter userActivity exception : " + e.toString());
            Logger.debug("MU", e.toString());
            return false;
        }
    }

    /**
     * Unlike the service and activity checks, this only looks at the manifest and never loads the
     * provider class.
     */
    public static boolean checkProviderConfig(Context context, String className) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, className}, (Object) null, changeQuickRedirect, true, 180, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        try {
            if (TextUtils.isEmpty(className) || "com.sdk.plus.EnhProvider".equals(className)) {
                if (!hasProvider(context, "com.sdk.plus.EnhProvider")) {
                    Log.e("MU", "init, parameter [userProvider] is null or use default EnhProvider, but didn't find class \"com.sdk.plus.EnhProvider\", please check your AndroidManifest");
                    return false;
                }
            } else if (!hasProvider(context, className)) {
                Log.e("MU", "init, parameter [userProvider] is set, but didn't find class \"" + className + "\", please check your AndroidManifest");
                return false;
            }
            return true;
        } catch (Exception e) {
            Log.e("MU", "init, check parameter userProvider exception : " + e.toString());
            return false;
        }
    }

    private static boolean hasService(Context context, String className) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, className}, (Object) null, changeQuickRedirect, true, 182, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        try {
            if (context != null) {
                if (!TextUtils.isEmpty(className)) {
                    // Class.forName must succeed in this process. A manifest entry whose class is
                    // absent throws and yields false.
                    List<ResolveInfo> queryIntentServices = context.getPackageManager().queryIntentServices(new Intent(context, Class.forName(className)), 0);
                    return queryIntentServices != null && queryIntentServices.size() > 0;
                }
            }
            return false;
        } catch (Throwable e) {
            Log.e("MU", "init, check service exception : " + e.toString());
            return false;
        }
    }

    private static boolean hasActivity(Context context, String className) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, className}, (Object) null, changeQuickRedirect, true, 183, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        try {
            if (context != null) {
                if (!TextUtils.isEmpty(className)) {
                    List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(new Intent(context, Class.forName(className)), 0);
                    return queryIntentActivities != null && queryIntentActivities.size() > 0;
                }
            }
            return false;
        } catch (Throwable e) {
            Log.e("MU", "init, check activity exception : " + e.toString());
            return false;
        }
    }

    private static boolean hasProvider(Context context, String className) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, className}, (Object) null, changeQuickRedirect, true, 184, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        try {
            if (context != null) {
                if (!TextUtils.isEmpty(className)) {
                    // Flag 8 is PackageManager.GET_PROVIDERS; without it, providers would be null.
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 8);
                    if (packageInfo == null) {
                        return false;
                    }
                    ProviderInfo[] providerInfoArr = packageInfo.providers;
                    if (providerInfoArr == null) {
                        return false;
                    }
                    for (ProviderInfo providerInfo : providerInfoArr) {
                        // ProviderInfo.name is the fully qualified class name, so className must
                        // be given in that form.
                        if (providerInfo.name.equals(className)) {
                            return true;
                        }
                    }
                    return false;
                }
            }
            return false;
        } catch (Throwable e) {
            Log.e("MU", "init, check provider exception : " + e.toString());
            return false;
        }
    }

    private static boolean hasTranslucentTheme(Context context, String className) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, className}, (Object) null, changeQuickRedirect, true, 185, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        try {
            // Flag 128 is GET_META_DATA. The theme is compared by resource id, so an activity with
            // no explicit theme (0) or a theme derived from Theme_Translucent_NoTitleBar fails.
            if (context.getPackageManager().getActivityInfo(new ComponentName(context.getPackageName(), className), 128).theme == android.R.style.Theme_Translucent_NoTitleBar) {
                return true;
            }
            Log.e("MU", className + " must set theme = Theme.Translucent.NoTitleBar");
            return false;
        } catch (Exception e) {
            Log.e("MU", "init, check theme exception : " + e.toString());
            return false;
        }
    }
}
