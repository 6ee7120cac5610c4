package com.ads.sdk;

/**
 * Calls made from AppInitTasks arrive on background threads.
 */
public interface InitCallback {

    void onStart();

    void onIdReady(int id);

    void onCheckResult(boolean enabled, boolean reachable);

    void onModeChanged(int mode);

    void onStateChanged(int state);

    void onError(int code);

    void onProgress(int percent);

    void onFinish();
}
