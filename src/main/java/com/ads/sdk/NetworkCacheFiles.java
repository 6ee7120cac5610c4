package com.ads.sdk;

import android.content.Context;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

/**
 * The disk caches of the network layer: the folder and file names of the TLS session cache
 * ({@link SslSessionCache}) and of the resolved-address cache ({@link DnsCache}), their limits,
 * and the hook that lets the platform's TLS socket factory keep its sessions in that cache.
 */
public class NetworkCacheFiles {
    private static final int MAX_FILES = 32;
    private static final int MAX_ADDRESSES = 4;

    /** The caches work only once the app context is known. */
    public static boolean isDisabled() {
        return AppContext.getAppContext() == null;
    }

    /** Plain http in place of https: this build has no switch for it, calls keep their scheme. */
    public static boolean shouldUseHttp() {
        return false;
    }

    public static int getMaxFiles() {
        return MAX_FILES;
    }

    public static int getMaxAddresses() {
        return MAX_ADDRESSES;
    }

    public static File getCacheDir() {
        Context context = AppContext.getAppContext();
        File dir = new File(context.getCacheDir(), "net_cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getCacheFile(String key) {
        return new File(getCacheDir(), key);
    }

    /** Hex form of the bytes, safe in a file name. */
    public static String encode(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    /**
     * Gives the platform's (Conscrypt) socket factory {@link SslSessionCache} as its persistent
     * client session cache, so a later connection to the same host can resume its TLS session.
     * Factories of other providers keep their own in-memory sessions.
     */
    public static void installSocketFactory(SSLSocketFactory factory) {
        if (factory == null || isDisabled()) {
            return;
        }
        try {
            Field field = factory.getClass().getDeclaredField("sslParameters");
            field.setAccessible(true);
            Object params = field.get(factory);
            Object sessionContext = params.getClass().getMethod("getClientSessionContext").invoke(params);
            Method setter = null;
            for (Method m : sessionContext.getClass().getMethods()) {
                if (m.getName().equals("setPersistentCache") && m.getParameterTypes().length == 1) {
                    setter = m;
                }
            }
            if (setter == null) {
                return;
            }
            Class<?> cacheType = setter.getParameterTypes()[0];
            Object cache = Proxy.newProxyInstance(cacheType.getClassLoader(), new Class[]{cacheType}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) {
                    if (method.getName().equals("getSessionData")) {
                        return SslSessionCache.getSession((String) args[0], (Integer) args[1]);
                    }
                    if (method.getName().equals("putSessionData")) {
                        SslSessionCache.putSession((SSLSession) args[0], (byte[]) args[1]);
                    }
                    return null;
                }
            });
            setter.invoke(sessionContext, cache);
        } catch (Exception e) {
            // Not a Conscrypt factory: it keeps its sessions itself.
        }
    }
}
