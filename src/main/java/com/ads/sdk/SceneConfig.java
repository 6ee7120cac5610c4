package com.ads.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Locale;

/**
 * 场景配置
 */
public class SceneConfig<T> {
    /**
     * Each class with patchable methods carries its own redirect slot, and PatchProxy reads it per
     * call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String key;

    public String title;

    public String content;

    public int iconRes;

    public String subtitle;

    public String action;

    public String channel;

    public int notifyId;

    public int priorityLevel;

    public Intent intent;

    public int flags;

    public int priority;

    public IntervalTimeUnit timeUnit;

    public int maxCount;

    public int period;

    public int periodUnit;

    public int count;

    public T payload;

    public List<String> tags;

    /**
     * Defaults: at most one show, a period of 1, counted in days, notification id 8001, priority
     * level -1, no flags.
     */
    public SceneConfig() {
        this.maxCount = 1;
        this.period = 1;
        this.periodUnit = 1;
        this.count = 1;
        this.timeUnit = IntervalTimeUnit.DAYS;
        this.notifyId = 8001;
        this.priorityLevel = -1;
        this.flags = 0;
    }

    public static SceneConfigBuilder builder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 31372, new Class[0], SceneConfigBuilder.class);
        if (proxy.isSupported) {
            Object obj = proxy.result;
            return (SceneConfigBuilder) obj;
        }
        // Each call returns a new builder wrapping a new config with the defaults above.
        return new SceneConfigBuilder();
    }

    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31373, new Class[0], String.class);
        if (proxy.isSupported) {
            Object obj = proxy.result;
            return (String) obj;
        }
        // No field summary is given; this returns Object's class@hash form.
        return super.toString();
    }

    /**
     * Configs with the same non-null key are equal whatever their other fields. With a key set,
     * obj must be a non-null SceneConfig. Without a key, identity decides.
     */
    public boolean equals(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 31374, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            Object proxyResult = proxy.result;
            return ((Boolean) proxyResult).booleanValue();
        }
        String ownKey = this.key;
        if (ownKey != null) {
            return ownKey.equals(((SceneConfig) obj).key);
        }
        return super.equals(obj);
    }

    /**
     * Kept consistent with equals: the key's hash when a key is set, the identity hash otherwise.
     * Keyed configs in a set therefore deduplicate by key.
     */
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31375, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            Object obj = proxy.result;
            return ((Integer) obj).intValue();
        }
        String ownKey = this.key;
        if (ownKey != null) {
            return ownKey.hashCode();
        }
        return super.hashCode();
    }


    /**
     * The builder mutates one config instance. build returns that same object each time, so
     * setters called after build also change configs already returned.
     */
    public static class SceneConfigBuilder<T> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final SceneConfig config = new SceneConfig();

        public SceneConfigBuilder setKey(String newKey) {
            this.config.key = newKey;
            return this;
        }

        public SceneConfigBuilder<T> setTitle(String newTitle) {
            this.config.title = newTitle;
            return this;
        }

        public SceneConfigBuilder setPriority(int newPriority) {
            this.config.priority = newPriority;
            return this;
        }

        public SceneConfigBuilder setMaxCount(int newMaxCount) {
            this.config.maxCount = newMaxCount;
            return this;
        }

        public SceneConfigBuilder setPeriod(int newPeriod) {
            this.config.period = newPeriod;
            return this;
        }

        public SceneConfigBuilder setPeriodUnit(int newPeriodUnit) {
            this.config.periodUnit = newPeriodUnit;
            return this;
        }

        public SceneConfigBuilder setCount(int newCount) {
            this.config.count = newCount;
            return this;
        }

        public SceneConfigBuilder setPayload(T newPayload) {
            this.config.payload = newPayload;
            return this;
        }

        public SceneConfigBuilder setIconRes(int newIconRes) {
            this.config.iconRes = newIconRes;
            return this;
        }

        public SceneConfigBuilder setContent(String newContent) {
            this.config.content = newContent;
            return this;
        }

        public SceneConfigBuilder setSubtitle(String newSubtitle) {
            this.config.subtitle = newSubtitle;
            return this;
        }

        /**
         * Locale.US keeps the upper-casing independent of the device locale. For example, "info"
         * never becomes a dotted-I form. Null or empty values are stored unchanged.
         */
        public SceneConfigBuilder setChannel(String newChannel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{newChannel}, this, changeQuickRedirect, false, 31400, new Class[]{String.class}, SceneConfigBuilder.class);
            if (proxy.isSupported) {
                Object obj = proxy.result;
                return (SceneConfigBuilder) obj;
            }
            SceneConfig sceneConfig = this.config;
            if (!TextUtils.isEmpty(newChannel)) {
                newChannel = newChannel.toUpperCase(Locale.US);
            }
            sceneConfig.channel = newChannel;
            return this;
        }

        public SceneConfigBuilder setIntent(Intent newIntent) {
            this.config.intent = newIntent;
            return this;
        }

        public SceneConfigBuilder setNotifyId(int newNotifyId) {
            this.config.notifyId = newNotifyId;
            return this;
        }

        public SceneConfigBuilder setAction(String newAction) {
            this.config.action = newAction;
            return this;
        }

        public SceneConfigBuilder setTimeUnit(IntervalTimeUnit newTimeUnit) {
            this.config.timeUnit = newTimeUnit;
            return this;
        }

        public SceneConfigBuilder setFlags(int newFlags) {
            this.config.flags = newFlags;
            return this;
        }

        public SceneConfigBuilder setPriorityLevel(int newPriorityLevel) {
            this.config.priorityLevel = newPriorityLevel;
            return this;
        }

        public SceneConfig build() {
            return this.config;
        }
    }

    /** What the app hands the scenes at start: its screens, its events and its scene settings file. */
    public interface Callback {
        void openCustomerService(Context context);

        Intent getSplashIntent(Context context);

        Intent getMainIntent(Context context);

        void onEvent(int event, Bundle bundle);

        String getPropFileName();
    }
}
