package com.ads.sdk;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds, per mask, a path animation and an int animation built from it.
 */
public class KeyframeAnimationSet {

    private final List<MaskParams> masks;

    private final List<AnimatableValue<ShapeData, Path>> pathAnimations;
    private final List<AnimatableValue<Integer, Integer>> intAnimations;

    /**
     * All three lists share the index order of models; the models list is kept as passed, not
     * copied.
     */
    public KeyframeAnimationSet(List<MaskParams> models) {
        masks = models;

        pathAnimations = new ArrayList<>(models.size());
        intAnimations = new ArrayList<>(models.size());
        for (int i = 0; i < models.size(); i++) {
            // Each index i pairs the source animation of mask i with its target animation added
            // next.
            pathAnimations.add(models.get(i).getSource().createAnimation());
            intAnimations.add(models.get(i).getTarget().createAnimation());
        }
    }

    public List<MaskParams> getMasks() {
        return masks;
    }

    public List<AnimatableValue<ShapeData, Path>> getPathAnimations() {
        return pathAnimations;
    }

    public List<AnimatableValue<Integer, Integer>> getIntAnimations() {
        return intAnimations;
    }
}
