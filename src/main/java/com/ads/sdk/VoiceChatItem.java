package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.cynorix.clean.files.ui.listitem.ListGroupItem;

/**
 * 微信语音的列表项
 */
public class VoiceChatItem extends ListItem implements ListGroupItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public JunkItem listItemState;
    public VoiceGroup group;
    public long timestamp;
    public long sizeBytes;
    public String filePath;
    public String fileName;
    public int durationSeconds;
    /**
     * When true, the row shows the playing animation instead of the static icon.
     */
    public boolean played = false;
    public long checkedSize = 0L;
    // 101 未选中，102 选中，103 部分选中
    public int state = 101;
    private final int itemType;
    private boolean selected = false;

    public VoiceChatItem(int type) {
        itemType = type;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return this.selected;
    }

    @Override
    public int count() {
        return itemType;
    }

    @Override
    public ListGroupItem getParent() {
        return group;
    }

    /**
     * Returns the signed change in selected bytes: with sizeBytes 2048, 101 to 102 gives 2048, 102
     * to 101 gives -2048, and no change gives 0. Passing -1 toggles between 101 and 102; any value
     * other than 102 leaves the item unchecked.
     */
    public long switchState(int newState) {
        boolean needChange = false;
        long checkedSize = 0L;
        if (newState == -1) {
            newState = this.state == 101 ? 102 : 101;
        }
        if (state != newState) {
            needChange = true;
        }
        if (newState == 102) {
            checkedSize = sizeBytes;
            this.checkedSize = sizeBytes;
            state = 102;
        } else {
            this.checkedSize = 0L;
            state = 101;
            checkedSize = -sizeBytes;
        }
        return needChange ? checkedSize : 0L;
    }

    /**
     * Clears the check state without reporting a size change, so callers must reset their own
     * totals.
     */
    public void reset(Context context) {
        checkedSize = 0L;
        state = 101;
    }

    @Override
    public void refreshSortState() {
    }
}
