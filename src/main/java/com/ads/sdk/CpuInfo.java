package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;

public class CpuInfo {
   private static String cachedMaxFrequency = null;
   public static ChangeQuickRedirect changeQuickRedirect;

   public static String getMaxFrequency() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 16154, new Class[0], String.class);
      if (result.isSupported) {
         return (String)result.result;
      } else if (cachedMaxFrequency != null) {
         return cachedMaxFrequency;
      } else {
         int cpuCount = getCpuCount();
         int cpu = 0;

         float maxFrequency;
         for(maxFrequency = -1.0F; cpu < cpuCount; ++cpu) {
            String path = "/sys/devices/system/cpu/cpu" + cpu + "/cpufreq/cpuinfo_max_freq";
            File file = new File(path);
            if (file.exists()) {
               byte[] buffer = new byte[128];
               FileInputStream stream = null;

               try {
                  int length = 0;
                  stream = new FileInputStream(file);
                  stream.read(buffer);

                  for(; buffer[length] >= 48 && buffer[length] <= 57 && length < buffer.length; ++length) {
                     ;
                  }

                  // cpufreq reports kHz, the result is kept in GHz
                  float khz = Float.parseFloat(new String(buffer, 0, length));
                  maxFrequency = khz / 1000000.0F > maxFrequency ? khz / 1000000.0F : maxFrequency;
               } catch (Exception e) {
                  ;
               } finally {
                  IOUtils.closeQuietly(stream);
               }
            }
         }

         if (maxFrequency == -1.0F) {
            FileInputStream cpuInfoStream = null;

            try {
               cpuInfoStream = new FileInputStream("/proc/cpuinfo");
               int value = findValueInStream("", cpuInfoStream);
               maxFrequency = (float)value / 1000.0F;
            } catch (Exception e) {
               ;
            } finally {
               IOUtils.closeQuietly(cpuInfoStream);
            }
         }

         NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
         format.setMaximumFractionDigits(2);
         if (maxFrequency < 0.0F) {
            cachedMaxFrequency = "";
         } else {
            cachedMaxFrequency = format.format(maxFrequency);
         }

         return cachedMaxFrequency;
      }
   }

   // Finds a line starting with the key and parses the first number after it.
   private static int findValueInStream(String key, FileInputStream stream) throws IOException {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{key, stream}, (Object)null, changeQuickRedirect, true, 16155, new Class[]{String.class, FileInputStream.class}, Integer.TYPE);
      if (result.isSupported) {
         return (Integer)result.result;
      } else {
         byte[] buffer = new byte[1024];
         int read = stream.read(buffer);

         for(int i = 0; i < read; ++i) {
            if (buffer[i] == '\n' || i == 0) {
               if (buffer[i] == '\n') {
                  ++i;
               }

               for(int j = i; j < read; ++j) {
                  int offset = j - i;
                  if (buffer[j] != key.charAt(offset)) {
                     break;
                  }

                  if (offset == key.length() - 1) {
                     return parseIntAt(buffer, j);
                  }
               }
            }
         }

         return -1;
      }
   }

   private static int parseIntAt(byte[] buffer, int index) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{buffer, index}, (Object)null, changeQuickRedirect, true, 16156, new Class[]{byte[].class, Integer.TYPE}, Integer.TYPE);
      if (result.isSupported) {
         return (Integer)result.result;
      } else {
         while(index < buffer.length && buffer[index] != 10) {
            if (Character.isDigit(buffer[index])) {
               int digitsStart = index;

               for(index = digitsStart + 1; index < buffer.length && Character.isDigit(buffer[index]); ++index) {
                  ;
               }

               String digits = new String(buffer, 0, digitsStart, index - digitsStart);
               return Integer.parseInt(digits);
            }

            ++index;
         }

         return -1;
      }
   }

   public static final int getCpuCount() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 16158, new Class[0], Integer.TYPE);
      if (result.isSupported) {
         return (Integer)result.result;
      } else {
         try {
            int count = (new File("/sys/devices/system/cpu/")).listFiles(new CpuInfo.CpuDirFilter()).length;
            return count;
         } catch (Exception e) {
            return Runtime.getRuntime().availableProcessors();
         }
      }
   }

   public static class CpuDirFilter implements FileFilter {
      public static ChangeQuickRedirect changeQuickRedirect;

      private CpuDirFilter() {
      }

      @Override
      public boolean accept(File file) {
         PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 16406, new Class[]{File.class}, Boolean.TYPE);
         if (result.isSupported) {
            return (Boolean)result.result;
         } else {
            return Pattern.matches("cpu[0-9]", file.getName());
         }
      }
   }
}
