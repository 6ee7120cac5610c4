package org.brilaria.xiaoman.runtime;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Ad placement kinds, each carrying the lowercase string used for it elsewhere.
 */
public enum AdScene {
  BANNER_MIDDLE("banner_middle"),
  BANNER_BOTTOM("banner_bottom"),
  REWARD_VIDEO("reward_video");

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Wire value such as "reward_video"; renaming a constant leaves this string unchanged.
   */
  public final String value;

  AdScene(String wireValue) {
    this.value = wireValue;
  }

  public final String getValue() {
    return this.value;
  }
}
