package com.ads.sdk;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TaskEventReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Every report goes out under the "Ares" category with the given event ID.
     */
    private static void reportEvent(int i, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), bundle}, null, changeQuickRedirect, true, 29410, new Class[]{Integer.TYPE, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        AppContext.sendEvent("Ares", i, bundle);
    }

    /**
     * All values are sent as strings: ints through String.valueOf and booleans as "true" or
     * "false".
     */
    public static void reportTaskList(String str, int i, String str2, String str3, String str4, boolean z, boolean z2, int i2, String str5) {
        if (PatchProxy.proxy(new Object[]{str, new Integer(i), str2, str3, str4, new Byte(z ? (byte) 1 : 0), new Byte(z2 ? (byte) 1 : 0), new Integer(i2), str5}, null, changeQuickRedirect, true, 29411, new Class[]{String.class, Integer.TYPE, String.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "task_list");
        bundle.putString("action_s", str);
        bundle.putString("category_s", String.valueOf(i));
        bundle.putString("from_source_s", str2);
        // String.valueOf turns a null str3 into "null", while the other string fields are put as
        // given.
        bundle.putString("container_s", String.valueOf(str3));
        bundle.putString("type_s", str4);
        bundle.putString("result_code_s", String.valueOf(z));
        bundle.putString("to_position_s", String.valueOf(z2));
        bundle.putString("trigger_s", String.valueOf(i2));
        bundle.putString("from_position_s", str5);
        reportEvent(67244405, bundle);
    }

    /**
     * Shares its event ID with reportTaskCash, and name_s tells the two apart.
     */
    public static void reportSignCashProgress(String str, String str2, int i, int i2) {
        if (PatchProxy.proxy(new Object[]{str, str2, new Integer(i), new Integer(i2)}, null, changeQuickRedirect, true, 29412, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "sign_cash_progress");
        bundle.putString("type_s", str);
        bundle.putString("text_s", str2);
        bundle.putString("flag_s", String.valueOf(i));
        bundle.putString("style_s", String.valueOf(i2));
        reportEvent(67240565, bundle);
    }

    public static void reportTaskCash(int i, String str, int i2) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), str, new Integer(i2)}, null, changeQuickRedirect, true, 29413, new Class[]{Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "task_cash");
        bundle.putString("type_s", String.valueOf(i));
        bundle.putString("text_s", str);
        bundle.putString("flag_s", String.valueOf(i2));
        reportEvent(67240565, bundle);
    }
}
