package com.ads.sdk;

import com.cynorix.clean.files.ui.listitem.JunkItem;

/**
 * A JunkItem together with its checked flag and state code.
 */
public class ItemState {
    public JunkItem item;
    public boolean checked;
    public int state;
}
