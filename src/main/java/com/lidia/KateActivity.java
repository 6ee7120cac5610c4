package com.lidia;

import com.galmera.locker.sdk.SLPowerActivity;

/**
 * A lock-screen name that SmartLockProvider lists; all behaviour comes from SLPowerActivity.
 */
public class KateActivity extends SLPowerActivity {
}
