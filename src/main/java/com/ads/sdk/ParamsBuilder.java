package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.UUID;

public class ParamsBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns "psrs" as the current status flag and "psri" as an id that stays stable while the
     * status is unchanged. A status flip or a missing id stores a fresh id. An unset stored flag
     * defaults to false, so a first call with the status enabled also creates a new id.
     */
    public static HashMap<String, String> getStatusParams(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16468, new Class[]{Context.class}, HashMap.class);
        if (proxy.isSupported) {
            return (HashMap) proxy.result;
        }
        HashMap<String, String> params = new HashMap<>();
        boolean enabled = SettingCheckHolder.isPersonalAdEnabled(context);
        params.put("psrs", enabled ? "1" : "0");
        boolean storedEnabled = PreferenceStore.getBoolean(context, "pscce", false);
        String statusId = PreferenceStore.getString(context, "pscci", null);
        boolean shouldSave = false;
        // a new id is generated whenever the status differs from the stored one
        if (storedEnabled != enabled) {
            statusId = generateUuid();
            PreferenceStore.putBoolean(context, "pscce", enabled);
            shouldSave = true;
        }
        // Covers the first run, when the status matches the default false but no id was ever
        // saved.
        if (TextUtils.isEmpty(statusId)) {
            statusId = generateUuid();
            shouldSave = true;
        }
        if (shouldSave) {
            PreferenceStore.putString(context, "pscci", statusId);
        }
        params.put("psri", statusId);
        return params;
    }

    private static String generateUuid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16469, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Random UUID passed through FileNames.hashString. Each call gives a new value.
        return FileNames.hashString(UUID.randomUUID().toString());
    }
}
