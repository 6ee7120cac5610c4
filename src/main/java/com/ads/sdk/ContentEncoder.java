package com.ads.sdk;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Compresses and decompresses with one codec chosen by encoding name.
 */
public class ContentEncoder
{
  private static ContentEncoder instance;
  public static ChangeQuickRedirect changeQuickRedirect;
  Codec codec;
  private String encoding;

  public ContentEncoder()
  {
  }

  /**
   * Anything other than "deflate" or "gzip" leaves codec null while encoding is still set.
   */
  private ContentEncoder(String paramString)
  {
    if (!TextUtils.isEmpty(paramString))
    {
      // The comparisons below use the trimmed string, so " gzip" matches "gzip".
      this.encoding = paramString.trim();
      if ("deflate".equalsIgnoreCase(this.encoding))
        this.codec = new DeflateCodec();
      else if ("gzip".equalsIgnoreCase(this.encoding))
        this.codec = new GzipCodec();
    }
  }

  // The first requested encoding is kept for every later call.
  public static final ContentEncoder getInstance(String paramString)
  {
    // Not synchronized, so racing first calls can build two instances.
    PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { paramString }, null, changeQuickRedirect, true, 12497, new Class[] { String.class }, ContentEncoder.class);
    if (localPatchProxyResult.isSupported)
      return (ContentEncoder)localPatchProxyResult.result;
    if (instance == null)
      instance = new ContentEncoder(paramString);
    return instance;
  }

  public byte[] decode(byte[] paramArrayOfByte)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { paramArrayOfByte }, this, changeQuickRedirect, false, 12499, new Class[] { byte[].class }, byte[].class);
    if (localPatchProxyResult.isSupported)
      return (byte[])localPatchProxyResult.result;
    // Returns null when no encoding was given, rather than returning the input unchanged.
    if (TextUtils.isEmpty(this.encoding))
      return null;
    return this.codec.decompress(paramArrayOfByte);
  }

  public byte[] encode(byte[] paramArrayOfByte)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { paramArrayOfByte }, this, changeQuickRedirect, false, 12498, new Class[] { byte[].class }, byte[].class);
    if (localPatchProxyResult.isSupported)
      return (byte[])localPatchProxyResult.result;
    // Same null-when-no-encoding rule as decode.
    if (TextUtils.isEmpty(this.encoding))
      return null;
    return this.codec.compress(paramArrayOfByte);
  }

  public static String getSupportedEncodings()
  {
    // These are the only names the constructor maps to a codec.
    return "gzip,deflate";
  }

  public interface Codec
  {
    byte[] compress(byte[] paramArrayOfByte);

    byte[] decompress(byte[] paramArrayOfByte);
  }
}
