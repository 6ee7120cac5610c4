package com.galrotro;

import com.galmera.locker.sdk.SLPowerActivity;

/**
 * Adds no behaviour of its own; everything comes from SLPowerActivity.
 */
public class SophiaActivity extends SLPowerActivity {

}
