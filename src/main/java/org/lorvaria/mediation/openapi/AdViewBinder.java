package org.lorvaria.mediation.openapi;

import android.view.ViewGroup;

/**
 * Which views of an interstitial (full-size result) ad layout show which part of the ad. An id
 * of 0 means the layout has no such view.
 */
public class AdViewBinder {
    public final ViewGroup container;
    /** The layout to inflate when the binder is built for a layout id instead of a container. */
    public final int layoutId;
    public int titleId;
    public int textId;
    public int callToActionId;
    public int iconImageId;
    public int mainImageId;
    public int adSourceId;
    public int closeId;

    private AdViewBinder(ViewGroup container, int layoutId) {
        this.container = container;
        this.layoutId = layoutId;
    }

    public static class AdViewBinderBuilder {
        private final AdViewBinder binder;

        public AdViewBinderBuilder(ViewGroup container) {
            binder = new AdViewBinder(container, 0);
        }

        public AdViewBinderBuilder(int layoutId) {
            binder = new AdViewBinder(null, layoutId);
        }

        public AdViewBinderBuilder titleId(int id) {
            binder.titleId = id;
            return this;
        }

        public AdViewBinderBuilder textId(int id) {
            binder.textId = id;
            return this;
        }

        public AdViewBinderBuilder callToActionId(int id) {
            binder.callToActionId = id;
            return this;
        }

        public AdViewBinderBuilder iconImageId(int id) {
            binder.iconImageId = id;
            return this;
        }

        public AdViewBinderBuilder mainImageId(int id) {
            binder.mainImageId = id;
            return this;
        }

        public AdViewBinderBuilder adSourceId(int id) {
            binder.adSourceId = id;
            return this;
        }

        public AdViewBinderBuilder closeId(int id) {
            binder.closeId = id;
            return this;
        }

        public AdViewBinder build() {
            return binder;
        }
    }
}
