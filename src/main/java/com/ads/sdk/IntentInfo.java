package com.ads.sdk;

import android.content.Intent;

/**
 * An Intent of a cache-clean rule set, under the id its workflows refer to.
 */
public class IntentInfo {
    public long id;
    public Intent intent;

    public IntentInfo(long id, Intent intent) {
        this.id = id;
        this.intent = intent;
    }
}
