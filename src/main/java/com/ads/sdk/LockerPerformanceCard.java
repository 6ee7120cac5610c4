package com.ads.sdk;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmera.locker.render.clean.R;
import com.galmera.locker.sdk.DataManager;
import com.galmera.locker.sdk.DataSource;
import com.galmera.locker.sdk.LockerSettings;
import com.galmera.locker.sdk.PerformanceAdCard;

import org.evvemex.off.TemperatureHelper;

import java.util.Locale;

/**
 * Card with three tiles: CPU temperature, memory use and a disk tile that shows either disk usage
 * or junk size. The volatile fields are written in isAllowed and read when the tiles are drawn.
 */
public class LockerPerformanceCard extends com.galmera.locker.sdk.PerformanceAdCard {
    public volatile float temperature = Float.NaN;
    public volatile boolean cpuHighlighted = false;


    public TextView cpuValue;


    public volatile float memoryUsage = Float.NaN;
    public volatile boolean memoryHighlighted = false;


    public TextView memoryValue;

    public volatile float diskUsage = Float.NaN;
    public volatile boolean junkMode = false;
    public volatile String junkSize = null;

    public TextView diskValue;
    public TextView diskLabel;

    public View cpuBackground;
    public View memoryBackground;
    public View diskBackground;
    public ImageView iconView;

    public LockerPerformanceCard(Context context, LinearLayout boxContainer) {
        super(context, boxContainer);
    }



