package com.miletix.filesgo.scene.base;

import android.content.Intent;
import android.view.View;

/**
 * Contract for a popup scene: its id, its view, the intent for its function, and a callback for
 * user actions.
 */
public interface SceneContract {
    /**
     * Shared marker instance; the class has a private constructor, so only this one exists.
     */
    final Sentinel EMPTY = Sentinel.INSTANCE;

    Intent getFunctionIntent();

    String getSceneId();

    View getSceneView();

    void setOutPopCallback(OutPopCallback outPopCallback);

    public static final class Sentinel {
        static final Sentinel INSTANCE = new Sentinel();

        private Sentinel() {
        }
    }
}
