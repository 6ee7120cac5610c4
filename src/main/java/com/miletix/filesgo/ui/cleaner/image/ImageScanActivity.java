package com.miletix.filesgo.ui.cleaner.image;

import com.ads.sdk.PropertyUtils;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelLazy;

import com.ads.sdk.AppContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import com.ads.sdk.ImageScanViewModel;
import com.ads.sdk.InterstitialManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import com.ads.sdk.CacheCleaner;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Hosts ImageScanFragment in one container and ties the interstitial for placement 17 to this
 * screen. The ad is preloaded on every resume and shown once the activity finishes.
 */
public final class ImageScanActivity extends FragmentActivity {
   public static ChangeQuickRedirect changeQuickRedirect;
   public static final ImageScanActivity.Companion companion = new ImageScanActivity.Companion((DefaultConstructorMarker)null);
   /**
    * Shared by all instances. The -1 default matches no returned result until a caller stores the
    * code it launched with.
    */
   private static int lastRequestCode = -1;
   private final Lazy viewModel;

   /**
    * The view model is created on the first getValue, kept in this activity's ViewModelStore and
    * built by its default factory, so it outlives configuration changes.
    */
   public ImageScanActivity() {
      Function0 factoryPromise = (Function0)(new ImageScanActivityDefaultFactoryProvider(this));
      this.viewModel = (Lazy)new ViewModelLazy(Reflection.getOrCreateKotlinClass(ImageScanViewModel.class), new ImageScanActivityViewModelStoreProvider(this), factoryPromise);
   }

   public static final int getLastRequestCode() {
      return lastRequestCode;
   }

   public static final void setLastRequestCode(int requestCode) {
      lastRequestCode = requestCode;
   }

   /**
    * When a patch handles the call, its result is returned; otherwise the lazy view model is
    * created or reused.
    */
   private final ImageScanViewModel getViewModel() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45396, new Class[0], ImageScanViewModel.class);
      return (ImageScanViewModel)(result.isSupported ? result.result : this.viewModel.getValue());
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 45397, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
         super.onCreate(savedInstanceState);
         this.setContentView(R.layout.activity_fragment_host);
         // Must follow setContentView, because the transaction needs fragment_container_1 to
         // exist.
         if (savedInstanceState == null) {
            this.setupFragment();
         }
      }
   }

   private final void setupFragment() {
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45398, new Class[0], Void.TYPE).isSupported) {
         ImageScanFragment fragment = ImageScanFragment.companion.newInstance();
         FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
         Fragment hostedFragment = (Fragment)fragment;
         // commitNow runs the transaction synchronously, so the fragment is attached before
         // onCreate returns. The cap still lets it reach RESUMED.
         transaction.add(R.id.fragment_container_1, hostedFragment, "ImageScanFragment").show(hostedFragment).setMaxLifecycle(hostedFragment, Lifecycle.State.RESUMED).commitNow();
      }
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      if (!PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 45399, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
         super.onActivityResult(requestCode, resultCode, data);
         // Only the result of the screen launched with the stored code triggers a refresh, using
         // the category the scanner last used.
         if (requestCode == lastRequestCode) {
            CacheCleaner scanSettings = CacheCleaner.getInstance();
            Intrinsics.checkNotNullExpressionValue(scanSettings, "MixedScanner.getInstance()");
            CacheCleaner.ScanCategory category = scanSettings.getLastCategory();
            this.getViewModel().refreshList(category);
         }
      }
   }

   @Override
   public void onPause() {
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45400, new Class[0], Void.TYPE).isSupported) {
         super.onPause();
         // Shown only when leaving for good, not on every pause. A missing key reads as 1, which
         // counts as enabled.
         if (this.isFinishing()) {
            int adPlaceEnable = PropertyUtils.getInt("ba_in_ad.prop", "ba_ho_in_file_on", 1);
            if (adPlaceEnable == 1) {
               InterstitialManager.getInstance(AppContext.getAppContext()).showAd(17, null);
            }
         }
      }
   }

   @Override
   public void onResume() {
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45401, new Class[0], Void.TYPE).isSupported) {
         super.onResume();
         // Preloads on every resume so an ad is ready by the time the activity finishes. Uses the
         // same switch as onPause.
         int adPlaceEnable = PropertyUtils.getInt("ba_in_ad.prop", "ba_ho_in_file_on", 1);
         if (adPlaceEnable == 1) {
            InterstitialManager.getInstance(this.getApplicationContext()).preloadAd(17);
         }
      }
   }

   /**
    * Gives static-style access to lastRequestCode by delegating to the activity's static
    * accessors.
    */
   public static final class Companion {
      public static ChangeQuickRedirect changeQuickRedirect;

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final int getLastRequestCode() {
         PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45361, new Class[0], Integer.TYPE);
         return result.isSupported ? ((Number)result.result).intValue() : ImageScanActivity.getLastRequestCode();
      }

      public final void setLastRequestCode(int i) {
         if (!PatchProxy.proxy(new Object[]{i}, this, changeQuickRedirect, false, 45362, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            ImageScanActivity.setLastRequestCode(i);
         }
      }
   }
}
