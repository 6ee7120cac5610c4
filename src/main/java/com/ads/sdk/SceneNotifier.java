package com.ads.sdk;

import android.content.Context;

/**
 * Posts a scene's notification: the scene (or its config) becomes a NotificationInfo, which
 * NotificationDisplay shows behind its agreement and switch gates.
 */
public class SceneNotifier {

    public static void show(Context context, NotificationScene scene) {
        if (scene == null) {
            return;
        }
        if (scene.config != null) {
            showNotification(context, scene.config);
            return;
        }
        NotificationInfo info = new NotificationInfo.Builder()
                .setKey(scene.key)
                .setTitle(scene.bigTitle)
                .setDescription(scene.subTitle)
                .setButtonText(scene.buttonText)
                .setValue(scene.value)
                .setUnit(scene.unit)
                .setIntent(scene.intent)
                .build();
        NotificationDisplay.showNotification(context, info);
    }

    public static void showNotification(Context context, SceneConfig<?> config) {
        if (config == null) {
            return;
        }
        NotificationInfo info = new NotificationInfo.Builder()
                .setKey(config.key)
                .setTitle(config.title)
                .setDescription(config.content)
                .setIconRes(config.iconRes)
                .setNotifyId(config.notifyId)
                .setIntent(config.intent)
                .build();
        info.channelId = config.channel;
        NotificationDisplay.showNotification(context, info);
    }
}
