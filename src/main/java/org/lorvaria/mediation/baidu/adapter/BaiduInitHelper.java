package org.lorvaria.mediation.baidu.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.InterstitialAd;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.ads.sdk.HulkAdConfig;
import com.ads.sdk.ManifestMetaData;
import com.ads.sdk.AdvertiserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import org.lorvaria.mediation.core.base.BaseAdParameter;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts the Baidu ads SDK once and copies ad fields out of Baidu native responses into AdvertiserInfo.
 */
public class BaiduInitHelper
{
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "Hulk.BaiduInitHelper";
    private static final boolean DEBUG = false;

    /**
     * Set only once an app key is found, so a call with no key leaves it false and a later call
     * can retry.
     */
    private static AtomicBoolean isInit = new AtomicBoolean(false);

    private static String appKey;

    public static void init(Context context)
    {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6323, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        if (isInit.get()) {
            return;
        }

        // The cached static key takes priority, so later config changes are not picked up once a
        // key is stored.
        if (TextUtils.isEmpty(appKey)) {
            appKey = getAppKey(context);
        }

        if (TextUtils.isEmpty(appKey)) {
            return;
        }

        // Set before the SDK is built, so an exception from build or init still leaves the status
        // reported as initialised.
        isInit.set(true);

        BDAdConfig bdAdConfig = new BDAdConfig.Builder().setAppsid(appKey).build(context);
        bdAdConfig.init();

        MobadsPermissionSettings.setPermissionReadDeviceID(true);                     // 允许获取设备标识
        MobadsPermissionSettings.setPermissionLocation(true);                         // 允许获取地理位置
        MobadsPermissionSettings.setPermissionStorage(true);                          // 允许应用存储
        MobadsPermissionSettings.setPermissionAppList(true);
    }

