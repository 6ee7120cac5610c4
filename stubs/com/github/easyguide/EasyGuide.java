/*
 * Stand-in for the EasyGuide overlay library (not served by a registry): shows its guide layers
 * one after another over a container; a tap on a layer closes it and shows the next.
 */
package com.github.easyguide;

import android.view.ViewGroup;

import com.github.easyguide.layer.GuideLayer;

import java.util.ArrayList;
import java.util.List;

public class EasyGuide {
    private final ViewGroup container;
    private final List<GuideLayer> layers = new ArrayList<>();

    public EasyGuide(ViewGroup container) {
        this.container = container;
    }

    public void addLayer(GuideLayer layer) {
        layers.add(layer);
    }

    public void show() {
        if (layers.isEmpty()) {
            return;
        }
        final GuideLayer layer = layers.remove(0);
        layer.setOnClickListener(v -> {
            layer.onClicked();
            container.removeView(layer);
            show();
        });
        container.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
