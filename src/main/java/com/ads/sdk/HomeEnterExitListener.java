package com.ads.sdk;

/** Told when the user enters the app's home and when they leave it. */
public interface HomeEnterExitListener {
    void onEnter();

    void onExit();
}
