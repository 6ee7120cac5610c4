package com.dranetix.av.lib.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Base class for items to be checked.
 */
public class CheckItem {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Chooses whether checkKey is read as a package name or a file path.
   */
  public enum CheckType {
    /**
     * Indicate that detection is performed based on the package.
     */
    CHECK_PACKAGE,

    /**
     * Indicates detection is performed based on the file.
     */
    CHECK_FILE;

    public static ChangeQuickRedirect changeQuickRedirect;
  }

  public CheckItem() {
    // Items default to package checks; callers checking files must set CHECK_FILE.
    checkType = CheckType.CHECK_PACKAGE;
  }

  public CheckType checkType;
  public String checkKey;

  @Override
    public String toString() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31584, new Class[0], String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    return "CheckItem{" +
        "checkKey='" + this.checkKey + '\'' +
        ", checkType=" + this.checkType +
        '}';
  }
}
