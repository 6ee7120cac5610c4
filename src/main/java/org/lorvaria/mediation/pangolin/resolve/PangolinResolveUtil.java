package org.lorvaria.mediation.pangolin.resolve;

import android.text.TextUtils;

import com.ads.sdk.AdvertiserInfo;
import com.bykv.vk.openvk.TTFullVideoObject;
import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTNtObject;
import com.bykv.vk.openvk.TTRdVideoObject;
import com.bykv.vk.openvk.TTSphObject;
import com.bykv.vk.openvk.TTVfObject;
import com.bykv.vk.openvk.core.nativeexpress.NativeExpressView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PangolinResolveUtil {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final boolean DEBUG = false;
    private static final String TAG = "Hulk.PangolinResolveUtil";

    /**
     * banner
     *
     * @param nativeAd
     */
    public static AdvertiserInfo resolveNativeBannerAdInfo(TTNtObject nativeAd) {
        // When a hot patch is installed for this method, the patched result is returned as is and
        // none of the reflection below runs, so the null check is skipped too.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{nativeAd},null,changeQuickRedirect,true,6626,new Class[]{TTNtObject.class},AdvertiserInfo.class);
        if (result.isSupported){
            return (AdvertiserInfo) result.result;
        }
         if (nativeAd ==null){
             return null;
         }
         try {
             // The field is looked up on a class named by string, not on the runtime class of the
             // argument, so it only resolves if that class declares "h"; a missing class or field
             // throws and the method returns null.
             Field nativeAdField = Class.forName("com.bykv.vk.openvk.core.f.a").getDeclaredField("h");
             if (!nativeAdField.isAccessible()){
                 nativeAdField.setAccessible(true);
             }
             // Field.get reads the value on the argument itself, so the argument must be an
             // instance of the named class or a subclass, else IllegalArgumentException is thrown
             // and caught.
             Object nativeAdInfo =nativeAdField.get(nativeAd);
             // getDeclaredMethod searches only the concrete runtime class, not its superclasses,
             // so "aO" must be declared there; a null field value throws NullPointerException
             // here, which also ends in null.
             Method adInfoMethod =nativeAdInfo.getClass().getDeclaredMethod("aO");
             if (!adInfoMethod.isAccessible()){
                 adInfoMethod.setAccessible(true);
             }
             return commonPrase(adInfoMethod,nativeAdInfo);
         }catch (Exception e){
         }
        return null;
    }

    /**
     * feed
     *
     * @param feed
     */
    public static AdvertiserInfo resolveNativeFeedAdInfo(TTVfObject feed) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{feed},null,changeQuickRedirect,true,6627,new Class[]{TTVfObject.class},AdvertiserInfo.class);
        if (result.isSupported){
            return (AdvertiserInfo) result.result;
        }
        if (feed ==null){
            return null;
        }
        try {
            // Unlike the banner path, the field is taken from the direct superclass of the runtime
            // class, so this holds only while the feed object is exactly one level below the class
            // that declares "h".
            Field tanNativeField = feed.getClass().getSuperclass().getDeclaredField("h");
            if (!tanNativeField.isAccessible()){
                tanNativeField.setAccessible(true);
            }
            Object tanNative = tanNativeField.get(feed);
            Method adInfoMethod =tanNative.getClass().getDeclaredMethod("aO");
            if (!adInfoMethod.isAccessible()){
                adInfoMethod.setAccessible(true);
            }
            return commonPrase(adInfoMethod,tanNative);
        }catch (Exception e){
        }
        return null;
    }

    /**
     * splash
     *
     * @param splash
     */
    public static AdvertiserInfo resolveSplashAdInfo(TTSphObject splash) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{splash},null,changeQuickRedirect,true,6628,new Class[]{TTSphObject.class},AdvertiserInfo.class);
        if (result.isSupported){
            return (AdvertiserInfo) result.result;
        }
        if (splash ==null){
            return null;
        }
        try {
            Field splashField = Class.forName("com.bykv.vk.openvk.component.splash.e").getDeclaredField("e");
            if (!splashField.isAccessible()){
                splashField.setAccessible(true);
            }
            Object bxSplash =splashField.get(splash);
            Method adInfoMethod =bxSplash.getClass().getDeclaredMethod("aO");
            if (!adInfoMethod.isAccessible()){
                adInfoMethod.setAccessible(true);
            }
            return commonPrase(adInfoMethod,bxSplash);
        }catch (Exception e){
        }
        return null;
    }

    /**
     * nativeExpress
     *
     * @param nativeExpressAd
     */
    public static AdvertiserInfo resolveNativeExpressAdInfo(TTNtExpressObject nativeExpressAd){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{nativeExpressAd},null,changeQuickRedirect,true,6629,new Class[]{TTNtExpressObject.class},AdvertiserInfo.class);
        if (result.isSupported){
            return (AdvertiserInfo) result.result;
        }
        if (nativeExpressAd ==null){
            return null;
        }
        try {
            // The express view is cast to NativeExpressView; any other view type throws
            // ClassCastException, which is caught, and the method returns null.
            NativeExpressView nativeExpressView = (NativeExpressView) nativeExpressAd.getExpressNtView();
            // The field is looked up on the view's runtime class, so a subclass of
            // NativeExpressView that does not redeclare "m" makes this throw.
            Field tanNativeExpress =nativeExpressView.getClass().getDeclaredField("m");
            // Accessibility is set unconditionally here, which has the same effect as the guarded
            // form used elsewhere.
            tanNativeExpress.setAccessible(true);
            Object tanNativeExpressObj =tanNativeExpress.get(nativeExpressView);
            Method adInfoMethod =tanNativeExpressObj.getClass().getDeclaredMethod("aO");
            if (!adInfoMethod.isAccessible()){
                adInfoMethod.setAccessible(true);
            }
            return commonPrase(adInfoMethod,tanNativeExpressObj);
        }catch (Exception e){
        }
        return null;
    }

    /**
     * 全屏
     * @param fullVideoObject
     */
    public static AdvertiserInfo resolveFullVideoAdInfo(TTFullVideoObject fullVideoObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fullVideoObject},null,changeQuickRedirect,true,6630,new Class[]{TTFullVideoObject.class},AdvertiserInfo.class);
        if (result.isSupported){
            return (AdvertiserInfo) result.result;
        }
        if (fullVideoObject ==null){
            return null;
        }
        try {
            // Full-screen and reward objects keep the ad info in a field "b", but each path names
            // its own class, so one path cannot be reused for the other.
            Field fullVideoField =Class.forName("com.bykv.vk.openvk.component.reward.j").getDeclaredField("b");
            fullVideoField.setAccessible(true);
            Object complete = fullVideoField.get(fullVideoObject);
            Method adInfoMethod =complete.getClass().getDeclaredMethod("aO");
            if (!adInfoMethod.isAccessible()){
                adInfoMethod.setAccessible(true);
            }
            return commonPrase(adInfoMethod,complete);
        }catch (Exception e){

        }
        return null;
    }

    /**
     * 激励
     *
     * @param reward
     */
    public static AdvertiserInfo resolveRewardAdInfo(TTRdVideoObject reward) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reward},null,changeQuickRedirect,true,6631,new Class[]{TTRdVideoObject.class},AdvertiserInfo.class);
        if (result.isSupported){
            return (AdvertiserInfo) result.result;
        }
        if (reward ==null){
            return null;
        }
        try {
            Field rewardField =Class.forName("com.bykv.vk.openvk.component.reward.k").getDeclaredField("b");
            rewardField.setAccessible(true);
            Object complete =rewardField.get(reward);
            Method adInfoMethod =complete.getClass().getDeclaredMethod("aO");
            if (!adInfoMethod.isAccessible()){
                adInfoMethod.setAccessible(true);
            }
            return commonPrase(adInfoMethod,complete);
        }catch (Exception e){

        }
        return null;
    }

    /**
     * 公共部分解析
     *
     * @param adInfoMethod
     * @param ad
     */
    private static AdvertiserInfo commonPrase(Method adInfoMethod,Object ad) throws IllegalAccessException, InvocationTargetException, JSONException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adInfoMethod,ad},null,changeQuickRedirect,true,6632,new Class[]{Method.class,Object.class},AdvertiserInfo.class);
        if (result.isSupported){
            return (AdvertiserInfo) result.result;
        }
        // The private method is expected to return a JSONObject; any other return type makes this
        // cast throw ClassCastException, which the public callers swallow and turn into null.
        JSONObject jsonObject = (JSONObject) adInfoMethod.invoke(ad);
        // Stays null when the JSON is null, so a null from this method means the source had no ad
        // info, not that a field failed.
        AdvertiserInfo adData = null;
        if (jsonObject != null) {
            adData = new AdvertiserInfo();
            if (jsonObject.has("title")) {
                String title = jsonObject.getString("title");
                // Empty strings are treated the same as missing keys, so AdvertiserInfo fields are either
                // null or non-empty.
                if (!TextUtils.isEmpty(title)) {
                    adData.title = title;
                }
            }
            if (jsonObject.has("description")) {
                String description = jsonObject.getString("description");
                if (!TextUtils.isEmpty(description)) {
                    adData.description = description;
                }
            }
            if (jsonObject.has("video")) {
                // Present keys are read with strict getters; if "video" is not an object,
                // getJSONObject throws JSONException and the whole result is lost, not just the
                // video part.
                JSONObject video = jsonObject.getJSONObject("video");
                if (video.has("cover_url")) {
                    String cover_url = video.getString("cover_url");
                    if (!TextUtils.isEmpty(cover_url)) {
                        adData.videoCoverUrl = cover_url;
                    }
                }
                if (video.has("resolution")) {
                    String resolution = video.getString("resolution");
                    if (!TextUtils.isEmpty(resolution)) {
                        adData.videoResolution = resolution;
                    }
                }
                if (video.has("size")) {
                    // getString coerces numbers to text, so a numeric size such as 1024 is stored
                    // as "1024".
                    String size = video.getString("size");
                    if (!TextUtils.isEmpty(size)) {
                        adData.videoSize = size;
                    }
                }
                if (video.has("video_duration")) {
                    String video_duration = video.getString("video_duration");
                    if (!TextUtils.isEmpty(video_duration)) {
                        adData.videoDuration = video_duration;
                    }
                }
                if (video.has("video_url")) {
                    String video_url = video.getString("video_url");
                    if (!TextUtils.isEmpty(video_url)) {
                        adData.videoUrl = video_url;
                    }
                }
                // Both dimensions must be present and non-empty; with cover_width 720 and
                // cover_height 1280 the stored value is "720x1280", width first.
                if (video.has("cover_height") && video.has("cover_width")) {
                    String cover_width = video.getString("cover_width");
                    String cover_height = video.getString("cover_height");
                    if (!TextUtils.isEmpty(cover_width) && !TextUtils.isEmpty(cover_height)) {
                        adData.videoCoverSize = cover_width + "x" + cover_height;
                    }
                }

            }
            if (jsonObject.has("button_text")) {
                String button_text = jsonObject.getString("button_text");
                if (!TextUtils.isEmpty(button_text)) {
                    adData.buttonText = button_text;
                }
            }
            if (jsonObject.has("image")) {
                // Only the first image is used. An empty array leaves imageUrl and imageSize
                // unset.
                JSONArray image = jsonObject.getJSONArray("image");
                if(image !=null &&image.length() >0){
                    JSONObject firstImage =image.getJSONObject(0);
                    // The null checks here never fail because getJSONObject throws rather than
                    // returning null; they are harmless.
                    if (firstImage != null &&  firstImage.has("url")) {
                        String url = firstImage.getString("url");
                        if (!TextUtils.isEmpty(url)) {
                            adData.imageUrl = url;
                        }
                    }
                    if (firstImage != null && firstImage.has("height") && firstImage.has("width")) {
                        String width = firstImage.getString("width");
                        String height = firstImage.getString("height");
                        if (!TextUtils.isEmpty(width) && !TextUtils.isEmpty(height)) {
                            // Same width-by-height format as the video cover: width 600 and height
                            // 300 give "600x300".
                            adData.imageSize = width + "x" + height;
                        }
                    }
                }

            }
            if (jsonObject.has("icon")) {
                JSONObject iconJson = jsonObject.getJSONObject("icon");
                if (iconJson != null && iconJson.has("url")) {
                    String url = iconJson.getString("url");
                    if (!TextUtils.isEmpty(url)) {
                        adData.iconUrl = url;
                    }
                }
                if (iconJson != null && iconJson.has("height") && iconJson.has("width")) {
                    String width = iconJson.getString("width");
                    String height = iconJson.getString("height");
                    if (!TextUtils.isEmpty(width) && !TextUtils.isEmpty(height)) {
                        // Icon size uses the same format, for example "100x100".
                        adData.iconSize = width + "x" + height;
                    }

                }
            }
            if (jsonObject.has("deep_link")) {
                JSONObject deep_link = jsonObject.getJSONObject("deep_link");
                if (deep_link != null && deep_link.has("deeplink_url")) {
                    String deeplink_url = deep_link.getString("deeplink_url");
                    if (!TextUtils.isEmpty(deeplink_url)) {
                        adData.deeplinkUrl = deeplink_url;
                    }
                }
            }
            if (jsonObject.has("app")) {
                JSONObject app = jsonObject.getJSONObject("app");
                // Every app sub-field is optional and read independently, so a partial app block
                // fills only the keys it has.
                if (app != null && app.has("app_name")) {
                    String app_name = app.getString("app_name");
                    if (!TextUtils.isEmpty(app_name)) {
                        adData.appName = app_name;
                    }
                }
                if (app != null && app.has("package_name")) {
                    String package_name = app.getString("package_name");
                    if (!TextUtils.isEmpty(package_name)) {
                        adData.packageName = package_name;
                    }
                }
                if (app != null && app.has("download_url")) {
                    String download_url = app.getString("download_url");
                    if (!TextUtils.isEmpty(download_url)) {
                        adData.downloadUrl = download_url;
                    }
                }
                if (app != null && app.has("score")) {
                    String score = app.getString("score");
                    if (!TextUtils.isEmpty(score)) {
                        adData.appScore = score;
                    }
                }
                if (app != null && app.has("comment_num")) {
                    String comment_num = app.getString("comment_num");
                    if (!TextUtils.isEmpty(comment_num)) {
                        adData.commentNum = comment_num;
                    }
                }
                if (app != null && app.has("app_size")) {
                    String app_size = app.getString("app_size");
                    if (!TextUtils.isEmpty(app_size)) {
                        adData.appSize = app_size;
                    }
                }
            }
            if (jsonObject.has("source")) {
                String source = jsonObject.getString("source");
                if (!TextUtils.isEmpty(source)) {
                    adData.source = source;
                }
            }
            if (jsonObject.has("phone_num")) {
                String phone_num = jsonObject.getString("phone_num");
                if (!TextUtils.isEmpty(phone_num)) {
                    adData.phoneNum = phone_num;
                }
            }
            if (jsonObject.has("media_ext")) {
                JSONObject media_ext = jsonObject.getJSONObject("media_ext");
                if (media_ext != null && media_ext.has("price")) {
                    // Price is kept as the raw string from media_ext, with no numeric parsing, so
                    // its unit and format are whatever the source provides.
                    String price = media_ext.getString("price");
                    if (!TextUtils.isEmpty(price)) {
                        adData.price = price;
                    }
                }
            }
        }
        // May be an AdvertiserInfo with every field unset when the JSON object exists but holds none of
        // the read keys.
        return adData;
    }

}
