package com.ads.sdk;

import java.util.List;

/**
 * 扫描缓存应用存储定义接口。
 */
public interface ScanCacheAppStore {

    /**
     * 处理扫描缓存应用数据。
     *
     * @param appRows 应用行数据，可以是多个。
     */
    void handleItems(ScanCacheAppRow... appRows);


    /**
     * 根据文件路径列表删除对应的应用数据。
     *
     * @param paths 要删除的文件路径列表。
     */
    void deleteByFilePaths(List<String> paths);

    /**
     * 根据包名删除对应的应用数据。
     *
     * @param pkg 要删除的应用包名。
     */
    void deleteByPkgName(String pkg);
}
