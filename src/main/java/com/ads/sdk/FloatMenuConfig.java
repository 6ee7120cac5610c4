package com.ads.sdk;

import android.content.Context;

/**
 * The floating menu's run state: the menu resumes it each time it is shown and pauses it when it
 * is hidden.
 */
public class FloatMenuConfig {

    private boolean paused = true;

    public FloatMenuConfig(Context context) {
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
