package com.valnerix;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * 垃圾文件列表项
 */
public class RubbishFileList extends BaseCleanItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<RubbishFileInfo> files = new ArrayList<RubbishFileInfo>();

    public static class RubbishFileInfo {
        public String path;
        public long size;
        public int count;
        public int type;
    }

    @Override
    public int getCount() {
        // The view-type code for this row. Each BaseCleanItem subclass returns a distinct constant
        // (1 to 4) that the adapter uses to pick a holder.
        return 2;
    }
}
