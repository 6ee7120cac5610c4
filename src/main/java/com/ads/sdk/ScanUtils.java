package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.dranetix.av.R;
import com.dranetix.av.lib.bean.TranslationCache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers that map scan type codes to localized text, grade virus types and check file size
 * limits. Every lookup goes through the resources chosen by the given language key.
 */
public class ScanUtils {
    /**
     * 获取危险行为描述信息列表
     */
    public static List<String> getBehaviorDescriptions(Context context, List<String> typeList, String key) {
        List<String> descriptions = new ArrayList<>();
        // A null list gives an empty list, not null. Empty or null entries are skipped, as are
        // codes with no description, so the result can be shorter than the input.
        if (typeList == null) {
            return descriptions;
        }
        for (String type : typeList) {
            if (TextUtils.isEmpty(type)) {
                continue;
            }
            String content = ScanUtils.getBehaviorDescription(context, type, key);
            if (!TextUtils.isEmpty(content)) {
                descriptions.add(content);
            }
        }
        return descriptions;
    }

    /**
     * 获取危险行为类型对应的描述信息
     */
    public static String getBehaviorDescription(Context context, String type, String key) {
        String desc = "";
        // Switching on a null type throws NullPointerException. Callers must filter nulls, as
        // getBehaviorDescriptions does. Unknown codes fall to default and return an empty string.
        switch (type) {
            case "bkd":
                desc = ResourcesUtils.getLocalizedResources(context.getResources(), key).getString(R.string.av_malicious_behavior_bkd);
                break;
            case "pay":
                desc = ResourcesUtils.getLocalizedResources(context.getResources(), key).getString(R.string.av_malicious_behavior_pay);
                break;
            case "exp":
                desc = ResourcesUtils.getLocalizedResources(context.getResources(), key).getString(R.string.av_malicious_behavior_exp);
                break;
            case "ads":
                desc = ResourcesUtils.getLocalizedResources(context.getResources(), key).getString(R.string.av_malicious_behavior_ads);
                break;
            case "rtt":
                desc = ResourcesUtils.getLocalizedResources(context.getResources(), key).getString(R.string.av_malicious_behavior_rtt);
                break;
            case "sys":
                desc = ResourcesUtils.getLocalizedResources(context.getResources(), key).getString(R.string.av_malicious_behavior_sys);
                break;
            case "rmt":
                desc = ResourcesUtils.getLocalizedResources(context.getResources(), key).getString(R.string.av_malicious_behavior_rmt);
                break;
            case "spr":
                desc = ResourcesUtils.getLocalizedResources(context.getResources(), key).getString(R.string.av_malicious_behavior_spr);
                break;
            case "rog":
                desc = ResourcesUtils.getLocalizedResources(context.getResources(), key).getString(R.string.av_malicious_behavior_rog);
                break;
            case "spy":
                desc = ResourcesUtils.getLocalizedResources(context.getResources(), key).getString(R.string.av_malicious_behavior_spy);
                break;
            case "prv":
                desc = ResourcesUtils.getLocalizedResources(context.getResources(), key).getString(R.string.av_malicious_behavior_prv);
                break;
            case "fra":
                desc = ResourcesUtils.getLocalizedResources(context.getResources(), key).getString(R.string.av_malicious_behavior_fra);
                break;
            case "sms":
                desc = ResourcesUtils.getLocalizedResources(context.getResources(), key).getString(R.string.av_malicious_behavior_sms);
                break;
            default:
                break;
        }
        return desc;
    }

    /**
     * 获取病毒类型描述信息
     */
    public static String getVirusTypeName(Context context, String type, String key) {
        // Unlike getBehaviorDescription, an unknown type returns null here, not an empty string. A
        // null type throws NullPointerException in the switch.
        String desc = null;
        switch (type) {
            case "G-Ware":
                desc = ResourcesUtils.getLocalizedResources(context.getResources(), key).getString(R.string.av_type_g);
                break;
            case "Tool":
                desc = ResourcesUtils.getLocalizedResources(context.getResources(), key).getString(R.string.av_type_tool);
                break;
            case "Worm":
                desc = ResourcesUtils.getLocalizedResources(context.getResources(), key).getString(R.string.av_type_worm);
                break;
            case "Trojan":
                desc = ResourcesUtils.getLocalizedResources(context.getResources(), key).getString(R.string.av_type_trojan);
                break;
            case "Virus":
                desc = ResourcesUtils.getLocalizedResources(context.getResources(), key).getString(R.string.av_type_virus);
                break;
            case "RiskWare":
                desc = ResourcesUtils.getLocalizedResources(context.getResources(), key).getString(R.string.av_type_risk_ware);
                break;
            case "PornWare":
                desc = ResourcesUtils.getLocalizedResources(context.getResources(), key).getString(R.string.av_type_porn);
                break;
            case "PayWare":
                desc = ResourcesUtils.getLocalizedResources(context.getResources(), key).getString(R.string.av_type_pay);
                break;
            case "AdWare":
                desc = ResourcesUtils.getLocalizedResources(context.getResources(), key).getString(R.string.av_type_ad);
                break;
            case "MalWare":
                desc = ResourcesUtils.getLocalizedResources(context.getResources(), key).getString(R.string.av_type_malware);
                break;
            case "AvTest":
                desc = ResourcesUtils.getLocalizedResources(context.getResources(), key).getString(R.string.av_type_avtest);
                break;
            default:
                break;
        }
        return desc;
    }

