package com.ads.sdk;

/**
 * The views of a native ad that a click on counts as a click on the ad, as named in the native
 * CTA config's "cta.type" list (NativeCtaConfig.getCtaType), which the adapters search for each.
 */
public final class ClickViewType {
    public static final String MAIN_VIEW = "main";
    public static final String MEDIA_VIEW = "media";
    public static final String ICON_VIEW = "icon";
    public static final String TITLE_VIEW = "title";
    public static final String DESCRIPTION_VIEW = "desc";
    public static final String CTA_VIEW = "cta";

    private ClickViewType() {
    }
}
