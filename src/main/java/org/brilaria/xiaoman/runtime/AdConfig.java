package org.brilaria.xiaoman.runtime;

import com.ads.sdk.AppContext;
import com.ads.sdk.Lazy;
import com.ads.sdk.LazyHelperImpl;
import kotlin.jvm.internal.Intrinsics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Reads ad identifiers from the asset property file xiaoman_control.prop. When a key is absent or
 * empty, it falls back to the built-in defaults in CampaignEntrance and DefaultAdEntries.
 */
public final class AdConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final AdConfig instance;
    public static final Lazy adEntries;

    static {
        AdConfig adConfig = new AdConfig();
        instance = adConfig;
        // The default table is not built here. It comes from DefaultAdEntries.INSTANCE through
        // adEntries, read only via getAdEntries().
        adEntries = LazyHelperImpl.lazy(DefaultAdEntries.INSTANCE);
    }

    /**
     * 获取指定广告入口(CampaignEntrance)的广告平台placeId。
     *
     * @param entrance 广告入口
     * @return 广告平台的placeId（广告源位）
     */
    public final String placeIdOf2(CampaignEntrance entrance) {
        // When a patch is installed for this method (index 1617), its result is returned and the
        // body below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entrance}, this, changeQuickRedirect, false, 1617,
                new Class[]{CampaignEntrance.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Intrinsics.checkNotNullParameter(entrance, "entrance");
        String key = CloudKeys.placeIdKey(entrance);
        String placeId = AppContext.getAssetProperty("xiaoman_control.prop", key, null);
        // An empty value counts as missing, so a blank line in the file still falls back to the
        // entrance's built-in placeId.
        if (placeId == null || placeId.length() == 0) {
            placeId = entrance.getPlaceId();
            // Both branches log at error level; only the message differs.
            Logger.logError$default(Logger.DEFAULT, "[CampaignAdvertiseConfiguration]/[placeIdOf(entrance: " + entrance + ")] 没有在云控文件(xiaoman_control.prop)中获取到cloudKey为" + key + "的placeId, 取默认值：" + placeId, null, 2, null);
        } else {
            Logger.logError$default(Logger.DEFAULT, "[CampaignAdvertiseConfiguration]/[placeIdOf(entrance: " + entrance + ")] 在云控文件(xiaoman_control.prop)中获取到cloudKey为" + key + "的placeId, 值为：" + placeId, null, 2, null);
        }
        return placeId;
    }

    /**
     * 获取指定广告入口(CampaignEntrance)和场景(AdScene)的广告位Id。
     *
     * @param entrance 广告入口
     * @param scene    广告场景
     * @return 广告位id
     */
    public final String adPositionIdOf(CampaignEntrance entrance, AdScene scene) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entrance, scene}, this, changeQuickRedirect, false, 1613,
                new Class[]{CampaignEntrance.class, AdScene.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Intrinsics.checkNotNullParameter(entrance, "entrance");
        Intrinsics.checkNotNullParameter(scene, "scene");
        // The key comes from CloudKeys.adPositionIdKey, so its shape must match the property names
        // written in the file.
        String key = CloudKeys.adPositionIdKey(entrance, scene);
        String adPositionId = AppContext.getAssetProperty("xiaoman_control.prop", key, null);
        if (adPositionId == null || adPositionId.length() == 0) {
            // 云控文件中没有配置时，取默认列表中入口和场景都匹配的值
            Iterator<AdvertiseInfo> it = getAdEntries().iterator();
            // Linear search for the first default entry whose entrance and scene both match,
            // compared by identity as enum constants. If no row exists for the pair,
            // NoSuchElementException reaches the caller. A new entrance or scene needs a matching
            // row in DefaultAdEntries.
            AdvertiseInfo adEntry;
            do {
                if (!it.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                adEntry = it.next();
            } while (!(adEntry.getEntrance() == entrance && adEntry.getScene() == scene));
            adPositionId = adEntry.getPositionId();
            Logger.logError$default(Logger.DEFAULT, "[CampaignAdvertiseConfiguration]/[getAdPositionId(entrance: " + entrance + ", scene: " + scene + ")] 没有在云控文件(xiaoman_control.prop)中获取到cloudKey为" + key + "的adPositionId, 取默认值：" + adPositionId, null, 2, null);
        } else {
            Logger.logError$default(Logger.DEFAULT, "[CampaignAdvertiseConfiguration]/[getAdPositionId(entrance: " + entrance + ", scene: " + scene + ")] 在云控文件(xiaoman_control.prop)中获取到cloudKey为" + key + "的adPositionId, 值为：" + adPositionId, null, 2, null);
        }

        return adPositionId;
    }

    public final boolean isHomeFloat1Enabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1615, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The on/off flag is stored under the bare entrance cloud key, with no suffix.
        String key = CampaignEntrance.HOME_FLOAT_1.getCloudKey();
        String assetProperty = AppContext.getAssetProperty("xiaoman_control.prop", key, null);
        Logger.logError$default(Logger.DEFAULT, "[CampaignAdvertiseConfiguration]/[isCampaignEntranceHomeFloat1Enable(1-打开，0-关闭，默认关闭)] 在云控文件(xiaoman_control.prop)中获取到cloudKey为" + key + "的值为：" + assetProperty, null, 2, null);
        // Only the exact string "1" enables the entrance. Absent, empty, "0", " 1" and "true" all
        // yield false, so the default is off.
        return (assetProperty == null || assetProperty.length() == 0) ? false : Intrinsics.areEqual((Object) "1", (Object) assetProperty);
    }


    public final String getAppKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1618, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // There is no fallback here. The result is null when the key is absent, or "" when it is
        // present but blank.
        String assetProperty = AppContext.getAssetProperty("xiaoman_control.prop", "appKey", null);
        if (assetProperty == null || assetProperty.length() == 0) {
            Logger.logError$default(Logger.DEFAULT, "[CampaignAdvertiseConfiguration]/[getAppKey] 没有在云控文件(xiaoman_control.prop)中获取到cloudKey为appKey的appKey", null, 2, null);
        } else {
            Logger.logError$default(Logger.DEFAULT, "[CampaignAdvertiseConfiguration]/[getAppKey] 在云控文件(xiaoman_control.prop)中获取到cloudKey为appKey的appKey, 值为：" + assetProperty, null, 2, null);
        }

        return assetProperty;
    }

    /**
     * 获取指定广告入口(CampaignEntrance)和场景(AdScene)的广告策略Id。
     *
     * @param entrance 广告入口
     * @param scene    广告场景
     * @return 广告策略Id
     */
    public final String adStrategyIdOf(CampaignEntrance entrance, AdScene scene) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entrance, scene}, this, changeQuickRedirect, false, 1614,
                new Class[]{CampaignEntrance.class, AdScene.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Intrinsics.checkNotNullParameter(entrance, "entrance");
        Intrinsics.checkNotNullParameter(scene, "scene");
        String key = CloudKeys.adStrategyIdKey(entrance, scene);
        String adStrategyId = AppContext.getAssetProperty("xiaoman_control.prop", key, null);
        // Same fallback search as adPositionIdOf. It throws NoSuchElementException when no default
        // row matches both entrance and scene.
        if (adStrategyId == null || adStrategyId.length() == 0) {
            // 云控文件中没有配置时，取默认列表中入口和场景都匹配的值
            Iterator<AdvertiseInfo> it = getAdEntries().iterator();
            AdvertiseInfo adEntry;
            do {
                if (!it.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                adEntry = it.next();
            } while (!(adEntry.getEntrance() == entrance && adEntry.getScene() == scene));
            adStrategyId = adEntry.getStrategyId();
            Logger.logError$default(Logger.DEFAULT, "[CampaignAdvertiseConfiguration]/[getAdStrategyId(entrance: " + entrance + ", scene: " + scene + ")] 没有在云控文件(xiaoman_control.prop)中获取到cloudKey为" + key + "的adStrategyId, 取默认值：" + adStrategyId, null, 2, null);
        } else {
            Logger.logError$default(Logger.DEFAULT, "[CampaignAdvertiseConfiguration]/[getAdStrategyId(entrance: " + entrance + ", scene: " + scene + ")] 在云控文件(xiaoman_control.prop)中获取到cloudKey为" + key + "的adStrategyId, 值为：" + adStrategyId, null, 2, null);
        }

        return adStrategyId;
    }

    public final String getSecretKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1619, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Like getAppKey, this returns null or "" when unset. Unlike getAppKey, neither log line
        // includes the value.
        String assetProperty = AppContext.getAssetProperty("xiaoman_control.prop", "secretKey", null);
        if (assetProperty == null || assetProperty.length() == 0) {
            Logger.logError$default(Logger.DEFAULT, "[CampaignAdvertiseConfiguration]/[getSecretKey] 没有在云控文件(xiaoman_control.prop)中获取到cloudKey为secretKey的secretKey", null, 2, null);
        } else {
            Logger.logError$default(Logger.DEFAULT, "[CampaignAdvertiseConfiguration]/[getSecretKey] 在云控文件(xiaoman_control.prop)中获取到cloudKey为secretKey的secretKey", null, 2, null);
        }

        return assetProperty;

    }

    private final List<AdvertiseInfo> getAdEntries() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1612, new Class[0],
                List.class);
        // Without a patch result, the list is whatever the adEntries Lazy around DefaultAdEntries
        // yields.
        return (List) (result.isSupported ? result.result : adEntries.getValue());
    }

}
