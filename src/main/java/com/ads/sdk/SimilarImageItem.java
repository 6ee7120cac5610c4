package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Arrays;

/**
 * 单个图片相似过滤实体
 */
public class SimilarImageItem {
    /**
     * Hook read by PatchProxy; when it is null, the normal methods run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 图片地址
     */
    public String filePath;

    /**
     * 图片中心点颜色
     */
    public int[] colorHash;

    /**
     * 图片画质
     */
    public double quality;

    /**
     * 图片宽
     */
    public int width = 0;

    /**
     * 图片高
     */
    public int height = 0;

    /**
     * Defaults to 0 until it is set.
     */
    public long fileSize = 0;

    public long lastModified = 0;

    public boolean valid;

    /**
     * Not included in toString.
     */
    public long timestamp;

    /**
     * If PatchProxy reports the call as supported, its result replaces the built string. fileSize,
     * lastModified, valid and timestamp are left out of the string.
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13563, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "SimilarImageItem{" +
                "filePath='" + filePath + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", colorHash=" + Arrays.toString(colorHash) +
                ", quality=" + quality +
                '}';
    }
}
