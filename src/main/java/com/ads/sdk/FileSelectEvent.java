package com.ads.sdk;

import com.cynorix.clean.files.ui.listitem.JunkItem;

/**
 * Posted on EventBus when a file was selected or unselected in the preview: the file, its index
 * and its new state.
 */
public class FileSelectEvent {
    public JunkItem item;
    public int index;
    public boolean selected;
}
