package com.ads.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BitmapBlur {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shrinks the bitmap by scale before blurring, so the blur works on fewer pixels. For example,
     * 400x200 at 0.25 becomes 100x50. A scale that rounds either side to 0 makes
     * createScaledBitmap throw.
     */
    public static Bitmap blurBitmap(Context context, float scale, Bitmap bitmap, int blurRadius) {
        Object[] objArr = {context, new Float(scale), bitmap, new Integer(blurRadius)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Context.class, Float.TYPE, Bitmap.class, Integer.TYPE};
        Class cls = Bitmap.class;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 34931, clsArr, cls);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        Bitmap blurredBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), false);
        RenderScript renderScript = RenderScript.create(context);
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, blurredBitmap);
        Allocation tmpOut = Allocation.createTyped(renderScript, tmpIn.getType());
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        theIntrinsic.setInput(tmpIn);
        // ScriptIntrinsicBlur accepts radii only above 0 and up to 25. Values outside that range
        // throw here.
        theIntrinsic.setRadius(blurRadius);
        theIntrinsic.forEach(tmpOut);
        // The result is written back into the scaled copy, which is returned. The caller gets the
        // smaller size, not the input size.
        tmpOut.copyTo(blurredBitmap);
        renderScript.destroy();
        return blurredBitmap;
    }
}
