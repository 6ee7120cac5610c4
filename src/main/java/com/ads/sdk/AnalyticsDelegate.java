package com.ads.sdk;

import android.text.TextUtils;
import android.util.Log;

import org.zenlatec.analytics.AppConfig;

import java.util.List;

/**
 * 分析委托 - 委托给反射创建的配置实例，提供版本信息、设备标识等
 */
public class AnalyticsDelegate implements AppConfig {
    private final AppConfig delegate;  // 委托目标
    private int cachedId;
    private String versionName;

    public AnalyticsDelegate(String className) throws IllegalAccessException, InstantiationException, ClassNotFoundException {
        // 反射实例化配置实现类
        delegate = (AppConfig) Class.forName(className).newInstance();
        // The version values are read once here; the getters below re-read only when these are
        // unusable.
        versionName = delegate.getVersionName();
        cachedId = delegate.getVersionCode();
    }

    @Override
    public List<String> getTags() {
        return delegate.getTags();
    }

    @Override
    public String getHost() {
        return delegate.getHost();
    }

    @Override
    public String getChannel() {
        return delegate.getChannel();
    }

    @Override
    public String getChannelId() {
        return delegate.getChannelId();
    }

    @Override
    public boolean isEnabled() {
        return delegate.isEnabled();
    }

    @Override
    public String toString() {
        // Returns an empty string instead of the delegate's text.
        return "";
    }

    @Override
    public int getVersionCode() {
        // A value of 0 or less falls back to the package version code, and a positive result is
        // cached.
        if (cachedId <= 0) {
            cachedId = ApkUtils.getVersionCode(AppContext.getAppContext());
        }
        return cachedId;
    }

    @Override
    public String getVersionName() {
        // An empty name is retried from the delegate on each call, and it is logged when it is
        // still empty.
        if (TextUtils.isEmpty(versionName)) {
            versionName = delegate.getVersionName();
        }
        if (TextUtils.isEmpty(versionName)) {
            Log.e("alex.acb", "versionName can not be NULL or empty");
        }
        return versionName;
    }

    @Override
    public boolean useDefaultIds() {
        return delegate.useDefaultIds();
    }

    @Override
    public String getFirstId() {
        return DeviceIdentifiers.getFirstId(delegate);
    }

    @Override
    public String getSecondId() {
        return DeviceIdentifiers.getSecondId(delegate);
    }

    @Override
    public String getThirdId() {
        return DeviceIdentifiers.getThirdId(delegate);
    }

    @Override
    public String getProductName() {
        return delegate.getProductName();
    }

    @Override
    public String getSource() {
        return delegate.getSource();
    }

    @Override
    public String getProductUrl() {
        return delegate.getProductUrl();
    }

    @Override
    public String getAdvUrl() {
        return delegate.getAdvUrl();
    }
}
