package com.mivivel;

import com.galmera.locker.sdk.SLPowerActivity;

/**
 * Adds nothing to SLPowerActivity and only supplies this class name.
 */
public class ChelseaActivity extends SLPowerActivity {

}
