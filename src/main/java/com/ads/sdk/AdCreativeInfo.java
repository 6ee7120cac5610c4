package com.ads.sdk;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/** 广告创意表的 FlatBuffers 构建方法（可被 Robust 热修复补丁接管） */
public final class AdCreativeInfo extends Table {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static int createAdCreativeInfo(FlatBufferBuilder builder,
      int titleOffset,
      int image_urlOffset,
      int landing_pageOffset,
      int descriptionOffset,
      int flags,
      int extOffset,
      int trackingOffset,
      int style_typeOffset,
      long begin_time,
      long end_time,
      short rating,
      int badgeOffset,
      int idsOffset,
      int tagsOffset,
      int ad_typeOffset) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{builder, new Integer(titleOffset), new Integer(image_urlOffset), new Integer(landing_pageOffset), new Integer(descriptionOffset), new Integer(flags), new Integer(extOffset), new Integer(trackingOffset), new Integer(style_typeOffset), new Long(begin_time), new Long(end_time), new Short(rating), new Integer(badgeOffset), new Integer(idsOffset), new Integer(tagsOffset), new Integer(ad_typeOffset)}, null, changeQuickRedirect, true, 14615, new Class[]{FlatBufferBuilder.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Long.TYPE, Long.TYPE, Short.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
    if (proxy.isSupported) {
      return ((Integer) proxy.result).intValue();
    }
    // Fifteen slots, so valid field ids are 0 to 14.
    builder.startTable(15);
    // Longs go first, then 4-byte offsets and ints, and the short rating last, which keeps
    // alignment padding small. Reordering changes layout only, not meaning.
    addEndTime(builder, end_time);
    addBeginTime(builder, begin_time);
    addAdType(builder, ad_typeOffset);
    addTags(builder, tagsOffset);
    addIds(builder, idsOffset);
    addBadge(builder, badgeOffset);
    addStyleType(builder, style_typeOffset);
    addTracking(builder, trackingOffset);
    addExt(builder, extOffset);
    // flags is a plain int stored inline, not an offset, though it sits among the offset fields.
    addFlags(builder, flags);
    addDescription(builder, descriptionOffset);
    addLandingPage(builder, landing_pageOffset);
    addImageUrl(builder, image_urlOffset);
    // Every offset passed in must already be finished in this builder, since no object may be
    // built while this table is open.
    addTitle(builder, titleOffset);
    addRating(builder, rating);
    return endAdCreativeInfo(builder);
  }

  public static void addTitle(FlatBufferBuilder builder, int titleOffset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(titleOffset)}, null, changeQuickRedirect, true, 14617, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addOffset(0, titleOffset, 0);
  }

  public static void addImageUrl(FlatBufferBuilder builder, int imageUrlOffset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(imageUrlOffset)}, null, changeQuickRedirect, true, 14618, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addOffset(1, imageUrlOffset, 0);
  }

  public static void addLandingPage(FlatBufferBuilder builder, int landingPageOffset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(landingPageOffset)}, null, changeQuickRedirect, true, 14619, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addOffset(2, landingPageOffset, 0);
  }

  public static void addDescription(FlatBufferBuilder builder, int descriptionOffset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(descriptionOffset)}, null, changeQuickRedirect, true, 14620, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addOffset(3, descriptionOffset, 0);
  }

  public static void addFlags(FlatBufferBuilder builder, int flags) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(flags)}, null, changeQuickRedirect, true, 14621, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    // Zero matches the default, so a flags value of 0 is normally omitted and reads back as 0.
    builder.addInt(4, flags, 0);
  }

  public static void addExt(FlatBufferBuilder builder, int extOffset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(extOffset)}, null, changeQuickRedirect, true, 14622, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addOffset(5, extOffset, 0);
  }

  public static void addTracking(FlatBufferBuilder builder, int trackingOffset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(trackingOffset)}, null, changeQuickRedirect, true, 14623, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addOffset(6, trackingOffset, 0);
  }

  public static void addStyleType(FlatBufferBuilder builder, int styleTypeOffset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(styleTypeOffset)}, null, changeQuickRedirect, true, 14624, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addOffset(7, styleTypeOffset, 0);
  }

  public static void addBeginTime(FlatBufferBuilder builder, long beginTime) {
    if (PatchProxy.proxy(new Object[]{builder, new Long(beginTime)}, null, changeQuickRedirect, true, 14625, new Class[]{FlatBufferBuilder.class, Long.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    // Both times default to 0L, so a zero time is indistinguishable from an unset one when read.
    builder.addLong(8, beginTime, 0L);
  }

  public static void addEndTime(FlatBufferBuilder builder, long endTime) {
    if (PatchProxy.proxy(new Object[]{builder, new Long(endTime)}, null, changeQuickRedirect, true, 14626, new Class[]{FlatBufferBuilder.class, Long.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addLong(9, endTime, 0L);
  }

  public static void addRating(FlatBufferBuilder builder, short rating) {
    if (PatchProxy.proxy(new Object[]{builder, new Short(rating)}, null, changeQuickRedirect, true, 14627, new Class[]{FlatBufferBuilder.class, Short.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addShort(10, rating, 0);
  }

  public static void addBadge(FlatBufferBuilder builder, int badgeOffset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(badgeOffset)}, null, changeQuickRedirect, true, 14628, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addOffset(11, badgeOffset, 0);
  }

  /**
   * Expects data holding offsets of objects already in this builder, and must run before
   * startTable for the table that stores the result.
   */
  public static int createIdsVector(FlatBufferBuilder builder, int[] data) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{builder, data}, null, changeQuickRedirect, true, 14629, new Class[]{FlatBufferBuilder.class, int[].class}, Integer.TYPE);
    if (proxy.isSupported) {
      return ((Integer) proxy.result).intValue();
    }
    // Element size 4 and alignment 4; an empty array yields a valid zero-length vector.
    builder.startVector(4, data.length, 4);
    // The builder grows from the back, so elements are pushed last to first to come out in array
    // order; for [a, b, c] it pushes c, b, a.
    for (int i = data.length - 1; i >= 0; i--) {
      // addOffset turns each absolute offset into one relative to its slot, so the entries must be
      // offsets, not raw integers.
      builder.addOffset(data[i]);
    }
    return builder.endVector();
  }

  public static void addIds(FlatBufferBuilder builder, int idsOffset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(idsOffset)}, null, changeQuickRedirect, true, 14631, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addOffset(12, idsOffset, 0);
  }

  public static void addTags(FlatBufferBuilder builder, int tagsOffset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(tagsOffset)}, null, changeQuickRedirect, true, 14632, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addOffset(13, tagsOffset, 0);
  }

  public static void addAdType(FlatBufferBuilder builder, int adTypeOffset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(adTypeOffset)}, null, changeQuickRedirect, true, 14633, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addOffset(14, adTypeOffset, 0);
  }

  public static int endAdCreativeInfo(FlatBufferBuilder builder) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{builder}, null, changeQuickRedirect, true, 14634, new Class[]{FlatBufferBuilder.class}, Integer.TYPE);
    if (proxy.isSupported) {
      return ((Integer) proxy.result).intValue();
    }
    // Closes the 15-slot table and returns its offset for use by a parent or finish call.
    return builder.endTable();
  }
}
