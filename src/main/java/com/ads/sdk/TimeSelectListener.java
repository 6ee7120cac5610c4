package com.ads.sdk;

public interface TimeSelectListener {
    /**
     * Receives three values in wheel order. PickerConfig holds it as timeSelectListener.
     */
    void onTimeSelect(int first, int second, int third);
}
