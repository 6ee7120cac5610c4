package com.ads.sdk;

import android.text.TextUtils;

import androidx.documentfile.provider.DocumentFile;

/**
 * Walks down a document tree (the granted Android/data tree) by folder names.
 */
public final class DocumentWalker {

    private DocumentWalker() {
    }

    /**
     * Follows names[index..] below root, one child per name; empty names are skipped. Returns the
     * document reached, or null when a name is not found or the walk meets a file too early.
     */
    public static DocumentFile walkPath(DocumentFile root, String[] names, int index) {
        DocumentFile current = root;
        for (int i = index; current != null && i < names.length; i++) {
            if (TextUtils.isEmpty(names[i])) {
                continue;
            }
            if (!current.isDirectory()) {
                return null;
            }
            current = current.findFile(names[i]);
        }
        return current;
    }
}
