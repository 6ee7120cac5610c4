package com.ads.sdk;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The account session's state while the app runs: the "cr" value sent with the last login
 * request and the one the server answered with, the session cookies the server set, whether the
 * last login made a new user, and request bodies saved by URL for the cookie interceptor.
 * clear() forgets all of it (log out).
 */
public class AccountSettings {
    private static final AccountSettings INSTANCE = new AccountSettings();

    private volatile String clientCer;
    private volatile String serverCer;
    private volatile boolean newUser;
    private volatile Map<String, String> extras = new HashMap<>();
    private final Map<String, String> savedBodies = new ConcurrentHashMap<>();

    public static AccountSettings getInstance() {
        return INSTANCE;
    }

    public String getClientCer() {
        return this.clientCer;
    }

    public void setClientCer(String clientCer) {
        this.clientCer = clientCer;
    }

    public String getServerCer() {
        return this.serverCer;
    }

    public void setServerCer(String serverCer) {
        this.serverCer = serverCer;
    }

    public boolean isNewUser() {
        return this.newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    /** A copy of the session cookies, never null. */
    public Map<String, String> getExtras() {
        return new HashMap<>(this.extras);
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras != null ? new HashMap<>(extras) : new HashMap<String, String>();
    }

    public String get(String url) {
        return url == null ? null : this.savedBodies.get(url);
    }

    public void put(String url, String body) {
        if (url != null && body != null) {
            this.savedBodies.put(url, body);
        }
    }

    public void remove(String url) {
        if (url != null) {
            this.savedBodies.remove(url);
        }
    }

    public void clear() {
        this.clientCer = null;
        this.serverCer = null;
        this.newUser = false;
        this.extras = new HashMap<>();
        this.savedBodies.clear();
    }
}
