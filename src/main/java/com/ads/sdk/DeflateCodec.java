package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Raw zlib deflate at maximum compression.
 */
public class DeflateCodec
  implements ContentEncoder.Codec
{
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public byte[] compress(byte[] paramArrayOfByte)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { paramArrayOfByte }, this, changeQuickRedirect, false, 12433, new Class[] { byte[].class }, byte[].class);
    if (localPatchProxyResult.isSupported)
      return (byte[])localPatchProxyResult.result;
    Deflater localDeflater = new Deflater();
    // Level 9 is the slowest setting and gives the smallest output.
    localDeflater.setLevel(9);
    localDeflater.setInput(paramArrayOfByte);
    // finish() must come before the loop, or finished() never becomes true.
    localDeflater.finish();
    // The buffer starts at the input size. It grows as needed if the output is larger.
    ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream(paramArrayOfByte.length);
    byte[] arrayOfByte1 = new byte[1024];
    while (!localDeflater.finished())
      localByteArrayOutputStream.write(arrayOfByte1, 0, localDeflater.deflate(arrayOfByte1));
    // end() releases the native zlib memory right away instead of waiting for garbage collection.
    localDeflater.end();
    try
    {
      localByteArrayOutputStream.close();
    }
    catch (IOException localIOException)
    {
    }
    return localByteArrayOutputStream.toByteArray();
  }

  @Override
  public byte[] decompress(byte[] paramArrayOfByte)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { paramArrayOfByte }, this, changeQuickRedirect, false, 12434, new Class[] { byte[].class }, byte[].class);
    if (localPatchProxyResult.isSupported)
      return (byte[])localPatchProxyResult.result;
    Inflater localInflater = new Inflater();
    localInflater.setInput(paramArrayOfByte);
    // The expected output size is unknown, so the input length is only a starting capacity.
    ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream(paramArrayOfByte.length);
    byte[] arrayOfByte1 = new byte[1024];
    // The loop ends when the stream end is reached, or when the input is corrupt or truncated.
    while (!localInflater.finished())
      try
      {
        // A DataFormatException stops decoding and keeps the output so far.
        int i = localInflater.inflate(arrayOfByte1);
        localByteArrayOutputStream.write(arrayOfByte1, 0, i);
        if ((i == 0) && (localInflater.needsInput() || localInflater.needsDictionary()))
          break;
      }
      catch (DataFormatException localDataFormatException)
      {
        break;
      }
    // Frees the native inflater memory.
    localInflater.end();
    try
    {
      localByteArrayOutputStream.close();
    }
    catch (IOException localIOException)
    {
    }
    return localByteArrayOutputStream.toByteArray();
  }
}
