package com.ads.sdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

/**
 * No-op base for NativeAdData. Getters return null or 0 and setters and callbacks do nothing, so a
 * subclass overrides only the fields its ad type supplies. Callers must handle null from every
 * getter it leaves alone.
 */
public abstract class BaseNativeAd implements NativeAdData {

  @Override
  public String getTitle() {
    return null;
  }

  @Override
  public void showDislike(Activity activity, DismissListener listener) {

  }

  @Override
  public void registerViewForInteraction(
      ViewGroup containerView,
      List<View> clickViewList,
      List<View> creativeViewList, BindListener listener) {

  }

  @Override
  public void setInteractionListener(InteractionListener listener) {

  }

  @Override
  public void setVideoListener(VideoListener videoListener) {

  }

  @Override
  public void setRenderListener(RenderListener listener) {

  }

  @Override
  public String getDescription() {
    return null;
  }

  @Override
  public Bitmap getImage() {
    return null;
  }

  @Override
  public View getAdView() {
    return null;
  }

  /**
   * Zero doubles as "no video" and "unknown length", since both look the same to a caller.
   */
  @Override
  public long getDuration() {
    return 0;
  }

  @Override
  public String getButtonText() {
    return null;
  }

  @Override
  public String getSource() {
    return null;
  }

  @Override
  public String getIconUrl() {
    return null;
  }

  public List<AdLabel> getLabels() {
    return null;
  }

  @Override
  public String getAppName() {
    return null;
  }

  @Override
  public long getSize() {
    return 0;
  }

  @Override
  public VideoCallback getVideoController() {
    return null;
  }

  /**
   * Null rather than an empty map, so callers must null-check before reading keys.
   */
  @Override
  public Map<String, Object> getExtraInfo() {
    return null;
  }

  @Override
  public void destroy() {

  }
}
