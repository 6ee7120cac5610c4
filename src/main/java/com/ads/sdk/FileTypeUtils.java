package com.ads.sdk;

/**
 * The kind of a document by its file name's extension.
 */
public class FileTypeUtils {
    /** The extension without the dot; "" when there is none. */
    public static String getPostfix(String path) {
        String postfix = FileOperationUtils.getFileExtension(path);
        return postfix == null ? "" : postfix;
    }

    public static boolean isPdf(String path) {
        return ExtensionSets.isPdf(getPostfix(path));
    }

    public static boolean isDoc(String path) {
        return ExtensionSets.isDoc(getPostfix(path));
    }

    public static boolean isExcel(String path) {
        return ExtensionSets.isExcel(getPostfix(path));
    }

    public static boolean isPpt(String path) {
        return ExtensionSets.isPpt(getPostfix(path));
    }

    public static boolean isTxt(String path) {
        return ExtensionSets.isTxt(getPostfix(path));
    }

    /** Whether an extension (without the dot) is that of an archive. */
    public static boolean isArchive(String postfix) {
        return postfix != null && ExtensionSets.isArchive(postfix);
    }
}
