package com.ads.sdk;

import com.cynorix.clean.files.ui.listitem.JunkItem;

/**
 * Posted on EventBus when a file was deleted.
 */
public class FileDeletedEvent {
    public final JunkItem item;

    public FileDeletedEvent(JunkItem item) {
        this.item = item;
    }
}
