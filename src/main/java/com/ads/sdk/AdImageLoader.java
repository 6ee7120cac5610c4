package com.ads.sdk;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.lorvaria.ssplib.AdInfo;
import org.lorvaria.ssplib.AdOffer;
import org.lorvaria.ssplib.R;

public class AdImageLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Always returns a bitmap. Any load failure, including a null context-less path that throws,
     * falls back to the bundled download icon. The load blocks until the image is ready.
     */
    public static Bitmap loadBitmap(Context context, AdOffer adOffer, int width, int height) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, adOffer, new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, 1415, new Class[]{Context.class, AdOffer.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        try {
            return Glide.with(context).asBitmap().load(isVideoAd(adOffer) ? adOffer.getVideoImageUrl() : adOffer.getImageUrl()).submit(width, height).get();
        } catch (Exception e) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.ssp_download_icon);
        }
    }

    /**
     * Only these three ad types count as video. Any other type, including null, is treated as an
     * image ad.
     */
    public static boolean isVideoAd(AdOffer adOffer) {
        AdInfo.AdType adType = adOffer.adType;
        return adType == AdInfo.AdType.INTERSTITIAL_VIDEO || adType == AdInfo.AdType.NATIVE_VIDEO || adType == AdInfo.AdType.REWARD_VIDEO;
    }
}
