package com.mellanor.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.zenlenix.utils.BatteryUtils;
import com.ads.sdk.ActionConstants;
import com.ads.sdk.AppContext;
import com.ads.sdk.CallStateMonitor;
import com.ads.sdk.SpStore;
import com.miletix.filesgo.utils.ChargeHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mellanor.BaseChargeActivity;
import com.mellanor.model.PowerChargeInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton that follows one charge session. It keeps up to three JSON records in
 * SpStore: ongoing while plugged in, finished after unplugging, and showed once the charge screen
 * was opened for it.
 */
public class BatteryChargeRecManger {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static BatteryChargeRecManger instance;
    private Context context = null;
    private BatteryStatusWatcher statusWatcher = null;

    public static BatteryChargeRecManger getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 39719, new Class[0], BatteryChargeRecManger.class);
        if (proxyResult.isSupported) {
            return (BatteryChargeRecManger) proxyResult.result;
        }
        // Created on the first call and reused for the rest of the process.
        if (instance == null) {
            instance = new BatteryChargeRecManger();
        }
        return instance;
    }

    public void start(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 39720, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The context is kept even when a session is already ongoing, because stop reads it for
        // the call-state check.
        this.context = context;
        ChargeRecord onGoing = ChargeRecord.getRecord(context, "ongoing");
        // A new session starts only when no ongoing record is stored. If one is stored, for
        // example after a second connect without a disconnect, this call does nothing and any
        // earlier watcher stays as it was.
        if (onGoing == null) {
            // Drop any earlier watcher so that at most one receiver stays registered.
            if (this.statusWatcher != null) {
                this.statusWatcher.unregister();
            }
            this.statusWatcher = new BatteryStatusWatcher(this.context);
            this.statusWatcher.register();
            ChargeRecord.onChargeBegin(context);
            return;
        }
    }

    public void stop(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 39721, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The watcher goes first, so no battery updates arrive after the session is closed.
        if (this.statusWatcher != null) {
            this.statusWatcher.unregister();
            this.statusWatcher = null;
        }
        // This is false when no ongoing record exists, so a disconnect without a tracked connect
        // never shows the screen.
        if (ChargeRecord.onChargeFinish(context)) {
            PowerChargeInfo mLastInfo = ChargeHelper.getLastChargeInfo(context);
            StringBuilder reason = new StringBuilder();
            if (checkChargeCondition(context, mLastInfo.chargeTime, reason)) {
                // During a ringing or active call nothing is shown, and the record is not copied
                // to showed.
                if (CallStateMonitor.getInstance(this.context).isRinging() || CallStateMonitor.getInstance(this.context).isOffHook()) {
                    return;
                }
                // Copy to showed before launching, so showed names the session that triggered the
                // screen even if the launch fails.
                ChargeRecord.onChargeShowed(context);
                showChargeActivity(context, 1002);
            }
        }
    }

    private void showChargeActivity(Context context, int extra_val) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(extra_val)}, this, changeQuickRedirect, false, 39722, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Context appContext = context.getApplicationContext();
        Intent outIntent = new Intent(context, BaseChargeActivity.class);
        outIntent.setAction("inner_action");
        outIntent.putExtra("extra_val", extra_val);
        PendingIntent pi = PendingIntent.getActivity(appContext, 10034, outIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        boolean willOpen = false;
        try {
            pi.send();
            willOpen = true;
        } catch (Exception e) {
        }
        // Start directly only when send threw. The new-task flag lets a context that is not an
        // activity start one. Failures are swallowed in both paths, so the screen may not appear
        // at all.
        if (!willOpen) {
            outIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(outIntent);
            } catch (Exception e2) {
            }
        }
        // The PendingIntent is registered whether or not send succeeded.
        ActionConstants.registerPendingIntent(context, pi);
    }

    private static boolean isChargeTimeEnough(Context context, long chargeTime) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Long(chargeTime)}, null, changeQuickRedirect, true, 39723, new Class[]{Context.class, Long.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return checkChargeCondition(context, chargeTime, null);
    }

    private static boolean checkChargeCondition(Context context, long chargeTime, StringBuilder reason) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Long(chargeTime), reason}, null, changeQuickRedirect, true, 39724, new Class[]{Context.class, Long.TYPE, StringBuilder.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if (chargeTime < ChargeHelper.getChargeKeepTime()) {
            if (reason != null) {
                reason.append("ChargeTime: " + chargeTime + "/" + ChargeHelper.getChargeKeepTime());
            }
            return false;
        } else if (!ChargeHelper.isChargeHelperEnabled(context)) {
            if (reason != null) {
                reason.append("ChargeSwitch: " + ChargeHelper.isChargeHelperEnabled(context));
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Receives battery and screen-on broadcasts while a session is open. BATTERY_CHANGED reaches
     * only receivers registered in code, so this one is registered at runtime.
     */
    public static class BatteryStatusWatcher extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context = null;
        private boolean registered = false;

        public BatteryStatusWatcher(Context context) {
            this.context = context;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 39733, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            if (intent == null) {
                return;
            }
            if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
                int level = intent.getIntExtra("level", -1);
                int scale = intent.getIntExtra("scale", -1);
                // Percent is computed from level and scale and truncated. Level 45 of scale 50
                // gives 90; 2 of 3 gives 66.
                int levelPercent = (int) (((float) level) / ((float) scale) * 100.0f);
                ChargeRecord chargeRecord = null;
                boolean isFull = levelPercent == 100;
                int status = intent.getIntExtra("status", -1);
                // A full status or a computed 100 percent both count as full. The ongoing record is
                // loaded only in that case, so health, temperature and speed below change only
                // then.
                if ((status > 0 && status == BatteryManager.BATTERY_STATUS_FULL) || isFull) {
                    chargeRecord = ChargeRecord.getRecord(context, "ongoing");
                    // Only the first moment the battery is full is kept.
                    if (chargeRecord != null && chargeRecord.batteryFullTime <= 0) {
                        chargeRecord.batteryFullTime = SystemClock.elapsedRealtime();
                    }
                }
                int health = intent.getIntExtra("health", -1);
                // Only overheat and over-voltage health values are taken from the broadcast; any
                // other value leaves the record unchanged.
                if ((health == BatteryManager.BATTERY_HEALTH_OVERHEAT || health == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE) && chargeRecord != null) {
                    chargeRecord.batteryHealth = health;
                }
                if (chargeRecord != null) {
                    chargeRecord.temperature = intent.getIntExtra("temperature", -1);
                    // Speed is percent per minute since charge start. From 40 to 70 over 30
                    // minutes, dt is 1,800,000 ms and speed is 30 / 30 = 1.0. It stops changing
                    // from 97 percent on, and it needs more than a minute of data so that a tiny
                    // dt cannot inflate it.
                    if (levelPercent < 97) {
                        int dl = levelPercent - chargeRecord.levelBeforeCharge;
                        long dt = SystemClock.elapsedRealtime() - chargeRecord.chargeStartTime;
                        if (dt > 60000) {
                            chargeRecord.speed = ((float) dl) / (((float) dt) / 60000.0f);
                        }
                    }
                    synchronized (ChargeRecord.store) {
                        ChargeRecord.store.saveOngoing(context, chargeRecord);
                    }
                }
            } else if ("android.intent.action.SCREEN_ON".equals(intent.getAction())) {
                ChargeRecord chargeRecord = ChargeRecord.getRecord(context, "ongoing");
                if (chargeRecord != null && !isChargeTimeEnough(context, SystemClock.elapsedRealtime() - chargeRecord.chargeStartTime)) {
                    // 暂无处理
                }
            }
        }

        public void register() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39734, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The flag makes repeated calls harmless. It is set only after registerReceiver
            // returns, so a failed attempt can be retried.
            if (this.registered) {
                return;
            }
            try {
                IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
                filter.addAction("android.intent.action.SCREEN_ON");
                this.context.registerReceiver(this, filter);
                this.registered = true;
            } catch (Exception e) {
            }
        }

        public void unregister() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39735, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The flag is cleared only after unregisterReceiver succeeds, so a failed attempt can
            // be retried.
            if (!this.registered) {
                return;
            }
            try {
                this.context.unregisterReceiver(this);
                this.registered = false;
            } catch (Exception e) {
            }
        }
    }

    /**
     * One charge session. Times come from elapsedRealtime, which restarts at boot, so times stored
     * before a reboot cannot be compared with current ones.
     */
    public static class ChargeRecord {
        public static ChangeQuickRedirect changeQuickRedirect;
        static RecordStore store = new RecordStore();
        /**
         * Per-process counter that is not persisted. Every new ChargeRecord takes the next id,
         * including those built by the load methods before fromJson overwrites it.
         */
        public static long transactionCounter = 1;
        public boolean discharged = false;
        public int chargeStatus = 0;
        public long chargeStartTime = 0;
        public long chargeEndTime = 0;
        public long batteryFullTime = 0;
        public int levelBeforeCharge = 0;
        public int levelAfterCharge = 0;
        /**
         * 2 is the unset value that onChargeFinish replaces with the current health.
         */
        public int batteryHealth = 2;
        public int chargeType = -1;
        public int temperature = -1;
        public float speed = 0.0f;
        /** Battery voltage in mV when the charger was pulled (the sticky battery broadcast's value). */
        public int endVoltage = 0;
        public long transactionId = nextTransactionId();

        public JSONObject toJson() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39727, new Class[0], JSONObject.class);
            if (proxyResult.isSupported) {
                return (JSONObject) proxyResult.result;
            }
            JSONObject json = new JSONObject();
            try {
                json.put("transaction_id", this.transactionId);
                json.put("discharged", this.discharged);
                json.put("charge_start_time", this.chargeStartTime);
                json.put("charge_end_time", this.chargeEndTime);
                json.put("battery_full_time", this.batteryFullTime);
                json.put("battery_level_before_charge", this.levelBeforeCharge);
                json.put("battery_level_after_charge", this.levelAfterCharge);
                json.put("battery_health", this.batteryHealth);
                json.put("charge_type", this.chargeType);
                json.put("temperature", this.temperature);
                json.put("end_voltage", this.endVoltage);
                // put(double) throws for NaN or infinite values. Speed is the last key, so such a
                // value drops only speed.
                json.put("speed", this.speed);
            } catch (JSONException ex) {
            }
            return json;
        }

        public void fromJson(JSONObject json) {
            if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 39728, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
                return;
            }
            // The defaults match the field initialisers, so a missing key leaves the value a new
            // record would have. The exception is transactionId, which becomes 0.
            this.transactionId = json.optLong("transaction_id", 0);
            this.discharged = json.optBoolean("discharged", false);
            this.chargeStartTime = json.optLong("charge_start_time", 0);
            this.chargeEndTime = json.optLong("charge_end_time", 0);
            this.batteryFullTime = json.optLong("battery_full_time", 0);
            this.levelBeforeCharge = json.optInt("battery_level_before_charge", 0);
            this.levelAfterCharge = json.optInt("battery_level_after_charge", 0);
            this.batteryHealth = json.optInt("battery_health", 2);
            this.chargeType = json.optInt("charge_type", -1);
            this.temperature = json.optInt("temperature", -1);
            this.endVoltage = json.optInt("end_voltage", 0);
            this.speed = (float) json.optDouble("speed", 0.0d);
        }

        private static synchronized long nextTransactionId() {
            return transactionCounter++;
        }

        public static void onChargeBegin(Context context) {
            if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 39729, new Class[]{Context.class}, Void.TYPE).isSupported) {
                return;
            }
            // Battery state is read outside the lock. Any ongoing record already stored is
            // overwritten.
            BatteryUtils.BatteryInfo info = BatteryUtils.getBatteryInfo(AppContext.getAppContext());
            synchronized (store) {
                ChargeRecord record = new ChargeRecord();
                record.chargeStartTime = SystemClock.elapsedRealtime();
                record.chargeType = info.plugged;
                record.levelBeforeCharge = info.level;
                store.saveOngoing(context, record);
                Log.i("BatteryChargeRecManger", "onChargeBegin: feed ongoing ");
            }
        }

        public static boolean onChargeFinish(Context context) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 39730, new Class[]{Context.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
            synchronized (store) {
                ChargeRecord record = store.loadOngoing(context);
                if (record == null) {
                    Log.i("BatteryChargeRecManger", "onChargeFinish: retrun false onGoing is null");
                    return false;
                }
                BatteryUtils.BatteryInfo info = BatteryUtils.getBatteryInfo(AppContext.getAppContext());
                record.chargeEndTime = SystemClock.elapsedRealtime();
                record.discharged = true;
                record.levelAfterCharge = info.level;
                Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                if (battery != null) {
                    record.endVoltage = battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
                }
                // A health recorded by the watcher is kept; only the default is replaced.
                if (record.batteryHealth == 2) {
                    record.batteryHealth = info.health;
                }
                // Finished is written before ongoing is cleared, so the session is never missing
                // from both slots.
                store.saveFinished(context, record);
                store.clearOngoing(context);
                return true;
            }
        }

        public static void onChargeShowed(Context context) {
            if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 39731, new Class[]{Context.class}, Void.TYPE).isSupported) {
                return;
            }
            synchronized (store) {
                // Finished stays in place, and showed gets a copy of it.
                ChargeRecord record = store.loadFinished(context);
                if (record == null) {
                    return;
                }
                store.saveShowed(context, record);
            }
        }

        public static ChargeRecord getRecord(Context context, String type) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, type}, null, changeQuickRedirect, true, 39732, new Class[]{Context.class, String.class}, ChargeRecord.class);
            if (proxyResult.isSupported) {
                return (ChargeRecord) proxyResult.result;
            }
            synchronized (store) {
                int recordIndex = -1;
                // type must not be null. Only "ongoing", "lastest_finished" and "lastest_showed"
                // are recognised, spelled exactly as written; any other string returns null.
                int hashCode = type.hashCode();
                if (hashCode != -1318566021) {
                    if (hashCode != 251640907) {
                        if (hashCode == 973414561 && type.equals("lastest_finished")) {
                            recordIndex = 1;
                        }
                    } else if (type.equals("lastest_showed")) {
                        recordIndex = 2;
                    }
                } else if (type.equals("ongoing")) {
                    recordIndex = 0;
                }
                switch (recordIndex) {
                    case 0:
                        return store.loadOngoing(context);
                    case 1:
                        return store.loadFinished(context);
                    case 2:
                        return store.loadShowed(context);
                    default:
                        return null;
                }
            }
        }
    }

    /**
     * Reads and writes the three records under fixed SpStore keys. The constructor is private, so
     * ChargeRecord.store is the only instance, and callers lock on it.
     */
    public static class RecordStore {
        public static ChangeQuickRedirect changeQuickRedirect;

        private RecordStore() {
        }

        public void saveOngoing(Context context, ChargeRecord record) {
            if (PatchProxy.proxy(new Object[]{context, record}, this, changeQuickRedirect, false, 39712, new Class[]{Context.class, ChargeRecord.class}, Void.TYPE).isSupported) {
                return;
            }
            if (record == null) {
                return;
            }
            JSONObject json = record.toJson();
            if (json != null) {
                SpStore.putString(context, "key_battery_charge_rec_ongoing", json.toString());
            }
        }

        public void clearOngoing(Context context) {
            if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 39713, new Class[]{Context.class}, Void.TYPE).isSupported) {
                return;
            }
            // The load methods treat an empty string as no record.
            SpStore.putString(context, "key_battery_charge_rec_ongoing", "");
        }

        public void saveFinished(Context context, ChargeRecord record) {
            if (PatchProxy.proxy(new Object[]{context, record}, this, changeQuickRedirect, false, 39714, new Class[]{Context.class, ChargeRecord.class}, Void.TYPE).isSupported) {
                return;
            }
            if (record == null) {
                return;
            }
            JSONObject json = record.toJson();
            if (json != null) {
                SpStore.putString(context, "key_battery_charge_rec_finished", json.toString());
            }
        }

        public void saveShowed(Context context, ChargeRecord record) {
            if (PatchProxy.proxy(new Object[]{context, record}, this, changeQuickRedirect, false, 39715, new Class[]{Context.class, ChargeRecord.class}, Void.TYPE).isSupported) {
                return;
            }
            if (record == null) {
                return;
            }
            JSONObject json = record.toJson();
            if (json != null) {
                SpStore.putString(context, "key_battery_charge_rec_showed", json.toString());
            }
        }

        public ChargeRecord loadOngoing(Context context) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 39716, new Class[]{Context.class}, ChargeRecord.class);
            if (proxyResult.isSupported) {
                return (ChargeRecord) proxyResult.result;
            }
            String ongoingJsonString = SpStore.getString(context, "key_battery_charge_rec_ongoing", "");
            if (TextUtils.isEmpty(ongoingJsonString)) {
                return null;
            }
            // Unparseable JSON also counts as no record. For ongoing, this means a corrupt value
            // lets start begin a new session.
            try {
                JSONObject ongoingJson = new JSONObject(ongoingJsonString);
                ChargeRecord ongoingRecord = new ChargeRecord();
                ongoingRecord.fromJson(ongoingJson);
                return ongoingRecord;
            } catch (JSONException ex) {
                return null;
            }
        }

        public ChargeRecord loadFinished(Context context) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 39717, new Class[]{Context.class}, ChargeRecord.class);
            if (proxyResult.isSupported) {
                return (ChargeRecord) proxyResult.result;
            }
            String finishedJsonString = SpStore.getString(context, "key_battery_charge_rec_finished", "");
            if (TextUtils.isEmpty(finishedJsonString)) {
                return null;
            }
            try {
                JSONObject finishedJson = new JSONObject(finishedJsonString);
                ChargeRecord finishedRecord = new ChargeRecord();
                finishedRecord.fromJson(finishedJson);
                return finishedRecord;
            } catch (JSONException ex) {
                return null;
            }
        }

        public ChargeRecord loadShowed(Context context) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 39718, new Class[]{Context.class}, ChargeRecord.class);
            if (proxyResult.isSupported) {
                return (ChargeRecord) proxyResult.result;
            }
            String showedJsonString = SpStore.getString(context, "key_battery_charge_rec_showed", "");
            if (TextUtils.isEmpty(showedJsonString)) {
                return null;
            }
            try {
                JSONObject showedJson = new JSONObject(showedJsonString);
                ChargeRecord showedRecord = new ChargeRecord();
                showedRecord.fromJson(showedJson);
                return showedRecord;
            } catch (JSONException ex) {
                return null;
            }
        }
    }
}
