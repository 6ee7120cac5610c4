package org.dorravio.library.core;

import android.content.Context;
import android.os.Bundle;

import com.ads.sdk.AdRegistry;
import com.ads.sdk.AppContext;
import com.ads.sdk.CacheFiles;
import com.ads.sdk.CacheManager;
import com.ads.sdk.SdkGuard;

public final class SdkInfoFiller implements AdRegistry.ResultListener {
    public static final Companion Companion = new Companion((byte) 0);

    @Override
    public final void onResult(Bundle bundle, Context context) {
        if (bundle == null) {
            return;
        }
        if (SdkGuard.isInSample(AppContext.getAppContext(), 1)) {
            bundle.putString("", "1.2.0");
            CacheManager cacheManager = CacheManager.INSTANCE;
            bundle.putInt("", CacheManager.countRecords());
            CacheFiles cacheFiles = CacheFiles.INSTANCE;
            String[] list = CacheFiles.getFilesDirectory(AppContext.getAppContext()).list();
            bundle.putInt("", list != null ? list.length : 0);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(byte b) {
            this();
        }
    }
}
