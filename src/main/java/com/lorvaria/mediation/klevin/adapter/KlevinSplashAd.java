package com.lorvaria.mediation.klevin.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ads.sdk.MediationAdError;
import com.ads.sdk.ErrorCode;
import com.ads.sdk.AdFormat;
import com.ads.sdk.RewardAd;
import com.ads.sdk.AdListener;
import com.ads.sdk.SplashAdResult;
import com.lorvaria.mediation.klevin.init.KlevinSdk;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.klevin.KleinManager;
import com.tencent.klevin.base.callback.KleinResponseCallback;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splash adapter for the Klevin network. It holds only the most recent KlevinStaticSplashAd, so a
 * second loadAd replaces the reference and destroy() then reaches only the newer one.
 */
public class KlevinSplashAd extends BaseCustomNetWork<SplashAdResult, AdListener> {
  private static final String TAG = "Hulk.KlevinSplashAd";
  private static final boolean DEBUG = false;
  public static ChangeQuickRedirect changeQuickRedirect;

  private KlevinStaticSplashAd mKlevinStaticSplashAd;

  @Override
  public void init(Context context) {
    // When the patch proxy reports isSupported, the patched body has already run, so the original
    // logic is skipped. The same guard opens every patchable method in both files.
    if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 2059,
        new Class[]{Context.class}, Void.TYPE).isSupported) {
      return;
    }
    super.init(context);
    // Init is started here as well as on load, so the SDK can finish its asynchronous startup
    // before the first request arrives.
    KlevinSdk.init(context);
  }

  @Override
  public void destroy() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2060, new Class[0],
        Void.TYPE).isSupported) {
      return;
    }
    if (null != mKlevinStaticSplashAd) {
      mKlevinStaticSplashAd.destroy();
    }
  }

  @Override
  public boolean isSupport() {
    PatchProxyResult proxy = PatchProxy
        .proxy(new Object[0], this, changeQuickRedirect, false, 2061,
            new Class[0], Boolean.TYPE);
    if (proxy.isSupported) {
      return ((Boolean) proxy.result).booleanValue();
    }
    try {
      // The check is by class name, so this returns false instead of crashing when the Klevin
      // library is absent from the build. Throwable is caught because a missing class can surface
      // as an Error, not only as an Exception.
      return Class.forName("com.tencent.klevin.KleinManager") != null;
    } catch (Throwable unused) {
      return false;
    }
  }

  @Override
  public void loadAd(Context context, SplashAdResult splashAdResult,
      AdListener splashAdListener) {
    if (PatchProxy.proxy(new Object[]{context, splashAdResult, splashAdListener}, this,
        changeQuickRedirect,
        false, 2062,
        new Class[]{Context.class, SplashAdResult.class, AdListener.class},
        Void.TYPE).isSupported) {
      return;
    }
    // A new wrapper is created for every load, and its load flags start out false.
    mKlevinStaticSplashAd = new KlevinStaticSplashAd(context, splashAdResult, splashAdListener);
    mKlevinStaticSplashAd.load();
  }

  @Override
  public String getSourceParseTag() {
    return "klvs";
  }

  @Override
  public String getSourceTag() {
    return "klv";
  }


  public static class KlevinStaticSplashAd extends RewardAd<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean isAdSkip = false;
    private boolean isAdLoad = false;

    public KlevinStaticSplashAd(Context mContext, SplashAdResult baseAdParameter,
        AdListener mListener) {
      super(mContext, baseAdParameter, mListener);
      this.mContext = mContext;
    }

    @Override
    public AdFormat onHulkAdStyle() {
      return AdFormat.TYPE_SPLASH;
    }

    @Override
    public void onHulkAdLoad() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2035, new Class[0],
          Void.TYPE).isSupported) {
        return;
      }
      // Calling init here only starts an asynchronous initialization. This request still fails,
      // and a later load can succeed once the init callback has set the flag.
      if (!KlevinSdk.isKlevinInit()) {
        KlevinSdk.init(mContext);
        MediationAdError errorCode = new MediationAdError(ErrorCode.KLEVIN_SDK_NOT_INIT.errorCode,
            ErrorCode.KLEVIN_SDK_NOT_INIT.errorMessage);
        fail(errorCode, errorCode.code);
        return;
      }
      long posId;
      try {
        // The placement id must parse as a long. A null, empty or non-numeric id is reported as an
        // empty unit id.
        posId = Long.parseLong(mPlacementId);
      } catch (NumberFormatException unused) {
        MediationAdError errorCode = new MediationAdError(ErrorCode.AD_UNITID_EMPTY.errorCode,
            ErrorCode.AD_UNITID_EMPTY.errorMessage);
        fail(errorCode, errorCode.code);
        return;
      }
      // The flag is cleared before the request, so a stale success can't make isAdLoaded() report
      // true while this request is still pending.
      isAdLoad = false;
      try {
        JSONObject request = new JSONObject();
        JSONArray placementList = new JSONArray();
        JSONObject placement = new JSONObject();
        // The request body has the form {"placements":[{"pos_id":<id>,"ad_count":<n>}]}, with one
        // placement per request.
        placement.put("pos_id", posId);
        placement.put("ad_count", mBaseAdParameter.adCount);
        placementList.put(placement);
        request.put("placements", placementList);

        String requestJson = request.toString();

        KleinManager.getInstance()
            .prepareAD(mContext, requestJson, mTimeout, Boolean.FALSE,
                new KleinResponseCallback() {
                  public ChangeQuickRedirect changeQuickRedirect;

                  @Override
                  public void onSuccess(int i) {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this,
                        changeQuickRedirect, false, 2047,
                        new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                      return;
                    }
                    // Only 2000 is treated as loaded. convertErrorCode labels 2000 as a completed
                    // material download, and any other success code leaves the ad unloaded with no
                    // callback.
                    if (i == 2000) {
                      isAdLoad = true;
                      succeed(null);
                    }
                  }

                  @Override
                  public void onFail(int i) {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this,
                        changeQuickRedirect, false, 2048,
                        new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                      return;
                    }
                    MediationAdError errorCode = KlevinSdk.convertErrorCode(i);
                    // The failure detail is written as "klv:<code>:<message>", for example
                    // "klv:1003:" followed by the message mapped for 1003.
                    fail(errorCode, "klv" + ":" + i + ":" + errorCode.message);
                  }

                  @Override
                  public void onEvent(int i) {
                  }
                });
      } catch (JSONException e) {
        e.printStackTrace();
        fail(new MediationAdError(String.valueOf(ErrorCode.ERROR_AM_PARAMPARSEEXCEPTION.errorCode),
                ErrorCode.ERROR_AM_PARAMPARSEEXCEPTION.errorMessage),
            "klv" + ":" + ErrorCode.ERROR_AM_PARAMPARSEEXCEPTION.errorCode + ":"
                + ErrorCode.ERROR_AM_PARAMPARSEEXCEPTION.errorMessage);
      }
    }

    @Override
    public boolean isAdLoaded() {
      return isAdLoad;
    }

    @Override
    public void show(ViewGroup viewGroup) {
      if (PatchProxy.proxy(new Object[]{viewGroup}, this, changeQuickRedirect, false, 2036,
          new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
        return;
      }
      // Show does nothing unless a load has succeeded and this ad has not been shown yet.
      if (isAdLoad) {
        notifyCallShowAd();
        KleinManager.getInstance()
            .showAD(mContext, 1, new KleinResponseCallback() {
              public ChangeQuickRedirect changeQuickRedirect;

              @Override
              public void onSuccess(int i) {
              }

              @Override
              public void onFail(int i) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect,
                    false, 2055, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                  return;
                }
                // A show failure is reported as a skip, so the host still leaves the splash
                // screen.
                notifyAdSkip();
              }

              @Override
              public void onEvent(int i) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect,
                    false, 2056, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                  return;
                }
                switch (i) {
                  case 3000:
                    notifyAdDisplayed();
                    break;
                  case 3002:
                    // Event 3003 sets isAdSkip. The end event 3002 may follow a skip, and this
                    // check stops a timeout callback from coming after the skip was already
                    // reported.
                    if (isAdSkip) {
                      return;
                    }
                    notifyAdTimeOver();
                    return;
                  case 3003:
                    isAdSkip = true;
                    notifyAdSkip();
                    return;
                  case 3004:
                    notifyAdClicked();
                    break;
                }
              }
            });
        // The flag is cleared right after showAD is requested, so each loaded ad is shown at most
        // once and isAdLoaded() is false from then on.
        isAdLoad = false;
      }
    }

    @Override
    public long getExpiredTime() {
      // A cached ad expires after 30 minutes (1,800,000 ms).
      return 1800000;
    }

    @Override
    public boolean isAllowAddCache() {
      return true;
    }

    @Override
    public void setContentAd(Object o) {
    }

    @Override
    public boolean onHulkAdError(MediationAdError adError) {
      return false;
    }

    @Override
    public void onHulkAdDestroy() {

    }

    @Override
    public RewardAd<Object> onHulkAdSucceed(Object o) {
      return this;
    }
  }
}
