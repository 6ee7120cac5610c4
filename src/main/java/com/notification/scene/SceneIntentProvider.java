package com.notification.scene;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

/**
 * Host app hooks for building scene intents and reporting scene state. The String arguments are
 * scene keys.
 */
public interface SceneIntentProvider {
    void clearScene(Context context, String sceneKey);

    Intent getActivityIntent(Context context, String sceneKey);

    long getLastShowTime(Context context);

    Intent getPendingIntent(Context context, String sceneKey);

    Intent getReceiverIntent(String sceneKey);

    Intent getSceneIntent(Context context, String sceneKey);

    Intent getSceneIntentWithList(Context context, List list, String sceneKey);

    Intent getServiceIntent(String sceneKey);

    boolean isSceneEnabled(Context context);

    /**
     * True means a scene is already on screen. NotificationSceneHelper.showScene then skips
     * posting.
     */
    boolean isSceneShown(Context context);

    void sendSceneBroadcast(Context context, String sceneKey, Bundle bundle);

    Intent getIntent(String sceneKey);
}
