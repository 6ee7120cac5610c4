package com.talleren.lib.launchbox;

import android.content.Context;

/**
 * One start-up module that LaunchBox runs once the user has agreed: canLaunch does the module's
 * work and answers whether it ran; a module that did not run stays pending for launchPending.
 */
public abstract class Launcher {

    /** The modules that must have run before this one. */
    public abstract Class<? extends Launcher>[] getDependencies();

    /** Runs the module; false when it cannot run yet. */
    public abstract boolean canLaunch(Context context);

    /** Critical modules run before the others. */
    public abstract boolean isCritical();

    public abstract String getKey();
}
