package com.miletix.filesgo.wakeup;

import com.sdk.plus.EnhActivity;

/**
 * Declares no members; every behavior comes unchanged from EnhActivity.
 */
public class MyWakeActivity extends EnhActivity {
}
