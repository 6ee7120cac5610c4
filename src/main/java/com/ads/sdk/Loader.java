/*
 * Contract for starting an ad load tied to a reward dialog position.
 */
package com.ads.sdk;

public interface Loader {
    void load(RewardDialogType position);
}
