package com.bugsnag.android;

import com.meituan.robust.ChangeQuickRedirect;

public enum z {

  ANDROID("android"),
  REACTNATIVEJS("reactnativejs"),
  /**
   * Each constant carries the lowercase string that a() returns.
   */
  C("c");

  public static ChangeQuickRedirect changeQuickRedirect;

  private final String e;

  z(String value) {
    e = value;
  }

  public final String a() {
    return e;
  }
}
