package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * GZIP codec built on the java.util.zip streams.
 */
public class GzipCodec
  implements ContentEncoder.Codec
{
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public byte[] compress(byte[] paramArrayOfByte)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { paramArrayOfByte }, this, changeQuickRedirect, false, 12457, new Class[] { byte[].class }, byte[].class);
    if (localPatchProxyResult.isSupported)
      return (byte[])localPatchProxyResult.result;
    // Empty input is returned as is, without a GZIP header.
    if (paramArrayOfByte.length == 0)
      return paramArrayOfByte;
    ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
    try
    {
      GZIPOutputStream localGZIPOutputStream = new GZIPOutputStream(localByteArrayOutputStream);
      localGZIPOutputStream.write(paramArrayOfByte);
      // finish() writes the GZIP trailer, which must exist before the bytes are read out.
      localGZIPOutputStream.finish();
      localGZIPOutputStream.close();
    }
    catch (IOException localIOException)
    {
    }
    // On an IOException, this returns whatever partial bytes were written.
    return localByteArrayOutputStream.toByteArray();
  }

  @Override
  public byte[] decompress(byte[] paramArrayOfByte)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { paramArrayOfByte }, this, changeQuickRedirect, false, 12458, new Class[] { byte[].class }, byte[].class);
    if (localPatchProxyResult.isSupported)
      return (byte[])localPatchProxyResult.result;
    // Empty input is returned as is, matching compress.
    if (paramArrayOfByte.length == 0)
      return paramArrayOfByte;
    ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
    ByteArrayInputStream localByteArrayInputStream = new ByteArrayInputStream(paramArrayOfByte);
    try
    {
      // The constructor reads the header and throws an IOException if it is not GZIP, which gives
      // an empty result.
      GZIPInputStream localGZIPInputStream = new GZIPInputStream(localByteArrayInputStream);
      byte[] arrayOfByte1 = new byte[1024];
      while (true)
      {
        int i = localGZIPInputStream.read(arrayOfByte1);
        // read returns -1 at the end of the stream.
        if (i < 0)
          break;
        localByteArrayOutputStream.write(arrayOfByte1, 0, i);
      }
    }
    catch (IOException localIOException)
    {
    }
    // Corrupt data ends the loop early and returns the bytes decoded so far.
    return localByteArrayOutputStream.toByteArray();
  }
}
