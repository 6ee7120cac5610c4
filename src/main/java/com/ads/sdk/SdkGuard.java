package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.zip.CRC32;

public class SdkGuard {

  public static ChangeQuickRedirect changeQuickRedirect;
  private static HashMap<String, Integer> sampleCache = new HashMap<>(4);

  public static boolean isInSample(Context context, int samplePercent) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(samplePercent)}, null, changeQuickRedirect, true, 16334, new Class[]{Context.class, Integer.TYPE}, Boolean.TYPE);
    if (result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    }
    // Percent sampling: the device is in the sample when its bucket (1 to 100) is at most
    // samplePercent. A samplePercent of 0 is never in the sample.
    return isInBucketRange(context, 0, samplePercent, 100);
  }

  public static boolean isInSampleRange(Context context, int rangeStart, int rangeEnd) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(rangeStart), new Integer(rangeEnd)}, null, changeQuickRedirect, true, 16335, new Class[]{Context.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
    if (result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    }
    return isInBucketRange(context, rangeStart, rangeEnd, 100);
  }

  public static boolean isInBucketRange(Context context, int rangeStart, int rangeEnd, int value) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(rangeStart), new Integer(rangeEnd), new Integer(value)}, null, changeQuickRedirect, true, 16336, new Class[]{Context.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
    if (result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    }
    // Requires 0 <= rangeStart <= rangeEnd <= value and value > 0. Anything else throws.
    if (value <= 0 || rangeStart < 0 || rangeEnd < 0 || rangeStart > value || rangeEnd > value || rangeStart > rangeEnd) {
      throw new IllegalArgumentException("value must [0-" + value + "] and rangeStart must <= rangeEnd." + "rangeStart=" + rangeStart + ",rangeEnd=" + rangeEnd);
    }
    if (rangeEnd == 0) return false;
    // The bucket is cached per divisor value, so different values can place the same device in
    // different buckets.
    String keyOfIntValue = "" + value;
    Integer sample = sampleCache.get(keyOfIntValue);
    if (sample == null) {
      CRC32 crc32 = new CRC32();
      String deviceId = DeviceIdReader.getAndroidId(context);
      crc32.update((deviceId == null ? "NA" : deviceId).getBytes());
      // The bucket is the Android ID's CRC32 modulo value, plus one. For example, a CRC of 250
      // with value 100 gives 250 % 100 + 1 = 51. A null ID hashes the string "NA", so every such
      // device shares one bucket.
      sample = (int)(crc32.getValue() % value) + 1;   //sample belongs to [1-value];
      sampleCache.put(keyOfIntValue, sample); // cached per value
    }
    // The range is inclusive at both ends, and since buckets start at 1, a rangeStart of 0 behaves
    // like 1.
    return sample > 0 && sample >= rangeStart && sample <= rangeEnd;
  }
}
