package com.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenlenix.utils.StorageUtils;
import com.dranetix.av.ui.activity.AntiVirusFastScanActivity;
import com.miletix.filesgo.ui.boost.NotificationBoostActivity;
import com.miletix.filesgo.ui.setting.CustomerServiceActivity;
import com.miletix.filesgo.ui.ui.CpuScanActivity;
import com.miletix.filesgo.ui.ui.MemoryUtils;
import com.miletix.filesgo.utils.SecurityUtils;
import com.miletix.filesgo.utils.StorageInfoUtils;
import com.mivivel.ChelseaActivity;
import com.delisa.LorraineActivity;
import com.eden.AshleyActivity;
import com.eldora.EmmaActivity;
import com.galmera.locker.sdk.DataSource;
import com.galmera.locker.sdk.StatCounters;
import com.lidia.KateActivity;
import com.renlenex.EdithActivity;
import com.galrotro.SophiaActivity;
import com.lorveto.JoyceActivity;
import com.welsatra.LarissaActivity;
import com.selritec.scanner.base.RubbishCleanScanActivity;
import com.tangela.MarianActivity;
import com.talleren.lib.cpu.CpuCooler;

import java.util.ArrayList;

/**
 * 智能锁屏数据源
 */
public class SmartLockProvider implements DataSource {
    /**
     * Built lazily on first call and then reused, so callers get the same list instance every
     * time.
     */
    private ArrayList<String> showWhenLockedActivityNames;
    private ArrayList<String> lockedActivityNames;

    @Override
    public float getCpuTemp() {
        // A reading of zero or below is taken as no valid sensor value, and a fixed 54 is shown
        // instead.
        float temperature = CpuCooler.getInstance(AppContext.getAppContext()).getTemp();
        if (temperature <= 0) {
            return (float) 54;
        }
        return temperature;
    }

    @Override
    public StatCounters getScanResult(Context context) {
        // totalCount is riskCount plus unsafeCount only; threatCount is filled in but left out of
        // the total.
        StatCounters statCounters = new StatCounters();
        statCounters.threatCount = AntiVirusManager.getThreatCount(context);
        statCounters.riskCount = SecurityUtils.getRiskCount(context);
        statCounters.unsafeCount = AntiVirusManager.getUnsafeCount();
        statCounters.totalCount = statCounters.riskCount + statCounters.unsafeCount;
        return statCounters;
    }

    @Override
    public float getMemoryUsage() {
        // The used rate is scaled by 100, so 0.42 becomes 42, the same percent scale isMemoryOut
        // compares against.
        return MemoryUtils.getUsedRate(AppContext.getAppContext(), 1) * 100;
    }

    @Override
    public boolean isMemoryOut(float memoryUsedRate) {
        // Threshold comes from locker_new.prop key memory_out, default 60; the input must be a
        // percent, not a 0 to 1 rate.
        float maxPercent = PropertyUtils.getFloat("locker_new.prop", "memory_out", 60.0f);
        return memoryUsedRate > maxPercent;
    }

    @Override
    public long getTotalMemory() {
        // Reads the last stored rubbish size; 0 when nothing has been stored yet.
        return SpStore.getLong(AppContext.getAppContext(), "sp_key_rubbish_size", 0L);
    }

    @Override
    public String formatSize(long size) {
        // Zero or negative sizes give null rather than a formatted "0", so callers must handle
        // null.
        if (size <= 0) {
            return null;
        }
        return StorageUtils.formatBytes(size);
    }

    @Override
    public boolean isSizeOver(long size) {
        // Large means at least 50 MB after conversion, with the bound inclusive.
        float minValue = 50.0f;
        return StorageUtils.toMB(size) >= minValue;
    }

    @Override
    public float getCpuLimit() {
        long[] spaceInfo = StorageInfoUtils.getStorageInfo(AppContext.getAppContext());
        // Needs two entries with a positive total so the division cannot divide by zero; otherwise
        // the result is 0.
        if (spaceInfo.length > 1 && spaceInfo[0] >= 0 && spaceInfo[1] > 0) {
            // Ratio is capped at 1 before scaling, so 30 of 60 gives 50 and a used value above the
            // total still gives 100.
            return Math.min(1.0f * spaceInfo[0] / spaceInfo[1], 1.0f) * 100;
        }
        return 0L;
    }

    @Override
    public void clearCache(Context context) {
        Intent intent = new Intent(context, CpuScanActivity.class);
        intent.putExtra("extra_show_when_locked", true);
        intent.putExtra("key_statistic_constants_from_source", "SmartLock");
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if(!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Only this launcher catches failures; the other start methods let exceptions reach the
        // caller.
        try {
            context.startActivity(intent);
        } catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }

    @Override
    public void clearAnti(Context context) {
        Intent intent = new Intent(context, NotificationBoostActivity.class);
        intent.putExtra("extra_show_when_locked", true);
        intent.putExtra("key_statistic_constants_from_source", "SmartLock");
        if(!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void clearMemory(Context context) {
        Intent intent = new Intent(context, RubbishCleanScanActivity.class);
        intent.putExtra("extra_show_when_locked", true);
        intent.putExtra("key_statistic_constants_from_source", "SmartLock");
        if(!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void clearCpu(Context context) {
        // The event is reported before the launch, so it is counted even if startActivity then
        // fails.
        StatsReporter.reportNameContainerFromSource("Lockscreen", "Anti Virus", null);
        Intent intent = new Intent(context, AntiVirusFastScanActivity.class);
        intent.putExtra("extra_show_when_locked", true);
        intent.putExtra("AD_FROM_SOURCE", "SmartLock");
        intent.putExtra("key_statistic_constants_from_source", "SmartLock");
        if(!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getMaxCount() {
        // Click count comes from locker_new.prop key click_count, default 5.
        return PropertyUtils.getInt("locker_new.prop", "click_count", 5);
    }

    @Override
    public ArrayList<String> getAppList() {
        // Built once on first call; later calls return the same mutable list.
        if (showWhenLockedActivityNames == null) {
            showWhenLockedActivityNames = new ArrayList<>();
            showWhenLockedActivityNames.add(EmmaActivity.class.getName());
            showWhenLockedActivityNames.add(EdithActivity.class.getName());
            showWhenLockedActivityNames.add(JoyceActivity.class.getName());
            showWhenLockedActivityNames.add(LarissaActivity.class.getName());
            showWhenLockedActivityNames.add(SophiaActivity.class.getName());
        }
        return showWhenLockedActivityNames;
    }

    @Override
    public ArrayList<String> getRubbishList() {
        // Same lazy, build-once pattern as the show-when-locked list.
        if (lockedActivityNames == null) {
            lockedActivityNames = new ArrayList<>();
            lockedActivityNames.add(AshleyActivity.class.getName());
            lockedActivityNames.add(ChelseaActivity.class.getName());
            lockedActivityNames.add(MarianActivity.class.getName());
            lockedActivityNames.add(KateActivity.class.getName());
            lockedActivityNames.add(LorraineActivity.class.getName());
        }
        return lockedActivityNames;
    }

    @Override
    public void clearRubbish(Context context) {
        CustomerServiceActivity.start(context,true);
    }
}
