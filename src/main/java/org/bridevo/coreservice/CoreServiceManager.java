package org.bridevo.coreservice;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registry of named service binders. Providers registered here are asked in turn for a name; the
 * first binder found is turned into its interface by the caller's converter and kept, so later
 * look-ups of the same name return the same interface while its binder is alive.
 */
public final class CoreServiceManager {

    /** Hands out the binder of a named service, or null when it does not serve that name. */
    public interface BinderProvider {
        IBinder getBinder(Context context, String name);
    }

    /** Turns a binder into the service's interface. */
    public interface InterfaceConverter {
        IInterface asInterface(IBinder binder);
    }

    private static final CopyOnWriteArrayList<BinderProvider> providers = new CopyOnWriteArrayList<>();
    private static final Map<String, IInterface> services = new HashMap<>();

    private CoreServiceManager() {
    }

    /** Registers a provider once; registering the same provider again has no effect. */
    public static void registerBinderProvider(BinderProvider provider) {
        if (provider != null) {
            providers.addIfAbsent(provider);
        }
    }

    /** Returns the named service's interface, or null when no provider serves the name. */
    public static IInterface getService(Context context, String name, InterfaceConverter converter) {
        if (context == null || name == null || converter == null) {
            return null;
        }
        synchronized (services) {
            IInterface cached = services.get(name);
            if (cached != null && cached.asBinder() != null && cached.asBinder().isBinderAlive()) {
                return cached;
            }
            services.remove(name);
        }
        for (BinderProvider provider : providers) {
            IBinder binder = provider.getBinder(context, name);
            if (binder != null) {
                IInterface service = converter.asInterface(binder);
                if (service != null) {
                    synchronized (services) {
                        services.put(name, service);
                    }
                }
                return service;
            }
        }
        return null;
    }
}
