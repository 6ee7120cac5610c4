package com.ads.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Parcel;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Reads the advertising id and the limit-ad-tracking flag by binding to the
 * Google Play services advertising id service.
 */
public class AdvertisingIdClient implements ServiceConnection {
   public static ChangeQuickRedirect changeQuickRedirect;
   public static boolean limitAdTracking;
   public static String advertisingId;
   final Context context;
   volatile IBinder service;

   public AdvertisingIdClient(Context context) {
      this.context = context;
   }

   public void loadAdInfo() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16366, new Class[0], Void.TYPE).isSupported) {
         return;
      }
      if (TextUtils.isEmpty(advertisingId)) {
         AdIdStore store = new AdIdStore();
         if (store.load(this.context)) {
            advertisingId = store.advertisingId;
            limitAdTracking = store.limitAdTracking;
            if (!TextUtils.isEmpty(advertisingId)) {
               return;
            }
         }

         this.bindAdService();
      }

   }

   private boolean isPackageEnabled(Context context, String packageName) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{context, packageName}, this, changeQuickRedirect, false, 16367, new Class[]{Context.class, String.class}, Boolean.TYPE);
      if (result.isSupported) {
         return (Boolean)result.result;
      } else {
         PackageManager packageManager = context.getPackageManager();

         try {
            boolean enabled = packageManager.getApplicationInfo(packageName, 0).enabled;
            return enabled;
         } catch (Exception e) {
            return false;
         }
      }
   }

   private void bindAdService() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16368, new Class[0], Void.TYPE).isSupported) {
         return;
      }
      if (ApkUtils.isPackageInstalled(this.context, "com.android.vending") && this.isPackageEnabled(this.context, "com.google.android.gms")) {
         Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
         intent.setPackage("com.google.android.gms");

         try {
            this.context.getApplicationContext().bindService(intent, this, 1);
         } catch (Exception e) {
            advertisingId = "Error";
         }
      } else {
         advertisingId = "";
      }

   }

   private void unbindAdService() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16369, new Class[0], Void.TYPE).isSupported) {
         return;
      }
      try {
         this.context.getApplicationContext().unbindService(this);
      } catch (Exception e) {
         ;
      }

   }

   String fetchAdIdFromService() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16370, new Class[0], String.class);
      if (result.isSupported) {
         return (String)result.result;
      } else if (this.service == null) {
         return null;
      } else {
         Parcel data = Parcel.obtain();
         Parcel reply = Parcel.obtain();
         String adId;
         try {
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            // transaction 1 returns the advertising id
            this.service.transact(1, data, reply, 0);
            reply.readException();
            adId = reply.readString();
         } catch (Exception e) {
            adId = null;
         } finally {
            try {
               reply.recycle();
               data.recycle();
            } catch (Exception e) {
               ;
            }

         }

         return adId;
      }
   }

   boolean fetchLimitAdTracking() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16371, new Class[0], Boolean.TYPE);
      if (result.isSupported) {
         return (Boolean)result.result;
      } else if (this.service == null) {
         return false;
      } else {
         Parcel data = Parcel.obtain();
         Parcel reply = Parcel.obtain();

         try {
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            data.writeInt(1);
            // transaction 2 returns the limit-ad-tracking flag
            this.service.transact(2, data, reply, 0);
            reply.readException();
            if (reply.readInt() != 0) {
               return true;
            }
         } catch (Exception e) {
            return false;
         } finally {
            reply.recycle();
            data.recycle();
         }

         return false;
      }
   }

   @Override
   public void onServiceConnected(ComponentName name, IBinder binder) {
      if (PatchProxy.proxy(new Object[]{name, binder}, this, changeQuickRedirect, false, 16372, new Class[]{ComponentName.class, IBinder.class}, Void.TYPE).isSupported) {
         return;
      } else {
         this.service = binder;
         advertisingId = this.fetchAdIdFromService();
         limitAdTracking = this.fetchLimitAdTracking();
         if (!TextUtils.isEmpty(advertisingId)) {
            new AdIdStore().save(this.context, advertisingId, limitAdTracking);
         }
         this.unbindAdService();
      }
   }

   @Override
   public void onServiceDisconnected(ComponentName name) {
      this.service = null;
   }
}
