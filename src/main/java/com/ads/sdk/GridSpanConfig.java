package com.ads.sdk;

import com.galmera.locker.sdk.LockerAdConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GridSpanConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 根据开关配置返回数值
     * @return 开关开启时返回0，关闭时返回8
     */
    public static int getSpanCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34930, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Returns 0 when the switch is on and 8 when it is off; callers receive one of these two
        // values unless a patch overrides it.
        return LockerAdConfig.isEnabled() ? 0 : 8;
    }

}
