package com.ads.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Device ids per SIM slot through the platform's subscription list (API 22 and up): one id for
 * each active subscription's slot, in the list's order. Unavailable when the list can't be read
 * or is empty.
 */
public final class SimInfo {
    private final Context context;
    private final List<Integer> slots = new ArrayList<>();

    @SuppressLint("MissingPermission")
    public SimInfo(Context context) {
        this.context = context;
        try {
            SubscriptionManager sm = SubscriptionManager.from(context);
            List<SubscriptionInfo> infos = sm.getActiveSubscriptionInfoList();
            if (infos != null) {
                for (SubscriptionInfo info : infos) {
                    slots.add(info.getSimSlotIndex());
                }
            }
        } catch (Exception e) {
            slots.clear();
        }
    }

    public boolean isAvailable() {
        return !slots.isEmpty();
    }

    /** One entry per slot; an entry is null where the id can't be read. */
    public List<String> getDeviceIds() {
        List<String> ids = new ArrayList<>(slots.size());
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        for (int slot : slots) {
            String id = null;
            try {
                Method m = TelephonyManager.class.getMethod("getDeviceId", Integer.TYPE);
                id = (String) m.invoke(tm, slot);
            } catch (Exception e) {
            }
            ids.add(id);
        }
        return ids;
    }
}
