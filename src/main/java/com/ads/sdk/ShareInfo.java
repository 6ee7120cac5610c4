package com.ads.sdk;

public class ShareInfo {
  public String id;
  public String title = "";
  public String url;
  public String imageUrl;
  public String extra;

  /**
   * Copies every builder field, and the fields stay public and mutable afterwards.
   */
  public ShareInfo(Builder builder) {
    id = builder.id;
    // This overwrites the empty default, so the title is null unless setTitle was called.
    title = builder.title;
    url = builder.url;
    imageUrl = builder.imageUrl;
    extra = builder.extra;
  }

  public static class Builder {
    private String id;
    private String title;
    private String url;
    private String imageUrl;
    private String extra;

    public Builder setId(String id) {
      this.id = id;
      return this;
    }

    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    public Builder setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
      return this;
    }

    public Builder setExtra(String extra) {
      this.extra = extra;
      return this;
    }

    public ShareInfo build() {
      return new ShareInfo(this);
    }
  }
}
