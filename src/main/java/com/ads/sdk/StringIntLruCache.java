package com.ads.sdk;

import android.util.LruCache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class StringIntLruCache extends LruCache {
   public static ChangeQuickRedirect changeQuickRedirect;

   public StringIntLruCache(int maxSize) {
      super(maxSize);
   }

   @Override
   public void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
      if (PatchProxy.proxy(new Object[]{new Byte((byte)(evicted ? 1 : 0)), key, oldValue, newValue}, this, changeQuickRedirect, false, 16122, new Class[]{Boolean.TYPE, Object.class, Object.class, Object.class}, Void.TYPE).isSupported) {
         return;
      }
      this.onEntryRemoved(evicted, (String)key, (Integer)oldValue, (Integer)newValue);
   }

   @Override
   public int sizeOf(Object key, Object value) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 16121, new Class[]{Object.class, Object.class}, Integer.TYPE);
      return result.isSupported ? (Integer)result.result : this.sizeOfEntry((String)key, (Integer)value);
   }

   public int sizeOfEntry(String key, Integer value) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 16119, new Class[]{String.class, Integer.class}, Integer.TYPE);
      return result.isSupported ? (Integer)result.result : key.length();
   }

   public void onEntryRemoved(boolean evicted, String key, Integer oldValue, Integer newValue) {
      if (PatchProxy.proxy(new Object[]{new Byte((byte)(evicted ? 1 : 0)), key, oldValue, newValue}, this, changeQuickRedirect, false, 16120, new Class[]{Boolean.TYPE, String.class, Integer.class, Integer.class}, Void.TYPE).isSupported) {
         return;
      }
      super.entryRemoved(evicted, key, oldValue, newValue);
   }
}
