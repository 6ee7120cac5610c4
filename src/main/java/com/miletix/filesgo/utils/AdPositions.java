package com.miletix.filesgo.utils;

import com.ads.sdk.PropertyUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AdPositions {

    public enum FeedAdSlot {
        MAIN("b_d_f_n.prop",
                "com.baidu.sdk.feed.id", "YOUR_BAIDU_APP_ID",
                "cg.b.d.f.c", 1022),
        RESULT_PAGE("juhe_result_ads_config.prop",
                "com.baidu.sdk.feed.res_page.id", "YOUR_BAIDU_APP_ID",
                "cg.b.d.f.res_page.c", 1022);

        public static ChangeQuickRedirect changeQuickRedirect;
        private final String adId;
        private final String appId;
        private final String posIdKey;
        private final int pId;
        private final String configFile;

        /**
         * The appIdKey is stored in appId, and the appIdValue is stored in adId.
         */
        FeedAdSlot(String configFile, String appIdKey, String appIdValue, String posIdKey, int defPosId) {
            this.configFile = configFile;
            this.appId = appIdKey;
            this.adId = appIdValue;
            this.posIdKey = posIdKey;
            this.pId = defPosId;
        }

        public String getAdId() {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 44183, new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 44183, new Class[0], String.class);
            }
            // Looks up the app-id key, with the placeholder value as fallback.
            return PropertyUtils.getStringOrDefault(configFile, appId, adId);
        }

        public int getAdPositionId() {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 44184, new Class[0], Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 44184, new Class[0], Integer.TYPE)).intValue();
            }
            return PropertyUtils.getInt(configFile, posIdKey, pId);
        }
    }
}
