package org.lorvaria.mediation.openapi;

import android.graphics.Bitmap;
import android.view.ViewGroup;

/**
 * Which views of a native ad layout show which part of the ad: the ids are looked up inside
 * the container the binder was built for. An id of 0 means the layout has no such view.
 */
public class NativeViewBinder {
    public final ViewGroup container;
    public int titleId;
    public int textId;
    public int callToActionId;
    public int iconImageId;
    public int iconContainerId;
    public int mediaViewId;
    public int adChoiceViewGroupId;
    public int adSourceId;
    public int closeId;
    public int dislikeId;
    public int clickViewId;
    public boolean flagOne;
    public boolean flagTwo;
    public String imageUrl;
    public Bitmap iconBitmap;
    public long timeout;
    public int index;

    private NativeViewBinder(ViewGroup container) {
        this.container = container;
    }

    public static class NativeViewBinderBuilder {
        private final NativeViewBinder binder;

        public NativeViewBinderBuilder(ViewGroup container) {
            binder = new NativeViewBinder(container);
        }

        public NativeViewBinderBuilder titleId(int id) {
            binder.titleId = id;
            return this;
        }

        public NativeViewBinderBuilder textId(int id) {
            binder.textId = id;
            return this;
        }

        public NativeViewBinderBuilder callToActionId(int id) {
            binder.callToActionId = id;
            return this;
        }

        public NativeViewBinderBuilder iconImageId(int id) {
            binder.iconImageId = id;
            return this;
        }

        public NativeViewBinderBuilder iconContainerId(int id) {
            binder.iconContainerId = id;
            return this;
        }

        public NativeViewBinderBuilder mainImageId(int id) {
            binder.mediaViewId = id;
            return this;
        }

        public NativeViewBinderBuilder adChoiceViewGroupId(int id) {
            binder.adChoiceViewGroupId = id;
            return this;
        }

        public NativeViewBinderBuilder adSourceId(int id) {
            binder.adSourceId = id;
            return this;
        }

        public NativeViewBinderBuilder closeId(int id) {
            binder.closeId = id;
            return this;
        }

        public NativeViewBinderBuilder dislikeId(int id) {
            binder.dislikeId = id;
            return this;
        }

        public NativeViewBinderBuilder clickViewId(int id) {
            binder.clickViewId = id;
            return this;
        }

        public NativeViewBinder build() {
            return binder;
        }
    }
}
