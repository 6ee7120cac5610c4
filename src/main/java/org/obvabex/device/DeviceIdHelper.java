/*
 * Collects the phone's device identifiers, keeps them in a static in-memory list and stores them
 * as a JSON array string through PrefsUtils. getDeviceIds checks memory first, then the stored
 * array, and only then queries telephony through collectDeviceIds, which tries several multi-SIM
 * helpers in turn and puts the primary id first. A fresh result is copied into memory and saved,
 * so later calls skip telephony while the list is non-empty. requestPhonePermission opens
 * PhonePermissionActivity when READ_PHONE_STATE is missing, and that activity calls getDeviceIds
 * once the permission is granted.
 */
package org.obvabex.device;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ads.sdk.AppContext;
import com.ads.sdk.SafeContextUtils;
import com.ads.sdk.DualSimDeviceIds;
import com.ads.sdk.MSimDeviceIds;
import com.ads.sdk.MultiSimDeviceIds;
import com.ads.sdk.PackageKeys;
import com.ads.sdk.PermissionUtils;
import com.ads.sdk.PrefsUtils;
import com.ads.sdk.SimInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class DeviceIdHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A process-wide copy of the ids. It is read and written only inside a lock on
     * DeviceIdHelper.class, and callers receive copies, never this list.
     */
    private static final List<String> cachedIds = new ArrayList<String>();

    /**
     * Parses the stored JSON array string, so a stored value of ["a","b"] returns [a, b]. An empty
     * string or malformed JSON gives an empty list.
     */
    private static List<String> loadCachedIds() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13290, new Class[0], List.class);
        if (result.isSupported) {
            return (List<String>) result.result;
        }
        List<String> ret = new ArrayList<String>(3);

        String data = PrefsUtils.getString(AppContext.getAppContext(), PackageKeys.getPackageKey(AppContext.getAppContext()), PackageKeys.keyPrefix, "");
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONArray json = new JSONArray(data);
                int length = json.length();

                for (int i = 0; i < length; i++) {
                    ret.add(json.getString(i));
                }
            } catch (JSONException e) {
            }
        }
        return ret;
    }

    /**
     * Returns the multi-SIM list unchanged, empty entries included, as soon as one entry is
     * non-empty. Otherwise it returns a one-element list with the single getDeviceId value, so
     * ["", null] becomes [tm.getDeviceId()], which may itself be null.
     */
    private static List<String> selectIds(TelephonyManager tm, List<String> allIMEIs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tm, allIMEIs}, null, changeQuickRedirect, true, 13292, new Class[]{TelephonyManager.class, List.class}, List.class);
        if (result.isSupported) {
            return (List<String>) result.result;
        }
        if (allIMEIs != null) {
            for (String id : allIMEIs) {
                if (!TextUtils.isEmpty(id)) {
                    return allIMEIs;
                }
            }
        }

        return Arrays.asList(tm.getDeviceId());
    }


    /**
     * Opens the activity in a new task only when checkPermission returns -1, PackageManager's
     * denied value; any other result does nothing.
     */
    public static void requestPhonePermission(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 13286, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (PermissionUtils.checkPermission(context, Manifest.permission.READ_PHONE_STATE) == -1) {
            SafeContextUtils.startActivityNewTask(context,
                    new Intent(context, PhonePermissionActivity.class), true);
        }
    }


    /**
     * Null or empty lists are not written, so an empty collection never overwrites ids stored
     * earlier.
     */
    private static void saveIds(List<String> ids) {
        if (PatchProxy.proxy(new Object[]{ids}, null, changeQuickRedirect, true, 13289, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (ids != null && !ids.isEmpty()) {
            JSONArray json = new JSONArray();
            for (String id : ids) {
                json.put(id);
            }
            PrefsUtils.putString(AppContext.getAppContext(), PackageKeys.getPackageKey(AppContext.getAppContext()), PackageKeys.keyPrefix, json.toString());
        }
    }

    /**
     * Looks up ids in order: memory, then stored JSON, then live collection, and only a live
     * result is saved back. An empty live result comes back as a new empty list without caching,
     * so the next call tries again.
     */
    public static List<String> getDeviceIds(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 13288, new Class[]{Context.class}, List.class);
        if (result.isSupported) {
            return (List<String>) result.result;
        }
        synchronized (DeviceIdHelper.class) {
            if (!cachedIds.isEmpty()) {
                return new ArrayList<String>(cachedIds);
            }
        }

        // Stored ids fill the memory list but are not written to storage again.
        List<String> selected = loadCachedIds();
        if (!selected.isEmpty()) {
            synchronized (DeviceIdHelper.class) {
                for (String id : selected) {
                    cachedIds.add(id);
                }
            }
        } else {
            selected = collectDeviceIds(context);
            if (!selected.isEmpty()) {
                synchronized (DeviceIdHelper.class) {
                    for (String id : selected) {
                        cachedIds.add(id);
                    }
                }

                saveIds(selected);
            } else {
                selected = new ArrayList<String>();
            }
        }
        return selected;
    }

    /**
     * Returns an empty list without touching TelephonyManager when READ_PHONE_STATE is not
     * granted, and also when any step below throws.
     */
    private static List<String> collectDeviceIds(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 13291, new Class[]{Context.class}, List.class);
        if (result.isSupported) {
            return (List<String>) result.result;
        }
        if (PermissionUtils.checkPermission(context, Manifest.permission.READ_PHONE_STATE) == -1) {
            return new ArrayList<String>();
        }

        List<String> selected = new ArrayList<String>(2);
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            SimInfo simInfo;
            List<String> allIMEIs = null;
            List<String> candidates;
            // Helpers are tried in a fixed order: SimInfo (only from LOLLIPOP_MR1), then
            // MultiSimDeviceIds, DualSimDeviceIds and MSimDeviceIds. The first that reports
            // isAvailable supplies the candidates; if none does, the single getDeviceId value is
            // used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && (simInfo = new SimInfo(context)).isAvailable()) {
                allIMEIs = simInfo.getDeviceIds();
                candidates = selectIds(tm, allIMEIs);
            } else {
                MultiSimDeviceIds multiSimDeviceIds = new MultiSimDeviceIds();
                if (multiSimDeviceIds.isAvailable()) {
                    allIMEIs = multiSimDeviceIds.getDeviceIds();
                    candidates = selectIds(tm, allIMEIs);
                } else {
                    DualSimDeviceIds dualSimDeviceIds = new DualSimDeviceIds(context);
                    if (dualSimDeviceIds.isAvailable()) {
                        allIMEIs = dualSimDeviceIds.getDeviceIds();
                        candidates = selectIds(tm, allIMEIs);
                    } else {
                        MSimDeviceIds mSimDeviceIds = new MSimDeviceIds(context);
                        if (!mSimDeviceIds.isAvailable()) {
                            candidates = Arrays.asList(tm.getDeviceId());
                        } else {
                            allIMEIs = mSimDeviceIds.getDeviceIds();
                            candidates = selectIds(tm, allIMEIs);
                        }
                    }
                }
            }

            // The HashSet drops duplicates: with primary id P, candidates [P, Q, Q] give [P, Q].
            // The set's iteration order decides how the non-primary ids are ordered.
            HashSet<String> deviceIds = new HashSet<String>(candidates);
            ArrayList<String> sortedIds = new ArrayList<String>(candidates.size());
            String y_id = tm.getDeviceId();

            // the primary device id goes first, the other distinct ids follow
            for (String id : deviceIds) {
                if (!TextUtils.isEmpty(id) && !id.equals(y_id)) {
                    selected.add(id);
                }
            }
            // The primary id is inserted at index 0 after the others, even when no helper reported
            // it.
            if (!TextUtils.isEmpty(y_id)) {
                selected.add(0, y_id);
            }

        } catch (Exception e) {
            selected = new ArrayList<String>();
            e.printStackTrace();
        }
        return selected;
    }

}
