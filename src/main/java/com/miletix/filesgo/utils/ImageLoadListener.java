package com.miletix.filesgo.utils;

/** Told how an ImageLoader request ended. */
public interface ImageLoadListener {
    void onLoadSucceeded();

    void onLoadFailed();
}
