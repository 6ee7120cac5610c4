package com.ads.sdk;

import android.content.Intent;

/**
 * One pop-up scene: the texts it shows, whether it may show now, and the screen it opens for a
 * trigger (null when the trigger is not its own).
 */
public interface PopupAction {
    String getTitle();

    String getDescription();

    String getButtonText();

    boolean isEnabled();

    void onDismiss();

    Intent createIntent(TriggerType triggerType);
}
