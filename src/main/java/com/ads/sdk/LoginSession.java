package com.ads.sdk;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

/**
 * Process-wide store for login state shared between handlers; values live only in memory for the
 * process lifetime.
 */
public class LoginSession {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Map<String, String> extras;
    /**
     * All keyed values share one Bundle, so put and remove can overwrite or drop the named entries
     * such as "client_cer".
     */
    private Bundle store = new Bundle();

    /**
     * Holder idiom: the instance is created when Holder is first loaded, which the JVM makes
     * thread-safe without locking.
     */
    public static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static LoginSession instance = new LoginSession();
    }

    private LoginSession() {
    }

    public static LoginSession getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18936, new Class[0], LoginSession.class);
        if (result.isSupported) {
            return (LoginSession) result.result;
        }
        return Holder.instance;
    }

    public void setClientCer(String hex) {
        if (PatchProxy.proxy(new Object[]{hex}, this, changeQuickRedirect, false, 18937, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.store.putString("client_cer", hex);
    }

    public String getClientCer() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18938, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return this.store.getString("client_cer");
    }

    public void setServerCer(String hex) {
        if (PatchProxy.proxy(new Object[]{hex}, this, changeQuickRedirect, false, 18939, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.store.putString("server_cer", hex);
    }

    public String getServerCer() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18940, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return this.store.getString("server_cer");
    }

    public void setProfileScopes(int[] scopes) {
        if (PatchProxy.proxy(new Object[]{scopes}, this, changeQuickRedirect, false, 18941, new Class[]{int[].class}, Void.TYPE).isSupported) {
            return;
        }
        this.store.putIntArray("profile_scopes", scopes);
    }

    public int[] getProfileScopes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18942, new Class[0], int[].class);
        if (result.isSupported) {
            return (int[]) result.result;
        }
        return this.store.getIntArray("profile_scopes");
    }

    public String[] getFbReadPermissions() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18944, new Class[0], String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        // No setter sets "fb_ReadPermissions" through a named method; it returns null unless put
        // elsewhere in the Bundle.
        return this.store.getStringArray("fb_ReadPermissions");
    }

    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18947, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clears both stores; extras is cleared in place, so a map passed to setExtras is emptied
        // for its owner too.
        if (this.store != null) {
            this.store.clear();
        }
        if (this.extras != null) {
            this.extras.clear();
        }
    }

    public void setExtras(Map<String, String> extras) {
        // Keeps the caller's map by reference; clear() empties that same map.
        this.extras = extras;
    }

    public Map<String, String> getExtras() {
        return this.extras;
    }

    public void put(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 18948, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.store.putString(key, value);
    }

    public String get(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 18949, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return this.store.getString(key);
    }

    public void remove(String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 18950, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.store.remove(key);
    }

    public void setNewUser(boolean isNew) {
        if (PatchProxy.proxy(new Object[]{new Byte(isNew ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18951, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.store.putBoolean("is_new_user", isNew);
    }

    public boolean isNewUser() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18952, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns false when the flag was never set or after clear().
        return this.store.getBoolean("is_new_user");
    }
}
