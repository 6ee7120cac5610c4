package com.lorveto;

import com.galmera.locker.sdk.SLPowerActivity;

/**
 * Adds no behaviour of its own; everything comes from SLPowerActivity.
 */
public class JoyceActivity extends SLPowerActivity {

}
