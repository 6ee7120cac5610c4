package com.miletix.filesgo.taskmanager;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProcessSettings {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Never returns null. Failures or no active admins give an empty list. A package with several
     * admin components appears once per component.
     */
    public static List<String> getDeviceAdminPackages(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43608, new Class[]{Context.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        } else {
            List<String> packages = new ArrayList<>();

            try {
                DevicePolicyManager policyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
                List<ComponentName> activeAdmins = policyManager.getActiveAdmins();
                if (activeAdmins != null && !activeAdmins.isEmpty()) {
                    Iterator<ComponentName> iterator = activeAdmins.iterator();

                    while (iterator.hasNext()) {
                        ComponentName admin = iterator.next();
                        String packageName = admin.getPackageName();
                        if (!TextUtils.isEmpty(packageName)) {
                            packages.add(packageName);
                        }
                    }
                }
            } catch (Exception e) {

            }

            return packages;
        }
    }
}
