package org.lorvaria.mediation.kwad.adapter;

import android.text.TextUtils;

import com.ads.sdk.AdvertiserInfo;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsSplashScreenAd;

import java.lang.reflect.Field;

import org.lorvaria.mediation.core.base.BaseAdParameter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 以下是kuaishou广告解析的元素，主要是kuaishou sdk未提供广告解析设计
 */
public class KwadInitHelper {

    private static final String TAG = "Hulk.KwadInitHelper";

    private static final boolean DEBUG = false;


    /**
     * 获取快手插屏广告广告数据
     */
    public static final AdvertiserInfo getKwadInterstitialAdvertiserInfo(KsFullScreenVideoAd ad, BaseAdParameter baseAdParameter) {

        // Returns null when any step fails: a missing field, unparsable JSON, a missing object or
        // an empty adInfo array. Values already written to baseAdParameter before the failing step
        // stay written.
        try {
            // getDeclaredField searches only the runtime class itself, not its superclasses. The
            // object it returns must declare mOriginJString, whose text is the JSON parsed below.
            Field declaredField = ad.getClass().getDeclaredField("a");
            // Needed because a field looked up by name need not be public. Without it, get()
            // throws IllegalAccessException.
            declaredField.setAccessible(true);
            Object bObject = declaredField.get(ad);
            declaredField = bObject.getClass().getDeclaredField("mOriginJString");

            declaredField.setAccessible(true);
            // A null field value throws NullPointerException here, which the catch turns into a
            // null result.
            JSONObject rootObj = new JSONObject(declaredField.get(bObject).toString());
            JSONArray jsonArray = rootObj.optJSONArray("adInfo");
            // Only the first adInfo entry is used. Later entries are ignored.
            if (jsonArray != null && jsonArray.length() > 0) {
                JSONObject jsonObject = jsonArray.optJSONObject(0);
                JSONObject adbaseObject = jsonObject.optJSONObject("adBaseInfo");
                JSONObject adMaterialInfo = jsonObject.optJSONObject("adMaterialInfo");

                // adbaseObject and adMaterialInfo may be null, and dereferencing them throws into
                // the catch. optString gives an empty string rather than null for a missing key.
                String templateType = adbaseObject.optString("productName");
                String cacheKey = adbaseObject.optString("adDescription");
                // Written before the material step, so these two values remain set even if that
                // step throws.
                baseAdParameter.sourceTypeTag = templateType;
                baseAdParameter.cacheKey = cacheKey;

                JSONArray materialArray = adMaterialInfo.optJSONArray("materialFeature");
                if (materialArray != null && materialArray.length() > 0) {
                    // Re-parsing the element's text accepts either a nested object or a string
                    // holding JSON. Any other element type throws.
                    JSONObject jsonObjectM = new JSONObject(materialArray.get(0).toString());
                    String price = jsonObjectM.optString("materialUrl");
                    baseAdParameter.bidPrice = price; // 为了存一个url地址
                }

                // Fills AdvertiserInfo from the same adInfo[0] entry, so baseAdParameter and the returned
                // data describe the same ad.
                AdvertiserInfo adData2 = commonPrase(jsonObject);

                return adData2;
            }

        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 获取快手信息流广告数据
     */
    public static final AdvertiserInfo getKwadNativeAdAdvertiserInfo(KsNativeAd ad, BaseAdParameter baseAdParameter) {
        // adInfo
        try {
            // Same flow as the interstitial version. Only the declared field read from the ad
            // differs, here "a".
            Field declaredField = ad.getClass().getDeclaredField("a");
            declaredField.setAccessible(true);
            Object bObject = declaredField.get(ad);
            declaredField = bObject.getClass().getDeclaredField("mOriginJString");

            declaredField.setAccessible(true);
            JSONObject rootObj = new JSONObject(declaredField.get(bObject).toString());
            JSONArray jsonArray = rootObj.optJSONArray("adInfo");
            if (jsonArray != null && jsonArray.length() > 0) {
                JSONObject jsonObject = jsonArray.optJSONObject(0);
                JSONObject adbaseObject = jsonObject.optJSONObject("adBaseInfo");
                JSONObject adMaterialInfo = jsonObject.optJSONObject("adMaterialInfo");

                String templateType = adbaseObject.optString("productName");
                String cacheKey = adbaseObject.optString("adDescription");
                baseAdParameter.sourceTypeTag = templateType;
                baseAdParameter.cacheKey = cacheKey;

                JSONArray materialArray = adMaterialInfo.optJSONArray("materialFeature");
                if (materialArray != null && materialArray.length() > 0) {
                    JSONObject jsonObjectM = new JSONObject(materialArray.get(0).toString());
                    String price = jsonObjectM.optString("materialUrl");
                    baseAdParameter.bidPrice = price; // 为了存一个url地址
                }

                AdvertiserInfo adData2 = commonPrase(jsonObject);

                return adData2;
            }

        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 获取快手信息流广告数据
     */
    public static final AdvertiserInfo getKwadFeedAdAdvertiserInfo(KsFeedAd ad, BaseAdParameter baseAdParameter) {
        // adInfo
        try {
            // Same flow as the interstitial version, reading the declared field "f".
            Field declaredField = ad.getClass().getDeclaredField("f");
            declaredField.setAccessible(true);
            Object bObject = declaredField.get(ad);
            declaredField = bObject.getClass().getDeclaredField("mOriginJString");

            declaredField.setAccessible(true);
            JSONObject rootObj = new JSONObject(declaredField.get(bObject).toString());
            JSONArray jsonArray = rootObj.optJSONArray("adInfo");
            if (jsonArray != null && jsonArray.length() > 0) {
                JSONObject jsonObject = jsonArray.optJSONObject(0);
                JSONObject adbaseObject = jsonObject.optJSONObject("adBaseInfo");
                JSONObject adMaterialInfo = jsonObject.optJSONObject("adMaterialInfo");

                String templateType = adbaseObject.optString("productName");
                String cacheKey = adbaseObject.optString("adDescription");
                baseAdParameter.sourceTypeTag = templateType;
                baseAdParameter.cacheKey = cacheKey;

                JSONArray materialArray = adMaterialInfo.optJSONArray("materialFeature");
                if (materialArray != null && materialArray.length() > 0) {
                    JSONObject jsonObjectM = new JSONObject(materialArray.get(0).toString());
                    String price = jsonObjectM.optString("materialUrl");
                    baseAdParameter.bidPrice = price; // 为了存一个url地址
                }

                AdvertiserInfo adData2 = commonPrase(jsonObject);

                return adData2;
            }

        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 获取快手激励视频广告数据
     */
    public static final AdvertiserInfo getKwadRewardVideoAdAdvertiserInfo(KsRewardVideoAd ad, BaseAdParameter baseAdParameter) {
        // adInfo
        try {
            // Same flow as the interstitial version, reading the declared field "b".
            Field declaredField = ad.getClass().getDeclaredField("b");
            declaredField.setAccessible(true);
            Object bObject = declaredField.get(ad);
            declaredField = bObject.getClass().getDeclaredField("mOriginJString");

            declaredField.setAccessible(true);
            JSONObject rootObj = new JSONObject(declaredField.get(bObject).toString());
            JSONArray jsonArray = rootObj.optJSONArray("adInfo");
            if (jsonArray != null && jsonArray.length() > 0) {
                JSONObject jsonObject = jsonArray.optJSONObject(0);
                JSONObject adbaseObject = jsonObject.optJSONObject("adBaseInfo");
                JSONObject adMaterialInfo = jsonObject.optJSONObject("adMaterialInfo");

                String templateType = adbaseObject.optString("productName");
                String cacheKey = adbaseObject.optString("adDescription");
                baseAdParameter.sourceTypeTag = templateType;
                baseAdParameter.cacheKey = cacheKey;

                JSONArray materialArray = adMaterialInfo.optJSONArray("materialFeature");
                if (materialArray != null && materialArray.length() > 0) {
                    JSONObject jsonObjectM = new JSONObject(materialArray.get(0).toString());
                    String price = jsonObjectM.optString("materialUrl");
                    baseAdParameter.bidPrice = price; // 为了存一个url地址
                }

                AdvertiserInfo adData2 = commonPrase(jsonObject);
                return adData2;
            }

        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 获取快手开屏数据
     */
    public static final AdvertiserInfo getKwadSplashScreenAdAdvertiserInfo(KsSplashScreenAd ad, BaseAdParameter baseAdParameter) {

        try {
            // Same flow as the interstitial version, reading the declared field "c".
            Field declaredField = ad.getClass().getDeclaredField("c");
            declaredField.setAccessible(true);
            Object bObject = declaredField.get(ad);
            declaredField = bObject.getClass().getDeclaredField("mOriginJString");

            declaredField.setAccessible(true);
            JSONObject rootObj = new JSONObject(declaredField.get(bObject).toString());
            JSONArray jsonArray = rootObj.optJSONArray("adInfo");

            if (jsonArray != null && jsonArray.length() > 0) {
                JSONObject jsonObject = jsonArray.optJSONObject(0);
                JSONObject adbaseObject = jsonObject.optJSONObject("adBaseInfo");
                JSONObject adMaterialInfo = jsonObject.optJSONObject("adMaterialInfo");

                String templateType = adbaseObject.optString("productName");
                String cacheKey = adbaseObject.optString("adDescription");
                baseAdParameter.sourceTypeTag = templateType;
                baseAdParameter.cacheKey = cacheKey;

                JSONArray materialArray = adMaterialInfo.optJSONArray("materialFeature");
                if (materialArray != null && materialArray.length() > 0) {
                    JSONObject jsonObjectM = new JSONObject(materialArray.get(0).toString());
                    String price = jsonObjectM.optString("materialUrl");
                    baseAdParameter.bidPrice = price; // 为了存一个url地址
                }

                AdvertiserInfo adData2 = commonPrase(jsonObject);

                return adData2;
            }

        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 获取快手DrawAd竖屏信息流数据
     */
    public static final AdvertiserInfo getKwadDrawAdAdvertiserInfo(KsDrawAd ad, BaseAdParameter baseAdParameter) {
        // adInfo
        try {
            // Same flow as the interstitial version, reading the declared field "a".
            Field declaredField = ad.getClass().getDeclaredField("a");
            declaredField.setAccessible(true);
            Object bObject = declaredField.get(ad);
            declaredField = bObject.getClass().getDeclaredField("mOriginJString");

            declaredField.setAccessible(true);
            JSONObject rootObj = new JSONObject(declaredField.get(bObject).toString());
            JSONArray jsonArray = rootObj.optJSONArray("adInfo");
            if (jsonArray != null && jsonArray.length() > 0) {
                JSONObject jsonObject = jsonArray.optJSONObject(0);
                JSONObject adbaseObject = jsonObject.optJSONObject("adBaseInfo");
                JSONObject adMaterialInfo = jsonObject.optJSONObject("adMaterialInfo");

                String templateType = adbaseObject.optString("productName");
                String cacheKey = adbaseObject.optString("adDescription");
                baseAdParameter.sourceTypeTag = templateType;
                baseAdParameter.cacheKey = cacheKey;

                JSONArray materialArray = adMaterialInfo.optJSONArray("materialFeature");
                if (materialArray != null && materialArray.length() > 0) {
                    JSONObject jsonObjectM = new JSONObject(materialArray.get(0).toString());
                    String price = jsonObjectM.optString("materialUrl");
                    baseAdParameter.bidPrice = price; // 为了存一个url地址
                }

                AdvertiserInfo adData2 = commonPrase(jsonObject);

                return adData2;
            }

        } catch (Exception e) {
        }
        return null;
    }

    /**
     * kwad 广告数据解析
     */
    private static AdvertiserInfo commonPrase(JSONObject jsonObject) throws JSONException {
        // Callers dereference the entry before calling, so a null entry has already thrown by
        // then. This guard only protects direct use.
        if (jsonObject == null) {
            return null;
        }
        AdvertiserInfo adData2 = new AdvertiserInfo();
        // 获取基本信息
        JSONObject adbaseObject = jsonObject.optJSONObject("adBaseInfo");
        //获取素材
        JSONObject adMaterialInfo = jsonObject.optJSONObject("adMaterialInfo");

        // has() plus getString() sets an AdvertiserInfo field only when the key exists and its value is
        // non-empty. Otherwise the AdvertiserInfo default is kept, unlike the callers' optString.
        boolean hasKey = adbaseObject.has("productName");
        String templateType = null;
        if (hasKey) {
            templateType = adbaseObject.getString("productName");
            if (!TextUtils.isEmpty(templateType)) {
                adData2.productName = templateType;
            }
        }

        hasKey = adbaseObject.has("adDescription");
        String adTitle = null;
        if (hasKey) {
            adTitle = adbaseObject.getString("adDescription");
            if (!TextUtils.isEmpty(adTitle)) {
                adData2.description = adTitle;
            }
        }

        // A missing adMaterialInfo throws NullPointerException rather than JSONException. Both
        // reach the callers' catch(Exception).
        JSONArray materialArray = adMaterialInfo.optJSONArray("materialFeature");
        if (materialArray != null && materialArray.length() > 0) {
            // getJSONObject requires a real nested object. A string holding JSON, which the
            // callers' re-parse accepts, throws here and makes the whole result null.
            JSONObject jsonObjectM = materialArray.getJSONObject(0);
            hasKey = jsonObjectM.has("materialUrl");
            String price = null;
            if (hasKey) {
                price = jsonObjectM.getString("materialUrl");
                if (!TextUtils.isEmpty(price)) {
                    adData2.materialUrl = price;
                }

            }
            // Both keys must be present and non-empty. getString coerces numbers, so a width of
            // 720 and a height of 1280 give "720x1280".
            if (jsonObjectM.has("videoWidth") && jsonObjectM.has("videoHeight")) {
                String setWidth = jsonObjectM.getString("videoWidth");
                String setHeight = jsonObjectM.getString("videoHeight");
                if (!TextUtils.isEmpty(setWidth) && !TextUtils.isEmpty(setHeight)) {
                    adData2.videoSize = setWidth + "x" + setHeight;
                }

            }

            if (jsonObjectM.has("coverUrl")) {
                String coverUrl = jsonObjectM.getString("coverUrl");
                if (!TextUtils.isEmpty(coverUrl)) {
                    adData2.coverUrl = coverUrl;
                }
            }

            if (jsonObjectM.has("videoDuration")) {
                String videoDuration = jsonObjectM.getString("videoDuration");
                if (!TextUtils.isEmpty(videoDuration)) {
                    adData2.videoDuration = videoDuration;
                }
            }

            // The same materialUrl value is copied into mediaUrl as well, so both fields hold
            // identical text.
            if (jsonObjectM.has("materialUrl")) {
                String giftSource = jsonObjectM.getString("materialUrl");
                if (!TextUtils.isEmpty(giftSource)) {
                    adData2.mediaUrl = giftSource;
                }
            }

            if (jsonObjectM.has("commentCount")) {
                String commentCount = jsonObjectM.getString("commentCount");
                if (!TextUtils.isEmpty(commentCount)) {
                    adData2.commentCount = commentCount;
                }
            }

        }

        // 获取标签
        hasKey = adbaseObject.has("adMarkIcon");
        if (hasKey) {
            String adMarkIcon = adbaseObject.getString("adMarkIcon");
            if (!TextUtils.isEmpty(adMarkIcon)) {
                adData2.adMarkIcon = adMarkIcon;
            }
        }

        if (adbaseObject.has("appScore")) {
            String appScore = adbaseObject.getString("appScore");
            if (!TextUtils.isEmpty(appScore)) {
                adData2.appScore = appScore;
            }
        }
        if (adbaseObject.has("packageSize")) {
            String packageSize = adbaseObject.getString("packageSize");
            if (!TextUtils.isEmpty(packageSize)) {
                adData2.packageSize = packageSize;
            }
        }
        if (adbaseObject.has("appName")) {
            String mAppTitle = adbaseObject.getString("appName");
            if (!TextUtils.isEmpty(mAppTitle)) {
                adData2.appName = mAppTitle;
            }
        }

        // 获取点击
        JSONObject adConversionInfoObj = jsonObject.optJSONObject("adConversionInfo");
        // adConversionInfo is required. When it is absent, the NullPointerException makes the
        // whole parse fail.
        String mPkPageUrl = "";
        if (adConversionInfoObj.has("deeplinkUrl")) {
            mPkPageUrl = adConversionInfoObj.getString("deeplinkUrl");
            if (!TextUtils.isEmpty(mPkPageUrl)) {
                adData2.deeplinkUrl = mPkPageUrl;
            }
        }
        String mDownUrl = "";
        // The fallback to downloadSafeInfo.autoDownloadUrl runs only when appDownloadUrl is
        // present but empty. An absent key means no fallback is tried.
        if (adConversionInfoObj.has("appDownloadUrl")) {
            mDownUrl = adConversionInfoObj.getString("appDownloadUrl");
            if (!TextUtils.isEmpty(mDownUrl)) {
                adData2.downloadUrl = mDownUrl;
            } else {
                // When downloadSafeInfo is missing, this path throws, and the whole result becomes
                // null.
                JSONObject downloadSafeInfoObj = jsonObject.optJSONObject("downloadSafeInfo");
                if (downloadSafeInfoObj.has("autoDownloadUrl")) {
                    mDownUrl = downloadSafeInfoObj.getString("autoDownloadUrl");
                    if (!TextUtils.isEmpty(mDownUrl)) {
                        adData2.downloadUrl = mDownUrl;
                    }
                }
            }
        }
        if (adbaseObject.has("appPackageName")) {
            String apkg = adbaseObject.getString("appPackageName");
            if (!TextUtils.isEmpty(apkg)) {
                adData2.packageName = apkg;
            }
        }

        // Any field whose key was absent or empty is left at its AdvertiserInfo default.
        return adData2;

    }


}
