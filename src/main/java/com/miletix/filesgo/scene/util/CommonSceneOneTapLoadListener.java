package com.miletix.filesgo.scene.util;

import com.telbetec.newera.SceneInitializer;

/**
 * The app's listener for the scenes' one-tap loads, handed to the scene module by App
 * (SceneInitializer.setOneTapListener). The listener type declares no callbacks yet, so neither
 * does this.
 */
public class CommonSceneOneTapLoadListener implements SceneInitializer.OneTapLoadListener {
}
