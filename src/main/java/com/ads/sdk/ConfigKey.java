package com.ads.sdk;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Each constant pairs a key in the ares_config.prop asset with its own fallback. toString returns
 * that key, so getValue looks itself up through toString().
 */
public enum ConfigKey {
    CLOUD_KEY_ACTIVITY_DOMAIN("activity_domain") {
        // Each constant body is its own anonymous class, so each one has its own
        // changeQuickRedirect for its patch hook.
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final String getValue() {
            // When a patch is installed for this method, its result is returned and the lookup
            // below is skipped. The same check heads every method in these files.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29426, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            // Lookup order is the asset property, then the provider's domain, then the fixed
            // default. An empty string at any step counts as missing.
            String config = getConfig(toString(), "");
            if (TextUtils.isEmpty(config)) {
                // When there is no provider, the empty asset value stands and the fixed default
                // below is used.
                if (ActivityNavigator.getNavigator() != null) {
                    config = ActivityNavigator.getNavigator().getActivityDomain();
                }
                TextUtils.isEmpty(config);
            }
            return !TextUtils.isEmpty(config) ? config : "https://community-activity.vendor.example";
        }
    },
    CLOUD_KEY_TASK_DOMAIN("task_domain") {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final String getValue() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29403, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            // Uses the same three-step lookup as the activity domain, with the provider's task
            // domain as the middle step.
            String config = getConfig(toString(), "");
            if (TextUtils.isEmpty(config)) {
                if (ActivityNavigator.getNavigator() != null) {
                    config = ActivityNavigator.getNavigator().getTaskDomain();
                }
                TextUtils.isEmpty(config);
            }
            return !TextUtils.isEmpty(config) ? config : "https://community-gw.vendor.example";
        }
    },
    CLOUD_KEY_LUCKY_URL("lucky_url") {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final String getValue() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29427, new Class[0], String.class);
            // Only the asset property and this fixed default are consulted. There is no provider
            // fallback here.
            return proxy.isSupported ? (String) proxy.result : getConfig(toString(), "https://www.vendor.example/activity/game/lucky-spin/index.html?version=100");
        }
    },
    CLOUD_KEY_LUCKY_URL_DOMAIN("lucky_url_domain") {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final String getValue() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29407, new Class[0], String.class);
            // The default is a bare suffix with a leading dot, not a URL with a scheme.
            return proxy.isSupported ? (String) proxy.result : getConfig(toString(), ".vendor.example");
        }
    },
    CLOUD_KEY_ACCOUNT_URL_DOMAIN("account_url_domain") {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final String getValue() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29446, new Class[0], String.class);
            return proxy.isSupported ? (String) proxy.result : getConfig(toString(), "https://account.vendor.example/v2/");
        }
    },
    CLOUD_KEY_CLEAN_EARN_ID("clean_earn_id") {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final String getValue() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29414, new Class[0], String.class);
            // IDs are kept as strings, so callers that need a number must parse the value
            // themselves.
            return proxy.isSupported ? (String) proxy.result : getConfig(toString(), "53");
        }
    },
    CLOUD_KEY_BUTTON_TEXT("button_text") {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final String getValue() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29430, new Class[0], String.class);
            return proxy.isSupported ? (String) proxy.result : getConfig(toString(), "兑换VIP");
        }
    },
    CLOUD_ACTIVE_TASK_ID("active_task_id") {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final String getValue() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29448, new Class[0], String.class);
            return proxy.isSupported ? (String) proxy.result : getConfig(toString(), "111");
        }
    },
    CLOUD_KEY_SIGN("sign_switch") {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final String getValue() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29447, new Class[0], String.class);
            // The switch is read as a string and is "0" when the asset does not set it.
            return proxy.isSupported ? (String) proxy.result : getConfig(toString(), "0");
        }
    };

    public static ChangeQuickRedirect changeQuickRedirect;
    private String key;

    /**
     * The key is set once here and never reassigned within this enum.
     */
    ConfigKey(String configKey) {
        this.key = configKey;
    }

    @Override
    public String toString() {
        return this.key;
    }

    /**
     * Reads property propertyKey from the ares_config.prop asset, with defaultValue as the default. It is static
     * so every constant body can call it.
     */
    public static String getConfig(String propertyKey, String defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{propertyKey, defaultValue}, null, changeQuickRedirect, true, 29406, new Class[]{String.class, String.class}, String.class);
        return proxy.isSupported ? (String) proxy.result : AppContext.getAssetProperty("ares_config.prop", propertyKey, defaultValue);
    }

    /**
     * Every constant must supply this, because there is no shared default.
     */
    public abstract String getValue();
}
