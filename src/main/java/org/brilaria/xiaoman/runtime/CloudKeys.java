package org.brilaria.xiaoman.runtime;

import kotlin.jvm.internal.Intrinsics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 获取云控文件中广告相关属性的cloudKey。
 */
public final class CloudKeys {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取指定广告入口(CampaignEntrance)的placeId的cloudKey。
     *
     * @param entrance 广告入口
     * @return 广告平台的placeId（广告源位）对应的cloudKey
     */
    public  static final String placeIdKey(CampaignEntrance entrance) {
        // These are static methods, so null is passed as the target and the static flag is true.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entrance}, null, changeQuickRedirect, true, 1500,
                new Class[]{CampaignEntrance.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Intrinsics.checkNotNullParameter(entrance, "entrance");
        // Example: HOME_BANNER_1 gives "campaign_entrance_home_banner_1_placeId".
        return entrance.getCloudKey() + "_placeId";
    }

    /**
     * 获取指定广告入口(CampaignEntrance)和场景(AdScene)的广告位Id的cloudKey
     *
     * @param entrance 广告入口
     * @param scene    广告场景
     * @return 广告位id对应的cloudKey
     */
    public  static final String adPositionIdKey(CampaignEntrance entrance, AdScene scene) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entrance, scene}, null, changeQuickRedirect, true, 1498,
                new Class[]{CampaignEntrance.class, AdScene.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Intrinsics.checkNotNullParameter(entrance, "entrance");
        Intrinsics.checkNotNullParameter(scene, "scene");
        // Example: HOME_FLOAT_1 with a scene whose value is v gives
        // "campaign_entrance_home_float_1_v_adPositionId". Only the suffix differs from the
        // strategy key, so the two never collide for the same pair.
        return entrance.getCloudKey() + "_" + scene.getValue() + "_adPositionId";
    }

    /**
     * 获取指定广告入口(CampaignEntrance)和场景(AdScene)的广告策略Id的cloudKey
     *
     * @param entrance 广告入口
     * @param scene    广告场景
     * @return 广告策略Id对应的cloudKey
     */
    public  static final String adStrategyIdKey(CampaignEntrance entrance, AdScene scene) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entrance, scene}, null, changeQuickRedirect, true, 1499,
                new Class[]{CampaignEntrance.class, AdScene.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Intrinsics.checkNotNullParameter(entrance, "entrance");
        Intrinsics.checkNotNullParameter(scene, "scene");
    // Must keep the same shape as the names in xiaoman_control.prop. A changed suffix silently
    // sends every lookup to the defaults.
    return entrance.getCloudKey() + "_" + scene.getValue() + "_adStrategyId";
    }


}
