package com.notification.scene;

import android.content.Context;

/** Listener that keeps the counts of shown notification scenes and saves them on request. */
public interface SceneCounter {
    void saveStats(Context context);
}
