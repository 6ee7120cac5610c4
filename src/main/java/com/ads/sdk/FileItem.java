package com.ads.sdk;

import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * File cell for a similar image, item type 2, whose state starts at 101.
 */
public class FileItem implements IndexResolver, CheckableImageRow {

    public static ChangeQuickRedirect changeQuickRedirect;
    public SimilarImageItem fileInfo;
    public boolean checked;
    private int position;
    private int state = 101;

    public FileItem(SimilarImageItem similarImageItem) {
        fileInfo = similarImageItem;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int i) {
        position = i;
    }

    @Override
    public int getCount() {
        return state;
    }

    /**
     * Overwrites the state and returns the new value, which getCount then reports.
     */
    @Override
    public int resolveIndex(int i) {
        state = i;
        return state;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public int getSize() {
        return R.drawable.checkbox_grid_uncheck;
    }
}
