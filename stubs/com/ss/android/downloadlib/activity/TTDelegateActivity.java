// Stand-in for ByteDance's downloadlib (not served): the screen that shows the install guide of an
// ad's app download. Its UI is not rebuilt: a() shows no guide and tells the caller at once that
// the guide is done. Nothing starts the activity itself.
package com.ss.android.downloadlib.activity;

import android.app.Activity;

import com.ads.sdk.AdDownloadRequest;
import com.ss.android.downloadlib.guide.install.a;

public class TTDelegateActivity extends Activity {
    public static void a(AdDownloadRequest request, a callback) {
        if (callback != null) {
            callback.a();
        }
    }
}
