package com.miletix.filesgo.ui.result;

import com.ads.sdk.PropertyUtils;

import android.content.Context;

import com.zenlenix.utils.BatteryUtils;
import com.ads.sdk.NotificationCleanHelper;
import com.ads.sdk.ResultItemFive;
import com.ads.sdk.ResultItemSeven;
import com.ads.sdk.ResultItemSix;
import com.ads.sdk.ResultItemTwo;
import com.ads.sdk.ResultTypeFour;
import com.ads.sdk.SpStore;
import com.ads.sdk.SubtypeOneResultItem;
import com.miletix.filesgo.taskmanager.MemoryInfo;
import com.miletix.filesgo.ui.ui.BoostUtils;
import com.notification.utils.NotificationDataPool;
import com.talleren.lib.cpu.CpuCooler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Builds the list of follow-up result cards shown after a feature finishes. Card codes 1..6 map to
 * anti-virus, junk, memory, CPU, notification and battery cards, in that order.
 */
public class ResultDataManager {
    private final String tag = "ResultDataNewManager";
    private final boolean enabled = false;
    /**
     * Exactly 11 characters: six single-digit codes and five commas. The remote sort value is
     * accepted only when its length matches this one.
     */
    private final String defaultOrder = "1,2,3,4,5,6";
    public static class SingletonHolder {
        private static final ResultDataManager INSTANCE = new ResultDataManager();
    }

    private ResultDataManager() {

    }
    public static ResultDataManager getInstance() {
        return ResultDataManager.SingletonHolder.INSTANCE;
    }

    /**
     * Returns two cards. Codes whose condition is due come first as plain cards, and the rest are
     * filled from the configured order as flagged cards. The current page's own code is never
     * suggested, because each check returns false for it. With 1 due card, or with none and an
     * unknown itemType, fewer than two may come back.
     */
    public List<ResultCard> getResultList(Context context, int itemType) {
        List<ResultCard> dataList = new ArrayList<>();
        List<Integer> dataResourceList = new ArrayList<>();
        // 315 shares the anti-virus priority with 305. Without this, it maps to -1 and no card is
        // excluded as "current".
        int priorityTmp = itemType;
        // 315 按 305 处理
        if (itemType == 315) {
            priorityTmp = 305;
        }
        int currentPriority = toPriorityIndex(priorityTmp);

        String priorityConfig = PropertyUtils.getStringOrDefault("common_result_new_priority.prop", "sort", defaultOrder);
        // A length check alone still lets through strings like "1,2,3,4,5,x". The catch below
        // handles those by falling back to the default order.
        if (priorityConfig.length() != 11) {
            priorityConfig = defaultOrder;
        }
        String[] itemStrings = priorityConfig.split(",");
        List<String> items = Arrays.asList(itemStrings);
        List<Integer> orderPriorityList = new ArrayList<>();
        try {
            for (String item : items) {
                orderPriorityList.add(Integer.valueOf(item));
            }
        } catch (Exception e) {
            orderPriorityList.clear();
            String[] itemStrings2 = defaultOrder.split(",");
            List<String> items2 = Arrays.asList(itemStrings2);
            for (String item : items2) {
                orderPriorityList.add(Integer.valueOf(item));
            }
        }
        // This is a working copy. The branches below subtract from it, so that orderPriorityList
        // keeps only the chosen codes in configured order.
        List<Integer> currentPriorityList = new ArrayList<>(orderPriorityList);
        if (isAntiVirusDue(context, currentPriority)) {
            dataResourceList.add(1);
        }
        if (isJunkDue(context, currentPriority)) {
            dataResourceList.add(2);
        }
        if (isMemoryUsageHigh(context, currentPriority)) {
            dataResourceList.add(3);
        }
        if (isCpuHot(context, currentPriority)) {
            dataResourceList.add(4);
        }
        if (hasNotifications(context, currentPriority)) {
            dataResourceList.add(5);
        }
        if (isBatteryLow(context, currentPriority)) {
            dataResourceList.add(6);
        }
        // With three or more due codes, two distinct ones are picked at random. The first pick is
        // removed before the second draw, so the two picks can't repeat. Output order follows the
        // config rather than pick order.
        if (dataResourceList.size() > 2) {
            double randomValue = 0;
            List<Integer> randomRemove = new ArrayList<>();
            // Math.random() < 1, so the index is always in 0..size-1. The bounds checks never fail
            // here.
            randomValue = randomValue + Math.random() * dataResourceList.size();
            //取两种
            int index = (int) (randomValue);
            if (index >= 0 && index < dataResourceList.size()) {
                int random1Int = dataResourceList.get(index);
                randomRemove.add(random1Int);
                dataResourceList.remove(index);
            }
            randomValue = Math.random() * dataResourceList.size();
            index = (int) (randomValue);
            if (index >= 0 && index < dataResourceList.size()) {
                int random1Int = dataResourceList.get(index);
                randomRemove.add(random1Int);
            }
            if (randomRemove.size() > 0) {
                // Two-step set difference. Removing the picks from the copy leaves the unpicked
                // codes. Removing those from the full order leaves the picks, sorted by config.
                // For example, with order 1..6 and picks {5,2}, the result is [2,5].
                currentPriorityList.removeAll(randomRemove);
                orderPriorityList.removeAll(currentPriorityList);
                dataList.addAll(createItems(orderPriorityList));
            }
        } else if (dataResourceList.size() == 2) {
            // Exactly two due codes means both are shown, sorted by config order. This branch
            // returns directly.
            currentPriorityList.removeAll(dataResourceList);
            orderPriorityList.removeAll(currentPriorityList);
            return createItems(orderPriorityList);
        } else if (dataResourceList.size() == 1) {
            // The single due card goes first, unflagged. One random other code, excluding both
            // that card and the current page, is added as flagged.
            dataList.addAll(createItems(dataResourceList));
            dataResourceList.add(currentPriority);
            currentPriorityList.removeAll(dataResourceList);
            double randomValue = 0;
            randomValue = randomValue + Math.random() * currentPriorityList.size();
            int index = (int) (randomValue);
            if (index >= 0 && index < currentPriorityList.size()) {
                dataResourceList.clear();
                int random1Int = currentPriorityList.get(index);
                dataResourceList.add(random1Int);
                dataList.addAll(createFlaggedItems(dataResourceList));
            }
        } else {
            // Nothing is due, so the first two configured codes other than the current page are
            // shown as flagged. At least five codes remain after removing one, so get(1) is in
            // range.
            dataResourceList.clear();
            dataResourceList.add(currentPriority);
            currentPriorityList.removeAll(dataResourceList);
            dataResourceList.clear();
            dataResourceList.add(currentPriorityList.get(0));
            dataResourceList.add(currentPriorityList.get(1));
            dataList.addAll(createFlaggedItems(dataResourceList));
        }
        return dataList;
    }

