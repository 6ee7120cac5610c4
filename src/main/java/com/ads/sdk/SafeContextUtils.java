package com.ads.sdk;

import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SafeContextUtils {
   public static ChangeQuickRedirect changeQuickRedirect;

   public static Object getSystemServiceSafe(Context context, String name) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name}, (Object)null, changeQuickRedirect, true, 16251, new Class[]{Context.class, String.class}, Object.class);
      return result.isSupported ? result.result : context.getApplicationContext().getSystemService(name);
   }

   public static boolean startActivitySafe(Context context, Intent intent) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{context, intent}, (Object)null, changeQuickRedirect, true, 16252, new Class[]{Context.class, Intent.class}, Boolean.TYPE);
      if (result.isSupported) {
         return (Boolean)result.result;
      } else {
         try {
            context.getApplicationContext().startActivity(intent);
            return true;
         } catch (Exception e) {
            return false;
         }
      }
   }

   public static boolean startActivityNewTask(Context context, Intent intent, boolean newTask) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{context, intent, new Byte((byte)(newTask ? 1 : 0))}, (Object)null, changeQuickRedirect, true, 16253, new Class[]{Context.class, Intent.class, Boolean.TYPE}, Boolean.TYPE);
      if (result.isSupported) {
         return (Boolean)result.result;
      } else {
         if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         }

         return startActivitySafe(context, intent);
      }
   }
}
