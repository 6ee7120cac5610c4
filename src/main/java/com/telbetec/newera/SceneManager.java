package com.telbetec.newera;

import android.app.Activity;

import com.ads.sdk.AdPlacement;
import com.ads.sdk.PopupAction;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of the scene modules loaded from the cloud config (ad placement per scene id, popup
 * settings per scene name) and of the scene activity that is showing now.
 */
public final class SceneManager {

    private static final Map<String, AdPlacement> MODULES = new ConcurrentHashMap<>();
    private static final Map<String, PopupAction> SCENES = new ConcurrentHashMap<>();
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private static volatile String currentModule;

    private SceneManager() {
    }

    public static Map<String, AdPlacement> getModuleMap() {
        return MODULES;
    }

    public static Map<String, PopupAction> getSceneMap() {
        return SCENES;
    }

    public static int countLoadedModules() {
        return MODULES.size();
    }

    public static void setActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public static Activity getActivity() {
        return currentActivity.get();
    }

    public static void setCurrentModule(String sceneId) {
        currentModule = sceneId;
    }

    public static String getCurrentModule() {
        return currentModule;
    }
}
