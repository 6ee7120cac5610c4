package com.ads.sdk;

import com.bytedance.sdk.dp.IDPAdListener;

/**
 * 请求工厂
 */
public class LoaderFactory implements AdRequestFactory {

    @Override
    public AdLoadCallback createLoader(boolean isPreload, int adType, RequestKeyBuilder builder, IDPAdListener listener) {
        // Only types 1 to 4 are built for normal loads, and only 1 and 4 for preload.
        if (!isPreload) {
            if (adType == 1) {
                return new VfTypeOneLoader(builder);
            } else if (adType == 2) {
                return new VfTypeTwoLoader(builder);
            } else if (adType == 3) {
                return new VfTypeThreeLoader(builder);
            } else if (adType == 4) {
                return new VfTypeFourLoader(builder);
            }
        } else {
            if (adType == 1) {
                return new VfPreloadTypeOneLoader(builder);
            } else if (adType == 4) {
                return new VfPreloadTypeFourLoader(builder);
            }
        }

        // Any other combination yields null, so callers must check the result.
        return null;
    }
}
