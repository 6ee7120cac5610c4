package com.ads.sdk;

import android.view.View;

public interface OptionsSelectListener {
    /**
     * Receives three option indices in wheel order, together with a view.
     */
    void onOptionsSelect(int option1, int option2, int option3, View view);
}
