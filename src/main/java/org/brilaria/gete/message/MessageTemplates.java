package org.brilaria.gete.message;

import android.text.TextUtils;

import com.ads.sdk.AppRecord;
import com.ads.sdk.DurationUtil;
import com.ads.sdk.FeedCounterRecord;
import com.ads.sdk.FeedItemData;
import com.ads.sdk.FeedRuleConfig;
import com.ads.sdk.FeedScoreRecord;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.brilaria.gete.bridge.CleanBridgeManager;

import java.util.List;
import java.util.Random;

/**
 * Fills placeholders in message text using values from CleanBridgeManager, chosen by the item's
 * type ordinal.
 */
public class MessageTemplates {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns raw when the item, its type or the text is missing, or when the needed value is
     * unavailable or out of range.
     */
    public static String applyTypeTemplate(FeedItemData itemData, String raw) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{itemData, raw}, null, changeQuickRedirect, true,
                8725, new Class[]{FeedItemData.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (itemData == null) return raw;
        if (itemData.getType() == null) return raw;
        if (TextUtils.isEmpty(raw)) return raw;
        // cases are ordinals of the item's type
        switch (itemData.getType().ordinal()) {
            // A weight of zero or less leaves the text as it is; case 10 and the cases after it
            // accept zero.
            case 1: {
                FeedCounterRecord r = CleanBridgeManager.getInstance().getSecondSource();
                if (r == null) return raw;
                if (r.getWeight() <= 0f) return raw;
                raw = TextTags.replaceDaysTag(raw, (int) r.getWeight());
                break;
            }
            case 2: {
                FeedCounterRecord r = CleanBridgeManager.getInstance().getFirstSource();
                if (r == null) return raw;
                if (r.getWeight() <= 0f) return raw;
                raw = TextTags.replacePercentTag(raw, r.getWeight());
                // Fills both complementary percents; for example, a weight of 30 gives "*p*" 30
                // and "*-p*" 70.
                return TextTags.replaceNegativePercentTag(raw, 100f - r.getWeight());
            }
            case 4: {
                return applyDiscountTemplate(raw);
            }
            case 6: {
                return applyAppNameTemplate(itemData, raw);
            }
            case 10: {
                FeedCounterRecord r = CleanBridgeManager.getInstance().getFourthSource();
                if (r == null) return raw;
                if (r.getWeight() < 0f) return raw;
                return TextTags.replaceDaysTag(raw, (int) r.getWeight());
            }
            case 11: {
                FeedCounterRecord r = CleanBridgeManager.getInstance().getFifthSource();
                if (r == null) return raw;
                if (r.getWeight() < 0f) return raw;
                return TextTags.replaceDaysTag(raw, (int) r.getWeight());
            }
            case 13: {
                FeedRuleConfig config = CleanBridgeManager.getInstance().getThirdSource();
                if (config == null) return raw;
                if (config.getOpenTimes() <= 0) return raw;
                return TextTags.replaceDaysTag(raw, config.getOpenTimes());
            }
            case 15: {
                FeedCounterRecord r = CleanBridgeManager.getInstance().getSixthSource();
                if (r == null) return raw;
                if (r.getWeight() < 0f) return raw;
                return TextTags.replaceDaysTag(raw, (int) r.getWeight());
            }
            // These readings are truncated to int and placed into the "*d*" tag whatever the tag's
            // name suggests.
            case 18:
                return TextTags.replaceDaysTag(raw, (int) CleanBridgeManager.getInstance().getMinTemperature());
            case 19:
                return TextTags.replaceDaysTag(raw, (int) CleanBridgeManager.getInstance().getMaxTemperature());
            case 20:
                return TextTags.replaceStringTag(raw, String.valueOf(CleanBridgeManager.getInstance().getHumidityCode()));
            case 21:
                return TextTags.replaceDaysTag(raw, (int) CleanBridgeManager.getInstance().getPressure());
            case 22:
                return TextTags.replaceDaysTag(raw, (int) CleanBridgeManager.getInstance().getWindSpeed());
            case 23:
                return TextTags.replaceDaysTag(raw, (int) CleanBridgeManager.getInstance().getWindDirection());
            case 24:
                return TextTags.replaceDaysTag(raw, (int) CleanBridgeManager.getInstance().getVisibility());
            case 25:
                return TextTags.replaceDaysTag(raw, (int) CleanBridgeManager.getInstance().getUvIndex());
        }
        return raw;
    }

