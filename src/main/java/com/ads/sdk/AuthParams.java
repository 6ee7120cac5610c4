package com.ads.sdk;

import android.os.Bundle;

/**
 * Parameters describing an authorization request.
 */
public interface AuthParams {
    String getRedirectUrl();

    String getScope();

    String getSubtitle();

    String getTitle();

    String getToken();

    int getType();

    int[] getIconIds();

    Bundle getExtras();
}
