package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class DefaultAppContext extends AbstractContext {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static DefaultAppContext instance = new DefaultAppContext();
    private DefaultAppContext() {

    }

    public static DefaultAppContext getInstance() {
        return instance;
    }

    @Override
    public String getDeviceId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15884, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return ClientIdProvider.getClientId();
    }

    @Override
    public String getSessionId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15885, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return ClientIdProvider.getToken();
    }

    @Override
    public String getUserId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15886, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return ClientIdProvider.getRegClientId();
    }

    @Override
    public String getChannelName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15887, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return ChannelUtils.getChannelName(getContext());
    }

    @Override
    public boolean isFirstLaunch() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15888, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return ClientIdProvider.hasRegClientId();
    }

    @Override
    public List<String> getTags() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15889, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        return ClientIdProvider.getAppList();
    }

    @Override
    public long getFirstUseTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15890, new Class[0],
                long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return ClientIdProvider.getFirstUseTime();
    }

    @Override
    public long getLastActiveTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15891, new Class[0],
                long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return ClientIdProvider.getActServiceTime();
    }


    @Override
    public boolean isFirstRun() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15893, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        long firstUseTime = getFirstUseTime();
        return firstUseTime == 0 || firstUseTime == getVersionCode();
    }

    @Override
    public long getInstallTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15894, new Class[0],
                long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return ApkUtils.getFirstInstallTime(getContext());
    }

    @Override
    public long getUpdateTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15895, new Class[0],
                long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return ApkUtils.getLastUpdateTime(getContext());
    }
}
