package com.ads.sdk;

/**
 * Integer settings looked up by key, each read falling back to the caller's default.
 */
public interface SettingsStore {
  int getThreshold(String key, int defaultThreshold);

  void setValues(AbnormalRecord... options);

  int getScore(String key, int defaultScore);

  int getIntValue(String key, int defaultValue);
}
