package org.lorvaria.ssplib;

import android.content.Context;
import android.text.TextUtils;

/** What a click on an ad does: it opens the ad's landing page in the library's own web page. */
public final class AdClickHandler {
    public static final AdClickHandler instance = new AdClickHandler();

    private AdClickHandler() {
    }

    public void handleClick(Context context, AdOffer offer) {
        if (offer != null && !TextUtils.isEmpty(offer.landingUrl)) {
            WebViewUtilActivity.launch(context, offer.landingUrl, false);
        }
    }
}
