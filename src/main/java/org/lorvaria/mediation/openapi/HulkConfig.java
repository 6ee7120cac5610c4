package org.lorvaria.mediation.openapi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Settings of the ad mediation layer: the adapter classes to load (primary ones first), the app's
 * name, the callback that says whether ads may be shown, and the load timeout in seconds. Test mode
 * and COPPA stay off: the app sets neither.
 */
public final class HulkConfig {

    /** Says whether the user allowed ads (privacy consent). */
    public interface PermissionCallback {
        boolean isAllowed();
    }

    private final List<String> primaryAdapters;
    private final List<String> secondaryAdapters;
    private final String appName;
    private final PermissionCallback permissionCallback;
    private final int timeout;

    private HulkConfig(Builder builder) {
        primaryAdapters = Collections.unmodifiableList(new ArrayList<>(builder.primaryAdapters));
        secondaryAdapters = Collections.unmodifiableList(new ArrayList<>(builder.secondaryAdapters));
        appName = builder.appName;
        permissionCallback = builder.permissionCallback;
        timeout = builder.timeout;
    }

    public List<String> getPrimaryAdapters() {
        return primaryAdapters;
    }

    public List<String> getSecondaryAdapters() {
        return secondaryAdapters;
    }

    public String getAppName() {
        return appName;
    }

    public int getTimeout() {
        return timeout;
    }

    /** Ads are allowed only when a callback is set and says so. */
    public boolean isAllowed() {
        return permissionCallback != null && permissionCallback.isAllowed();
    }

    public boolean isTestMode() {
        return false;
    }

    public boolean isCoppaEnabled() {
        return false;
    }

    public static final class Builder {
        private List<String> primaryAdapters = Collections.emptyList();
        private List<String> secondaryAdapters = Collections.emptyList();
        private String appName;
        private PermissionCallback permissionCallback;
        private int timeout;

        public Builder setPrimaryAdapters(List<String> adapters) {
            primaryAdapters = adapters;
            return this;
        }

        public Builder setSecondaryAdapters(List<String> adapters) {
            secondaryAdapters = adapters;
            return this;
        }

        public Builder setAppName(String name) {
            appName = name;
            return this;
        }

        public Builder setPermissionCallback(PermissionCallback callback) {
            permissionCallback = callback;
            return this;
        }

        public Builder setTimeout(int seconds) {
            timeout = seconds;
            return this;
        }

        public HulkConfig build() {
            return new HulkConfig(this);
        }
    }
}
