package com.galmera.locker.sdk;

import android.content.Context;

import java.util.ArrayList;

/**
 * 数据
 */
public interface DataSource {

    /**
     * 每种状态最多显示的次数
     */
    int getMaxCount();

    /**
     * 获取扫描结果
     */
    StatCounters getScanResult(Context context);

    /**
     * 读取内存使用率
     */
    float getMemoryUsage();

    /**
     * 读取cpu温度
     */
    float getCpuTemp();

    /**
     * Lists backing the app and rubbish cards.
     */
    ArrayList<String> getAppList();

    ArrayList<String> getRubbishList();

    /**
     * 读取CPU阈值
     */
    float getCpuLimit();

    /**
     * 判断内存占比是否超标
     */
    boolean isMemoryOut(float usage);

    /**
     * 判断size是否超标
     */
    boolean isSizeOver(long size);

    /**
     * SIZE转换
     */
    String formatSize(long size);

    /**
     * 手机总运行内存容量
     */
    long getTotalMemory();

    /**
     * 清理状态方法
     */
    void clearAnti(Context context);

    /**
     * Each clear method matches one status card; clearCache sits beside them.
     */
    void clearMemory(Context context);

    void clearCache(Context context);

    void clearCpu(Context context);

    void clearRubbish(Context context);
}
