package com.ads.sdk;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TaskEventReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Every report goes out under the "Ares" category with the given event ID.
     */
    private static void reportEvent(int eventId, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{new Integer(eventId), bundle}, null, changeQuickRedirect, true, 29410, new Class[]{Integer.TYPE, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        AppContext.sendEvent("Ares", eventId, bundle);
    }

    /**
     * All values are sent as strings: ints through String.valueOf and booleans as "true" or
     * "false".
     */
    public static void reportTaskList(String action, int category, String fromSource, String container, String type, boolean resultCode, boolean toPosition, int trigger, String fromPosition) {
        if (PatchProxy.proxy(new Object[]{action, new Integer(category), fromSource, container, type, new Byte(resultCode ? (byte) 1 : 0), new Byte(toPosition ? (byte) 1 : 0), new Integer(trigger), fromPosition}, null, changeQuickRedirect, true, 29411, new Class[]{String.class, Integer.TYPE, String.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "task_list");
        bundle.putString("action_s", action);
        bundle.putString("category_s", String.valueOf(category));
        bundle.putString("from_source_s", fromSource);
        // String.valueOf turns a null container into "null", while the other string fields are put as
        // given.
        bundle.putString("container_s", String.valueOf(container));
        bundle.putString("type_s", type);
        bundle.putString("result_code_s", String.valueOf(resultCode));
        bundle.putString("to_position_s", String.valueOf(toPosition));
        bundle.putString("trigger_s", String.valueOf(trigger));
        bundle.putString("from_position_s", fromPosition);
        reportEvent(67244405, bundle);
    }

    /**
     * Shares its event ID with reportTaskCash, and name_s tells the two apart.
     */
    public static void reportSignCashProgress(String type, String text, int flag, int style) {
        if (PatchProxy.proxy(new Object[]{type, text, new Integer(flag), new Integer(style)}, null, changeQuickRedirect, true, 29412, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "sign_cash_progress");
        bundle.putString("type_s", type);
        bundle.putString("text_s", text);
        bundle.putString("flag_s", String.valueOf(flag));
        bundle.putString("style_s", String.valueOf(style));
        reportEvent(67240565, bundle);
    }

    public static void reportTaskCash(int type, String text, int flag) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), text, new Integer(flag)}, null, changeQuickRedirect, true, 29413, new Class[]{Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "task_cash");
        bundle.putString("type_s", String.valueOf(type));
        bundle.putString("text_s", text);
        bundle.putString("flag_s", String.valueOf(flag));
        reportEvent(67240565, bundle);
    }
}
