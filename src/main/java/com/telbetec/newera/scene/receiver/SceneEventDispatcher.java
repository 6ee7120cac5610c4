package com.telbetec.newera.scene.receiver;

import com.ads.sdk.TriggerType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Observable;

public class SceneEventDispatcher extends Observable {
    public static volatile SceneEventDispatcher instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    public volatile boolean skipNotify = false;

    public static SceneEventDispatcher getInstance() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4371, new Class[0], SceneEventDispatcher.class);
        if (patchProxyResult.isSupported) {
            return (SceneEventDispatcher) patchProxyResult.result;
        }
        if (instance == null) {
            synchronized (SceneEventDispatcher.class) {
                if (instance == null)
                    instance = new SceneEventDispatcher();
            }
        }
        return instance;
    }

    public void dispatchEvent(TriggerType paramSceneEvent) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{paramSceneEvent}, this, changeQuickRedirect, false, 4372, new Class[]{TriggerType.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // A pending skip swallows exactly one event
        if (this.skipNotify) {
            this.skipNotify = false;
            return;
        }
        setChanged();
        notifyObservers(paramSceneEvent);
    }
}