    // 是否满足 杀毒结果页面下发时机
    private boolean isAntiVirusDue(Context context, int currentPriority) {
        // 当前就是杀毒结果页，则去掉
        if (currentPriority == 1) {
            return false;
        }
        long currLongTime = System.currentTimeMillis();
        long lastTime = getLastCompleteTime(context, 1);
        //参数是杀毒扫描超过多长时间，间隔时间丢弃结果，hour
        int gapHour = PropertyUtils.getInt("common_result_new_priority.prop", "av_gap_hour", 24);
        // A gap below 1 hour is clamped to 1. This also keeps a zero or negative config from
        // making the card always due.
        if (gapHour < 1){
            gapHour = 1;
        }
        // 60L forces long arithmetic, so large hour values don't overflow int. A never-stored time
        // of 0 makes the card due immediately.
        return currLongTime - lastTime > (gapHour * 60L * 60 * 1000);
    }

    // 是否满足 垃圾结果页面下发时机
    private boolean isJunkDue(Context context, int currentPriority) {
        // 当前就是垃圾结果页，则去掉
        if (currentPriority == 2) {
            return false;
        }
        long currLongTime = System.currentTimeMillis();
        long lastTime = getLastCompleteTime(context, 2);
        //参数是垃圾扫描超过多长时间，间隔时间丢弃结果，hour
        int gapHour = PropertyUtils.getInt("common_result_new_priority.prop", "junk_gap_hour", 8);
        if (gapHour < 1){
            gapHour = 1;
        }
        return currLongTime - lastTime > (gapHour * 60L * 60 * 1000);
    }

    // 是否满足 内存结果页面下发时机
    private boolean isMemoryUsageHigh(Context context, int currentPriority) {
        // 当前就是内存结果页，则去掉
        if (currentPriority == 3) {
            return false;
        }
        // Returns false when boosting isn't currently allowed, even if memory is high.
        if (!BoostUtils.canBoost(context.getApplicationContext())) {
            return false;
        }
        boolean isMemoryUsageHigh = false;
        try {
            float fFreeMem = MemoryInfo.getTotalMemory();
            float fAvailMem = MemoryInfo.getAvailableMemory();
            int percent = 0;
            // Total memory unknown: fall back to a random 40-79%
            if (fFreeMem <= 0) {
                percent = new Random().nextInt(40) + 40;
            } else {
                percent = (int) ((fFreeMem - fAvailMem) / fFreeMem * 100f);
            }

            int memoryPercent = PropertyUtils.getInt("common_result_new_priority.prop", "memory_percent", 60);
            if (memoryPercent < 1) {
                memoryPercent = 1;
            }
            if (percent > memoryPercent) {
                isMemoryUsageHigh = true;
            }
        }catch (Throwable th){
            th.printStackTrace();
        }
        return isMemoryUsageHigh;
    }

