package com.miletix.filesgo.ui.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.TextView;

import com.miletix.filesgo.HomeCards;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ScreenFlow;
import com.miletix.filesgo.Sdk35WallpaperManager;
import com.talleren.lib.cpu.CpuCooler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 4, CPU cooler: the home's CPU cooler card reads the temperature, cools a hot CPU and shows the result. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Sdk35WallpaperManager.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CpuScanJobTest {

    @Test
    public void hotCpuIsCooledAndTheResultShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScreenFlow.agreedStart();
        // the battery reports 45.0 degrees (where the host has thermal zones, they are read first)
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, 450);
        app.sendStickyBroadcast(battery);
        CpuCooler cooler = CpuCooler.getInstance(app);
        boolean hot = cooler.isCooling();

        // the home's CPU cooler card
        ScreenFlow flow = new ScreenFlow(HomeCards.tapCard(HomeCards.home(), 5));
        Intent result = flow.runUntil(CpuCoolResultNewActivity.class, 90);
        assertNotNull("the result screen opens", result);
        Activity screen = ScreenFlow.show(result);
        TextView title = screen.findViewById(R.id.layout_common_result_text_title);
        if (hot) {
            assertEquals(app.getString(R.string.string_cpu_temperature_optimized), title.getText().toString());
            assertFalse("a cooled CPU needs no cooling", cooler.isCooling());
        } else {
            assertEquals(app.getString(R.string.string_optimized), title.getText().toString());
        }
    }
}
