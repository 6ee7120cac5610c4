package com.talleren.lib.preview;

/**
 * Called when a preview fails; the views here pass an empty message.
 */
public interface PreviewErrorListener {
    void onPreviewError(Exception e);
}