    /**
     * 获取病毒类型等级：0 无害， 1 病毒， 2 风险
     */
    public static int getDangerLevel(String virusType) {
        if (AvStringUtils.isEmpty(virusType)) {
            return 0;
        }
        // Configured lists override the built-in defaults. Malicious is checked before risky, so a
        // type listed in both grades as 1.
        String virusValue = AvConfigReader.getStringConfig("danger_level_malicious");
        String riskValue = AvConfigReader.getStringConfig("danger_level_risky");
        if (AvStringUtils.isEmpty(virusValue)) {
            virusValue = "Trojan,G-Ware,Virus,Worm,MalWare";
        }
        if (AvStringUtils.isEmpty(riskValue)) {
            riskValue = "Tool,RiskWare,PornWare,AvTest";
        }
        // 病毒
        if (virusValue.indexOf(virusType) >= 0) {
            return 1;
        }
        // 风险
        if (riskValue.indexOf(virusType) >= 0) {
            return 2;
        }
        // 无害
        return 0;
    }

    public static String getLeadingSegment(String packageName) {
        if (AvStringUtils.isEmpty(packageName)) {
            return "";
        }
        // Only a dot after the first character counts. "com.foo" gives "com", while ".foo" and
        // "foo" both give "".
        int index = packageName.indexOf(".");
        if (index > 0) {
            return packageName.substring(0, index);
        }
        return "";

    }

    /**
     * 获取locale 例如：en_us
     */
    public static String getLocaleCode() {
        Locale locale = Locale.getDefault();
        if (locale == null) {
            return "";
        }
        String lang = locale.getLanguage();
        String country = locale.getCountry();
        // Gives language and country joined by an underscore and lowercased. An empty country
        // leaves a trailing underscore, so "en" with no region gives "en_".
        return (lang + "_" + country).toLowerCase(Locale.ENGLISH);
    }

    /**
     * 根据类型返回危险行为描述
     */
    public static TranslationCache buildScanResult(Context context, List<String> list) {
        TranslationCache translationCache = new TranslationCache();
        if (list == null) {
            return translationCache;
        }
        StringBuilder builder = new StringBuilder();
        // Descriptions use the language key from LocaleUtils, but the cache entry is keyed by
        // getLocaleCode. The two keys come from different sources and need not agree.
        String locale = LocaleUtils.getLanguage2();
        for (String item : list) {
            String description = ScanUtils.getBehaviorDescription(context, item, locale);
            if (!AvStringUtils.isEmpty(description)) {
                builder.append(description).append(",");
            }
        }
        String tempString = builder.toString();
        if (!AvStringUtils.isEmpty(tempString)) {
            // Replaces the final comma with a full stop. For ["bkd","pay"] with descriptions A and
            // B the text is "A,B.". With no descriptions the text stays empty.
            tempString = tempString.substring(0, tempString.length() - 1) + ".";
        }

        String locales = ScanUtils.getLocaleCode();
        translationCache.putTranslation(locales, tempString);
        return translationCache;
    }

    /**
     * 根据类型返回危险行为描述
     */
    public static String joinBehaviorDescriptions(Context context, List<String> list, String key) {
        StringBuilder builder = new StringBuilder();
        if (list == null) {
            return builder.toString();
        }
        for (String item : list) {
            String description = ScanUtils.getBehaviorDescription(context, item, key);
            if (!AvStringUtils.isEmpty(description)) {
                builder.append(description).append(",");
            }
        }
        String result = builder.toString();
        if (!AvStringUtils.isEmpty(result)) {
            // Same joining as buildScanResult, but it returns the plain string for a caller-chosen
            // key.
            return result.substring(0, result.length() - 1) + ".";
        }
        return result;
    }

    public static boolean isPathOversized(String path) {
        if (AvStringUtils.isEmpty(path)) {
            // A null or empty path counts as oversized, so it is treated the same as a file over
            // the limit.
            return true;
        }
        return isOversized(new File(path));
    }

    public static boolean isOversized(File file) {
        // 配置值单位为 MB
        long maxSize = AvConfigReader.getLongConfig("av_upload_file_valve") * 1024L * 1024L;
        // File.length() returns 0 for a missing file, so a nonexistent path is not oversized
        // unless the limit is negative.
        if (file == null || file.length() > maxSize) {
            return true;
        }
        return false;
    }

}
