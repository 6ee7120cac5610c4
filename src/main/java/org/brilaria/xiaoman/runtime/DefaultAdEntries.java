package org.brilaria.xiaoman.runtime;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Factory for the built-in default table. AdConfig wraps INSTANCE in a Lazy, so invoke() runs when
 * the defaults are needed rather than at class load.
 */
public final class DefaultAdEntries extends Lambda implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final DefaultAdEntries INSTANCE= new DefaultAdEntries();

    public DefaultAdEntries() {
        super(0);
    }

    @Override
    public Object invoke() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1560, new Class[0],
                Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return createAdEntries();
    }

    public final List<AdvertiseInfo> createAdEntries() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1561, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // AdConfig takes the first row whose entrance and scene both match, so each pair should
        // appear once. Any entrance/scene pair that AdConfig is asked about must have a row here,
        // or those lookups throw.
        return CollectionsKt.listOf(
                new AdvertiseInfo(CampaignEntrance.HOME_BANNER_1, AdScene.REWARD_VIDEO, "1103913608",	"plr:946034427,txr:5051484090952507"),
                new AdvertiseInfo(CampaignEntrance.HOME_BANNER_1, AdScene.BANNER_BOTTOM, "1103913609",	"plbe:946034518"),
                new AdvertiseInfo(CampaignEntrance.HOME_BANNER_1, AdScene.BANNER_MIDDLE, "1103913610",	"plbe:946034523"),
                new AdvertiseInfo(CampaignEntrance.HOME_FLOAT_1, AdScene.REWARD_VIDEO, "1103913605",	"plr:946034421,txr:3031081010257536"),
                new AdvertiseInfo(CampaignEntrance.HOME_FLOAT_1, AdScene.BANNER_BOTTOM, "1103913606",	"plbe:946034439"),
                new AdvertiseInfo(CampaignEntrance.HOME_FLOAT_1, AdScene.BANNER_MIDDLE, "1103913607",	"plbe:946034514")
        );
    }
}
