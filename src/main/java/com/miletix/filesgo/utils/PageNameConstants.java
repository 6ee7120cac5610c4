package com.miletix.filesgo.utils;

/**
 * These fields are mutable statics, so code that reassigns one affects every reader.
 */
public class PageNameConstants {
    public static String junkFilesResultPage = "JunkFilesResultPage";
    public static String junkFileCardShow = "JunkFileCardShow";
    public static String defaultSource = "0";
    public static String homePage = "HomePage";
}
