package com.ads.sdk;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Read-only view of one ad's content, display settings, tracking data and raw JSON.
 */
public interface AdResponse {
  String getId();

  String getSlotId();

  String getTitle();

  String getDescription();

  String getBrand();

  String getLandingUrl();

  String getPackageName();

  String getVersion();

  long getDuration();

  String getIconUrl();

  String getCreative();

  List<String> getImageUrls();

  String getCategory();

  String getVideoUrl();

  int getWidth();

  int getHeight();

  boolean isVideo();

  int getAdType();

  boolean isInteractive();

  boolean isMuted();

  long getStartTime();

  long getEndTime();

  AdStyle getStyle();

  int getPriority();

  boolean isExpired();

  boolean isAutoPlay();

  AdExtras getExtras();

  boolean isClickable();

  boolean isSkippable();

  String getDeepLink();

  TrackInfo getTrackInfo();

  Map<String, String> getHeaders();

  boolean isValid();

  List<String> getClickTrackers();

  JSONObject getJson();

  JSONObject getExtraJson();

  /**
   * Returns an AdResponse rather than mutating in place as a setter would, so callers should keep
   * the returned value.
   */
  AdResponse withTag(String newTag);

  boolean isTracked();

  boolean isDownloadable();
}
