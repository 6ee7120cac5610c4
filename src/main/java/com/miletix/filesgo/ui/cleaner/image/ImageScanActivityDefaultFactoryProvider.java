package com.miletix.filesgo.ui.cleaner.image;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Supplies the activity's default ViewModelProvider.Factory to ViewModelLazy. It runs only when
 * the view model is first requested.
 */
public final class ImageScanActivityDefaultFactoryProvider extends Lambda implements Function0 {
   public static ChangeQuickRedirect changeQuickRedirect;
   final ComponentActivity $activity;

   public ImageScanActivityDefaultFactoryProvider(ComponentActivity activity) {
      super(0);
      this.$activity = activity;
   }

   public final ViewModelProvider.Factory getFactory() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45360, new Class[0], ViewModelProvider.Factory.class);
      if (result.isSupported) {
         return (ViewModelProvider.Factory)result.result;
      } else {
         // Throws if the activity returns no factory, instead of passing null to ViewModelLazy.
         ViewModelProvider.Factory factory = this.$activity.getDefaultViewModelProviderFactory();
         Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
         return factory;
      }
   }

   @Override
   public Object invoke() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45359, new Class[0], (Class)Object.class);
      return result.isSupported ? result.result : this.getFactory();
   }
}
