package org.brilaria.gete.bridge;

import android.os.Bundle;

/**
 * One callback per lifecycle event; each takes a Bundle of arguments for that event.
 */
public interface LifecycleCallbacks {
    void onStopLoading(Bundle args);

    void onConfigChanged(Bundle args);

    void onLowMemory(Bundle args);

    void onTrimMemory(Bundle args);

    void onEnterForeground(Bundle args);

    void onEnterBackground(Bundle args);

    void onFinishState(Bundle args);

    void onResetState(Bundle args);

    void onRestartState(Bundle args);

    void onDestroyState(Bundle args);

    void onSaveState(Bundle args);

    void onRestoreState(Bundle args);

    void onAttachState(Bundle args);

    void onDetachState(Bundle args);

    void onStartLoading(Bundle args);

    void onBindState(Bundle args);

    void onUnbindState(Bundle args);

    void onCreateState(Bundle args);

    void onStartState(Bundle args);

    void onResumeState(Bundle args);

    void onPauseState(Bundle args);

    void onStopState(Bundle args);
}
