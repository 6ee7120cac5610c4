package com.galmera.cnlibs.ads;

import android.view.ViewGroup;

/**
 * Builder for binding ad fields to layout views; setters return the binder so calls can be chained
 * before render.
 */
public interface AdViewBinder {
    AdViewBinder setVisible(boolean visible);

    void render();

    AdViewBinder setTitleId(int titleId);

    AdViewBinder setDescriptionId(int descriptionId);

    AdViewBinder setIconId(int iconId);

    AdViewBinder setCallToActionId(int callToActionId);

    AdViewBinder setMainImageId(int mainImageId);

    AdViewBinder setAdChoicesId(int adChoicesId);

    AdViewBinder setLayoutId(int layoutId);

    AdViewBinder setContainer(ViewGroup container);

    AdViewBinder setCloseButtonId(int closeButtonId);

    AdViewBinder setAdSourceId(int adSourceId);
}
