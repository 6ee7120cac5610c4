package com.ads.sdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.IDPLuckListener;

/**
 * LuckViewProvider
 * 福利相关的 Luck View 容器
 *
 */
public class LuckViewProvider {

    public static DPLuck.Callback luckCallback = null;
    public static IDPLuckListener luckListener = null;
    public static IDPLuckListener luckListenerDraw = null;
    public static IDPLuckListener luckListenerNews = null;

    /**
     * Returns null when the host has registered no callback.
     */
    public static View getLuckView(Context context, int scene) {
        if (luckCallback != null) {
            return luckCallback.getLuckView(context, scene);
        }
        return null;
    }

}
