package com.miletix.filesgo.db.compress;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * One row of compress_info. compressDate is the primary key, so each record needs a distinct
 * value.
 */
public class CompressInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CompressInfo() {
    }

    public CompressInfo(long compressDate, String fileMd5, String filePath) {
        // Leaves compressFilePath null, which the column allows.
        this(compressDate, fileMd5, filePath, null);
    }

    public CompressInfo(long compressDate, String fileMd5, String filePath, String compressFilePath) {
        this.compressDate = compressDate;
        this.fileMd5 = fileMd5;
        this.filePath = filePath;
        this.compressFilePath = compressFilePath;
    }

    public long compressDate;

    private String fileMd5;

    private String filePath;

    private String compressFilePath;

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileMd5() {
        return this.fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public String getCompressFilePath() {
        return this.compressFilePath;
    }

    public void setCompressFilePath(String compressFilePath) {
        this.compressFilePath = compressFilePath;
    }
}
