package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class EncodedMapCache {
   public static ChangeQuickRedirect changeQuickRedirect;
   private static final String key = StringDecoder.decode(new byte[]{});
   private static Map<String, String> cache = null;

   public static Map<String, String> getEncodedMap() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 16108, new Class[0], Map.class);
      if (result.isSupported) {
         return (Map)result.result;
      } else {
         int version = EncodedStringTable.getVersion();
         Map<String, String> encoded = EncodedStringTable.getEncodedStrings();
         if (cache == null) {
            synchronized(EncodedMapCache.class) {
               if (cache == null) {
                  cache = new HashMap<>(1 + encoded.size());

                  for (String encodedKey : encoded.keySet()) {
                     String encodedValue = encoded.get(encodedKey);
                     String decodedKey = decodeString(encodedKey);
                     String decodedValue = decodeString(encodedValue);
                     cache.put(decodedKey, decodedValue);
                  }

                  cache.put("", String.valueOf(version));
               }
            }
         }

         return cache;
      }
   }

   // Hex-decodes the text, then XORs it with the key.
   private static String decodeString(String text) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, (Object)null, changeQuickRedirect, true, 16109, new Class[]{String.class}, String.class);
      if (result.isSupported) {
         return (String)result.result;
      } else {
         ByteArrayOutputStream stream = new ByteArrayOutputStream(text.length() / 2);

         for(int i = 0; i < text.length(); i += 2) {
            int high = "".indexOf(text.charAt(i));
            int value = high << 4 | "".indexOf(text.charAt(i + 1));
            stream.write(value);
         }

         byte[] bytes = stream.toByteArray();
         int length = bytes.length;

         for(int i = 0; i < length; ++i) {
            bytes[i] = (byte)(bytes[i] ^ key.charAt(i % key.length()));
         }

         return new String(bytes);
      }
   }
}