    public static boolean getInitStatus()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6324, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return isInit.get();
    }

    /**
     * Lookup order: the cached value, then HulkAdConfig, then the manifest meta-data
     * "com.baidu.sdk.appkey". Any exception is swallowed, so the result may be null or empty, and
     * a found key stays cached.
     */
    public static String getAppKey(Context context)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6325, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(appKey)) {
            try {
                HulkAdConfig config = HulkAdConfig.getInstance(context);
                appKey = config.getBaiduAppKey();

                if (TextUtils.isEmpty(appKey)) {
                    appKey = ManifestMetaData.getMetaData(context, "com.baidu.sdk.appkey");
                }
            } catch (Exception e) {
            }
        }
        return appKey;
    }

    /**
     * Always returns null.
     */
    public static final AdvertiserInfo getBaiDuInterstitialAdvertiserInfo(InterstitialAd interstitialAd, BaseAdParameter baseAdInfo) {
        return null;
    }

    /**
     * Fills adTitle, adDescription and adImageUrl on baseAdInfo and returns the parsed ad. It returns null when
     * any step fails.
     */
    public static AdvertiserInfo getBaiduStaticNativeAdvertiserInfo(NativeResponse nrAd,
            BaseAdParameter baseAdInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{nrAd, baseAdInfo}, null, changeQuickRedirect, true, 6326, new Class[]{NativeResponse.class, BaseAdParameter.class}, AdvertiserInfo.class);
        if (result.isSupported) {
            return (AdvertiserInfo) result.result;
        }
        AdvertiserInfo adInfo = null;
        try {
            // The SDK does not expose the raw ad JSON, so read it through reflection
            Field field = nrAd.getClass().getDeclaredField("mFeedsProd");
            field.setAccessible(true);
            Object feedsad = field.get(nrAd);

            // The JSON string is declared on the superclass. getDeclaredField does not search
            // parents, so it must be looked up there.
            Class<?> classzz = feedsad.getClass().getSuperclass();
            Field field1 = classzz.getDeclaredField("k");
            field1.setAccessible(true);
            String bnStr = (String) field1.get(feedsad);
            JSONObject bnObj = new JSONObject(bnStr);
            // Only the first entry of the "ad" array is used. If the array is absent, the
            // resulting exception is caught and null is returned.
            JSONObject adObj = bnObj.optJSONArray("ad").getJSONObject(0);

            String title = adObj.optString("tit");
            String description = adObj.optString("desc");
            String picurl = adObj.optString("w_picurl");
            // These are written before commonPrase runs, so a later failure can leave baseAdInfo
            // filled while null is returned.
            baseAdInfo.adTitle = title;
            baseAdInfo.adDescription = description;
            baseAdInfo.adImageUrl = picurl;

            adInfo = commonPrase(adObj);
        } catch (Exception e) {
        }
        return adInfo;
    }

    /**
     * Same extraction as the static native path, applied to express responses.
     */
    public static AdvertiserInfo getBaiduStaticNativeExpressAdvertiserInfo(NativeResponse nrAd,
            BaseAdParameter baseAdInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{nrAd, baseAdInfo}, null, changeQuickRedirect, true, 6327, new Class[]{NativeResponse.class, BaseAdParameter.class}, AdvertiserInfo.class);
        if (result.isSupported) {
            return (AdvertiserInfo) result.result;
        }

        AdvertiserInfo adInfo = null;
        try {
            Field field = nrAd.getClass().getDeclaredField("mFeedsProd");
            field.setAccessible(true);
            Object feedsad = field.get(nrAd);

            Class<?> classzz = feedsad.getClass().getSuperclass();
            Field field1 = classzz.getDeclaredField("k");
            field1.setAccessible(true);
            String bnStr = (String) field1.get(feedsad);
            JSONObject bnObj = new JSONObject(bnStr);
            JSONObject adObj = bnObj.optJSONArray("ad").getJSONObject(0);

            String title = adObj.optString("tit");
            String description = adObj.optString("desc");
            String picurl = adObj.optString("w_picurl");
            baseAdInfo.adTitle = title;
            baseAdInfo.adDescription = description;
            baseAdInfo.adImageUrl = picurl;

            // Any failure here, including an SDK field being renamed, is swallowed and yields
            // null.
            adInfo = commonPrase(adObj);
        } catch (Exception e) {
        }
        return adInfo;
    }

    /**
     * Always returns null.
     */
    public static final AdvertiserInfo getBaiDuSplashAdvertiserInfo(SplashAd splashAd,
            BaseAdParameter baseAdInfo) {
        return null;
    }

    /**
     * Always returns null.
     */
    public static AdvertiserInfo getBaiduStaticRewardAdvertiserInfo(RewardVideoAd rewardVideoAd,
            BaseAdParameter baseAdInfo) {
        return null;
    }

    /**
     * Copies only keys that are present and non-empty, so everything else keeps its AdvertiserInfo
     * default. getString also returns numbers as text.
     */
    private static AdvertiserInfo commonPrase(JSONObject adObj) throws JSONException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adObj}, null, changeQuickRedirect, true, 6328, new Class[]{JSONObject.class}, AdvertiserInfo.class);
        if (result.isSupported) {
            return (AdvertiserInfo) result.result;
        }

        AdvertiserInfo adInfo = null;

        if (adObj != null) {
            adInfo = new AdvertiserInfo();
            if (adObj.has("tit")) {
                String tit = adObj.getString("tit");
                if (!TextUtils.isEmpty(tit)) {
                    adInfo.title = tit;
                }
            }
            if (adObj.has("desc")) {
                String desc = adObj.getString("desc");
                if (!TextUtils.isEmpty(desc)) {
                    adInfo.description = desc;
                }
            }
            if (adObj.has("w_picurl")) {
                String w_picurl = adObj.getString("w_picurl");
                if (!TextUtils.isEmpty(w_picurl)) {
                    adInfo.pictureUrl = w_picurl;
                }
            }
            if (adObj.has("w") && adObj.has("h")) {
                String w = adObj.getString("w");
                String h = adObj.getString("h");
                if (!TextUtils.isEmpty(w) && !TextUtils.isEmpty(h)) {
                    // Width and height become one string, for example w 640 and h 360 give
                    // "640x360".
                    adInfo.size = w + "x" + h;
                }
            }
            if (adObj.has("duration")) {
                String duration = adObj.getString("duration");
                if (!TextUtils.isEmpty(duration)) {
                    adInfo.duration = duration;
                }
            }
            if (adObj.has("vurl")) {
                String vurl = adObj.getString("vurl");
                if (!TextUtils.isEmpty(vurl)) {
                    adInfo.videoUrl = vurl;
                }
            }
            if (adObj.has("pic_width") && adObj.has("pic_height")) {
                String width = adObj.getString("pic_width");
                String height = adObj.getString("pic_height");
                if (!TextUtils.isEmpty(width) && !TextUtils.isEmpty(height)) {
                    // Picture dimensions use the same format, for example 1280 and 720 give
                    // "1280x720".
                    adInfo.pictureSize = width + "x" + height;
                }
            }
        }
        if (adObj.has("button_txt")) {
            String ctatext = adObj.getString("button_txt");
            if (!TextUtils.isEmpty(ctatext)) {
                adInfo.callToAction = ctatext;
            }
        }
        // w_picurl fills imageUrl here as well as pictureUrl above.
        if (adObj != null && adObj.has("w_picurl")) {
            String picurls = adObj.getString("w_picurl");
            if (!TextUtils.isEmpty(picurls)) {
                adInfo.imageUrl = picurls;
            }
        }
        if (adObj != null && adObj.has("icon")) {
            String mainpic = adObj.getString("icon");
            if (!TextUtils.isEmpty(mainpic)) {
                adInfo.iconUrl = mainpic;
            }
        }
        if (adObj != null && adObj.has("appname")) {
            String appname = adObj.getString("appname");
            if (!TextUtils.isEmpty(appname)) {
                adInfo.appName = appname;
            }
        }
        if (adObj != null && adObj.has("pk")) {
            String pkg = adObj.getString("pk");
            if (!TextUtils.isEmpty(pkg)) {
                adInfo.packageName = pkg;
            }
        }
        if (adObj != null && adObj.has("surl")) {
            String surl = adObj.getString("surl");
            if (!TextUtils.isEmpty(surl)) {
                adInfo.sourceUrl = surl;
            }
        }
        if (adObj != null && adObj.has("privacy_link")) {
            String link = adObj.getString("privacy_link");
            if (!TextUtils.isEmpty(link)) {
                adInfo.privacyUrl = link;
            }
        }
        return adInfo;
    }
}
