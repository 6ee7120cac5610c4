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
    void clearScene(Context context, String str);

    Intent getActivityIntent(Context context, String str);

    long getLastShowTime(Context context);

    Intent getPendingIntent(Context context, String str);

    Intent getReceiverIntent(String str);

    Intent getSceneIntent(Context context, String str);

    Intent getSceneIntentWithList(Context context, List list, String str);

    Intent getServiceIntent(String str);

    boolean isSceneEnabled(Context context);

    /**
     * True means a scene is already on screen. NotificationSceneHelper.showScene then skips
     * posting.
     */
    boolean isSceneShown(Context context);

    void sendSceneBroadcast(Context context, String str, Bundle bundle);

    Intent getIntent(String str);
}
