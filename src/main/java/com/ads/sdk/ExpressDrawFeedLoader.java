package com.ads.sdk;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * 模版Draw信息流
 */
public class ExpressDrawFeedLoader extends BaseAdLoader {

  public ExpressDrawFeedLoader(RequestKeyBuilder request) {
    super(request);
  }

  /**
   * Width and height come from the request's type and subType, which are reused as a size in dp.
   */
  @Override
  protected AdSlot.Builder createSlotBuilder() {

    int expectedWidth = 0;
    int expectedHeight = 0;
    // When both are 0, the slot takes the full screen in dp. If only one is 0, it is still passed
    // through as is, for example 320 by 0.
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

  @Override
  protected void loadAd() {
    // The slot is rebuilt on every load, so screen size is read again after rotation.
    AdSlot adSlot = createSlotBuilder().build();
    adNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
      @Override
      public void onError(int code, String message) {

      }

      @Override
      public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {

      }
    });
  }
}
