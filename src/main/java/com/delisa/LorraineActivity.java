package com.delisa;

import com.galmera.locker.sdk.SLPowerActivity;

/**
 * A lock-screen name that SmartLockProvider lists; all behaviour comes from SLPowerActivity.
 */
public class LorraineActivity extends SLPowerActivity {
}
