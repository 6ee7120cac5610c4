package com.ads.sdk;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * 原生模板广告的请求与加载
 */
public class NativeExpressLoader extends BaseAdLoader {

  public NativeExpressLoader(RequestKeyBuilder request) {
    super(request);
  }

  @Override
  protected void loadAd() {
    // getSource() is used as a repeat count. Each pass sends a separate request for three ads, so
    // 2 gives 2 requests and up to 6 ads. Zero or a negative value sends nothing.
    for (int i = 0; i < request.getSource(); ++i) {
      loadSlot();
    }
  }

  private void loadSlot() {

    int expectedWidth = 0;
    int expectedHeight = 0;
    // With both values 0, the height is 0 while the width is the screen width in dp. The template
    // height is then left open to the ad.
    if (request.getType() == 0 && request.getSubType() == 0) {
      expectedWidth = DisplayUtils.pxToDp(DisplayUtils.getScreenWidth(AppContext.getContext()));
      expectedHeight = 0;
    } else {
      expectedWidth = request.getType();
      expectedHeight = request.getSubType();
    }

    AdSlot adSlot = new AdSlot.Builder()
        .setCodeId(request.getName())
        .setSupportDeepLink(true)
        .setAdCount(3)
        .setExpressViewAcceptedSize(expectedWidth, expectedHeight)
        .setImageAcceptedSize(640, 320)
        .build();
    adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
      @Override
      public void onError(int code, String message) {
      }

      @Override
      public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
      }
    });
  }
}
