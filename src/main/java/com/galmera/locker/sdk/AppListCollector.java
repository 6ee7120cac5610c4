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

    public static String buildParam(ArrayList<Long> groupBits) {
        String param = null;
        if ((groupBits != null) && (groupBits.size() > 0)) {
            param = "&dvlst=" + groupBits;
        }
        return param;
    }


    public static void collectDeviceList(Context appContext) {

        ArrayList<Long> groupBits = new ArrayList<Long>();
        if ((appEntries != null) && (appEntries.size() > 0)) {
            Iterator<AppEntry> entryIterator = appEntries.iterator();
            while (entryIterator.hasNext()) {
                AppEntry entry = entryIterator.next();
                if (entry == null) {
                    continue;
                }
                if (appContext == null) {
                    continue;
                }
                if (TextUtils.isEmpty(entry.packageName)) {
                    continue;
                }
                try {
                    // 只统计已安装的应用
                    if (appContext.getPackageManager().getPackageInfo(entry.packageName, 256) == null) {
                        continue;
                    }
                    if ((entry.groupIndex < 0) || (entry.index <= 0)) {
                        continue;
                    }
                    setBit(groupBits, entry.groupIndex, entry.index);
                } catch (Exception ex) {

                }
            }
        }
        appListParam = buildParam(groupBits);
    }

    public static void fetchAsync(final Context context, final ResultCallback callback) {
        if (!LockerConfig.isSystemAlertEnabled()) {
            return;
        }
        if (executor == null) {
            executor = ThreadPools.newSinglePool("\u200bcom.inland.locker.sdk.BaiduApplistUtils");
        }
        executor.execute(new Runnable() {
            public void run() {
                if (appListParam != null) {
                    if (callback != null) {
                        callback.onResult(appListParam);
                    }
                    return;
                }
                if (!hasEntries()) {
                    fetchAppList();
                }
                collectDeviceList(context);
                if (callback != null) {
                    if (appListParam != null) {
                        callback.onResult(appListParam);
                    }
                }
            }
        });
    }


    public static interface ResultCallback {
        void onResult(String param);
    }


    public static void parseAppList(InputStream inputStream) {
        JsonParser parser = new JsonParser();
        JsonElement root = parser.parse(new InputStreamReader(inputStream));
        if (!root.isJsonObject()) {
            return;
        }
        JsonArray data = root.getAsJsonObject().getAsJsonArray("data");
        for (int i = 0; ; i++) {
            if (i >= data.size()) {
                return;
            }
            JsonObject item = data.get(i).getAsJsonObject();
            int j = item.get("groupindex").getAsInt();
            int k = item.get("index").getAsInt();
            String pkgName = item.get("packageName").getAsString();
            appEntries.add(new AppEntry(j, k, pkgName));
        }
    }

    public static void setBit(List<Long> groupBits, int wordIndex, int bitIndex) {
        while (groupBits.size() <= wordIndex) {
            groupBits.add(1l);
        }
        Long bits = groupBits.get(wordIndex);
        if ((bitIndex < 64) && (bitIndex >= 1)) {
            bits |= (1l << bitIndex);
        }
        groupBits.set(wordIndex, bits);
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
            String url = LockerConfig.getBlacklistValue("http://cpu-openapi.baidu.com/api/v2/applist");

            HttpURLConnection urlConnection = (HttpURLConnection) (new URL(url)).openConnection();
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
