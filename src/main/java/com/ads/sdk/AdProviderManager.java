package com.ads.sdk;

import android.content.Context;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AdProviderManager implements ViewAdProvider {
    public final Map<String, ViewAdProvider> providers = new HashMap<>();

    public static AdProviderManager getInstance() {
        return InstanceHolder.getInstance();
    }


    @Override
    public void init(Context context) {
        Set<String> keys = providers.keySet();
        for (String key : keys) {
            ViewAdProvider provider = providers.get(key);
            if (provider != null) {
                provider.init(context);
            }
        }
    }

    public void register(FeedItemData adInfo) {
        ViewAdProvider provider = null;

        switch (adInfo.getSubtitle()) {
            case "BAIDU":
                provider = new BaiduCpuAdProvider(adInfo);
                break;
        }

        providers.put(adInfo.getSubtitle(), provider);
    }


    @Override
    public boolean isAvailable(String id) {
        if (providers != null) {
            ViewAdProvider provider = providers.get(id);
            return provider != null && provider.isAvailable(id);
        }
        return false;
    }


    @Override
    public boolean show(String id, ViewGroup viewGroup) {
        if (providers != null) {
            ViewAdProvider provider = providers.get(id);
            if (provider != null) {
                return provider.show(id, viewGroup);
            }
        }

        return false;
    }

    @Override
    public void onClick(String id) {
        if (providers != null) {
            ViewAdProvider provider = providers.get(id);
            if (provider != null) {
                provider.onClick(id);
            }
        }
    }

    private AdProviderManager() {}

    public static class InstanceHolder {
        public static final AdProviderManager INSTANCE;

        static {
            INSTANCE = new AdProviderManager();
        }

        public static AdProviderManager getInstance() {
            return INSTANCE;
        }
    }

}
