package com.ads.sdk;

import android.content.Context;
import android.database.CursorWindow;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PrefsUtils {
    /**
     * Resolves binders for the CoreServiceManager: only the "_shared_pref" name is served, from
     * the in-process CrossProcessPrefs singleton; any other name yields null.
     */
    private static final org.bridevo.coreservice.CoreServiceManager.BinderProvider serviceFetcher=new org.bridevo.coreservice.CoreServiceManager.BinderProvider(){
        @Override
        public final IBinder getBinder(Context context, String name) {
            IBinder binder=null;
            if("_shared_pref".equals(name)){
                binder=getLocalService(context);
            }
            return binder;
        }
    };
    private static CrossProcessPrefs serviceInstance=null;

    /**
     * Double-checked lazy creation; the application context is preferred so the singleton does not
     * hold an Activity alive, falling back to the given context when it returns null.
     */
    private static final CrossProcessPrefs getLocalService(final Context context) {
        if (PrefsUtils.serviceInstance == null) {
            synchronized (PrefsUtils.class) {
                if (PrefsUtils.serviceInstance == null) {
                    Context appContext = context.getApplicationContext();
                    if (appContext == null) {
                        appContext = context;
                    }
                    PrefsUtils.serviceInstance = new CrossProcessPrefs(appContext);
                }
            }
        }
        return PrefsUtils.serviceInstance;
    }

    /**
     * Must run before any put or get, otherwise the manager has no provider for "_shared_pref" and
     * every call takes its fallback path.
     */
    public static void initialize(Context context) {
        org.bridevo.coreservice.CoreServiceManager.registerBinderProvider(serviceFetcher);
    }

    @Deprecated
    public static void putStringDeprecated(Context context, String name, String key, String value) {
        putString(context, name, key, value);
    }

    /**
     * Returns true only when the service was reached and the call did not throw; a RemoteException
     * or a missing service gives false and the value is not written anywhere.
     */
    public static boolean putString(Context context, String name, String key, String value) {
        boolean ret = false;
        try {
            // A put has no local fallback, so the service lookup is tried twice before giving up.
            final CrossProcessSharedPref service = getServiceOrRetry(context);
            if (service != null) {
                service.putString(name, key, value);
                ret = true;
            }
        }
        catch (RemoteException ex) {}
        return ret;
    }

    /**
     * Reads fall back to the multi-process SharedPreferences file of the same name when the
     * service is missing or the call throws RemoteException or SecurityException.
     */
    public static String getString(Context ctx, String name, String key, String defValue) {
        try {
            final CrossProcessSharedPref service = getService(ctx);
            if (service != null) {
                return service.getString(name, key, defValue);
            }
        }
        catch (RemoteException ex) {}
        catch (SecurityException ex2) {}
        return PrefsLoader.load(ctx, name).getString(key, defValue);
    }

    @Deprecated
    public static void putBooleanDeprecated(Context context, String name, String key, boolean value) {
        putBoolean(context, name, key, value);
    }

    public static boolean putBoolean(Context context, String name, String key, boolean value) {
        boolean ret = false;
        try {
            final CrossProcessSharedPref service = getServiceOrRetry(context);
            if (service != null) {
                service.putBoolean(name, key, value);
                ret = true;
            }
        }
        catch (RemoteException ex) {}
        return ret;
    }

    public static boolean getBoolean(Context ctx, String name, String key, boolean defValue) {
        try {
            final CrossProcessSharedPref service = getService(ctx);
            if (service != null) {
                return service.getBoolean(name, key, defValue);
            }
        }
        catch (RemoteException ex) {}
        catch (SecurityException ex2) {}
        return PrefsLoader.load(ctx, name).getBoolean(key, defValue);
    }

    @Deprecated
    public static void putIntDeprecated(Context context, String name, String key, int value) {
        putInt(context, name, key, value);
    }

    public static boolean putInt(Context context, String name, String key, int value) {
        boolean ret = false;
        try {
            final CrossProcessSharedPref service = getServiceOrRetry(context);
            if (service != null) {
                service.putInt(name, key, value);
                ret = true;
            }
        }
        catch (RemoteException ex) {}
        return ret;
    }

    public static int getInt(Context ctx, String name, String key, int defValue) {
        try {
            final CrossProcessSharedPref service = getService(ctx);
            if (service != null) {
                return service.getInt(name, key, defValue);
            }
        }
        catch (RemoteException ex) {}
        catch (SecurityException ex2) {}
        return PrefsLoader.load(ctx, name).getInt(key, defValue);
    }

    public static long getLong(Context ctx, String name, String key, long defValue) {
        try {
            final CrossProcessSharedPref service = getService(ctx);
            if (service != null) {
                return service.getLong(name, key, defValue);
            }
        }
        catch (RemoteException ex) {}
        catch (SecurityException ex2) {}
        return PrefsLoader.load(ctx, name).getLong(key, defValue);
    }

    @Deprecated
    public static void putLongDeprecated(Context context, String name, String key, long value) {
        putLong(context, name, key, value);
    }

    public static boolean putLong(Context context, String name, String key, long value) {
        boolean ret = false;
        try {
            final CrossProcessSharedPref service = getServiceOrRetry(context);
            if (service != null) {
                service.putLong(name, key, value);
                ret = true;
            }
        }
        catch (RemoteException ex) {}
        return ret;
    }

    /**
     * Unlike the puts, remove and clear try the service once and return silently if it is
     * unavailable.
     */
    public static void remove(Context context, String name, String key) {
        try {
            final CrossProcessSharedPref service = getService(context);
            if (service != null) {
                service.remove(name, key);
            }
        }
        catch (RemoteException ex) {}
    }

    public static void clear(Context context, String name) {
        try {
            final CrossProcessSharedPref service = getService(context);
            if (service != null) {
                service.clear(name);
            }
        }
        catch (RemoteException ex) {}
    }

    /**
     * The fallback returns null, not an empty list, when the key is absent or the stored set is
     * empty; the copy into a list loses no entries but the order is that of the set.
     */
    public static List<String> getStringSet(Context ctx, String name, String key) {
        try {
            final CrossProcessSharedPref service = getService(ctx);
            if (service != null) {
                return service.getStringList(name, key);
            }
        }
        catch (RemoteException ex) {}
        catch (SecurityException ex2) {}

        Set<String> result = PrefsLoader.load(ctx, name).getStringSet(key, null);
        List<String> list = null;
        if (result!=null && !result.isEmpty()){

            list = new ArrayList<String>();
            list.addAll(result);
        }
        return list;
    }

    @Deprecated
    public static void putStringSetDeprecated(Context context, String name, String key, List<String> values) {
        putStringSet(context, name, key, values);
    }

    public static boolean putStringSet(Context context, String name, String key, List<String> values) {
        boolean ret = false;
        try {
            final CrossProcessSharedPref service = getServiceOrRetry(context);
            if (service != null) {
                service.putStringList(name, key, values);
                ret = true;
            }
        }
        catch (RemoteException ex) {}
        return ret;
    }

    /**
     * getService is not null-checked here, so a missing service throws NullPointerException rather
     * than being ignored.
     */
    public static void putBundle(Context context, String name, Bundle bundle) {
        try {
            getService(context).putBundle(name, bundle);
        }
        catch (RemoteException ex) {}
    }

    /**
     * When CrossProcessPrefs.initialized is set, the file is read directly in this process instead
     * of through the binder.
     */
    public static Map<String, ?> getAll(Context ctx, String name) {
        if (CrossProcessPrefs.initialized) {
            return ctx.getSharedPreferences(name, 0).getAll();
        }
        final CrossProcessSharedPref service = getService(ctx);
        if (service != null) {
            CursorWindow window = null;
            try {
                window = service.getCursorWindow(name);
                if (window != null) {
                    // The whole preference file comes back as one marshalled Bundle in the first cell
                    final byte[] allData = window.getBlob(0, 0);
                    if (allData != null) {
                        final Parcel parcel = Parcel.obtain();
                        // The blob is the marshalled Bundle bytes; the position is reset to 0
                        // before reading because unmarshall leaves it at the end.
                        parcel.unmarshall(allData, 0, allData.length);
                        parcel.setDataPosition(0);
                        final Bundle data = Bundle.CREATOR.createFromParcel(parcel);
                        parcel.recycle();
                        final Map<String, Object> result = new HashMap<String, Object>();
                        final Set<String> keys = data.keySet();
                        if (keys != null) {
                            for (final String key : keys) {
                                result.put(key, data.get(key));
                            }
                            // Returns null on a missing window, an empty blob, a null key set or a
                            // RemoteException; callers must handle null, not an empty map.
                            return result;
                        }
                    }
                }
            }
            catch (RemoteException ex2) {
                return null;
            }
            finally {
                if (window != null) {
                    window.close();
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Like putBundle, this and unregisterListener dereference the service without a null check.
     */
    public static void registerListener(Context context, String name, PrefsCallback callback) {
        try {
            getService(context).registerListener(name, callback);
        }
        catch (RemoteException ex) {}
    }

    public static void unregisterListener(Context context, String name, PrefsCallback callback) {
        try {
            getService(context).unregisterListener(name, callback);
        }
        catch (RemoteException ex) {}
    }

    /**
     * Exactly one extra attempt; the second result, possibly null, is returned as is.
     */
    private static CrossProcessSharedPref getServiceOrRetry(final Context ctx) {
        final CrossProcessSharedPref service = getService(ctx);
        if (service != null) {
            return service;
        }
        return getService(ctx);
    }

    private static CrossProcessSharedPref getService(final Context ctx) {

        CrossProcessSharedPref service = (CrossProcessSharedPref) org.bridevo.coreservice.CoreServiceManager.getService(ctx,"_shared_pref",new org.bridevo.coreservice.CoreServiceManager.InterfaceConverter(){
            @Override public final IInterface asInterface(IBinder binder) {
                return CrossProcessPrefs.asInterface(binder);
            }
        });
        return service;
    }
}
