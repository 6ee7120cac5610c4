package com.notification.scene;

import android.content.Context;

import com.ads.sdk.AppContext;
import com.ads.sdk.NotificationScene;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Dispatcher that hands every call on to NotificationSceneManager.
 */
public class DefaultSceneDispatcher implements SceneDispatcher {
    private static SceneDispatcher instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The method is synchronized and also locks the class, so the lazy singleton is created only
     * once across threads.
     */
    public static final synchronized SceneDispatcher getInstance() {
        synchronized (DefaultSceneDispatcher.class) {
            ChangeQuickRedirect patchRedirect = changeQuickRedirect;
            if (patchRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 31377, new Class[0], SceneDispatcher.class);
                if (proxy.isSupported) {
                    return (SceneDispatcher) proxy.result;
                }
            }
            if (instance == null) {
                instance = new DefaultSceneDispatcher();
            }
            return instance;
        }
    }

    @Override // com.notification.scene.SceneDispatcher
    public void dispatch(Context context, NotificationScene scene) {
        // dispatch goes through tryShow. That call may show nothing, for example during another
        // show or when the time gaps block it.
        if (!PatchProxy.proxy(new Object[]{context, scene}, this, changeQuickRedirect, false, 31379, new Class[]{Context.class, NotificationScene.class}, Void.TYPE).isSupported) {
            NotificationSceneManager.show(context, scene);
        }
    }

    @Override // com.notification.scene.SceneDispatcher
    public void enqueue(NotificationScene scene) {
        if (!PatchProxy.proxy(new Object[]{scene}, this, changeQuickRedirect, false, 31380, new Class[]{NotificationScene.class}, Void.TYPE).isSupported) {
            // Adding a scene whose startTime equals a queued one does nothing, because the queue's
            // comparator treats it as a duplicate.
            NotificationSceneManager.addScene(scene);
            NotificationSceneManager.showScenes(AppContext.getAppContext());
        }
    }
}
