package com.lanlevo.db;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;

/**
 * One hidden file entry: where it was, where it was moved, and its size and time; uuid is the
 * primary key.
 */
public class LanleVoRecord {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String uuid;
    public String oldFileName;
    public String newFileName;

    public String oldPath;
    public String newPath;

    public long fileSize;

    public long createTime;


    public String tabKey;
    // 16 marks a hidden video; any other value is treated as a hidden photo
    public Integer fileType;

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38177, new Class[0], String.class);
        // fileType is left out of this text.
        return proxy.isSupported ? (String) proxy.result : "ImageRecycle{uuId='" + this.uuid + '\'' + ", oldFileName='" + this.oldFileName + '\'' + ", newFileName='" + this.newFileName + '\'' + ", oldPath='" + this.oldPath + '\'' + ", newPath='" + this.newPath + '\'' + ", fileSize=" + this.fileSize + ", createTime=" + this.createTime + ", tabKey='" + this.tabKey + '\'' + '}';
    }

    /**
     * Maps the record to a list row: uuid goes to summary, the new name and path are shown, and
     * the category follows fileType.
     */
    public JunkItem toListItem() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38178, new Class[0], JunkItem.class);
        if (proxy.isSupported) {
            return (JunkItem) proxy.result;
        }
        JunkItem result = new JunkItem();
        result.summary = this.uuid;
        result.title = this.newFileName;
        result.filePath = this.newPath;
        result.size = this.fileSize;
        result.modifiedTime = this.createTime;
        // Marks the item as partial for the list.
        result.isPartial = true;
        // A null fileType, such as a row written before version 2, falls into the photo branch,
        // giving category 21.
        if (this.fileType != null && this.fileType.intValue() == 16) {
            result.category = 16;
        } else {
            result.category = 21;
        }
        return result;
    }
}
