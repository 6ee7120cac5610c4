package com.galmera.locker.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.ads.sdk.ThreadPools;
import com.ads.sdk.AppContext;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

public class AppListCollector {
    public static List<AppEntry> appEntries = new CopyOnWriteArrayList<AppEntry>();
    public static String appListParam;
    public static String lastUrl = null;
    public static ExecutorService executor;

    public static class AppEntry {
        public int groupIndex = 0;
        public int index = -1;
        public String packageName = "";

        public AppEntry() {

        }

        public AppEntry(int i, int j, String packagename) {
            this.groupIndex = i;
            this.index = j;
            this.packageName = packagename;
        }
    }

    public static String buildParam(ArrayList<Long> paramArrayList) {
        String str = null;
        if ((paramArrayList != null) && (paramArrayList.size() > 0)) {
            str = "&dvlst=" + paramArrayList;
        }
        return str;
    }


    public static void collectDeviceList(Context paramContext) {

        ArrayList<Long> localArrayList = new ArrayList<Long>();
        if ((appEntries != null) && (appEntries.size() > 0)) {
            Iterator<AppEntry> localIterator = appEntries.iterator();
            while (localIterator.hasNext()) {
                AppEntry localAppEntry = localIterator.next();
                if (localAppEntry == null) {
                    continue;
                }
                if (paramContext == null) {
                    continue;
                }
                if (TextUtils.isEmpty(localAppEntry.packageName)) {
                    continue;
                }
                try {
                    // 只统计已安装的应用
                    if (paramContext.getPackageManager().getPackageInfo(localAppEntry.packageName, 256) == null) {
                        continue;
                    }
                    if ((localAppEntry.groupIndex < 0) || (localAppEntry.index <= 0)) {
                        continue;
                    }
                    setBit(localArrayList, localAppEntry.groupIndex, localAppEntry.index);
                } catch (Exception ex) {

                }
            }
        }
        appListParam = buildParam(localArrayList);
    }

    public static void fetchAsync(final Context context, final ResultCallback paramStringCallback) {
        if (!LockerConfig.isSystemAlertEnabled()) {
            return;
        }
        if (executor == null) {
            executor = ThreadPools.newSinglePool("\u200bcom.inland.locker.sdk.BaiduApplistUtils");
        }
        executor.execute(new Runnable() {
            public void run() {
                if (appListParam != null) {
                    if (paramStringCallback != null) {
                        paramStringCallback.onResult(appListParam);
                    }
                    return;
                }
                if (!hasEntries()) {
                    fetchAppList();
                }
                collectDeviceList(context);
                if (paramStringCallback != null) {
                    if (appListParam != null) {
                        paramStringCallback.onResult(appListParam);
                    }
                }
            }
        });
    }


    public static interface ResultCallback {
        void onResult(String paramString);
    }


    public static void parseAppList(InputStream paramInputStream) {
        JsonParser localJsonParser = new JsonParser();
        JsonElement localJsonElement = localJsonParser.parse(new InputStreamReader(paramInputStream));
        if (!localJsonElement.isJsonObject()) {
            return;
        }
        JsonArray localJsonArray = localJsonElement.getAsJsonObject().getAsJsonArray("data");
        for (int i = 0; ; i++) {
            if (i >= localJsonArray.size()) {
                return;
            }
            JsonObject localJsonObject = localJsonArray.get(i).getAsJsonObject();
            int j = localJsonObject.get("groupindex").getAsInt();
            int k = localJsonObject.get("index").getAsInt();
            String str = localJsonObject.get("packageName").getAsString();
            appEntries.add(new AppEntry(j, k, str));
        }
    }

    public static void setBit(List<Long> paramList, int paramInt1, int paramInt2) {
        while (paramList.size() <= paramInt1) {
            paramList.add(1l);
        }
        Long localLong = paramList.get(paramInt1);
        if ((paramInt2 < 64) && (paramInt2 >= 1)) {
            localLong |= (1l << paramInt2);
        }
        paramList.set(paramInt1, localLong);
    }


    public static boolean hasEntries() {
        return (appEntries != null) && (appEntries.size() > 0);
    }

    public static void ensureLoaded() {
        if (!LockerConfig.isSystemAlertEnabled()) {
            return;
        }
        if (!hasEntries()) {
            if (executor == null) {
                executor = ThreadPools.newSinglePool("\u200bcom.inland.locker.sdk.BaiduApplistUtils");
            }
            executor.execute(new Runnable() {
                public void run() {
                    fetchAppList();
                    collectDeviceList(AppContext.getApplication());
                }
            });
        }
    }

    /**
     * Description(获取百度的APPLIST) <br>
     */

    public static void fetchAppList() {
        try {
            String str = LockerConfig.getBlacklistValue("http://cpu-openapi.baidu.com/api/v2/applist");

            HttpURLConnection urlConnection = (HttpURLConnection) (new URL(str)).openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.connect();
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream localInputStream = urlConnection.getInputStream();
                parseAppList(localInputStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
