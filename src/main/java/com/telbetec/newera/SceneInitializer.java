package com.telbetec.newera;

import android.content.Context;
import android.content.Intent;

import com.ads.sdk.AdGroup;
import com.ads.sdk.AdPlacement;
import com.ads.sdk.AdPolicy;
import com.ads.sdk.ConfigLoader;
import com.ads.sdk.FilterChains;
import com.ads.sdk.LockScreenHelper;
import com.ads.sdk.PopupAction;
import com.ads.sdk.SceneConfig;
import com.ads.sdk.TriggerType;
import com.telbetec.newera.scene.receiver.SceneEventDispatcher;
import com.telbetec.newera.scene.receiver.WatcherRegistry;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Start of the scene module: keeps the app's scenes and its callbacks, loads the cloud's scene
 * placements, turns the event watchers on and, for each event the watchers dispatch, opens the
 * screen of the first scene that answers it, whose condition holds (isEnabled) and that is not
 * switched off in the scene settings. The scenes the cloud's module places on the event (an
 * entity's "trigger" names the event, e.g. "home_key", "unlock", "wifi_con") come first, in the
 * module's order (group priority, then entity priority). Then come the scenes the module doesn't
 * place: most build their screen for any trigger, so one named for a system event (an install,
 * the charger, a Wi-Fi connection) is offered on that event alone, and the others on the
 * remaining events (unlock, home key).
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
    private static AdGroup module;
    private static final Map<String, EnumSet<TriggerType>> EVENT_SCENES = new HashMap<>();

    static {
        EVENT_SCENES.put("app_install", EnumSet.of(TriggerType.APP_INSTALLED));
        EVENT_SCENES.put("uninstall_app", EnumSet.of(TriggerType.APP_UNINSTALLED));
        EVENT_SCENES.put("charge", EnumSet.of(TriggerType.CHARGE, TriggerType.UN_CHARGE));
        EVENT_SCENES.put("network_security", EnumSet.of(TriggerType.WIFI_CON));
        EVENT_SCENES.put("network_accelerator", EnumSet.of(TriggerType.WIFI_CON));
    }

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
        module = ConfigLoader.loadModule(); // the cloud's scene module (new_era_module.json): each scene's placement, triggers, order and switch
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
        AdGroup placed;
        synchronized (SceneInitializer.class) {
            scenes = new ArrayList<>(SCENES);
            placed = module;
        }
        List<PopupAction> offers = new ArrayList<>();
        List<PopupAction> placedScenes = new ArrayList<>();
        if (placed != null) {
            for (AdPolicy policy : placed.getPolicies()) {
                for (AdPlacement placement : policy.getPlacements()) {
                    placedScenes.add(placement.getConfig());
                    for (String trigger : placement.getInfo().getImageUrls()) {
                        if (placement.getConfig() != null && trigger.equalsIgnoreCase(((TriggerType) event).name())) {
                            offers.add(placement.getConfig());
                            break;
                        }
                    }
                }
            }
        }
        boolean eventOfItsOwn = false;
        for (EnumSet<TriggerType> triggers : EVENT_SCENES.values()) {
            eventOfItsOwn |= triggers.contains(event);
        }
        for (PopupAction scene : scenes) {
            EnumSet<TriggerType> own = EVENT_SCENES.get(scene.getTitle());
            if (!placedScenes.contains(scene) && (eventOfItsOwn ? own != null && own.contains(event) : own == null)) {
                offers.add(scene);
            }
        }
        for (PopupAction scene : offers) {
            AdPlacement placement = SceneManager.getModuleMap().get(scene.getTitle());
            if (!scene.isEnabled() || (placement != null && !placement.isAvailable())) {
                continue;
            }
            Intent intent = scene.createIntent((TriggerType) event);
            if (intent != null) {
                FilterChains.trigger = (TriggerType) event; // the trigger of the scene being shown, which its screen reads
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);
                return;
            }
        }
    }
}
