package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Named ad material with a type and URL; the detail and extra objects are optional and null until
 * set.
 */
public class AdMaterial implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String name;
    private final String url;
    private final int type;
    private PanelConfig detail;

    public PanelConfig getDetail() {
        return detail;
    }

    public void setDetail(PanelConfig detail) {
        this.detail = detail;
    }

    private SignInStatusResponse extra;

    public SignInStatusResponse getExtra() {
        return extra;
    }

    public void setExtra(SignInStatusResponse extra) {
        this.extra = extra;
    }

    /**
     * The constructor takes type before url, unlike the field order.
     */
    public AdMaterial(String name, int type, String url) {
        this.name = name;
        this.type = type;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
