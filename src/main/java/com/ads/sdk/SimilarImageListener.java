package com.ads.sdk;

import java.util.List;

/**
 * 多图相似过滤监听
 */
public interface SimilarImageListener {
    /**
     * 多图相似过滤结果
     * @param index 第几张图下载完成最终选中的，从0开始，如果均不成功index=-1，调用方自行判断
     */
    void onImageMatched(SimilarImageList imageList, SimilarImageItem item, int index);

    /**
     * Gives the full list after a change.
     */
    void onListUpdated(List<SimilarImageList> list);


    /**
     * Gives the full list once loading ends.
     */
    void onListLoaded(List<SimilarImageList> list);
}
