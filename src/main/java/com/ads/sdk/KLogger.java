package com.ads.sdk;

import java.io.File;

/**
 * 可指定标签、前缀和后缀的日志工具。
 */
public class KLogger {

    private static final String LINE_SEPARATOR = System
            .getProperty("line.separator");

    private String tagName;

    private String logPrefix;

    private String logSuffix;

    private File logFile;

    private boolean debugEnabled;

    private boolean fileLoggingEnabled;

    /**
     * Blank or null arguments keep the defaults; logFile is not read, and resolveLogFile always
     * returns null.
     */
    public KLogger(String tagName, String logPrefix, String logSuffix,
            File logFile) {
        // 默认预设置
        this.tagName = "KLog4Android";
        this.logPrefix = "KLOG==**  ";
        this.logSuffix = "";
        this.logFile = resolveLogFile(new File("/sdcard/temp/log.txt"));
        this.debugEnabled = false;
        this.fileLoggingEnabled = false;
        // A blank tag keeps the default tag name.
        if (!isBlank(tagName)) {
            this.tagName = tagName;
        }
        if (isBlank(logPrefix)) {
            this.logPrefix = "KLOG==**  ";
        } else {
            this.logPrefix = logPrefix;
        }
        if (isBlank(logSuffix)) {
            this.logSuffix = "";
        } else {
            this.logSuffix = logSuffix;
        }
    }

    public KLogger() {
        this(null, null, null, null);
    }

    public KLogger(String tagName) {
        this(tagName, null, null, null);
    }

    private boolean isBlank(String cs) {

        // Only null or the empty string count as blank; whitespace-only text does not.
        return cs == null || "".equalsIgnoreCase(cs);
    }

    /**
     * Ignores its argument and always returns null.
     */
    public static File resolveLogFile(File deafultLogFile) {
        return null;
    }
}
