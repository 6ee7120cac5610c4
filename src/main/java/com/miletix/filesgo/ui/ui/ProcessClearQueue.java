package com.miletix.filesgo.ui.ui;

import android.content.Context;
import android.text.TextUtils;

import com.miletix.filesgo.taskmanager.processclear.ProcessClearHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class ProcessClearQueue {

    public static ChangeQuickRedirect changeQuickRedirect;
    private ProcessClearHelper clearer = null;
    private Context context = null;

    public ProcessClearQueue(Context context) {
        clearer = new ProcessClearHelper(context);
        this.context = context;
    }

    /**
     * Always returns false, even after killing processes, so callers cannot use the result to tell
     * success.
     */
    public boolean addItems(List<String> items) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 39936, new Class[]{List.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }

        // Null or empty lists are ignored without touching the helper.
        if (items == null || items.isEmpty()) {
            return false;
        }
        addAllItems(items);
        return false;
    }

    /**
     * Kills the named process at once; nothing is actually queued. Returns true only when a
     * non-empty name was passed.
     */
    public boolean addItem(String item) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 39937, new Class[]{String.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }

        if (TextUtils.isEmpty(item)) {
            return false;
        }
        clearer.killProcess(item);
        return true;
    }

    /**
     * Kills each listed process in order. Entries are passed through unchecked, so null or empty
     * names reach the helper. Returns true for any non-empty list.
     */
    public boolean addAllItems(List<String> items) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 39938, new Class[]{List.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }

        if (items == null || items.isEmpty()) {
            return false;
        }

        for (String item : items) {
            clearer.killProcess(item);
        }
        return true;
    }
}
