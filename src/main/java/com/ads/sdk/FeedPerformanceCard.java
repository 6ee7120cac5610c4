package com.ads.sdk;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmera.locker.render.clean.R;
import com.galmera.locker.sdk.CircularRingView;
import com.galmera.locker.sdk.CpuTempView;
import com.galmera.locker.sdk.DataManager;
import com.galmera.locker.sdk.DataSource;
import com.galmera.locker.sdk.LockerSettings;
import com.galmera.locker.sdk.PerformanceAdCard;

import org.evvemex.off.TemperatureHelper;
import org.zenbeno.alexcommonproxy.AlexReporter;

import java.util.Locale;

/**
 * Feed version of the performance card. The tiles are drawn as a temperature gauge and ring views
 * instead of background highlights.
 */
public class FeedPerformanceCard extends com.galmera.locker.sdk.PerformanceAdCard {
    public volatile boolean cpuHighlighted = false;

    public TextView cpuValue;

    public TextView cpuUnit;

    public volatile float memoryUsage = Float.NaN;
    public volatile boolean memoryHighlighted = false;

    public TextView memoryValue;

    public volatile float diskUsage = Float.NaN;
    public volatile String diskText = null;

    public TextView diskValue;

    public TextView cpuLabel;
    public TextView memoryLabel;
    public TextView diskLabel;

    public CpuTempView cpuTempView;
    public CircularRingView memoryRingView;
    public CircularRingView diskRingView;

    public volatile float temperature = Float.NaN;
    public String unit;
    public float temperatureFinal;

    public FeedPerformanceCard(Context context, LinearLayout boxContainer) {
        super(context, boxContainer);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // Override Methods
    //////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public Boolean isAllowed(DataSource dataSource) {
        temperature = dataSource.getCpuTemp();
        cpuHighlighted = DataManager.getInstance().getCpuLevel(temperature) == 3;
        memoryUsage = dataSource.getMemoryUsage();
        memoryHighlighted = dataSource.isMemoryOut(memoryUsage);
        long size = dataSource.getTotalMemory();
        diskText = dataSource.formatSize(size);
        // junkMode is only used for the size check; unlike the locker card, this card always shows
        // disk usage.
        boolean junkMode = dataSource.isSizeOver(size);
        // getCpuLimit() supplies the disk percentage.
        diskUsage = dataSource.getCpuLimit();

        // NaN values count as not available
        if (!(temperature > 0) || !(memoryUsage > 0)) {
            return false;
        } else if (junkMode && size <= 0) {
            return false;
        }
        return diskUsage > 0;
    }

    @Override
    public View createPrimaryView() {
        View view = LayoutInflater.from(context).inflate(R.layout.locker_performance_layout_item_cpu, null);
        cpuValue = view.findViewById(R.id.item_value_TextView);
        cpuUnit = view.findViewById(R.id.item_value_TextView_unit);
        cpuTempView = view.findViewById(R.id.cpu_view);
        cpuLabel = view.findViewById(R.id.item_description_TextView);
        cpuLabel.setText(context.getString(R.string.locker_cpu_temperature));
        return view;
    }

    @Override
    public View createSecondaryView() {
        View view = LayoutInflater.from(context).inflate(R.layout.locker_performance_layout_item, null);
        memoryValue = view.findViewById(R.id.item_value_TextView);
        memoryRingView = view.findViewById(R.id.circular_view);
        memoryLabel=view.findViewById(R.id.item_description_TextView);
        memoryLabel.setText(context.getString(R.string.locker_memory_usage));
        return view;
    }

    @Override
    public View createTertiaryView() {
        View view = LayoutInflater.from(context).inflate(R.layout.locker_performance_layout_item, null);
        diskValue = view.findViewById(R.id.item_value_TextView);
        diskRingView = view.findViewById(R.id.circular_view);
        diskLabel=view.findViewById(R.id.item_description_TextView);
        return view;
    }

    @Override
    public int getTextColor() {
        // Shared color taken from the base class.
        return PerformanceAdCard.placeholderColor;
    }

