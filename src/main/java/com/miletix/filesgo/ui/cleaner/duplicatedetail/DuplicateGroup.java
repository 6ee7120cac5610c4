package com.miletix.filesgo.ui.cleaner.duplicatedetail;

import com.ads.sdk.CardItem;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 重复文件组项
 * 用于表示一组重复文件的信息
 */
public class DuplicateGroup extends CardItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
    public String path;
    /**
     * Header rows start with nothing selected.
     */
    public int selectionState = 101;
    public String summary;
    public int count;
    public long totalSize;

    @Override
    public int getCount() {
        // -1 matches the key DuplicateDetailViewFactory treats as the header row.
        return -1;
    }
}