    //////////////////////////////////////////////////////////////////////////////////////////////
    // Override Methods
    //////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public Boolean isAllowed(DataSource dataProvider) {
        temperature = dataProvider.getCpuTemp();
        cpuHighlighted = DataManager.getInstance().getCpuLevel(temperature) == 3;
        memoryUsage = dataProvider.getMemoryUsage();
        memoryHighlighted = dataProvider.isMemoryOut(memoryUsage);
        long size = dataProvider.getTotalMemory();
        junkSize = dataProvider.formatSize(size);
        junkMode = dataProvider.isSizeOver(size);
        // diskUsage takes getCpuLimit(), and the disk tile prints it as a whole percent.
        diskUsage = dataProvider.getCpuLimit();
        // NaN values count as not available
        if (!(temperature > 0) || !(memoryUsage > 0)) {
            return false;
        } else if (junkMode && size <= 0) {
            return false;
        } else if (!(diskUsage > 0)) {
            return false;
        }
        return true;
    }

    @Override
    public View createPrimaryView() {
        View primaryView = LayoutInflater.from(context).inflate(R.layout.locker_performance_layout_item_old, null);
        // This id comes from the sdk R class, while the other two tiles use the render R class for
        // the same layout.
        cpuBackground = primaryView.findViewById(com.galmera.locker.sdk.R.id.item_background_FrameLayout);

        // cpuValue is looked up again below; both lookups return the same view.
        cpuValue = primaryView.findViewById(R.id.item_value_TextView);

        ImageView cpuItemIcon = primaryView.findViewById(R.id.item_icon_ImageView);
        cpuItemIcon.setImageResource(R.drawable.locker_performance_item_icon_cpu_temperature);
        cpuValue = primaryView.findViewById(R.id.item_value_TextView);
        TextView cpuLabel = primaryView.findViewById(R.id.item_description_TextView);
        cpuLabel.setText(context.getString(R.string.locker_cpu_temperature));
        return primaryView;
    }

    @Override
    public View createSecondaryView() {
        View secondaryView = LayoutInflater.from(context).inflate(R.layout.locker_performance_layout_item_old, null);

        memoryBackground = secondaryView.findViewById(R.id.item_background_FrameLayout);

        ImageView memoryItemIcon = secondaryView.findViewById(R.id.item_icon_ImageView);
        memoryItemIcon.setImageResource(R.drawable.locker_performance_item_icon_boost);

        memoryValue = secondaryView.findViewById(R.id.item_value_TextView);
        TextView memoryLabel = secondaryView.findViewById(R.id.item_description_TextView);
        memoryLabel.setText(context.getString(R.string.locker_memory_usage));
        return secondaryView;
    }

    @Override
    public View createTertiaryView() {
        View tertiaryView = LayoutInflater.from(context).inflate(R.layout.locker_performance_layout_item_old, null);
        diskBackground = tertiaryView.findViewById(R.id.item_background_FrameLayout);

        iconView = tertiaryView.findViewById(R.id.item_icon_ImageView);

        diskValue = tertiaryView.findViewById(R.id.item_value_TextView);
        diskLabel = tertiaryView.findViewById(R.id.item_description_TextView);
        return tertiaryView;
    }

    @Override
    public int getTextColor() {
        // Fully transparent black: all four bytes are zero.
        return 0x00000000;
    }

    @Override
    public void prepareAd() {
        // One timestamp is shared by all three tiles so they judge the cooldown against the same
        // moment.
        long time = SystemClock.elapsedRealtime();
        updateCpu(time);
        updateMemory(time);
        updateDisk(time);
    }

    @Override
    public void releaseResources() {
        // Every view field is cleared here, so the update methods must not run after this, or they
        // throw a NullPointerException.
        cpuBackground = null;
        memoryBackground = null;
        diskBackground = null;
        iconView = null;
        cpuValue = null;
        memoryValue = null;
        diskValue = null;
        diskLabel = null;
    }

    @Override
    public void onTertiaryAction() {
        final DataSource dataProvider = LockerSettings.getDataProvider();
        if (dataProvider != null) {
            long time = SystemClock.elapsedRealtime();
            // The click time is stored before the redraw so the tile drops back to normal right
            // away.
            PerformanceAdCard.lastLoadTime = time;
            updateCpu(time);
            dataProvider.clearCache(context);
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
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Private Methods
    ///////////////////////////////////////////////////////////////////////////////////////////////

    private void updateCpu(long time) {
        cpuValue.setText(setupCloseButton());
        // The highlight shows only when the flag is set and the tile was never clicked, or its
        // last click is older than cacheDurationMs.
        if (cpuHighlighted && (lastLoadTime <= 0 || time - lastLoadTime > cacheDurationMs)) {
            cpuBackground.setBackgroundResource(R.drawable.locker_performance_item_background_hightlight);
        } else {
            cpuBackground.setBackgroundResource(R.drawable.locker_performance_item_background_normal);
        }
    }

    private void updateMemory(long time) {
        memoryValue.setText(String.format(Locale.US, "%.0f%%", memoryUsage));
        if (memoryHighlighted && (lastShowTime <= 0 || time - lastShowTime > cacheDurationMs)) {
            memoryBackground.setBackgroundResource(R.drawable.locker_performance_item_background_hightlight);
        } else {
            memoryBackground.setBackgroundResource(R.drawable.locker_performance_item_background_normal);
        }
    }

    private void updateDisk(long time) {
        // The junk tile highlights on the cooldown alone; the disk-usage tile never highlights.
        if (junkMode) {
            iconView.setImageResource(R.drawable.locker_performance_item_icon_clean);
            diskValue.setText(junkSize);
            diskLabel.setText(context.getString(R.string.locker_junk_files));
            if (lastRefreshTime <= 0 || time - lastRefreshTime > cacheDurationMs) {
                diskBackground.setBackgroundResource(
                        R.drawable.locker_performance_item_background_hightlight);
            } else {
                diskBackground.setBackgroundResource(R.drawable.locker_performance_item_background_normal);
            }
        } else {
            iconView.setImageResource(R.drawable.locker_performance_item_icon_disk_usage);
            // The cast truncates, so 73.9 shows as "73%".
            diskValue.setText(String.format(Locale.US, "%d%%", (int) diskUsage));
            diskBackground.setBackgroundResource(R.drawable.locker_performance_item_background_normal);
            diskLabel.setText(context.getString(R.string.locker_disk_usage));
        }
    }

    /**
     * Returns the temperature text for display, despite its name. Any unit value other than 1 is
     * treated as Fahrenheit, for example 30°C gives 30/5*9+32 = 86.
     */
    private String setupCloseButton() {
        int tempUnit = TemperatureHelper.getTemperatureUnit(context);
        String tempUnitText;
        float displayedTemp;
        displayedTemp = temperature;
        if (tempUnit == 1) {
            tempUnitText = context.getResources().getString(R.string.temperature_unit_celsius);
        } else {
            tempUnitText = context.getResources().getString(R.string.temperature_unit_fahrenheit);
            displayedTemp = (float) ((displayedTemp / 5.0 * 9.0) + 32.0);
        }
        // %.0f rounds, so 36.6 shows as "37".
        return String.format(Locale.US, "%.0f%s", displayedTemp, tempUnitText);
    }
}
