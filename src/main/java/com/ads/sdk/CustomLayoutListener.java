package com.ads.sdk;

import android.view.View;

/**
 * Hook handed a view. PickerConfig holds one as customLayoutListener.
 */
public interface CustomLayoutListener {
    void onCustomLayout(View view);
}
