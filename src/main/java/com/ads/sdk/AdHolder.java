package com.ads.sdk;

import com.cynorix.clean.files.ui.listitem.JunkItem;

/**
 * List row with one public ad-data field that callers set directly.
 */
public class AdHolder extends JunkItem {
    public org.lorvaria.mediation.openapi.MediationNativeAd adData;
}
