package com.ads.sdk;

/**
 * Mutable request options; every setter returns this so calls can be chained.
 */
public class RequestParams {

    public String keyword;
    public String label;
    public boolean enabled = false;
    public String detail;

    public String extra;

    public String subtitle;
    public String tag;
    public String note;

    /**
     * A null source leaves all fields at their defaults: strings null, enabled false. Field values
     * are copied, so later setters on either object do not affect the other.
     */
    private RequestParams(RequestParams params) {
        if (params != null) {
            keyword = params.keyword;
            label = params.label;
            enabled = params.enabled;
            detail = params.detail;
            extra = params.extra;
            subtitle = params.subtitle;
            tag = params.tag;
            note = params.note;
        }
    }

    public static RequestParams copyOf(RequestParams params) {
        return new RequestParams(params);
    }

    /**
     * Same as copyOf(null).
     */
    public static RequestParams create() {
        return new RequestParams(null);
    }

    public RequestParams setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public RequestParams setLabel(String label) {
        this.label = label;
        return this;
    }

    public RequestParams setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public RequestParams setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    public RequestParams setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public RequestParams setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public RequestParams setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public RequestParams setNote(String note) {
        this.note = note;
        return this;
    }
}
