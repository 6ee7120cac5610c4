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
            Object obj2 = proxy.result;
            return ((Boolean) obj2).booleanValue();
        }
        String str = this.key;
        if (str != null) {
            return str.equals(((SceneConfig) obj).key);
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
        String str = this.key;
        if (str != null) {
            return str.hashCode();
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

        public SceneConfigBuilder setKey(String str) {
            this.config.key = str;
            return this;
        }

        public SceneConfigBuilder<T> setTitle(String str) {
            this.config.title = str;
            return this;
        }

        public SceneConfigBuilder setPriority(int i) {
            this.config.priority = i;
            return this;
        }

        public SceneConfigBuilder setMaxCount(int i) {
            this.config.maxCount = i;
            return this;
        }

        public SceneConfigBuilder setPeriod(int i) {
            this.config.period = i;
            return this;
        }

        public SceneConfigBuilder setPeriodUnit(int i) {
            this.config.periodUnit = i;
            return this;
        }

        public SceneConfigBuilder setCount(int i) {
            this.config.count = i;
            return this;
        }

        public SceneConfigBuilder setPayload(T t) {
            this.config.payload = t;
            return this;
        }

        public SceneConfigBuilder setIconRes(int i) {
            this.config.iconRes = i;
            return this;
        }

        public SceneConfigBuilder setContent(String str) {
            this.config.content = str;
            return this;
        }

        public SceneConfigBuilder setSubtitle(String str) {
            this.config.subtitle = str;
            return this;
        }

        /**
         * Locale.US keeps the upper-casing independent of the device locale. For example, "info"
         * never becomes a dotted-I form. Null or empty values are stored unchanged.
         */
        public SceneConfigBuilder setChannel(String str) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 31400, new Class[]{String.class}, SceneConfigBuilder.class);
            if (proxy.isSupported) {
                Object obj = proxy.result;
                return (SceneConfigBuilder) obj;
            }
            SceneConfig sceneConfig = this.config;
            if (!TextUtils.isEmpty(str)) {
                str = str.toUpperCase(Locale.US);
            }
            sceneConfig.channel = str;
            return this;
        }

        public SceneConfigBuilder setIntent(Intent intent2) {
            this.config.intent = intent2;
            return this;
        }

        public SceneConfigBuilder setNotifyId(int i) {
            this.config.notifyId = i;
            return this;
        }

        public SceneConfigBuilder setAction(String str) {
            this.config.action = str;
            return this;
        }

        public SceneConfigBuilder setTimeUnit(IntervalTimeUnit timeUnit2) {
            this.config.timeUnit = timeUnit2;
            return this;
        }

        public SceneConfigBuilder setFlags(int i) {
            this.config.flags = i;
            return this;
        }

        public SceneConfigBuilder setPriorityLevel(int i) {
            this.config.priorityLevel = i;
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
