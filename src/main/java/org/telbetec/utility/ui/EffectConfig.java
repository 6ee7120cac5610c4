package org.telbetec.utility.ui;

import android.text.TextUtils;

import com.ads.sdk.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class EffectConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 每种动画效果的类型
     */
    public static final int EFFECT_INTERLACING = 1;
    public static final int EFFECT_BREATHING = 2;
    public static final int EFFECT_POWER_OFF = 3;


    public static int readEffectType(int adType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(adType)}, null, changeQuickRedirect, true, 15160, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Type 1 reads its own keys and any other type the n_ keys; an absent or unparseable value
        // gives 0, meaning no effect.
        String effect = AppContext.getAssetProperty("hulk_b_e_c.prop", adType == 1 ? "i_e_i_k" : "n_e_i_k", "0");
        int ret = 0;
        try {
            ret = Integer.parseInt(effect);
        } catch (NumberFormatException e) {
        }
        // Type 0 never gets an effect above breathing, so power-off (3) turns into 0 for it.
        if (adType == 0 && ret > EFFECT_BREATHING) {
            return 0;
        }
        return ret;
    }

    public static String[] readAdIds(int adType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(adType)}, null, changeQuickRedirect, true, 15161, new Class[]{Integer.TYPE}, String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        String ids = AppContext.getAssetProperty("hulk_b_e_c.prop", adType == 1 ? "i_e_e_pid" : "n_e_e_pid", "");
        if (TextUtils.isEmpty(ids)) {
            return null;
        } else {
            // Ids are separated by ';'; an absent or empty value returns null, which callers read
            // as no filter.
            return ids.split(";");
        }
    }
}
