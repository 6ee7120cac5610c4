package com.miletix.filesgo.ui.result;

import android.content.Context;
import android.text.TextUtils;

import com.ads.sdk.AdEventReporter;
import com.ads.sdk.AntiVirusManager;
import com.ads.sdk.AvScanStateStore;
import com.ads.sdk.ConfigProxy;
import com.ads.sdk.CleanTimePrefs;
import com.ads.sdk.NotificationCleanHelper;
import com.ads.sdk.SharedPrefsUtil;
import com.ads.sdk.SubtypeOneResultItem;
import com.ads.sdk.SubtypeThreeResultItem;
import com.ads.sdk.ResultItemFive;
import com.ads.sdk.ResultItemSeven;
import com.ads.sdk.ResultItemSix;
import com.ads.sdk.ResultItemTwo;
import com.ads.sdk.ResultTypeFour;
import com.zenlenix.utils.BatteryUtils;
import com.zenlenix.utils.DeviceUtils;
import com.zenlenix.utils.StorageVolumeUtil;
import com.miletix.filesgo.R;
import com.miletix.filesgo.taskmanager.MemoryInfo;
import com.miletix.filesgo.utils.PackageChecker;
import com.miletix.filesgo.utils.PageNameConstants;
import com.syvidor.applock.activity.AppLockEntryActivity;
import com.syvidor.applock.activity.AppLockPasswordInitActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.cpu.CpuCooler;
import com.talleren.lib.permission.ui.Permissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ResultCardPicker {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final boolean DEBUG = false;

    private boolean fromFallback;
    private boolean installCheckPending = true;
    private boolean whatsAppInstalled = false;
    private boolean facebookInstalled = false;
    private final String CONFIG_DEFAULT_ORDER = "1,2,3,4,5,6,7,8,9";

    public static ResultCardPicker getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 40233, new Class[0], ResultCardPicker.class);
        return proxyResult.isSupported ? (ResultCardPicker) proxyResult.result : Holder.instance;
    }

    /**
     * Picks one result card for the page identified by resultCode and returns it, or null when
     * context is null or resultCode is negative. Card ids are tried in the order configured for
     * that page, but only if they are still in the saved pending order and not yet shown since the
     * last reset.
     */
    public ResultCard pickCard(Context context, int resultCode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(resultCode)}, this, changeQuickRedirect, false, 40234, new Class[]{Context.class, Integer.TYPE}, ResultCard.class);
        if (proxyResult.isSupported) {
            return (ResultCard) proxyResult.result;
        }
        ResultCard resultCard = null;
        if (context == null || resultCode < 0) {
            return null;
        }
        // Stamped before any card is checked, so the card tied to this same page counts as
        // recently used and is skipped by isRecentlyUsed.
        recordUseTime(context, resultCode);
        // Runs before the saved lists are read, so a due reset already clears the pending order
        // and shown list for this pick.
        resetDailyIfDue(context);

        String configOrder = getCardConfig(context, resultCode);
        // An unknown resultCode yields "", which splits to a single empty entry; it fails to parse
        // and is skipped, so the fallback card is used.
        List<String> configList = Arrays.asList(configOrder.split(","));
        List<String> shownList = Arrays.asList(getCardOrder(context).split(","));
        List<String> queue = new ArrayList<>();
        // Mutable copy of the pending order; the shown card is removed from it and the rest is
        // saved back as the new pending order.
        queue.addAll(shownList);
        String[] hasShownCards = getShownCards(context);
        List<String> hasShownList = null;
        if (hasShownCards != null) {
            hasShownList = Arrays.asList(hasShownCards);
        }

        int cardType = -1;
        Iterator cardTypeIter = configList.iterator();
        String str2;
        while (cardTypeIter.hasNext()) {
            str2 = (String) cardTypeIter.next();
            try {
                cardType = Integer.parseInt(str2);
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
            // A card id must be both absent from the shown list and still pending. For example,
            // with config "4,1", pending "1,4,5" and shown "4", only card 1 is tried.
            if (hasShownList == null || !hasShownList.contains(str2)) {
                if (shownList.contains(str2)) {
                    resultCard = createCardIfAvailable(context, cardType, resultCode);
                    if (resultCard != null) {
                        // The saved order drops only the chosen id, so the next pick starts from
                        // the remaining ids; once none remain it is cleared and rebuilt from the
                        // default on the next read.
                        queue.remove(str2);
                        markCardShown(context, str2);
                        break;
                    }
                }
            }
        }

        // When no configured card qualifies, the rotating fallback is used, and the pending order
        // and shown list stay unchanged.
        if (resultCard == null) {
            resultCard = pickSafeCard(context, resultCode);
        } else if (queue.size() > 0) {
            str2 = "";
            for (int i = 0; i < queue.size(); i++) {
                // Joins the queue with commas and no trailing comma, e.g. [2,3] becomes "2,3".
                str2 = i == queue.size() - 1 ? str2 + queue.get(i) : str2 + queue.get(i) + ",";
            }
            saveCardOrder(context, str2);
        } else {
            resetCardOrder(context);

        }
        // Sets the static event fields read by the logEvent call just below, so it must run first.
        recordCardShow(resultCard.count());
        AdEventReporter.logEvent(PageNameConstants.junkFileCardShow, "BigCard", PageNameConstants.junkFilesResultPage, PageNameConstants.defaultSource);
        return resultCard;
    }
    /**
     * Fills PageNameConstants.defaultSource and junkFileCardShow for the card type. Source "1"
     * marks types 1, 4, 5 and 6 that came from the fallback. fromFallback is cleared at the end so
     * the flag lasts for one pick only.
     */
    private void recordCardShow(int shownType) {
        PageNameConstants.defaultSource = "0";
        switch (shownType) {
            case 1:
                if (fromFallback) PageNameConstants.defaultSource = "1";
                PageNameConstants.junkFileCardShow = "AntiVirusCardShow";
                break;
            case 2:
                PageNameConstants.junkFileCardShow = "NotifyCleanerCardShow";
                break;
            case 3:
                PageNameConstants.junkFileCardShow = "APPLockCardShow";
                break;
            case 4:
                if (fromFallback)
                    PageNameConstants.defaultSource = "1";
                PageNameConstants.junkFileCardShow = "JunkFileCardShow";
                break;
            case 5:
                if (fromFallback)
                    PageNameConstants.defaultSource = "1";
                PageNameConstants.junkFileCardShow = "MemoryBoostCardShow";
                break;
            case 6:
                if (fromFallback)
                    PageNameConstants.defaultSource = "1";
                PageNameConstants.junkFileCardShow = "CPUCoolerCardShow";
                break;
            case 7:
                PageNameConstants.junkFileCardShow = "ChargingAssistantCardShow";
                break;
            case 8:
                PageNameConstants.junkFileCardShow = "WhatAppCleanCardShow";
                break;
            case 9:
                PageNameConstants.junkFileCardShow = "FacebookCleanCardShow";
                break;
        }
        fromFallback=false;
    }
    /**
     * Returns the pending card ids, filtered for installed apps and user settings. When the saved
     * value is empty, or filtering removes everything, the default order is filtered and saved
     * instead.
     */
    private String getCardOrder(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 40235, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String cardOrder = SharedPrefsUtil.getString(context.getApplicationContext(), "key_should_show_result_list_card", "");
        if (!TextUtils.isEmpty(cardOrder)) {
            cardOrder = filterCardOrder(context, cardOrder);
        }
        if (TextUtils.isEmpty(cardOrder)) {
            cardOrder = filterCardOrder(context, CONFIG_DEFAULT_ORDER);
            saveCardOrder(context, cardOrder);
        }

        return cardOrder;
    }

    private void resetCardOrder(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 40236, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty stored order is rebuilt from the default on the next getCardOrder call.
        SharedPrefsUtil.putString(context.getApplicationContext(), "key_should_show_result_list_card", "");
    }

    private void saveCardOrder(Context context, String order) {
        if (PatchProxy.proxy(new Object[]{context, order}, this, changeQuickRedirect, false, 40237, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(order)) {
            SharedPrefsUtil.putString(context, "key_should_show_result_list_card", order);
        }
        SharedPrefsUtil.putString(context, "key_should_show_result_list_card", order);
    }

    /**
     * Drops ids that cannot be shown on this device: 8 and 9 when the app package is missing, 3
     * when the user closed app lock by hand, and 2 below SDK 21 or when notification cleaning was
     * closed by hand. Non-numeric entries are skipped, and the result is rejoined with commas.
     */
    private String filterCardOrder(Context context, String input) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, input}, this, changeQuickRedirect, false, 40238, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Refreshes the install flags used just below, on every filter call.
        checkAppInstalls(context);
        String filtered = "";
        List<String> parts = Arrays.asList(input.split(","));
        List<String> list = new ArrayList<>();
        list.addAll(parts);
        Iterator iterator = list.iterator();


        while (iterator.hasNext()) {
            String idText = (String) iterator.next();
                 int parsedType;
                try {
                  parsedType = Integer.parseInt(idText);
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
            if (parsedType==8){
              long whatsAppLastShown=  SharedPrefsUtil.getLong(context.getApplicationContext(), "key_result_card_last_show_whatsapp",-1);
               if (!whatsAppInstalled){
                   // The last-show key is set to 0 only if it was never written, marking that the
                   // card was filtered out once.
                   if (whatsAppLastShown==-1)
                  SharedPrefsUtil.putLong(context.getApplicationContext(), "key_result_card_last_show_whatsapp",0);

                   iterator.remove();
                   continue;
               }
            }
            if (parsedType==9&&!facebookInstalled){
                long facebookLastShown=  SharedPrefsUtil.getLong(context.getApplicationContext(), "key_result_card_last_show_facebook",-1);
                if (!facebookInstalled){
                    if (facebookLastShown==-1)
                        SharedPrefsUtil.putLong(context.getApplicationContext(), "key_result_card_last_show_facebook",0);

                    iterator.remove();
                    continue;
                }
            }
            if (parsedType == 3 && SharedPrefsUtil.getBoolean(context.getApplicationContext(), "key_user_manual_close_applock", false)) {
                iterator.remove();
            } else if (parsedType == 2 && (!DeviceUtils.isSdkAtLeast21(true) || NotificationCleanHelper.isManualNcClosed(context))) {
                iterator.remove();
            }
        }
        int i = 0;
        if (list.size() > 0) {
            while (i < list.size()) {
                filtered = i == list.size() - 1 ? filtered + list.get(i) : filtered + list.get(i) + ",";
                i++;
            }
        }
        return filtered;
    }
    /**
     * Appends to the comma-separated shown list. Duplicates are not checked, and the first entry
     * has no leading comma.
     */
    private void markCardShown(Context context, String cardId) {
        if(PatchProxy.proxy(new Object[]{context, cardId}, this, changeQuickRedirect, false, 40239, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        String shown = SharedPrefsUtil.getString(context, "key_has_show_result_list_card", "");
        String updated = (!TextUtils.isEmpty(shown)) ? shown + "," + cardId : cardId;
        SharedPrefsUtil.putString(context, "key_has_show_result_list_card", updated);
    }

    private void resetShownCards(Context context) {
        if(PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 40240, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        SharedPrefsUtil.putString(context, "key_has_show_result_list_card", "");
    }

    private String[] getShownCards(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 40241, new Class[]{Context.class}, String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        String shown = SharedPrefsUtil.getString(context, "key_has_show_result_list_card", "");
        // An empty list gives null, not an empty array; pickCard treats null as nothing shown.
        return TextUtils.isEmpty(shown) ? null : shown.split(",");
    }

    /**
     * The first call only stores the current time. Later calls clear the pending order and shown
     * list once the configured gap has passed. The default is 1440 * 60000 ms = 24 h, and a
     * negative config falls back to it.
     */
    private void resetDailyIfDue(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 40242, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        long lastReset = SharedPrefsUtil.getLong(context.getApplicationContext(), "key_last_common_result_reset_time", -1);
        if (lastReset == -1) {
            SharedPrefsUtil.putLong(context.getApplicationContext(), "key_last_common_result_reset_time", System.currentTimeMillis());
        } else {
            long interval = ConfigProxy.getLong("common_result_priority.prop", "reset_time_gap", (long) (1440 * 60000));
            if (interval < 0) {
                interval = (long) (1440 * 60000);
            }

            if (System.currentTimeMillis() - lastReset >= interval) {
                resetCardOrder(context);
                resetShownCards(context);
                SharedPrefsUtil.putLong(context.getApplicationContext(), "key_last_common_result_reset_time", System.currentTimeMillis());
            }
        }
    }

    /**
     * Rotates through fallbackCardTypes and skips the type that matches the current page (302 maps
     * to 6, 303 to 4, 305 to 1, 307 to 5). The stored index is the last slot used, so each call
     * moves on by one.
     */
    private ResultCard pickSafeCard(Context context, int resultCode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(resultCode)},this, changeQuickRedirect, false, 40243, new Class[]{Context.class, Integer.TYPE}, ResultCard.class);
        if (proxyResult.isSupported) {
            return (ResultCard) proxyResult.result;
        }
        ResultCard result = null;
        int exclude = -1;

        switch (resultCode) {
            case 302:  // cpu cooler
                exclude = 6;
                break;
            case 303:  // junk clean
                exclude = 4; // junk file
                break;
            case 305:  // antivirus
                exclude = 1;
                break;
            case 307:  // memory
                exclude = 5;
                break;
        }
        // Set before the card is built, so recordCardShow tags this pick as coming from the
        // fallback.
        fromFallback = true;
        int index = SharedPrefsUtil.getInt(context.getApplicationContext(), "key_last_common_result_safe_index", -1);

        int startIndex = index + 1;

        // rotate through the fallback cards, skipping the one of the current result page
        for (int i = startIndex; i < fallbackCardTypes.length * 2; i++) {
            int actualIndex = i % fallbackCardTypes.length;
            int nextCardId = fallbackCardTypes[actualIndex];
            if (nextCardId == exclude) {
                continue;
            }
            result=createCard(nextCardId);
            SharedPrefsUtil.putInt(context.getApplicationContext(), "key_last_common_result_safe_index", actualIndex);
            break;
        }

        return result;
    }
    private final int[] fallbackCardTypes = new int[]{1, 4, 5, 6};

    /**
     * Builds a fallback card by type; any other type gives the type-1 card.
     */
    private ResultCard createCard(int n) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{n}, this, changeQuickRedirect, false, 40244, new Class[]{Integer.TYPE}, ResultCard.class);
        if (proxyResult.isSupported) {
            return (ResultCard) proxyResult.result;
        }
        switch (n) {
            case 1:
                return new SubtypeOneResultItem();
            case 4:
                return new ResultTypeFour();
            case 5:
                return new ResultItemFive();
            case 6:
                return new ResultItemSix();
            default:
                return new SubtypeOneResultItem();
        }
    }

    /**
     * Returns the comma-separated priority list for the page, taken from remote config with the
     * full default order. Codes 305 and 315 share the antivirus key, and unknown codes get "".
     */
    private String getCardConfig(Context context, int resultCode) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, resultCode}, this, changeQuickRedirect, false, 40245, new Class[]{Context.class, Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        switch (resultCode) {
            case 302: // CPU cooler
                return ConfigProxy.getString("common_result_priority.prop", "cpu_result_show", CONFIG_DEFAULT_ORDER);
            case 303: // Junk file clean
                return ConfigProxy.getString("common_result_priority.prop", "rubbish_result_show", CONFIG_DEFAULT_ORDER);
            case 304: // Battery saver
                return ConfigProxy.getString("common_result_priority.prop", "battery_saver_result_show", CONFIG_DEFAULT_ORDER);
            case 305: // AntiVirus
                return ConfigProxy.getString("common_result_priority.prop", "antivirus_result_show", CONFIG_DEFAULT_ORDER);
            case 307: // Booster
                return ConfigProxy.getString("common_result_priority.prop", "booster_result_show", CONFIG_DEFAULT_ORDER);
            case 308: // Notification
                return ConfigProxy.getString("common_result_priority.prop", "notification_result_show", CONFIG_DEFAULT_ORDER);
            case 315:
                return ConfigProxy.getString("common_result_priority.prop", "antivirus_result_show", CONFIG_DEFAULT_ORDER);
            case 325: // App Lock
                return ConfigProxy.getString("common_result_priority.prop", "applock_result_show", CONFIG_DEFAULT_ORDER);
            default:
                return "";
        }
    }
    /**
     * Stores the install flags read by filterCardOrder.
     */
    private void checkAppInstalls(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 40246, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.whatsAppInstalled = PackageChecker.isPackageInstalled(context, "com.whatsapp");
        this.facebookInstalled = PackageChecker.isPackageInstalled(context, "com.facebook.katana");
        this.installCheckPending = false;
    }
    /**
     * Returns null when the page tied to this card was used within the gap time, or when the
     * card's condition fails. Types 8 and 9 have no case here, so they are never built.
     */
    private ResultCard createCardIfAvailable(Context context, int cardType, int resultCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, cardType, resultCode}, this, changeQuickRedirect, false, 40247, new Class[]{Context.class, Integer.TYPE, Integer.TYPE}, ResultCard.class);

        if (result.isSupported) {
            return (ResultCard) result.result;
        }
        if (isRecentlyUsed(context, cardType)) {
            return null;
        } else {
            ResultCard card = null;

            switch (cardType) {
                case 1:
                    if (isAntivirusDue(context)) {
                        card = new SubtypeOneResultItem();
                    }
                    break;
                case 2:
                    // Shown only while notification listener access or notification cleaning is
                    // off.
                    if (!(Permissions.isSecureSettingEnabled(context, "enabled_notification_listeners") && NotificationCleanHelper.isNcEnabled(context))) {
                        card = new ResultItemTwo();
                    }
                    break;
                case 3:
                    if (isAppLockNeeded(context)) {
                        card = new SubtypeThreeResultItem();
                    }
                    break;
                case 4:
                    if (isJunkDue(context)) {
                        card = new ResultTypeFour();
                    }
                    break;
                case 5:
                    if (isMemoryHigh(context)) {
                        card = new ResultItemFive();
                    }
                    break;
                case 6:
                    if (isCpuHot(context)) {
                        card = new ResultItemSix();
                    }
                    break;
                case 7:
                    if (isBatteryLow(context)) {
                        ResultItemSeven resultItemSeven = new ResultItemSeven();
                        resultItemSeven.actionText = context.getString(R.string.start_str);
                        card = resultItemSeven;
                    }
                    break;
            }

            return card;
        }
    }
    /**
     * When the phone state is 0 the card is always due. Otherwise it is due once the last scan is
     * older than av_gap_day days, with at least 1 day; the default of 5 gives 432000000 ms.
     */
    private boolean isAntivirusDue(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 40248, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (AntiVirusManager.getPhoneState(context) != 0) {
            long elapsed = System.currentTimeMillis() - AvScanStateStore.getLastScanTime();
            int gapDay = ConfigProxy.getInt("common_result_priority.prop", "av_gap_day", 5);
            return elapsed > (gapDay < 1 ? 1 : gapDay) * 86400000L;
        }
        return true;
    }

    private boolean isCpuHot(Context context) {
        float temp = 0.0f;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 40249, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        temp = CpuCooler.getInstance(context).getTemp();
        // The configured threshold has a floor of 50, so a value of 40 is treated as 50.
        int cpu_temp = ConfigProxy.getInt("common_result_priority.prop", "cpu_temp", 56);
        if (cpu_temp < 50) {
            cpu_temp = 50;
        }
        return temp > ((float) cpu_temp);
    }

    private boolean isBatteryLow(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 40250, new Class[]{Context.class}, Boolean.TYPE);

        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            BatteryUtils.BatteryInfo batteryInfo = BatteryUtils.getBatteryInfo(context
                    .getApplicationContext());
            int battery_num = ConfigProxy.getInt("common_result_priority.prop",
                    "battery_num", 50);
            // The threshold is capped at 60 percent. A null battery info, or any throwable, gives
            // false.
            battery_num = battery_num > 60 ? 60 : battery_num;
            boolean batteryLow = batteryInfo != null
                    && batteryInfo.level < battery_num;
            return batteryLow;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }


    private boolean isMemoryHigh(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 40251, new Class[]{Context.class}, Boolean.TYPE);

        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            float total = MemoryInfo.getTotalMemory();
            float avilable = MemoryInfo.getAvailableMemory();
            // Used percent is truncated to an int, e.g. 4.0 total and 1.0 available gives 75.
            int usedPercent = (int) (((total - avilable) / total) * 100);

            int memorySize = ConfigProxy.getInt("common_result_priority.prop", "memory_num", 60);
            // The threshold has a floor of 60, so the card needs more than 60 percent used.
            memorySize = memorySize >= 60 ? memorySize : 60;

            boolean memoryHigh = usedPercent > memorySize;
            return memoryHigh;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Due when no clean was ever recorded, when the last clean is older than rubbish_gap_day days
     * (at least 1, default 3), or when external storage use reaches the configured fraction
     * (default 0.8, and negative values reset to 0.8).
     */
    private boolean isJunkDue(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 40252, new Class[]{Context.class}, Boolean.TYPE);

        if (result.isSupported) {
            return (Boolean) result.result;
        }

        long lastCleanTime = CleanTimePrefs.getLastCleanTime(context, -1L);
        if (lastCleanTime == -1) {
            return true;
        }

        int rubbish_gap_day = ConfigProxy.getInt("common_result_priority.prop", "rubbish_gap_day", 3);
        rubbish_gap_day = rubbish_gap_day < 1 ? 1 : rubbish_gap_day;
        boolean cleanTimeThreshold = System.currentTimeMillis() - lastCleanTime >= rubbish_gap_day * 86400000L;
        if (cleanTimeThreshold) {
            return true;
        }

        StorageVolumeUtil.VolumeInfo externalVolume;
        try {
            externalVolume = StorageVolumeUtil.getExternalVolume(context);
        } catch (Exception e) {
            externalVolume = null;
        }

        boolean isStorageThresholdCrossed = false;
        if (externalVolume != null && externalVolume.stat != null) {
            long used = externalVolume.stat.totalBytes - externalVolume.stat.availableBytes;
            long total = externalVolume.stat.totalBytes;

            // A zero total would divide by zero, so it counts as not crossed.
            if (total != 0) {
                float storagePercentThreshold = ConfigProxy.getFloat("common_result_priority.prop", "storage_used_percent", 0.8f);
                storagePercentThreshold = storagePercentThreshold < 0 ? 0.8f : storagePercentThreshold;
                // Cast to float before dividing, because long division would give 0 for any
                // fraction below 1.
                float currentPercent = (float) used / total;
                isStorageThresholdCrossed = currentPercent >= storagePercentThreshold;
            }
        }

        return isStorageThresholdCrossed;
    }

    private void recordUseTime(Context context, int resultCode) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(resultCode)}, this, changeQuickRedirect, false, 40254, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Code 306 gets the whatsapp package appended, matching the key isRecentlyUsed builds for
        // card 8.
        String suffix = "" + resultCode;
        if (resultCode == 306) {
            suffix = resultCode + "com.whatsapp";
        }
        SharedPrefsUtil.putLong(context.getApplicationContext(), "key_result_last_use_time_" + suffix, System.currentTimeMillis());
    }

    /**
     * True when the page mapped to this card was used less than gap_time minutes ago (default 30,
     * and negative values count as 0). Cards with no mapping, or never used, give false.
     */
    private boolean isRecentlyUsed(Context context, int cardType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, Integer.valueOf(cardType)}, this, changeQuickRedirect, false, 40255, new Class[]{Context.class, Integer.TYPE}, Boolean.TYPE);

        if (result.isSupported) {
            return (Boolean) result.result;
        }
        int resultCode = toResultCode(cardType);
        if (resultCode == -1) {
            return false;
        }
        String mapKey = "" + resultCode;
        // Card 9 reads a key with the facebook package that recordUseTime never writes, so it
        // always reads -1 and gives false.
        if (cardType == 8) {
            mapKey = resultCode + "com.whatsapp";
        } else if (cardType == 9) {
            mapKey = resultCode + "com.facebook.katana";
        }

        long useTime = SharedPrefsUtil.getLong(context.getApplicationContext(), "key_result_last_use_time_" + mapKey, -1);

        if (useTime < 0)
            return false;

        int interval = ConfigProxy.getInt("common_result_priority.prop", "gap_time", 30);
        interval = interval < 0 ? 0 : interval;

        // For example, 30 minutes gives 30 * 60 * 1000 = 1800000 ms.
        return System.currentTimeMillis() - useTime < (interval * 60 * 1000);
    }

    private boolean isAppLockNeeded(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 40256, new Class[]{Context.class}, Boolean.TYPE);

        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Returns false only when both checks return true.
        return AppLockPasswordInitActivity.isAppLockLoggedIn(context) && AppLockEntryActivity.isEntryEnabled(context) ? false : true;
    }

    /**
     * Maps a card type to the result code of its own page; this is the reverse of the fallback
     * exclusion in pickSafeCard.
     */
    private int toResultCode(int cardType) {
        switch (cardType) {
            case 1:
                return 305;
            case 2:
                return 308;
            case 3:
                return 325;
            case 4:
                return 303;
            case 5:
                return 307;
            case 6:
                return 302;
            case 7:
                return 304;
            case 8:
            case 9:
                return 306;
            default:
                return -1;

        }
    }

    private ResultCardPicker() {

    }
    /**
     * Holds the single instance, which is created when Holder is first loaded.
     */
    public static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final ResultCardPicker instance = new ResultCardPicker();
    }
}
