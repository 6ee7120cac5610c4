package com.ads.sdk;

import com.cynorix.clean.files.ui.listitem.JunkItem;

/**
 * A mutable reference to one JunkItem, initially null.
 */
public class ItemRef {

    public JunkItem item;
}
