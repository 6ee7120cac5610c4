package com.ads.sdk;

import android.app.Activity;
import android.content.Context;

import com.miletix.filesgo.ui.splash.SplashActivity;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Exposes the splash close flag held statically on SplashActivity.
 */
public class SplashStateHolder implements ActivityCallbackHolder.Callback {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  private final boolean shown = false;
  private Context context = null;

  public SplashStateHolder(Context context) {
    this.context = context;
  }

  @Override
  public boolean canClose() {
    return SplashActivity.splashEnabled;
  }

  @Override
  public void onEnter(Activity activity) {}

  @Override
  public void onExit() {
    // Resets the shared flag, so a later canClose returns false until SplashActivity sets it
    // again.
    SplashActivity.splashEnabled = false;
  }

  @Override
  public void onLeave(Activity activity) {}
}
