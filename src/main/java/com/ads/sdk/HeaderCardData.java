package com.ads.sdk;

/** The home list's battery card (card id 30), as MainFragment and BatteryCardHolder name it: the power saver card. */
public class HeaderCardData extends PowerSaveCardData {
}
