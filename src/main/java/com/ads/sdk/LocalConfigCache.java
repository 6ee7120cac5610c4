package com.ads.sdk;

import android.content.Context;

import java.nio.ByteBuffer;

/**
 * 本地配置缓存 - 单例模式，加载并解析本地配置文件
 */
public class LocalConfigCache {
    private static final String configFileName = ByteCodec.decode(new byte[]{22, -58, 86, -121, -11, 54, -30, 7, 35});
    private int value = 0;
    private static LocalConfigCache instance;

    /**
     * 构造函数：从本地文件加载配置
     * @param context 应用上下文
     */
    private LocalConfigCache(Context context) {
        // 从 assets 加载配置文件
        ByteBuffer data = AssetLoader.loadAsset(context, configFileName);
        // With a missing asset, value stays 0.
        if (data != null) {
            // 解析配置数据并读取配置值
            this.value = NameValueRecord.getRootAsRecord(data).getValue();
        }
    }

    /**
     * 获取单例实例
     * @param context 应用上下文
     * @return LocalConfigCache 实例
     */
    private static LocalConfigCache getInstance(Context context) {
        // The context is used only by the call that creates the instance; later calls ignore it.
        if (instance == null) {
            synchronized (LocalConfigCache.class) {
                if (instance == null) {
                    instance = new LocalConfigCache(context);
                }
            }
        }
        return instance;
    }

    /**
     * 获取配置值
     * @param context 应用上下文
     * @return 配置值（int）
     */
    public static int getValue(Context context) {
        return getInstance(context).value;
    }
}