    // 是否满足 散热结果页面下发时机
    private boolean isCpuHot(Context context, int currentPriority) {
        // 当前就是散热结果页，则去掉
        if (currentPriority == 4) {
            return false;
        }
        // If reading the temperature throws, the temperature stays 0 and the check returns false
        // for any threshold of 1 or more.
        float temperture = 0;
        try {
            CpuCooler cpuCooler = CpuCooler.getInstance(context);
            // The card is offered only while the cooler reports it is cooling.
            if (!cpuCooler.isCooling()){
                return false;
            }
            temperture = cpuCooler.getTemp();
        }catch (Exception e){}
        // The config key is spelled "cup_temp", and that spelling must be kept to match the remote
        // config.
        int cpuTemp = PropertyUtils.getInt("common_result_new_priority.prop", "cup_temp", 30);
        if (cpuTemp < 1){
            cpuTemp = 1;
        }
        return temperture > cpuTemp;
    }

    // 是否满足 通知栏结果页面下发时机
    private boolean hasNotifications(Context context, int currentPriority) {
        // 当前就是通知栏结果页，则去掉
        if (currentPriority == 5) {
            return false;
        }
        // Without listener permission or with the feature disabled, the card is always offered,
        // presumably to prompt enabling it. Otherwise it depends on pending notifications.
        if (!NotificationCleanHelper.isListenerPermissionGranted(context)
                || !NotificationCleanHelper.isNcEnabled(context)) {
            return true;
        }
        List<?> notifications = NotificationDataPool.getType1Notifications();
        return notifications.size() > 0;
    }

    // 3分钟以内是否完成过
    public boolean wasRecentlyCompleted(Context context) {
        long lastTime = getLastCompleteTime(context, 6);
        long currentTime = System.currentTimeMillis();
        // The currentTime > lastTime guard ignores stored times in the future, for example after a
        // clock change.
        return currentTime > lastTime && (currentTime - lastTime < 3 * 60 * 1000);
    }

    // 是否满足 电量保护结果页面下发时机
    private boolean isBatteryLow(Context context, int currentPriority) {
        // 当前就是电量保护结果页，则去掉
        if (currentPriority == 6) {
            return false;
        }
        // 3分钟以内完成过，则不发
        if (wasRecentlyCompleted(context)) {
            return false;
        }
        boolean isBatteryLow = false;
        try {
            BatteryUtils.BatteryInfo batteryInfo = BatteryUtils.getBatteryInfo(context.getApplicationContext());
            int batteryPercent = PropertyUtils.getInt("common_result_new_priority.prop", "battery_percent", 50);
            if (batteryPercent < 1) {
                batteryPercent = 1;
            }
            if (batteryInfo != null) {
                if (batteryInfo.level < batteryPercent) {
                    isBatteryLow = true;
                }
            }
        }catch (Throwable th){
            th.printStackTrace();
        }
        return isBatteryLow;
    }

    // Save the last completion time.  存储上次完成时间
    public void saveLastCompleteTime(Context context, int itemType, long time) {
        // The key is suffixed by card code, so each code keeps its own timestamp. Reads default to
        // 0 when nothing was stored.
        SpStore.putLong(context, "key_last_complete_time" + itemType, time);
    }
    // Get the last completion time.  获取上次完成时间
    public long getLastCompleteTime(Context context, int itemType) {
        return  SpStore.getLong(context, "key_last_complete_time" + itemType, 0L);
    }

    /**
     * Unknown codes are skipped silently. The current-page value -1 can reach here, so the output
     * may be shorter than the input.
     */
    private List<ResultCard> createItems(List<Integer> dataResourceList) {
        List<ResultCard> dataList = new ArrayList<>();
        for (int itemType : dataResourceList) {
            switch (itemType) {
                case 1:
                    dataList.add(new SubtypeOneResultItem());
                    break;
                case 2:
                    dataList.add(new ResultTypeFour());
                    break;
                case 3:
                    dataList.add(new ResultItemFive());
                    break;
                case 4:
                    dataList.add(new ResultItemSix());
                    break;
                case 5:
                    dataList.add(new ResultItemTwo());
                    break;
                case 6:
                    dataList.add(new ResultItemSeven());
                    break;
            }
        }
        return dataList;
    }
    /**
     * Same mapping as createItems, but every card is marked flagged.
     */
    private List<ResultCard> createFlaggedItems(List<Integer> dataResourceList) {
        List<ResultCard> dataList = new ArrayList<>();
        for (int itemType : dataResourceList) {
            ResultCard baseData = null;
            switch (itemType) {
                case 1:
                    baseData = new SubtypeOneResultItem();
                    break;
                case 2:
                    baseData = new ResultTypeFour();
                    break;
                case 3:
                    baseData = new ResultItemFive();
                    break;
                case 4:
                    baseData = new ResultItemSix();
                    break;
                case 5:
                    baseData = new ResultItemTwo();
                    break;
                case 6:
                    baseData = new ResultItemSeven();
                    break;
            }
            if (baseData != null) {
                baseData.selected = true;
                dataList.add(baseData);
            }
        }
        return dataList;
    }
    // 结果页类型 -> 优先级序号
    private int toPriorityIndex(int itemType) {
        switch (itemType) {
            case 302:
                return 4;
            case 303:
                return 2;
            case 304:
                return 6;
            case 305:
                return 1;
            case 307:
                return 3;
            case 308:
                return 5;
            default:
                return -1;
        }
    }
}
