package com.ads.sdk;

/**
 * Empty VideoCallback base. Every event is ignored and getVideoUrl returns null unless a subclass
 * overrides it.
 */
public abstract class BaseVideoCallback implements NativeAdData.VideoCallback {

  @Override
  public String getVideoUrl() {
    return null;
  }

  @Override
  public void onVideoSizeChanged(int width, int height) {

  }

  @Override
  public void onVideoStart(long duration) {

  }

  @Override
  public void onVideoProgress(long duration, int currentPosition, int percent) {

  }

  @Override
  public void onVideoPause() {

  }

  @Override
  public void onVideoSeek(long duration) {

  }

  @Override
  public void onVideoResume() {

  }

  @Override
  public void onVideoComplete(long duration) {

  }
}