    @Override
    public void prepareAd() {
        long time = SystemClock.elapsedRealtime();
        updateCpu(time);
        updateMemory(time);
        updateDisk(time);
    }

    @Override
    public void releaseResources() {
        cpuValue = null;
        cpuUnit = null;
        memoryValue = null;
        diskValue = null;
        cpuLabel = null;
        memoryLabel=null;
        diskLabel=null;
        cpuTempView = null;
        memoryRingView = null;
        diskRingView = null;
    }

    @Override
    public void onTertiaryAction() {
        final DataSource dataProvider = LockerSettings.getDataProvider();
        if (dataProvider != null) {
            long time = SystemClock.elapsedRealtime();
            // The click time is recorded first, so the redraw uses the normal style and the
            // cooldown starts.
            PerformanceAdCard.lastLoadTime = time;
            updateCpu(time);
            dataProvider.clearCache(context);
            // 温度卡片
            AlexReporter.reportLegacyEvent("smart_locker", "locker_feed_case_click_temp");
        }
    }

    @Override
    public void onSecondaryAction() {
        final DataSource dataProvider = LockerSettings.getDataProvider();
        if (dataProvider != null) {
            long time = SystemClock.elapsedRealtime();
            PerformanceAdCard.lastShowTime = time;
            updateMemory(time);
            dataProvider.clearAnti(context);
            // 运存卡片
            AlexReporter.reportLegacyEvent("smart_locker", "locker_feed_case_click_boost");
        }
    }

    @Override
    public void onDismissAction() {
        final DataSource dataProvider = LockerSettings.getDataProvider();
        if (dataProvider != null) {
            long time = SystemClock.elapsedRealtime();
            PerformanceAdCard.lastRefreshTime = time;
            updateDisk(time);
            dataProvider.clearMemory(context);
            // 硬盘卡片
            AlexReporter.reportLegacyEvent("smart_locker", "locker_feed_case_click_clean");
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Private Methods
    ///////////////////////////////////////////////////////////////////////////////////////////////

    private void updateCpu(long time) {
        // The return value is ignored; the call is made to fill temperatureFinal and unit for the
        // next lines.
        setupCloseButton();
        // Truncates toward zero, for example 86.9 shows as 86, while the formatted string would
        // round it.
        cpuValue.setText(String.valueOf((int) temperatureFinal));
        cpuUnit.setText(unit);
        // Highlighted only if flagged and either never clicked or the last click was more than
        // cacheDurationMs ago.
        boolean normal = !cpuHighlighted || (lastLoadTime > 0 && time - lastLoadTime <= cacheDurationMs);
        cpuTempView.animateTo(temperatureFinal, normal);
    }

    private void updateMemory(long time) {
        memoryValue.setText(String.format(Locale.US, "%.0f", memoryUsage));
        boolean normal = !memoryHighlighted || (lastShowTime > 0 && time - lastShowTime <= cacheDurationMs);
        memoryRingView.animateTo(memoryUsage, normal);
    }

    private void updateDisk(long time) {
        diskValue.setText(String.format(Locale.US, "%d", (int) diskUsage));
        diskLabel.setText(context.getString(R.string.locker_disk_usage));
        // The disk ring is highlighted unless it was clicked within cacheDurationMs, so it starts
        // highlighted.
        boolean normal = lastRefreshTime > 0 && time - lastRefreshTime <= cacheDurationMs;
        diskRingView.animateTo(diskUsage, normal);
    }

    /**
     * Any unit value other than 1 means Fahrenheit, for example 25°C becomes 77.
     */
    private String setupCloseButton() {
        int tempUnit = TemperatureHelper.getTemperatureUnit(context);
        temperatureFinal = temperature;
        if (tempUnit == 1) {
            unit = context.getResources().getString(R.string.temperature_unit_celsius);
        } else {
            unit = context.getResources().getString(R.string.temperature_unit_fahrenheit);
            temperatureFinal = (float) ((temperatureFinal / 5.0 * 9.0) + 32.0);
        }
        return String.format(Locale.US, "%.0f%s", temperatureFinal, unit);
    }
}
