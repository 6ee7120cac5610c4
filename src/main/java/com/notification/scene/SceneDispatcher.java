package com.notification.scene;

import android.content.Context;

import com.ads.sdk.NotificationScene;

/**
 * Sends a scene right away or queues it for later.
 */
public interface SceneDispatcher {
    void dispatch(Context context, NotificationScene notificationScene);

    void enqueue(NotificationScene notificationScene);
}
