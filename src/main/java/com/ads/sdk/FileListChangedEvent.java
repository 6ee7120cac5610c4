package com.ads.sdk;

import com.cynorix.clean.files.ui.listitem.JunkItem;

/**
 * Posted on EventBus when a file list changed; item is the file that came back, when there is one.
 */
public class FileListChangedEvent {
    public JunkItem item;
}
