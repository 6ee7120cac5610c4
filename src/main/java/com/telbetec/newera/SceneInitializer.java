package com.telbetec.newera;

import android.content.Context;
import android.content.Intent;

import com.ads.sdk.LockScreenHelper;
import com.ads.sdk.PopupAction;
import com.ads.sdk.SceneConfig;
import com.ads.sdk.TriggerType;
import com.telbetec.newera.scene.receiver.SceneEventDispatcher;
import com.telbetec.newera.scene.receiver.WatcherRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Start of the scene module: keeps the app's scenes and its callbacks, turns the event watchers on
 * and, for each event the watchers dispatch, opens the screen of the first enabled scene that
 * answers it.
 */
public final class SceneInitializer implements Observer {

    /** Handed in by the app for its one-tap scene loads; kept for the scenes. */
    public interface OneTapLoadListener {
    }

    private static final SceneInitializer INSTANCE = new SceneInitializer();
    private static final List<PopupAction> SCENES = new ArrayList<>();
    private static Context appContext;
    private static SceneConfig.Callback callback;
    private static OneTapLoadListener oneTapListener;

    private SceneInitializer() {
    }

    public static synchronized void init(Context context, List<PopupAction> scenes, SceneConfig.Callback appCallback) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        callback = appCallback;
        SCENES.clear();
        SCENES.addAll(scenes);
        for (PopupAction scene : scenes) {
            SceneManager.getSceneMap().put(scene.getTitle(), scene);
        }
        SceneEventDispatcher.getInstance().deleteObserver(INSTANCE);
        SceneEventDispatcher.getInstance().addObserver(INSTANCE);
        WatcherRegistry.setWatchersEnabled(true);
    }

    public static void setLockerCallback(LockScreenHelper.LockerCallback lockerCallback) {
        LockScreenHelper.setLockerCallback(lockerCallback);
    }

    public static void setOneTapListener(OneTapLoadListener listener) {
        oneTapListener = listener;
    }

    @Override
    public void update(Observable observable, Object event) {
        if (!(event instanceof TriggerType) || appContext == null) {
            return;
        }
        List<PopupAction> scenes;
        synchronized (SceneInitializer.class) {
            scenes = new ArrayList<>(SCENES);
        }
        for (PopupAction scene : scenes) {
            if (!scene.isEnabled()) {
                continue;
            }
            Intent intent = scene.createIntent((TriggerType) event);
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);
                return;
            }
        }
    }
}
