package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.peltevio.sdk.push.model.PushCategory;
import com.peltevio.sdk.push.model.PushMessage;

public abstract class BasePushHandler {
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

    public abstract void onClick(PushMessage pushMessage, PushCategory pushCategory, Context context);

    public abstract PopType getCategory();

    public abstract void onDismiss(PushMessage pushMessage, PushCategory pushCategory, Context context);

    public int[] getDefaultTypes() {
        return null;
    }

    public abstract void onReceive(PushMessage pushMessage, PushCategory pushCategory, Context context);


    /**
     * Zero means no single type. getTypes then falls back to getDefaultTypes.
     */
    public int getPushType() {
        return 0;
    }

    public final boolean isEmptyTypes() {
        // When a Robust patch supports this method, the patch's result replaces the body below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12508, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True when getTypes gives null or an empty array.
        return getTypes() == null || getTypes().length == 0;
    }

    /**
     * A non-zero getPushType wins as a one-element array: 5 gives {5}. Otherwise getDefaultTypes
     * is returned, which may be null.
     */
    public final int[] getTypes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12509, new Class[0], int[].class);
        if (result.isSupported) {
            return (int[]) result.result;
        } else if (getPushType() == 0) {
            return getDefaultTypes();
        } else {
            return new int[]{getPushType()};
        }
    }
}
