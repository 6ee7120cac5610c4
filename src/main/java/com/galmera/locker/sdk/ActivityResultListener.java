package com.galmera.locker.sdk;

import android.content.Intent;

public interface ActivityResultListener {
    void onShow();

    /**
     * xPos and yPos are passed with the result alongside the standard request and result codes.
     */
    void onResult(Intent intent, int requestCode, int resultCode, int xPos, int yPos);

    void onDestroy();
}
