/*
 * Callback for a successful result. HttpClientManager.send passes null as the extras.
 */
package com.ads.sdk;

import android.os.Bundle;

public interface ResponseListener<T> {

    void onResult(T data, Bundle extras);

}
