package com.welsatra;

import com.galmera.locker.sdk.SLPowerActivity;

/**
 * Declares no members; all behaviour comes from SLPowerActivity.
 */
public class LarissaActivity extends SLPowerActivity {
}
