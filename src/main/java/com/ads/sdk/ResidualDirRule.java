package com.ads.sdk;

import android.content.ContentValues;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public class ResidualDirRule {
  public static ChangeQuickRedirect changeQuickRedirect;
  public int pathId;

  public String dir;
  public int resultCode;
  public int cleanType;
  public int contentType;
  public int cleanAdvice;

  public String dirs;
  public String packages;
  public String rePackages;
  public HashMap<String, CacheSubItem> subItems;
  public String langNameAlert;
  public String subDirs;
  public int cleanTime;
  public String suffixInfo;
  public int uninstallCleanTime;
  public String displayName;
  public String serverKey;

  /**
   * Builds a database row from this rule. "ut" is stamped with the current wall-clock time in
   * milliseconds, and subItems, displayName and serverKey are not stored.
   */
  public ContentValues toContentValues() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5685,
              new Class[0], ContentValues.class);
      if (result.isSupported) {
          return (ContentValues) result.result;
      }
    ContentValues values = new ContentValues();
    values.put("pathid", pathId);
    values.put("dir", dir);
    values.put("rescode", resultCode);
    values.put("cleantype", cleanType);
    values.put("contenttype", contentType);
    values.put("cleanadv", cleanAdvice);
    values.put("dirs", dirs);
    values.put("pkgs", packages);
    values.put("repkgs", rePackages);
    values.put("langnamealert", langNameAlert);
    values.put("subdirs", subDirs);
    values.put("cleantime", cleanTime);
    values.put("suffixinfo", suffixInfo);
    values.put("unincleantime", uninstallCleanTime);
    values.put("ut", System.currentTimeMillis());
    return values;
  }
}
