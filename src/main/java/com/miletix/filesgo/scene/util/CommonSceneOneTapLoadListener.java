package com.miletix.filesgo.scene.util;

/**
 * The app's listener for the scenes' one-tap loads, handed to the scene SDK by App
 * (SceneInitializer.setOneTapListener). Nothing in the tree calls a method of it yet, so it
 * declares none.
 */
public class CommonSceneOneTapLoadListener {
}
