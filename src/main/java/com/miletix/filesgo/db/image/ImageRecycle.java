package com.miletix.filesgo.db.image;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;

public class ImageRecycle {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long createTime;
    public long fileSize;
    public String newFileName;
    public String newPath;
    public String oldFileName;
    public String oldPath;
    public String tabKey;
    public String uuid;
    public int sourceType;
    public String fileSuffix;

    public String getNewFileName() {
        return newFileName;
    }

    public String getFileSuffix() {
        // Never returns null. A missing suffix comes back as an empty string.
        return fileSuffix == null ? "" : fileSuffix;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44433, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "ImageRecycle{uuId='" + this.uuid + "', oldFileName='" + this.oldFileName + "', newFileName='" + this.newFileName + "', oldPath='" + this.oldPath + "', newPath='" + this.newPath + "', fileSize=" + this.fileSize + ", createTime=" + this.createTime + ", tabKey='" + this.tabKey + "', sourceType=" + this.sourceType + ", fileSuffix=" + fileSuffix  + "}";
    }

    /**
     * Builds a list item for display. summary carries the uuid so that the item can be mapped back
     * to its row.
     */
    public JunkItem toFileListItem() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44434, new Class[0], JunkItem.class);
        if (proxy.isSupported) {
            return (JunkItem) proxy.result;
        }
        JunkItem fileInfo = new JunkItem();
        fileInfo.summary = this.uuid;
        fileInfo.title = this.newFileName;
        fileInfo.filePath = this.newPath;
        fileInfo.size = this.fileSize;
        fileInfo.modifiedTime = this.createTime;
        fileInfo.isPartial = true;
        // A sourceType of 0 falls back to 21, the same default that MIGRATION_1_2 gives to old
        // rows.
        if (this.sourceType != 0) {
            fileInfo.category = this.sourceType;
        } else {
            fileInfo.category = 21;
        }
        return fileInfo;
    }
}
