package com.ads.sdk;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.List;

/**
 * 图片信息流
 */
public class FeedLoader extends BaseAdLoader {

  public FeedLoader(RequestKeyBuilder request) {
    super(request);
  }

  @Override
  protected void loadAd() {

    // Size in pixels for the image, not dp, because it goes to setImageAcceptedSize.
    int expectedWidth = 0;
    int expectedHeight = 0;
    // The fallback is 375 by 211, roughly 16:9, used only when both type and subType are 0.
    if (request.getType() == 0 && request.getSubType() == 0) {
      expectedWidth = 375;
      expectedHeight = 211;
    } else {
      expectedWidth = request.getType();
      expectedHeight = request.getSubType();
    }

    AdSlot adSlot = new AdSlot.Builder()
        .setCodeId(request.getName())
        .setSupportDeepLink(true)
        .setImageAcceptedSize(expectedWidth, expectedHeight)
        .setAdCount(3)
        .build();
    adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
      @Override
      public void onError(int code, String message) {

      }

      @Override
      public void onFeedAdLoad(List<TTFeedAd> list) {

      }
    });
  }
}
