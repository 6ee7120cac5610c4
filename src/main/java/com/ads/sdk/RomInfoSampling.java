package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.nio.ByteBuffer;

import org.zenlatec.analytics.FeatureSwitch;
import org.zenlatec.analytics.InstallIntervalConfig;

public class RomInfoSampling {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static RomInfoSampling instance = null;
    private static final String CONFIG_FILE;

    private int otherRate;
    /** 是否已从配置资源加载采样率 */
    private static boolean loaded = false;
    private int romInfoRate;

    static {
        CONFIG_FILE = ByteCodec.decode(new byte[]{});
    }

    private RomInfoSampling(Context ctx) {
        otherRate = 0;
        romInfoRate = 0;
        ByteBuffer buffer = AssetLoader.loadAsset(ctx, CONFIG_FILE);
        if (buffer != null) {
            RomInfoConfig reader = RomInfoConfig.fromBuffer(buffer);
            int otherCandidate = reader.otherRate();
            int romInfoCandidate = reader.romInfoRate();

            if (otherCandidate >= 0 && otherCandidate <= 100) {
                otherRate = otherCandidate;
            }

            if (romInfoCandidate >= 0 && romInfoCandidate <= 100) {
                romInfoRate = romInfoCandidate;
            }
            loaded = true;
        }
    }

    private static RomInfoSampling getInstance(Context ctx) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx}, null, changeQuickRedirect, true, 13771, new Class[]{Context.class}, RomInfoSampling.class);
        if (result.isSupported) {
            return (RomInfoSampling) result.result;
        }
        if (instance == null) {
            synchronized (RomInfoSampling.class) {
                if (instance == null) {
                    instance = new RomInfoSampling(ctx);
                }
            }
        }
        return instance;
    }

    /**
     * 获取ROM信息采样率（0-100）。
     * <p>
     * 未加载到配置时，由 ENABLE_UPLOAD_ROM_INFO 开关决定（100 或 0）。
     *
     * @param context 应用上下文
     * @return ROM信息采样率（0-100）
     */
    public static int getRomInfoRate(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 13772, new Class[]{Context.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (!loaded && context != null) {
            // 未加载到配置时，按开关决定是否启用
            if (FeatureSwitch.isEnabled(InstallIntervalConfig.ENABLE_UPLOAD_ROM_INFO)) {
                getInstance(context).romInfoRate = 100;
            } else {
                getInstance(context).romInfoRate = 0;
            }
        }
        return getInstance(context).romInfoRate;
    }
}
