package com.ads.sdk;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.zenlenix.utils.ApkLabelLoader;
import com.zenlenix.utils.AppLabelUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("all")
public class AppListLoader {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared cache filled once by loadApps and returned directly to every caller, so callers see
     * the same mutable list.
     */
    private static final List<AppInfo> apps = new ArrayList();
    /**
     * Becomes true only after a complete fill and sort; it is not reset anywhere, so later loads
     * never rescan.
     */
    public static boolean loaded = false;

    public static class AppInfo {
        public CharSequence label;
        public String packageName;
    }

    /**
     * Runs loadApps on ThreadPool and discards the result; callers read the cached list later
     * through loadApps.
     */
    public static void loadAppsAsync(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 35788, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        ThreadPool.execute(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36204, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppListLoader.loadApps(context);
            }
        });
    }

    /**
     * Static synchronized plus the inner block both lock AppListLoader.class, so concurrent
     * callers wait for one scan. A null context returns the current list, which is empty before
     * the first load, without setting loaded.
     */
    public static synchronized List<AppInfo> loadApps(Context context) {
        List<AppInfo> list;
        synchronized (AppListLoader.class) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 35789, new Class[]{Context.class}, List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
            if (loaded) {
                list = apps;
            } else if (context == null) {
                list = apps;
            } else {
                ApkLabelLoader labelLoader = ApkLabelLoader.getInstance(context);
                PackageManager packageManager = context.getPackageManager();
                List<ResolveInfo> intents = AppLabelUtils.queryActivities(context);
                // Each label is also handed to ApkLabelLoader so other code can read it from that
                // cache without calling loadLabel again.
                for (int i = 0; i < intents.size(); i++) {
                    ResolveInfo resolveInfo = intents.get(i);
                    ActivityInfo activityInfo = resolveInfo.activityInfo;
                    String packageName = activityInfo.packageName;
                    CharSequence labelName = resolveInfo.loadLabel(packageManager);
                    labelLoader.cacheLabel(packageName, labelName);
                    AppInfo appInfo = new AppInfo();
                    appInfo.packageName = packageName;
                    appInfo.label = labelName;
                    // Entries are added to the shared list itself. An exception part way through
                    // leaves loaded false with a partial list, so the next call appends the scan
                    // again on top of it.
                    apps.add(appInfo);
                }
                // Sort by label using Chinese collation
                Collections.sort(apps, new Comparator() {
                    // Locale.CHINA collation orders Chinese labels by the collator's rules rather
                    // than by raw char values. A null label would throw in toString.
                    Collator collator = Collator.getInstance(Locale.CHINA);

                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final int compare(Object first, Object second) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{first, second}, this, changeQuickRedirect, false, 36268, new Class[]{Object.class, Object.class}, Integer.TYPE);
                        if (proxyResult.isSupported) {
                            return ((Integer) proxyResult.result).intValue();
                        }
                        return compareLabels((AppInfo) first, (AppInfo) second);
                    }

                    public final int compareLabels(AppInfo firstApp, AppInfo secondApp) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{firstApp, secondApp}, this, changeQuickRedirect, false, 36267, new Class[]{AppInfo.class, AppInfo.class}, Integer.TYPE);
                        if (proxyResult.isSupported) {
                            return ((Integer) proxyResult.result).intValue();
                        }
                        return this.collator.getCollationKey(firstApp.label.toString()).compareTo(this.collator.getCollationKey(secondApp.label.toString()));
                    }
                });
                loaded = true;
                list = apps;
            }
        }
        return list;
    }

}
