// Stand-in for the content SDK's Pangle (com.bykv) loader of ad type 4 (com.bytedance.sdk.dp's ad
// pipeline under the app's package, built by LoaderFactory; the SDK is not served and ads are not
// rebuilt): a load answers no fill through the caller's listener.
package com.ads.sdk;

import com.bykv.vk.openvk.TTVfNative;

public class VfTypeFourLoader extends AbstractVfLoader {

    public VfTypeFourLoader(RequestKeyBuilder builder) {
        super(builder);
    }

    @Override
    protected void doLoad(DrawAdRequest builder, AdLoadListener listener) {
        listener.onError(TTVfNative.ERROR_NO_FILL, TTVfNative.MSG_NO_FILL);
    }
}