    /**
     * Each part is filled only when its value is positive, so one tag may stay unreplaced.
     */
    public static String applyDiscountTemplate(String raw) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{raw}, null, changeQuickRedirect, true, 8726,
                new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        FeedScoreRecord record = CleanBridgeManager.getInstance().getDataSource();
        if (record == null) return raw;
        String result = raw;
        if (record.getWeight() > 0) {
            result = TextTags.replaceDaysTag(raw, (int) record.getWeight());
        }
        if (record.getCount() > 0) {
            result = TextTags.replacePercentTag(result, record.getCount());
        }
        return result;
    }

    /**
     * The name is the last record's value, and count is the number of records; with no records the
     * defaults are 应用 and 1.
     */
    public static String applyAppNameTemplate(FeedItemData itemData, String raw) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{itemData, raw}, null, changeQuickRedirect, true,
                8727, new Class[]{FeedItemData.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (itemData.getLayout() == null) return raw;
        List<AppRecord> appRecords = CleanBridgeManager.getInstance().getRecentFiles(itemData.getLayout().getLimitation());
        if (appRecords == null) return raw;
        String appName = "应用";
        int count = 1;
        if (appRecords.size() > 0) {
            appName = appRecords.get(appRecords.size() - 1).value;
            if (TextUtils.isEmpty(appName)) {
                appName = "应用";
            }
            count = appRecords.size();
        }
        String result = TextTags.replaceStringTag(raw, appName);
        int total = 0;
        for (int i = 0; i < appRecords.size(); i++) {
            total += appRecords.get(i).getRandomDelay();
        }
        // When the counts add up to 0, a random value from 10 to 40 is shown instead.
        if (total == 0) {
            total = new Random().nextInt(31) + 10;
        }
        result = TextTags.replaceCountTag(result, count);
        result = TextTags.replaceDaysTag(result, total);
        return result;
    }

    /**
     * Unlike applyTypeTemplate, this does not check raw for emptiness, and case 9 can return fixed
     * text without using raw at all.
     */
    public static String applyScanTemplate(FeedItemData itemData, String raw) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{itemData, raw}, null, changeQuickRedirect, true,
                8728, new Class[]{FeedItemData.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (itemData == null) return raw;
        if (itemData.getType() == null) return raw;
        // cases are ordinals of the item's type
        switch (itemData.getType().ordinal()) {
            case 9: {
                long lastTime = CleanBridgeManager.getInstance().getLastUpdateTime();
                if (lastTime > 0) {
                    return TextTags.replaceDurationTag(raw, System.currentTimeMillis() - lastTime);
                } else {
                    return "从未扫描，可能有病毒入侵您的手机";
                }
            }
            case 13: {
                FeedRuleConfig config = CleanBridgeManager.getInstance().getThirdSource();
                if (config == null) return raw;
                if (config.getMaxDisplayTime() < 0) return raw;
                return TextTags.replaceCountTag(raw, config.getMaxDisplayTime());
            }
            case 10: {
                FeedCounterRecord record = CleanBridgeManager.getInstance().getFourthSource();
                if (record == null) return raw;
                long lastSacn = record.getTimestamp();
                if (lastSacn <= 0) return raw;
                int days = DurationUtil.toDays(System.currentTimeMillis() - lastSacn);
                // Fewer than three days since the last clean leaves raw unchanged; otherwise one
                // of three templates is picked at random and raw is discarded.
                if (days < 3) return raw;
                String[] tpls = {"你已经有*t*没有深度清理微信垃圾",
                        "微信垃圾 已超过*t*未清理",
                        "您已*t*未清理微信垃圾"
                };
                int pos = new Random().nextInt(3);
                return TextTags.replaceDurationTag(tpls[pos], System.currentTimeMillis() - lastSacn);
            }
        }
        return raw;
    }
}
