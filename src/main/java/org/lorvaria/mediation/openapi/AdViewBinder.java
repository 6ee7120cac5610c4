package org.lorvaria.mediation.openapi;

import android.view.ViewGroup;

/**
 * Which views of an interstitial (full-size result) ad layout show which part of the ad. An id
 * of 0 means the layout has no such view.
 */
public class AdViewBinder {
    public final ViewGroup container;
    public int titleId;
    public int textId;
    public int callToActionId;
    public int iconImageId;
    public int mainImageId;
    public int adSourceId;
    public int closeId;

    private AdViewBinder(ViewGroup container) {
        this.container = container;
    }

    public static class AdViewBinderBuilder {
        private final AdViewBinder binder;

        public AdViewBinderBuilder(ViewGroup container) {
            binder = new AdViewBinder(container);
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
