package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.nio.ByteBuffer;

import org.zenlatec.analytics.FeatureSwitch;
import org.zenlatec.analytics.InstallIntervalConfig;

/**
 * 采集事件上传控制策略配置。
 * <p>
 * 配置包括：事件批量大小上限、批量上报间隔、拆分上报比例、上报失败重试次数。
 * 配置资源中的值在 0-100 之间时才会生效。
 */
public class UploadConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String CONFIG_FILE;
    private static UploadConfig instance;

    /** 上传采集事件分批每批事件数量，最多为该值 */
    private int eventBatchLimit = 10;
    /** 上传采集事件分批上传执行间隔 */
    private int eventBatchInterval = 1;
    /** 上传采集事件中拆分上报事件比例 */
    private int separateDurationRate;
    /** 上报数据失败后最大重试次数 */
    private int retryLimit = 1;

    static {
        CONFIG_FILE = ByteCodec.decode(new byte[]{});
    }

    private UploadConfig(Context ctx) {
        separateDurationRate = FeatureSwitch.isEnabled(InstallIntervalConfig.ENABLE_UPLOAD_SEPARATE_DURATION_EVENT) ? 100 : 0;
        ByteBuffer buffer = AssetLoader.loadAsset(ctx, CONFIG_FILE);
        if (buffer != null) {
            UploadPolicyConfig reader = UploadPolicyConfig.fromBuffer(buffer);
            int batchLimitCandidate = reader.eventBatchLimit();
            int batchIntervalCandidate = reader.eventBatchInterval();
            int durationRateCandidate = reader.separateDurationRate();
            int retryLimitCandidate = reader.retryLimit();

            if (batchLimitCandidate >= 0 && batchLimitCandidate <= 100) {
                eventBatchLimit = batchLimitCandidate;
            }

            if (batchIntervalCandidate >= 0 && batchIntervalCandidate <= 100) {
                eventBatchInterval = batchIntervalCandidate;
            }

            if (durationRateCandidate >= 0 && durationRateCandidate <= 100) {
                separateDurationRate = durationRateCandidate;
            }

            if (retryLimitCandidate >= 0 && retryLimitCandidate <= 100) {
                retryLimit = retryLimitCandidate;
            }
        }
    }

    private static UploadConfig getInstance(Context ctx) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx}, null, changeQuickRedirect, true, 13839, new Class[]{Context.class}, UploadConfig.class);
        if (result.isSupported) {
            return (UploadConfig) result.result;
        }
        if (instance == null) {
            synchronized (UploadConfig.class) {
                if (instance == null) {
                    instance = new UploadConfig(ctx);
                }
            }
        }
        return instance;
    }

    /**
     * 获取上传采集事件时每批事件数量的上限。
     * <p>
     * 该值默认为 10，可由配置资源覆盖。
     *
     * @param context 应用上下文
     * @return 每批事件数量上限
     * @see #getEventBatchInterval(Context)
     */
    public static int getEventBatchLimit(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 13840, new Class[]{Context.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getInstance(context).eventBatchLimit;
    }

    /**
     * 获取事件批量上传的执行间隔。
     * <p>
     * 该值默认为 1，可由配置资源覆盖。
     *
     * @param context 应用上下文
     * @return 批量上传间隔
     * @see #getEventBatchLimit(Context)
     */
    public static int getEventBatchInterval(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 13841, new Class[]{Context.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getInstance(context).eventBatchInterval;
    }

    /**
     * 获取拆分上报时长事件的比例。
     * <p>
     * 默认值由 ENABLE_UPLOAD_SEPARATE_DURATION_EVENT 开关决定（100 或 0），可由配置资源覆盖。
     *
     * @param context 应用上下文
     * @return 拆分上报时长事件的比例
     * @see #getRetryLimit(Context)
     */
    public static int getSeparateDurationRate(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 13842, new Class[]{Context.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getInstance(context).separateDurationRate;
    }

    /**
     * 获取事件上报失败后的最大重试次数。
     * <p>
     * 该值默认为 1，可由配置资源覆盖。
     *
     * @param context 应用上下文
     * @return 最大重试次数
     * @see #getSeparateDurationRate(Context)
     */
    public static int getRetryLimit(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 13843, new Class[]{Context.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getInstance(context).retryLimit;
    }
}
