package com.ads.sdk;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton holding placement filter rules read from "h_p_l", gated by the "enable" key of its own
 * prop file.
 */
public class AdConfigManager extends ConfigFile {

    private static AdConfigManager instance;

    private AdConfigManager(Context context) {
        super(context, "h_p_l_c.prop");
        this.context5 = context;
        init();
    }

    public static AdConfigManager getInstance(Context context) {
        if (instance == null) {
            // 静态方法中的同步必须是类锁
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    // The application context is kept so the singleton never holds an Activity.
                    instance = new AdConfigManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private Context context5;

    /**
     * Returns the downloaded rule JSON, or the bundled asset copy when the downloaded one is
     * missing or empty; may be null.
     */
    public String getCloudJson() {
        return readConfigString(context5);
    }

    private String brand;
    private String model;
    private int sdkInt;
    private ArrayList<FilterRule> rules = new ArrayList<>();

    private String getBrand() {
        if (TextUtils.isEmpty(brand)) {
            brand = android.os.Build.BRAND;
            if(!TextUtils.isEmpty(brand))
                brand = brand.toLowerCase();
        }
        return brand;
    }
    private String getModel() {
        if (TextUtils.isEmpty(model)) {
            model = android.os.Build.MODEL;
            if(!TextUtils.isEmpty(model))
                model = model.toLowerCase();
        }
        return model;
    }
    private int getSdkInt() {
        // Zero means not yet read; SDK_INT is never zero, so this reads it once.
        if (sdkInt == 0) {
            sdkInt = android.os.Build.VERSION.SDK_INT;
        }
        return sdkInt;
    }


    /**
     * Only the exact value 1 enables filtering; a missing key defaults to 0.
     */
    public boolean isEnabled() {
        return getInt("enable", 0) == 1;
    }

    /**
     * Appends parsed rules to the shared list and returns it; nothing clears the list first, so
     * callers only load when it is empty.
     */
    private ArrayList<FilterRule> loadRules() {
        String cloudJson = getCloudJson();
        if (TextUtils.isEmpty(cloudJson)) {
            return rules;
        }

        // A JSONException stops parsing where it hits; rules already added stay in the list, the
        // broken rule and all after it are dropped.
        try {
            JSONArray jsonArray = new JSONArray(cloudJson);
            if(jsonArray.length() == 0) {
                return rules;
            }

            for (int i=0; i<jsonArray.length(); ++i) {
                FilterRule filterRule = new FilterRule();
                JSONObject jsonRule = jsonArray.getJSONObject(i);

                // A missing "pid" leaves an empty placement id, and such rules are skipped when
                // matching.
                String pid = "";
                if (jsonRule.has("pid")) {
                    pid = jsonRule.getString("pid");
                }
                filterRule.placementId = pid;

                if (jsonRule.has("sdk")) {
                    JSONArray jsonSdkArray = jsonRule.getJSONArray("sdk");
                    ArrayList<SdkFilter> sdkFilters = new ArrayList<>();

                    for(int j=0; j<jsonSdkArray.length(); ++j) {
                        JSONObject jsonSdk = jsonSdkArray.getJSONObject(j);
                        SdkFilter sdkFilter = new SdkFilter();
                        if(jsonSdk.has("filterType")) {
                            sdkFilter.filterType = jsonSdk.getInt("filterType");
                        }
                        if(jsonSdk.has("api")) {
                            sdkFilter.api = jsonSdk.getString("api");
                        }
                        sdkFilters.add(sdkFilter);
                    }
                    filterRule.sdkFilters.addAll(sdkFilters);
                }

                if(jsonRule.has("package")) {
                    JSONArray jsonPackageArray = jsonRule.getJSONArray("package");
                    ArrayList<PackageFilter> packageFilters = new ArrayList<>();

                    for (int j=0; j<jsonPackageArray.length(); ++j) {
                        JSONObject jsonPackage = jsonPackageArray.getJSONObject(j);
                        PackageFilter packageFilter = new PackageFilter();
                        if(jsonPackage.has("filterType")) {
                            packageFilter.filterType = jsonPackage.getInt("filterType");
                        }
                        if(jsonPackage.has("name")) {
                            JSONArray packageName = jsonPackage.getJSONArray("name");
                            for(int k=0; k<packageName.length(); ++k) {
                                packageFilter.packageNames.add( packageName.getString(k) );
                            }
                        }
                        packageFilters.add(packageFilter);
                    }

                    filterRule.packageFilters.addAll(packageFilters);
                }

                if(jsonRule.has("device")) {
                    JSONArray jsonDeviceArray = jsonRule.getJSONArray("device");
                    ArrayList<DeviceFilter> deviceFilters = new ArrayList<>();

                    for(int j=0; j<jsonDeviceArray.length(); ++j) {
                        JSONObject jsonDevice = jsonDeviceArray.getJSONObject(j);
                        DeviceFilter deviceFilter = new DeviceFilter();
                        if( jsonDevice.has("filterType")) {
                            deviceFilter.filterType = jsonDevice.getInt("filterType");
                        }
                        if(jsonDevice.has("brand")) {
                            // Brands and models are lowercased here to match the lowercased Build
                            // values.
                            deviceFilter.brand = jsonDevice.getString("brand").toLowerCase();
                        }
                        if(jsonDevice.has("model")) {
                            JSONArray modelArray = jsonDevice.getJSONArray("model");
                            for(int k=0; k<modelArray.length(); ++k) {
                                deviceFilter.models.add( modelArray.getString(k).toLowerCase() );
                            }
                        }
                        deviceFilters.add(deviceFilter);
                    }
                    filterRule.deviceFilters.addAll(deviceFilters);
                }

                rules.add(filterRule);

            }
        } catch(JSONException e){
        }

        return rules;
    }

    /**
     * Tries the downloaded file first and falls back to the asset of the same name; an IOException
     * on the asset leaves the result null.
     */
    private String readConfigString(Context context) {
        String result = null;
        try {
            result = CloudFileUtils.readString(context, "h_p_l");
        }catch (IllegalStateException e) {
            Log.v("Hulk.FilterPlacementIdCloud", "file not found");
        }
        if(TextUtils.isEmpty(result)) {
            try {
                AssetManager assetManager = context.getAssets();
                InputStream inputStream = assetManager.open("h_p_l");
                result = readStream(inputStream);
            }catch (IOException e) {
            }
        }
        return result;
    }

    private String readStream(InputStream is) throws IOException {

        StringBuilder sb = new StringBuilder();
        BufferedReader br = new BufferedReader(new InputStreamReader(is));

        // Lines are joined without separators, which is fine for JSON; ready() only reports data
        // already buffered, so input may stop early.
        while (br.ready()) {
            sb.append(br.readLine());
        }
        try {
            br.close();
        }catch (IOException e) {
        }
        try {
            is.close();
        }catch (IOException e) {
        }
        return sb.toString();
    }


    /**
     * Device values are cached before rules load so the filters compare against lowercased brand
     * and model.
     */
    private void init() {
        getBrand();
        getModel();
        getSdkInt();
        if( isEnabled() ) {
            loadRules();
        }
    }

    /**
     * Returns true unless the first rule whose placement id matches denies it; any exception also
     * yields true.
     */
    public boolean isPlacementAllowed(String placementId) {
        boolean result = true;

        try {
            // Retries loading on each call while no rules exist, which covers a disabled or empty
            // config at construction and also loads even when "enable" is not 1.
            if (rules == null || rules.size() <= 0) {
                loadRules();
            }

            if (rules!= null && rules.size() > 0) {
                for (int i = 0; i < rules.size(); ++i) {
                    FilterRule filterRule = rules.get(i);
                    if(filterRule == null || TextUtils.isEmpty(filterRule.placementId)) {
                        continue;
                    }
                    if( TextUtils.equals(filterRule.placementId, placementId) ) {
                        if(filterRule != null) {
                            boolean packageAllowed = true;
                            boolean deviceAllowed = true;
                            boolean sdkAllowed = true;
                            if(!filterRule.packageFilters.isEmpty()) {
                                packageAllowed = checkPackageFilters(filterRule.packageFilters);
                            }
                            // Checks short-circuit: device and SDK filters run only while earlier
                            // ones still allow.
                            if(packageAllowed && !filterRule.deviceFilters.isEmpty()) {
                                deviceAllowed = checkDeviceFilters(filterRule.deviceFilters);
                            }
                            if(packageAllowed && deviceAllowed && !filterRule.sdkFilters.isEmpty()) {
                                sdkAllowed = checkSdkFilters(filterRule.sdkFilters);
                            }
                            result = packageAllowed && deviceAllowed && sdkAllowed;
                        }
                        // Only the first matching rule is used; later rules with the same id are
                        // ignored.
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
        return result;
    }


    /**
     * Allowed only when some type-1 filter triggers and no type-2 package is installed; with only
     * type-2 filters the result is false.
     */
    private boolean checkPackageFilters(ArrayList<PackageFilter> packageFilters) {
        boolean result = true;
        if(packageFilters == null || packageFilters.size() <= 0) {
            return true;
        }

        int triggerCount = 0;
        int noTriggerCount = 0;

        for (int i=0; i<packageFilters.size(); ++i) {
            ArrayList<String> packageNames = packageFilters.get(i).packageNames;
            if(packageFilters.get(i).filterType == 1) {
                if(packageNames == null || packageNames.isEmpty()) {
                    // A type-1 filter with no names always triggers.
                    triggerCount++;
                }else {
                    for (int j=0; j<packageNames.size(); ++j) {
                        if(ApkUtils.isPackageInstalled(context5, packageNames.get(j))) {
                            triggerCount++;
                        }
                    }
                }
            }

            if(packageFilters.get(i).filterType == 2) {
                if(packageNames == null || packageNames.isEmpty()) {
                    // A type-2 filter with no names resets earlier type-1 triggers, but a later
                    // type-1 filter can trigger again.
                    triggerCount = 0;
                }else {
                    for (int j=0; j<packageNames.size(); ++j) {
                        if(ApkUtils.isPackageInstalled(context5, packageNames.get(j))) {
                            noTriggerCount++;
                        }
                    }
                }
            }
        }

        if(triggerCount > 0 && noTriggerCount <= 0) {
            result = true;
        }else {
            result = false;
        }

        return  result;
    }


    /**
     * An "api" is a single level or an inclusive "start-end" range, for example "21-28" covers 21
     * through 28.
     */
    private boolean checkSdkFilters(ArrayList<SdkFilter> sdkFilters) {
        boolean result = true;
        if(sdkFilters == null || sdkFilters.size() <= 0) {
            return true;
        }

        int triggerCount = 0;
        int noTriggerCount = 0;

        for (int i=0; i<sdkFilters.size(); ++i) {
            String api = sdkFilters.get(i).api;
            if(TextUtils.isEmpty(api)) {
                // An empty api counts as a trigger whatever its filter type.
                triggerCount++;
                continue;
            }


            if(api.contains("-")) {
                String[] array = api.split("-");
                if(array.length != 2) {
                    // Values like "21-28-30" or a negative start are skipped.
                    continue;
                }

                try {
                    int start = Integer.parseInt(array[0]);
                    int end = Integer.parseInt(array[1]);

                    if(start<=getSdkInt() && end>=getSdkInt()) {
                        if( sdkFilters.get(i).filterType == 2) {
                            noTriggerCount++;
                        }
                        // In a range, type 2 adds to both counts, so any type-2 hit still denies;
                        // type 1 and other types only trigger.
                        triggerCount++;
                    }
                }catch (Exception e){
                    continue;
                }
            }else {

                try {
                    int apiTmp = Integer.parseInt(api);
                    if (apiTmp == getSdkInt()) {
                        if (sdkFilters.get(i).filterType == 1) {
                            triggerCount++;
                        }
                        if (sdkFilters.get(i).filterType == 2) {
                            noTriggerCount++;
                        }
                    }
                }catch (Exception e){
                    continue;
                }
            }
        }

        if(triggerCount > 0 && noTriggerCount <= 0) {
            result = true;
        }else {
            result = false;
        }

        return  result;
    }


    /**
     * Stops at the first filter with no brand or with a matching brand and no models; a brand-wide
     * rule ends the scan.
     */
    private boolean checkDeviceFilters(ArrayList<DeviceFilter> deviceFilters) {
        boolean result = true;
        if(deviceFilters == null || deviceFilters.size() <= 0) {
            return true;
        }

        int triggerCount = 0;
        int noTriggerCount = 0;

        for (int i=0; i<deviceFilters.size(); ++i) {

            if(TextUtils.isEmpty(deviceFilters.get(i).brand)) {
                if(deviceFilters.get(i).filterType == 1) {
                    triggerCount=1;
                    break;
                }
                if(deviceFilters.get(i).filterType == 2) {
                    noTriggerCount=1;
                    break;
                }
                // Neither type 1 nor 2 ends the scan with no trigger, so the device is denied.
                break;
            }


            // deviceFilters 里 brand 不匹配，说明该机型不受限制。
            if(!TextUtils.equals(getBrand(), deviceFilters.get(i).brand)) {
                continue;
            }

            ArrayList<String> models = deviceFilters.get(i).models;
            if(models == null || models.isEmpty()) {
                if(deviceFilters.get(i).filterType == 1) {
                    triggerCount=1;
                    break;
                }
                if(deviceFilters.get(i).filterType == 2) {
                    noTriggerCount=1;
                    break;
                }
                break;
            }


            if(deviceFilters.get(i).filterType == 1) {
                for (int j=0; j<models.size(); ++j) {
                    if( TextUtils.equals(models.get(j), getModel())) {
                        triggerCount=1;
                    }
                }
            }

            if(deviceFilters.get(i).filterType == 2) {
                for (int j=0; j<models.size(); ++j) {
                    if( TextUtils.equals(models.get(j), getModel())) {
                        noTriggerCount=1;
                    }
                }
            }

        }

        // With no matching brand at all, nothing triggers and the device is denied.
        if(triggerCount > 0 && noTriggerCount <= 0) {
            result = true;
        }else {
            result = false;
        }

        return  result;
    }

}
