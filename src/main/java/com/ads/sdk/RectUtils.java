package com.ads.sdk;

import android.graphics.Rect;
import android.graphics.RectF;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RectUtils {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Returns min for values below min and max for values above it. NaN fails both comparisons and
   * comes back unchanged. If min > max, any val below min returns min.
   */
  public static float clamp(float val, float min, float max) {
    if (val < min) {
      return min;
    } else if (val > max) {
      return max;
    } else  {
      return val;
    }
  }

  /**
   * Returns 2^x that is less than or equal to val.
   */
  public static int floorPowerOfTwo(int val) {
    // Inputs of 1 or less, including zero and negatives, give 1, so the result is never below 1.
    if (val <= 1) {
      return 1;
    } else  {
      int rval = 1;
      // Each halving of val doubles rval. For 10: 5, 2, 1 gives 8. For 16: 8, 4, 2, 1 gives 16.
      while (val > 1) {
        val = val >> 1;
        rval = rval << 1;
      }
      return rval;
    }
  }

  public static void centerRect(RectF in, Rect out) {
    // When the patch proxy reports the call as handled, the body below is skipped.
    if (PatchProxy.proxy(new Object[]{in,out}, null, changeQuickRedirect, true, 16644, new Class[]{RectF.class,Rect.class}, Void.TYPE).isSupported) {
      return;
    }
    // Mutates in so its center matches out's. exactCenter keeps the half pixel of odd-sized rects.
    in.offset(out.exactCenterX() - in.centerX(), out.exactCenterY() - in.centerY());
  }

  public static void centerVertically(RectF in, Rect out) {
    if (PatchProxy.proxy(new Object[]{in,out}, null, changeQuickRedirect, true, 16645, new Class[]{RectF.class,Rect.class}, Void.TYPE).isSupported) {
      return;
    }
    in.offset(0, out.exactCenterY() - in.centerY());
  }

  public static void centerHorizontally(RectF in, Rect out) {
    if (PatchProxy.proxy(new Object[]{in,out}, null, changeQuickRedirect, true, 16646, new Class[]{RectF.class,Rect.class}, Void.TYPE).isSupported) {
      return;
    }
    in.offset(out.exactCenterX() - in.centerX(), 0);
  }

  public static void fitInside(RectF in, Rect out) {
    if (PatchProxy.proxy(new Object[]{in,out}, null, changeQuickRedirect, true, 16647, new Class[]{RectF.class,Rect.class}, Void.TYPE).isSupported) {
      return;
    }
    // Per axis: a smaller in is centered, otherwise it is shifted to close the gap at one edge.
    // With out 0..100 and in 20..150, in moves by -20 to 0..130.
    if (in.height() < out.height()) {
      centerVertically(in, out);
    } else if (in.top > out.top) {
      // in is at least as tall as out here, so aligning tops cannot uncover the bottom edge.
      in.offset(0, out.top - in.top);
    } else if (in.bottom < out.bottom) {
      in.offset(0, out.bottom - in.bottom);
    }

    if (in.width() < out.width()) {
      centerHorizontally(in, out);
    } else if (in.left > out.left) {
      in.offset(out.left - in.left, 0);
    } else if (in.right < out.right) {
      in.offset(out.right - in.right, 0);
    }
  }

  public static boolean containsRect(RectF container, Rect rect) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{container,rect}, null, changeQuickRedirect, true, 16648, new Class[]{RectF.class,Rect.class}, Boolean.TYPE);
    if (result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    }
    return container.contains(rect.left, rect.top, rect.right, rect.bottom);
  }

  public static boolean isEmptyRect(Rect rect) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rect}, null, changeQuickRedirect, true, 16649, new Class[]{Rect.class}, Boolean.TYPE);
    if (result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    }
    // A null rect counts as empty.
    return rect == null || rect.isEmpty();
  }

  public static boolean objectsEqual(Object o1, Object o2) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{o1,o2}, null, changeQuickRedirect, true, 16650, new Class[]{Object.class,Object.class}, Boolean.TYPE);
    if (result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    }
    // Null-safe: two nulls are equal, and null never equals a non-null value.
    if (o1 == null) {
      return o2 == null;
    } else {
      return o1.equals(o2);
    }
  }
}
