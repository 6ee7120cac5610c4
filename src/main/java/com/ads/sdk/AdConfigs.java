package com.ads.sdk;

import kotlin.jvm.internal.Intrinsics;

import android.util.ArrayMap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Maps ad types 1 and 2 to default beans and to the property keys that override them.
 */
public final class AdConfigs {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final AdConfigs INSTANCE = new AdConfigs();

    private static final ArrayMap<Integer, RewardAdBean> defaultConfigs = new ArrayMap<>();

    private static final ArrayMap<Integer, String> posKeys = new ArrayMap<>();

    private static final ArrayMap<Integer, String> strategyKeys = new ArrayMap<>();

    private AdConfigs() {
    }

    private final void initDefaultConfigs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45542, new Class[0], void.class).isSupported) {
            return;
        }
        defaultConfigs.put(1, new RewardAdBean("REWARD_POS_ID_1", "REWARD_STRATEGY_1"));
        defaultConfigs.put(2, new RewardAdBean("REWARD_POS_ID_2", "REWARD_STRATEGY_2"));
    }

    private final void initPosKeys() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45543, new Class[0], void.class).isSupported) {
            return;
        }
        posKeys.put(1, "home_reward_ad_pos");
        posKeys.put(2, "smart_clean_reward_ad_pos");
    }

    private final void initStrategyKeys() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45544, new Class[0], void.class).isSupported) {
            return;
        }
        strategyKeys.put(1, "home_reward_ad_strategy");
        strategyKeys.put(2, "smart_clean_reward_ad_strategy");
    }

    /**
     * Unknown types fall back to an empty bean; a null file defaults to main_ads_config.prop.
     */
    public final RewardAdBean getConfig(int type, String file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type), file}, this, changeQuickRedirect, false, 45545, new Class[]{int.class, String.class}, RewardAdBean.class);
        if (result.isSupported) {
            return (RewardAdBean) result.result;
        }
        RewardAdBean config = defaultConfigs.get(Integer.valueOf(type));
        if (config == null) {
            config = new RewardAdBean("", "");
        }
        Intrinsics.checkNotNullExpressionValue(config, "mDefaultConfig[type] ?: RewardAdBean(\"\", \"\")");
        if (file == null) {
            file = "main_ads_config.prop";
        }
        // Both hold the property key first and are replaced by the resolved value
        String pos = posKeys.get(Integer.valueOf(type));
        String strategy = strategyKeys.get(Integer.valueOf(type));
        // Without a property key the default value is used; otherwise the asset property wins,
        // with the default as fallback.
        if (pos == null || pos.length() <= 0) {
            pos = config.getPos();
        } else {
            pos = AppContext.getAssetProperty(file, pos, config.getPos());
        }
        if (strategy == null || strategy.length() <= 0) {
            strategy = config.getStrategy();
        } else {
            strategy = AppContext.getAssetProperty(file, strategy, config.getStrategy());
        }
        Intrinsics.checkNotNullExpressionValue(pos, "pos");
        Intrinsics.checkNotNullExpressionValue(strategy, "strategy");
        return new RewardAdBean(pos, strategy);
    }

    static {
        INSTANCE.initDefaultConfigs();
        INSTANCE.initPosKeys();
        INSTANCE.initStrategyKeys();
    }
}
