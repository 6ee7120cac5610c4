package com.miletix.filesgo;

import com.ads.sdk.AntivirusDatabaseHolder;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * The host's part: each test starts the app as a fresh process would. Robolectric runs every test
 * of a JVM in one process, so before it creates the application again this clears the process-wide
 * EventBus default instance that App installs once per process (installDefaultEventBus refuses a
 * second one), the settings service PrefsUtils caches, the start modules LaunchBox has run, the
 * agreement flag SwitchGate caches, the login state the account provider caches and the antivirus
 * engine's database, which AntivirusDatabaseHolder opens once per process in the first
 * application's data directory.
 * Registered in META-INF/services.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            Field field = EventBus.class.getDeclaredField("defaultInstance");
            field.setAccessible(true);
            field.set(null, null);
            // and the settings service that PrefsUtils keeps, which holds the former application
            Field prefs = com.ads.sdk.PrefsUtils.class.getDeclaredField("serviceInstance");
            prefs.setAccessible(true);
            prefs.set(null, null);
            Field services = org.bridevo.coreservice.CoreServiceManager.class.getDeclaredField("services");
            services.setAccessible(true);
            ((java.util.Map<?, ?>) services.get(null)).clear();
            // and the start modules LaunchBox has run (each runs once a process)
            for (String name : new String[]{"launchers", "launched"}) {
                Field modules = com.talleren.lib.launchbox.LaunchBox.class.getDeclaredField(name);
                modules.setAccessible(true);
                ((java.util.Collection<?>) modules.get(null)).clear();
            }
            Field completed = com.talleren.lib.launchbox.LaunchBox.class.getDeclaredField("completed");
            completed.setAccessible(true);
            completed.set(null, false);
            // and the agreement flag SwitchGate caches (read again from the fresh storage)
            Field agreed = com.ads.sdk.SwitchGate.class.getDeclaredField("agreed");
            agreed.setAccessible(true);
            agreed.set(null, null);
            // and the login state the account provider caches (read again from the fresh storage)
            org.ellalor.account.core.data.DbProvider.initialized = null;
            field = AntivirusDatabaseHolder.class.getDeclaredField("database");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
