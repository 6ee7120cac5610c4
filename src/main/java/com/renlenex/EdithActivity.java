package com.renlenex;

import com.galmera.locker.sdk.SLPowerActivity;

/**
 * Adds no behaviour of its own; everything comes from SLPowerActivity.
 */
public class EdithActivity extends SLPowerActivity {

}
