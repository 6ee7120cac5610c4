package com.dranetix.av.lib.bean;

import android.database.Cursor;

import com.ads.sdk.DbUtils;

/**
 * One row of the local virus table, keyed by file hash, package name and signature.
 */
public class VirusRecord {
  public String fileHash;
  public String packageName;
  public String signature;

  /**
   * A brief description of the detected issue.
   */
  public String descCn;

  /**
   * A brief description of the detected issue.
   */
  public String descEn;
  public String virusName;
  public String virusAct;
  /**
   * Reads a record from the current row of the cursor.
   * @param cursor The cursor containing the data to populate the object with.
   */
  public VirusRecord(Cursor cursor) {
    fileHash = DbUtils.getColumnString(cursor, "file_hash");
    packageName = DbUtils.getColumnString(cursor, "pkg_name");
    signature = DbUtils.getColumnString(cursor, "signature");
    virusName = DbUtils.getColumnString(cursor, "virus_name");
    virusAct = DbUtils.getColumnString(cursor, "virus_act");
    descEn = DbUtils.getColumnString(cursor, "desc_en");
    descCn = DbUtils.getColumnString(cursor, "desc_cn");
  }
}
