package com.miletix.filesgo.ui.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Placeholder activity that closes itself as soon as it is created.
 */
public class EmptyActvity extends AppCompatActivity {
   public static ChangeQuickRedirect changeQuickRedirect;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 40008, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
         return;
      }
      super.onCreate(savedInstanceState);
      // finish is called inside onCreate, so no screen content is ever set up.
      finish();
   }
}
