package com.talleren.lib.cpu;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * The device temperature and the CPU cooler's state. The temperature is read from the thermal
 * zones, or from the battery when no zone can be read. After a cool-down the cooled value holds
 * for COOL_WINDOW_MS; during that time the CPU does not need cooling again.
 */
public final class CpuCooler {

    static final long COOL_WINDOW_MS = 5 * 60 * 1000L;
    /** At or above this many degrees Celsius the CPU needs cooling. */
    static final float HOT_TEMP = 40f;
    private static volatile CpuCooler instance;

    private final Context context;
    private final SharedPreferences prefs;
    private volatile float lastReading;

    private CpuCooler(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences("cpu_cooler", Context.MODE_PRIVATE);
    }

    public static CpuCooler getInstance(Context context) {
        if (instance == null) {
            synchronized (CpuCooler.class) {
                if (instance == null) {
                    instance = new CpuCooler(context);
                }
            }
        }
        return instance;
    }

    /** The current temperature in degrees Celsius; 0 when none can be read. */
    public float getTemp() {
        float sensor = readSensor();
        if (sensor > 0) {
            lastReading = sensor;
        }
        float current = lastReading;
        if (isCooledRecently()) {
            float cooled = getCoolTemp();
            if (cooled > 0 && (current <= 0 || cooled < current)) {
                return cooled;
            }
        }
        return current;
    }

    /** The temperature that the last cool-down reached; 0 before any. */
    public float getCoolTemp() {
        return prefs.getFloat("cool_temp", 0f);
    }

    /** Records a cool-down that brought the temperature to coolTemp now. */
    public void cool(float coolTemp) {
        prefs.edit().putFloat("cool_temp", coolTemp).putLong("cool_time", System.currentTimeMillis()).apply();
    }

    /** The level of a temperature: 1 when it is hot enough to need cooling, else 0. */
    public static int getTempLevel(Context context, float temp) {
        return temp >= HOT_TEMP ? 1 : 0;
    }

    /** True when the CPU is hot and has not been cooled within the cool-down window. */
    public boolean isCooling() {
        return !isCooledRecently() && getTemp() >= HOT_TEMP;
    }

    /** Reads the sensors again in the background, so that the next getTemp has a value. */
    public void scheduleCheck() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                float sensor = readSensor();
                if (sensor > 0) {
                    lastReading = sensor;
                }
            }
        }, "cpu-temp").start();
    }

    private boolean isCooledRecently() {
        long coolTime = prefs.getLong("cool_time", 0L);
        long now = System.currentTimeMillis();
        return coolTime > 0 && now >= coolTime && now - coolTime < COOL_WINDOW_MS;
    }

    private float readSensor() {
        float zone = readThermalZones();
        return zone > 0 ? zone : readBattery();
    }

    /** The hottest plausible thermal zone; zones report millidegrees or degrees. */
    private static float readThermalZones() {
        File[] zones = new File("/sys/class/thermal").listFiles();
        float max = 0f;
        if (zones == null) {
            return max;
        }
        for (File zone : zones) {
            if (!zone.getName().startsWith("thermal_zone")) {
                continue;
            }
            try (BufferedReader reader = new BufferedReader(new FileReader(new File(zone, "temp")))) {
                float value = Float.parseFloat(reader.readLine().trim());
                if (value > 1000) {
                    value /= 1000f;
                }
                if (value > 0 && value < 120 && value > max) {
                    max = value;
                }
            } catch (Exception ignored) {
                // unreadable zone
            }
        }
        return max;
    }

    private float readBattery() {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return 0f;
        }
        return battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
    }
}
