package com.miletix.filesgo.ui.cleaner.image;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Supplies the activity's ViewModelStore to ViewModelLazy, so the view model lives and is cleared
 * with this activity.
 */
public final class ImageScanActivityViewModelStoreProvider extends Lambda implements Function0 {
   public static ChangeQuickRedirect changeQuickRedirect;
   final ComponentActivity $activity;

   public ImageScanActivityViewModelStoreProvider(ComponentActivity activity) {
      super(0);
      this.$activity = activity;
   }

   public final ViewModelStore getStore() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45364, new Class[0], ViewModelStore.class);
      if (result.isSupported) {
         return (ViewModelStore)result.result;
      } else {
         // Throws if the activity returns no store, instead of passing null on.
         ViewModelStore store = this.$activity.getViewModelStore();
         Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
         return store;
      }
   }

   @Override
   public Object invoke() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45363, new Class[0], (Class)Object.class);
      return result.isSupported ? result.result : this.getStore();
   }
}
