package com.ads.sdk;

import androidx.documentfile.provider.DocumentFile;

/**
 * Walks a granted document tree (SAF) by folder names, the way a path is walked on java.io.
 */
public class DocumentTreeHelper {

    /**
     * The document reached from parent through names[index], names[index + 1], ... to the last
     * name; null when a step is missing.
     */
    public static DocumentFile findDocument(DocumentFile parent, String[] names, int index) {
        if (parent == null || names == null || index < 0 || index >= names.length) {
            return null;
        }
        DocumentFile child = parent.findFile(names[index]);
        if (child == null || index == names.length - 1) {
            return child;
        }
        return findDocument(child, names, index + 1);
    }
}
