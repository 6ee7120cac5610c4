package com.galverix;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * One row of step_adlauncher; timeStamp is the primary key.
 */
public class StepADLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;

    public long timeStamp;

    public String packageName;


    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37367, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // The timestamp is shown in quotes although it is a number.
        return "StepADLauncher{" +
                "timeStamp='" + timeStamp + '\'' +
                ", packageName='" + packageName + '\'' +
                '}';
    }
}
