/*
 * Sends patch-related statistics as Bundle events under the "robust" category through AppContext,
 * without checking whether delivery worked. reportResult and reportAction both put the name under
 * "name_s" and differ only in the detail key and the numeric event id.
 */
package org.quabenia.wrapper.patch;

import android.os.Bundle;

import com.ads.sdk.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 补丁事件统计<br> 上报结构化的数据<br> 不需要关心上报结果
 */
public final class RobustReporter {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static String defaultName = "";
    private static String defaultAction = "";

    /**
     * 上报事件
     *
     * @param name 事件名称
     * @param resultInfo 事件细节
     */
    public static void reportResult(String name, String resultInfo) {
        if (PatchProxy.proxy(new Object[] {name, resultInfo}, null, changeQuickRedirect, true,
                13364, new Class[] {String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("name_s", name);
        // A null detail is left out of the bundle instead of being stored under its key.
        if (resultInfo != null) {
            params.putString("result_info_s", resultInfo);
        }
        // Result events use this id; reportAction sends with a different one, so the two kinds can
        // be told apart.
        AppContext.sendEvent(
                "robust",
                67240821,
                params);
    }

    /**
     * 上报动作
     *
     * @param name 名称
     * @param action 动作
     **/
    public static void reportAction(String name, String action) {
        if (PatchProxy.proxy(new Object[] {name, action}, null, changeQuickRedirect, true, 13365,
                new Class[] {String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("name_s", name);
        // As in reportResult, a null action leaves only the name in the event.
        if (action != null) {
            params.putString("action_s", action);
        }
        AppContext.sendEvent(
                "robust",
                67244405,
                params);
    }

}
