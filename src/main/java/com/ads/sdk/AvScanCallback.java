package com.ads.sdk;

import com.dranetix.av.lib.bean.AvInfo;

import java.util.List;

/**
 * 木马扫描回调接口
 */
public interface AvScanCallback {
    /**
     * 开始
     */
    public void onStart();

    /**
     * 扫描完成
     *
     * @param results 木马扫描结果集合
     */
    public void onResult(List<AvInfo> results);

    /**
     * 发生错误
     *
     * @param ex 异常对象
     */
    public void onError(Exception ex);
}
