package com.ads.sdk;

import com.cynorix.clean.files.ui.listitem.JunkItem;

/**
 * A JunkItem together with its selection flag and index.
 */
public class SelectableItem {
    public JunkItem item;
    public boolean selected;
    public int index;
}
