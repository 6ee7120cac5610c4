package com.ads.sdk;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;

import java.util.List;

/**
 * 原生Draw信息流
 */
public class DrawFeedLoader extends BaseAdLoader {

  public DrawFeedLoader(RequestKeyBuilder request) {
    super(request);
  }

  /**
   * Same sizing rule as ExpressDrawFeedLoader. type and subType act as width and height in dp.
   */
  @Override
  protected AdSlot.Builder createSlotBuilder() {

    int expectedWidth = 0;
    int expectedHeight = 0;
    // Both 0 means full screen. For example, a 1080 by 2340 px screen gives its dp equivalent
    // through pxToDp.
    if (request.getType() == 0 && request.getSubType() == 0) {
      expectedWidth = DisplayUtils.pxToDp(DisplayUtils.getScreenWidth(AppContext.getContext()));
      expectedHeight = DisplayUtils.pxToDp(DisplayUtils.getScreenHeight(AppContext.getContext()));
    } else {
      expectedWidth = request.getType();
      expectedHeight = request.getSubType();
    }

    return new AdSlot.Builder()
        .setCodeId(request.getName())
        .setSupportDeepLink(true)
        .setExpressViewAcceptedSize(expectedWidth, expectedHeight)
        .setAdCount(3);
  }

  /**
   * The slot is built fresh on each call, so the current screen metrics apply.
   */
  @Override
  protected void loadAd() {
    AdSlot adSlot = createSlotBuilder().build();
    adNative.loadDrawFeedAd(adSlot, new TTAdNative.DrawFeedAdListener() {

      @Override
      public void onError(int code, String message) {
      }

      @Override
      public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
      }
    });
  }
}
