package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Per-slot settings for virtual ads: each key is the given prefix plus a suffix, such as
 * "x.enable" or "x.show.max".
 */
public class VirtualAdConfig extends LegacyConfig {
    private static VirtualAdConfig instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private HashMap<String, String> periodMap;

    private VirtualAdConfig(Context context) {
        super(context, "ssp_virtual_ad_config.prop");
        this.context = context;
    }

    public static VirtualAdConfig getInstance(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8043, new Class[]{Context.class}, VirtualAdConfig.class);
        if (proxy.isSupported) {
            return (VirtualAdConfig) proxy.result;
        }
        if (instance == null) {
            synchronized (VirtualAdConfig.class) {
                if (instance == null) {
                    instance = new VirtualAdConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public boolean isEnabled(String slotKey) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{slotKey}, this, changeQuickRedirect, false, 8045, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return getInt(slotKey + ".enable", 0) == 1;
    }

    public int getMaxShowCount(String slotKey) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{slotKey}, this, changeQuickRedirect, false, 8046, new Class[]{String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return getInt(slotKey + ".show.max", 5);
    }

    public long getRequestIntervalMs(String slotKey) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{slotKey}, this, changeQuickRedirect, false, 8047, new Class[]{String.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        // The value is in minutes; the default of 30 gives 30 × 60000 = 1,800,000 ms.
        return ((long) getInt(slotKey + ".request.interval.m", 30)) * 60000;
    }

    public long getRequestRandomDelayMs(String slotKey) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{slotKey}, this, changeQuickRedirect, false, 8048, new Class[]{String.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        // The value is in seconds; the result is uniform in [0, s) × 1000, so the default 600
        // gives at most 599,000 ms. A value of 0 or below turns the random delay off.
        int maxDelaySeconds = getInt(slotKey + ".request.interval.random.s", 600);
        if (maxDelaySeconds <= 0) {
            return 0;
        }
        Random random = new Random();
        return ((long) 1000) * ((long) random.nextInt(maxDelaySeconds));
    }

    /**
     * An empty period config means requesting is always allowed. When the config is present, the
     * call returns true only if the current HH:mm falls in at least one window. Any parse error is
     * caught and yields false.
     */
    public boolean isInRequestPeriod(String slotKey) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{slotKey}, this, changeQuickRedirect, false, 8049, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        boolean inPeriod = false;
        String periodConfig = getValueOrDefault(slotKey + ".request.period", "");
        if (TextUtils.isEmpty(periodConfig)) {
            return true;
        }
        try {
            // The map is rebuilt from the period string of this prefix on every call.
            parsePeriodConfig(periodConfig);
            if (this.periodMap != null && this.periodMap.size() > 0) {
                Date date = new Date();
                String nowText = new SimpleDateFormat("HH:mm").format(date);
                for (String windowStart : this.periodMap.keySet()) {
                    if (isTimeInRange(nowText, windowStart, this.periodMap.get(windowStart))) {
                        inPeriod = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inPeriod;
    }

    public boolean shouldRequest(String slotKey) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{slotKey}, this, changeQuickRedirect, false, 8050, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The percent check passes when a draw in 0..99 is below the setting, so 100 means always
        // and 0 means never.
        return new Random().nextInt(100) < getInt(slotKey + ".request.probability", 100);
    }

    public boolean shouldShow(String slotKey) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{slotKey}, this, changeQuickRedirect, false, 8051, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The default of 80 means about 80% of calls allow showing.
        return new Random().nextInt(100) < getInt(slotKey + ".show.probability", 80);
    }

    public long getShowDelayMs(String slotKey) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{slotKey}, this, changeQuickRedirect, false, 8052, new Class[]{String.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        int maxDelayMs = getInt(slotKey + ".show.random.delay.ms", 2000);
        Random random = new Random();
        // A value of 0 or below is replaced by 2000, which keeps nextInt from throwing; the result
        // is in [0, maxDelayMs) ms.
        if (maxDelayMs <= 0) {
            maxDelayMs = 2000;
        }
        return (long) random.nextInt(maxDelayMs);
    }

    /**
     * Compares times as HH:mm on the same epoch day, with both ends inclusive. A window that wraps
     * past midnight, such as 22:00–02:00, never matches because its start is later than its end.
     */
    public static boolean isTimeInRange(String nowText, String startText, String endText) throws ParseException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{nowText, startText, endText}, null, changeQuickRedirect, true, 8053, new Class[]{String.class, String.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        Date nowDate = simpleDateFormat.parse(nowText);
        Date startDate = simpleDateFormat.parse(startText);
        Date endDate = simpleDateFormat.parse(endText);
        long nowMillis = nowDate.getTime();
        long startMillis = startDate.getTime();
        long endMillis = endDate.getTime();
        if (nowMillis < startMillis || nowMillis > endMillis) {
            return false;
        }
        return true;
    }

    /**
     * Expects [["start","end"], ...], for example [["08:00","12:00"]]. It replaces the map on each
     * call, and a bad pair stops parsing at that pair.
     */
    private synchronized void parsePeriodConfig(String periodJson) {
        if (PatchProxy.proxy(new Object[]{periodJson}, this, changeQuickRedirect, false, 8054, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(periodJson)) {
                HashMap<String, String> windows = new HashMap<>();
                this.periodMap = windows;
                JSONArray windowPairs = new JSONArray(periodJson);
                for (int i = 0; i < windowPairs.length(); i++) {
                    JSONArray windowPair = windowPairs.getJSONArray(i);
                    windows.put(windowPair.getString(0), windowPair.getString(1));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
