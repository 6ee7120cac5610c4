package com.miletix.filesgo.wakeup;

import com.sdk.plus.EnhProvider;

/**
 * Declares no members; every behavior comes unchanged from EnhProvider.
 */
public class MyWakeProvider extends EnhProvider {
}
