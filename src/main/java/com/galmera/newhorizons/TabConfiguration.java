package com.galmera.newhorizons;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Objects;

/**
 * 标签控件样式.
 */
public final class TabConfiguration implements Parcelable {
  /**
   * Shared by the PatchProxy calls below; whenever a call reports isSupported, its result replaces
   * the method body that follows.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * 标签控件背景色.
   */
  private final int tabBarBackgroundColor;
  /**
   * 标签控件选中文本色.
   */
  private final int tabSelectedTextColor;
  /**
   * 标签控件标签文本色.
   */
  private final int tabTextColor;
  /**
   * 标签控件标签指示条.
   */
  private final int tabIndicatorColor;

  private TabConfiguration(int tabBarBackgroundColor, int tabSelectedTextColor,
      int tabTextColor, int tabIndicatorColor) {
    this.tabBarBackgroundColor = tabBarBackgroundColor;
    this.tabSelectedTextColor = tabSelectedTextColor;
    this.tabTextColor = tabTextColor;
    this.tabIndicatorColor = tabIndicatorColor;
  }

  /**
   * Java evaluates arguments left to right, so the four reads match the order writeToParcel writes
   * them: background, selected text, text, indicator. Reordering only one side swaps colours
   * without any error.
   */
  private TabConfiguration(Parcel parcel) {
    this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    );
  }

  /**
   * Public route to the private Parcel constructor for the creator; the marker is never read and
   * may be null.
   */
  public TabConfiguration(Parcel parcel, DefaultConstructorMarker marker) {
    this(parcel);
  }

  public final int getTabBarBackgroundColor() {
    return tabBarBackgroundColor;
  }

  public final int getTabSelectedTextColor() {
    return tabSelectedTextColor;
  }

  public final int getTabTextColor() {
    return tabTextColor;
  }

  public final int getTabIndicatorColor() {
    return tabIndicatorColor;
  }

  @Override
  public final int describeContents() {
    // No file descriptors are written, so no content flags are set.
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    if (PatchProxy.proxy(
        new Object[]{parcel, new Integer(flags)}, this,
        changeQuickRedirect, false, 1954, new Class[]{Parcel.class,
            int.class},
        Void.TYPE).isSupported) {
      return;
    }
    // A null parcel throws here, before any field is written.
    Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    parcel.writeInt(tabBarBackgroundColor);
    parcel.writeInt(tabSelectedTextColor);
    parcel.writeInt(tabTextColor);
    parcel.writeInt(tabIndicatorColor);
  }

  @Override
  public final String toString() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
        false, 1955, new Class[]{}, String.class);
    if (proxy.isSupported) {
      return (String) proxy.result;
    }
    return ArraysKt.joinToString(new String[]{
        "tabBarBackgroundColor=" + tabBarBackgroundColor,
        "tabSelectedTextColor=" + tabSelectedTextColor,
        "tabTextColor=" + tabTextColor,
        "tabIndicatorColor=" + tabIndicatorColor
    }, "&", "TabConfiguration(", ")", -1, "...", null);
  }

  @Override
  public final boolean equals(Object other) {
    // Also false for null. This method has no patch hook, so a patched hashCode must still agree
    // with this comparison.
    if (!(other instanceof TabConfiguration)) {
      return false;
    }
    TabConfiguration that = (TabConfiguration) other;
    return this.tabBarBackgroundColor == that.tabBarBackgroundColor
        && this.tabSelectedTextColor == that.tabSelectedTextColor
        && this.tabTextColor == that.tabTextColor
        && this.tabIndicatorColor == that.tabIndicatorColor;
  }

  @Override
  public final int hashCode() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
        false, 1956, new Class[]{}, Integer.TYPE);
    if (proxy.isSupported) {
      return ((Integer) proxy.result).intValue();
    }
    // Hashes the same four fields that equals compares, so equal configurations get equal hashes.
    return Objects.hash(
        Integer.valueOf(tabBarBackgroundColor),
        Integer.valueOf(tabSelectedTextColor),
        Integer.valueOf(tabTextColor),
        Integer.valueOf(tabIndicatorColor)
    );
  }

  /**
   * Android finds the creator through this public static field named CREATOR; renaming it breaks
   * unparceling.
   */
  public static final TabConfigurationCreator CREATOR =
      new TabConfigurationCreator(null);

  public static final class TabConfigurationCreator implements Parcelable.Creator {
    public static ChangeQuickRedirect
        changeQuickRedirect;

    private TabConfigurationCreator() {
    }

    public TabConfigurationCreator(DefaultConstructorMarker marker) {
      this();
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
      PatchProxyResult proxy = PatchProxy.proxy(
          new Object[]{parcel}, this,
          changeQuickRedirect, false, 1952, new Class[]{Parcel.class},
          Object.class);
      if (proxy.isSupported) {
        return proxy.result;
      }
      return fromParcel(parcel);
    }

    public final TabConfiguration fromParcel(Parcel parcel) {
      PatchProxyResult proxy = PatchProxy.proxy(
          new Object[]{parcel}, this,
          changeQuickRedirect, false, 1951, new Class[]{Parcel.class},
          TabConfiguration.class);
      if (proxy.isSupported) {
        return (TabConfiguration) proxy.result;
      }
      // Checked here as well, since fromParcel is public and can be called without
      // createFromParcel.
      Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      return new TabConfiguration(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
      PatchProxyResult proxy = PatchProxy.proxy(
          new Object[]{new Integer(size)}, this,
          changeQuickRedirect, false, 1953, new Class[]{Integer.TYPE},
          Object[].class);
      if (proxy.isSupported) {
        return (Object[]) proxy.result;
      }
      return createArray(size);
    }

    /**
     * A negative size throws NegativeArraySizeException; the new array is filled with null.
     */
    public final TabConfiguration[] createArray(int size) {
      return new TabConfiguration[size];
    }
  }
}
