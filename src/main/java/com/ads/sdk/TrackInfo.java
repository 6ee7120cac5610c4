package com.ads.sdk;

public class TrackInfo {
  private String title;
  private long timestamp;
  private String label;
  private String subtitle;
  private String extra;

  /**
   * This constructor leaves timestamp at 0 and label null; only the setters fill them.
   */
  public TrackInfo(String title, String subtitle, String extra) {
    this.title = title;
    this.subtitle = subtitle;
    this.extra = extra;
  }
  /**
   * The no-argument form leaves every field unset until the setters run.
   */
  public TrackInfo(){}

  public String getSubtitle() {
    return subtitle;
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setExtra(String extra) {
    this.extra = extra;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  /** The deep link is the first of the three texts the record is made with (title). */
  public String getDeeplinkUrl() {
    return title;
  }
}
