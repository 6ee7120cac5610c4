package com.ads.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Binder-side service that serves one process's SharedPreferences to other processes: reads and
 * writes go straight to LocalPrefs, and change listeners are fanned out through per-file
 * broadcasters.
 */
public class CrossProcessPrefs extends CrossProcessSharedPref.Stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    CrossProcessPrefs(Context context) {
        // The application context is kept when there is one, so the service does not hold an
        // Activity or Service alive; the passed context is the fallback only when it has none.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            this.context = context;
        } else {
            this.context = applicationContext;
        }
        // Set on every construction and never cleared here, so it only records that at least one
        // instance was built.
        initialized = true;
        // Listener registration is funnelled onto the main looper through this handler, so the
        // listeners map is only touched from one thread.
        this.handler = new Handler(Looper.getMainLooper());
    }
    static boolean initialized = false;
    private final HashMap<String, PrefsChangeBroadcaster> listeners = new HashMap<>();
    private final Context context;
    private Handler handler;
    @Override
    public CursorWindow getCursorWindow(String fn) throws RemoteException {
        // Every public and private method first offers the call to the hot-patch proxy; when a
        // patch claims it, the patched result is returned and the body below never runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fn}, this, changeQuickRedirect, false, 13420, new Class[]{String.class}, CursorWindow.class);
        if (proxy.isSupported) {
            return (CursorWindow) proxy.result;
        }
        Map<?, ?> all = LocalPrefs.getAll(context, fn);
        // A missing or empty file yields null rather than an empty window, so callers must handle
        // null.
        if (all == null || all.isEmpty()) {
            return null;
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<?, ?> entry : all.entrySet()) {
            // Keys are cast to String, so a map with other key types would fail here with
            // ClassCastException.
            String prefKey = (String) entry.getKey();
            Object prefValue = entry.getValue();
            // Null keys or values are dropped, and value types not listed below are skipped
            // without any error.
            if (prefValue != null && prefKey != null) {
                if (prefValue instanceof String) {
                    bundle.putString(prefKey, (String) prefValue);
                } else if (prefValue instanceof Integer) {
                    bundle.putInt(prefKey, (Integer) prefValue);
                } else if (prefValue instanceof Long) {
                    bundle.putLong(prefKey, (Long) prefValue);
                } else if (prefValue instanceof Float) {
                    bundle.putFloat(prefKey, (Float) prefValue);
                } else if (prefValue instanceof Boolean) {
                    bundle.putBoolean(prefKey, (Boolean) prefValue);
                } else if (prefValue instanceof List) {
                    List vals = (List) prefValue;
                    ArrayList listValues = new ArrayList(vals);
                    bundle.putStringArrayList(prefKey, listValues);
                } else if (prefValue instanceof Set) {
                    ArrayList items = new ArrayList();
                    items.addAll((Set) prefValue);
                    ArrayList setValues = new ArrayList(items);
                    bundle.putStringArrayList(prefKey, setValues);
                }
            }
        }
        // The marshalled bundle travels across processes as a single blob cell
        Parcel obtain = Parcel.obtain();
        bundle.writeToParcel(obtain, 0);
        byte[] bytes = obtain.marshall();
        obtain.recycle();
        // One column and one row: the whole bundle sits in cell (0, 0), and the reader must
        // unmarshall that blob back into a Bundle.
        CursorWindow cursorWindow = new CursorWindow("c");
        cursorWindow.setNumColumns(1);
        cursorWindow.allocRow();
        cursorWindow.putBlob(bytes, 0, 0);
        return cursorWindow;
    }
    @Override
    public String getString(String fn, String key, String defaultValue) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fn, key, defaultValue}, this, changeQuickRedirect, false, 13421, new Class[]{String.class, String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return LocalPrefs.getString(context, fn, key, defaultValue);
    }
    @Override
    public List<String> getStringList(String fn, String key) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fn, key}, this, changeQuickRedirect, false, 13422, new Class[]{String.class, String.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        Set<String> set = LocalPrefs.getStringSet(context, fn, key);
        // An absent or empty set both come back as null, never as an empty list.
        if (set == null || set.isEmpty()) {
            return null;
        }
        ArrayList<String> stringList = new ArrayList<>();
        stringList.addAll(set);
        return stringList;
    }
    @Override
    public int getInt(String fn, String key, int defaultValue) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fn, key, new Integer(defaultValue)}, this, changeQuickRedirect, false, 13423, new Class[]{String.class, String.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        return LocalPrefs.getInt(context, fn, key, defaultValue);
    }
    @Override
    public long getLong(String fn, String key, long defaultValue) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fn, key, new Long(defaultValue)}, this, changeQuickRedirect, false, 13424, new Class[]{String.class, String.class, Long.TYPE}, Long.TYPE);
        if (proxy.isSupported) {
            return (Long) proxy.result;
        }
        return LocalPrefs.getLong(context, fn, key, defaultValue);
    }
    @Override
    public float getFloat(String fn, String key, float defaultValue) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fn, key, new Float(defaultValue)}, this, changeQuickRedirect, false, 13425, new Class[]{String.class, String.class, Float.TYPE}, Float.TYPE);
        if (proxy.isSupported) {
            return (Float) proxy.result;
        }
        return LocalPrefs.getFloat(context, fn, key, defaultValue);
    }
    @Override
    public boolean getBoolean(String fn, String key, boolean defaultValue) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fn, key, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13426, new Class[]{String.class, String.class, Boolean.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        return LocalPrefs.getBoolean(context, fn, key, defaultValue);
    }
    @Override
    public void putString(String fn, String key, String value) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fn, key, value}, this, changeQuickRedirect, false, 13427, new Class[]{String.class, String.class, String.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        LocalPrefs.putString(context, fn, key, value);
    }
    @Override
    public void putInt(String fn, String key, int value) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fn, key, new Integer(value)}, this, changeQuickRedirect, false, 13428, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        LocalPrefs.putInt(context, fn, key, value);
    }
    @Override
    public void putLong(String fn, String key, long value) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fn, key, new Long(value)}, this, changeQuickRedirect, false, 13429, new Class[]{String.class, String.class, Long.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        LocalPrefs.putLong(context, fn, key, value);
    }
    @Override
    public void putFloat(String fn, String key, float value) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fn, key, new Float(value)}, this, changeQuickRedirect, false, 13430, new Class[]{String.class, String.class, Float.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        LocalPrefs.putFloat(context, fn, key, value);
    }
    @Override
    public void putBoolean(String fn, String key, boolean value) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fn, key, new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13431, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        LocalPrefs.putBoolean(context, fn, key, value);
    }
    @Override
    public void putStringList(String fn, String key, List<String> value) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fn, key, value}, this, changeQuickRedirect, false, 13432, new Class[]{String.class, String.class, List.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Converting to a set drops duplicate entries and list order; a value like ["a", "a", "b"]
        // is stored as two entries.
        HashSet set = new HashSet();
        set.addAll(value);
        LocalPrefs.putStringSet(context, fn, key, set);
    }
    @Override
    public void remove(String fn, String key) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fn, key}, this, changeQuickRedirect, false, 13433, new Class[]{String.class, String.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        LocalPrefs.remove(context, fn, key);
    }
    @Override
    public void putMap(String pn, Map values) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pn, values}, this, changeQuickRedirect, false, 13434, new Class[]{String.class, Map.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        LocalPrefs.putAllStrings(context, pn, values);
    }
    @Override
    public void putBundle(String fn, Bundle map) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fn, map}, this, changeQuickRedirect, false, 13435, new Class[]{String.class, Bundle.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        LocalPrefs.putAll(context, fn, map);
    }
    @Override
    public void clear(String pn) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pn}, this, changeQuickRedirect, false, 13436, new Class[]{String.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        LocalPrefs.clear(context, pn);
    }
    @Override
    public boolean contains(String fn, String key) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fn, key}, this, changeQuickRedirect, false, 13437, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        return LocalPrefs.contains(context, fn, key);
    }
    private final void doRegister(String prefsName, String key, CrossProcessChangeListener listener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{prefsName, key, listener}, this, changeQuickRedirect, false, 13438, new Class[]{String.class, String.class, CrossProcessChangeListener.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        if (listener != null) {
            // One broadcaster per preferences file and key filter
            String listenerKey = prefsName + key;
            PrefsChangeBroadcaster val = listeners.get(listenerKey);
            if (val == null) {
                val = new PrefsChangeBroadcaster(prefsName, key);
                listeners.put(listenerKey, val);
            }
            // Registering the same broadcaster again is harmless because SharedPreferences keeps
            // its listeners in a map.
            context.getSharedPreferences(prefsName, 0)
                    .registerOnSharedPreferenceChangeListener(val);
            // RemoteCallbackList also watches the listener's binder for death and drops it when
            // the client process goes away.
            val.callbacks.register(listener);
        }
    }
    private final void postRegister(final String prefsName, final String key, final CrossProcessChangeListener listener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{prefsName, key, listener}, this, changeQuickRedirect, false, 13439, new Class[]{String.class, String.class, CrossProcessChangeListener.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Callers already on the main thread register at once; others are posted, so registration
        // finishes some time after the binder call returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            doRegister(prefsName, key, listener);
        } else {
            handler.post(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;
                @Override
                public final void run() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13417, new Class[0], Void.TYPE);
                    if (proxy.isSupported) {
                        return;
                    }
                    doRegister(prefsName, key, listener);
                }
            });
        }
    }
    private final void doUnregister(String prefsName, String key, CrossProcessChangeListener listener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{prefsName, key, listener}, this, changeQuickRedirect, false, 13440, new Class[]{String.class, String.class, CrossProcessChangeListener.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        if (listener != null) {
            String listenerKey = prefsName + key;
            PrefsChangeBroadcaster val = listeners.get(listenerKey);
            if (val == null) {
                return;
            }
            val.callbacks.unregister(listener);
            // beginBroadcast is used here only to count live callbacks; it must always be paired
            // with the finishBroadcast below, even when the broadcaster is removed.
            if (val.callbacks.beginBroadcast() == 0) {
                context.getSharedPreferences(prefsName, 0)
                        .unregisterOnSharedPreferenceChangeListener(val);
                // The broadcaster is dropped only when no live callbacks remain, so other clients
                // on the same file and filter keep receiving changes.
                listeners.remove(listenerKey);
            }
            val.callbacks.finishBroadcast();
        }
    }
    private final void postUnregister(final String prefsName, final String key, final CrossProcessChangeListener listener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{prefsName, key, listener}, this, changeQuickRedirect, false, 13441, new Class[]{String.class, String.class, CrossProcessChangeListener.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            doUnregister(prefsName, key, listener);
        } else {
            handler.post(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;
                @Override
                public final void run() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13418, new Class[0], Void.TYPE);
                    if (proxy.isSupported) {
                        return;
                    }
                    doUnregister(prefsName, key, listener);
                }
            });
        }
    }
    @Override
    public void registerKeyListener(String prefsName, String key, CrossProcessChangeListener listener) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{prefsName, key, listener}, this, changeQuickRedirect, false, 13442, new Class[]{String.class, String.class, CrossProcessChangeListener.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        postRegister(prefsName, key, listener);
    }
    @Override
    public void registerListener(String prefsName, CrossProcessChangeListener listener) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{prefsName, listener}, this, changeQuickRedirect, false, 13443, new Class[]{String.class, CrossProcessChangeListener.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // A null key registers for every change in the file rather than for one key.
        postRegister(prefsName, null, listener);
    }
    @Override
    public void unregisterKeyListener(String prefsName, String key, CrossProcessChangeListener listener) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{prefsName, key, listener}, this, changeQuickRedirect, false, 13444, new Class[]{String.class, String.class, CrossProcessChangeListener.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        postUnregister(prefsName, key, listener);
    }
    @Override
    public void unregisterListener(String prefsName, CrossProcessChangeListener listener) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{prefsName, listener}, this, changeQuickRedirect, false, 13445, new Class[]{String.class, CrossProcessChangeListener.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        postUnregister(prefsName, null, listener);
    }
    /**
     * Forwards local change events for one file to every remote callback, filtered by one key or
     * not filtered when keyFilter is null.
     */
    public static final class PrefsChangeBroadcaster implements SharedPreferences.OnSharedPreferenceChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        final String prefsName;
        final String keyFilter;
        final RemoteCallbackList<CrossProcessChangeListener> callbacks = new RemoteCallbackList<>();
        public PrefsChangeBroadcaster(String prefsName, String keyFilter) {
            this.prefsName = prefsName;
            this.keyFilter = keyFilter;
        }
        @Override
        public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{prefs, key}, this, changeQuickRedirect, false, 13419, new Class[]{SharedPreferences.class, String.class}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
            // A null keyFilter matches every key, including the null key some platform versions
            // send when the file is cleared.
            if (keyFilter == null || keyFilter.equals(key)) {
                int n = callbacks.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        CrossProcessChangeListener b = callbacks.getBroadcastItem(i);
                        b.onPreferenceChanged(prefsName, key);
                    } catch (Exception ignore) {
                    }
                }
                callbacks.finishBroadcast();
                // With no callbacks left, it detaches itself from the file; the entry stays in the
                // listeners map until an unregister removes it.
                if (n == 0) {
                    prefs.unregisterOnSharedPreferenceChangeListener(this);
                }
            }
        }
    }
}
