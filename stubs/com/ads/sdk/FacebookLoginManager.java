// Stand-in for Facebook sign-in (the Facebook SDK is not served; sign-in services are not rebuilt):
// a login starts and then fails through the caller's callback (platform 3, Facebook); there is no
// activity result to handle.
package com.ads.sdk;

import android.content.Context;
import android.content.Intent;

public class FacebookLoginManager {
    private static final int PLATFORM_FACEBOOK = 3;
    public FacebookLoginManager(Context context) {
    }

    public void login(FacebookLoginCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onStart(PLATFORM_FACEBOOK);
        callback.onFailure(PLATFORM_FACEBOOK, "Facebook sign-in is not available");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
