package com.ads.sdk;

/** The items a wheel picker shows, by position. */
public interface WheelAdapter {
    Object getItem(int index);

    int getItemCount();
}
