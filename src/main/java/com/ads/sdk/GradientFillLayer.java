package com.ads.sdk;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.collection.LongSparseArray;

/**
 * A layer which renders a gradient. This can be a linear or radial gradient.
 * Created gradients are cached per animation progress step.
 */
public class GradientFillLayer extends BaseLayer {

    /**
     * Fill layer whose shader is rebuilt from animated start point, end point and colors.
     */
    private final String layerName;
    private final boolean hidden;
    private final GradientType gradientType;
    private final AnimatableValue<GradientColors, GradientColors> colorAnimation;
    private final AnimatableValue<PointF, PointF> startPointAnimation;
    private final AnimatableValue<PointF, PointF> endPointAnimation;
    private final LongSparseArray<LinearGradient> linearGradientCache = new LongSparseArray<>();
    private final LongSparseArray<RadialGradient> radialGradientCache = new LongSparseArray<>();
    private final RectF gradientBounds = new RectF();

    private final int cacheSteps;

    private CallbackAnimation colorCallbackAnim;

    public GradientFillLayer(com.airbnb.lottie.f lottieDrawable, BaseLayer2 layer,
            ShapeLayerData fillContent) {
        super(lottieDrawable, layer, fillContent.getCapStyle().toPaintCap(),
                fillContent.getJoinStyle().toPaintJoin(), fillContent.getMiterLimit(),
                fillContent.getShapeStroke(), fillContent.getRotation(),
                fillContent.getKeyframes(), fillContent.getOpacity());
        layerName = fillContent.getName();
        gradientType = fillContent.getShapeStyle();
        hidden = fillContent.isHidden();

        // Number of progress buckets per animation; gradients are cached per bucket instead of per
        // frame.
        cacheSteps = (int) (lottieDrawable.t().e() / 32f);

        colorAnimation = fillContent.getShapeGroup().createAnimation();
        colorAnimation.addUpdateListener(this);
        layer.addAnimation(colorAnimation);

        startPointAnimation = fillContent.getPosition().createAnimation();
        startPointAnimation.addUpdateListener(this);
        layer.addAnimation(startPointAnimation);

        endPointAnimation = fillContent.getScale().createAnimation();
        endPointAnimation.addUpdateListener(this);
        layer.addAnimation(endPointAnimation);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }
        // Bounds must be refreshed before building a shader, since gradient coordinates are
        // relative to the bounds centre.
        getBounds(gradientBounds, parentMatrix, false);
        Shader shader;
        if (gradientType == GradientType.LINEAR) {
            shader = createLinearGradient();
        } else {
            shader = createRadialGradient();
        }

        paint.setShader(shader);
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public String getName() {
        return layerName;
    }

    private LinearGradient createLinearGradient() {
        int cacheKey = computeCacheKey();
        // A hit returns a shader built with earlier bounds, so a change in bounds alone does not
        // rebuild it.
        LinearGradient gradient = linearGradientCache.get(cacheKey);
        if (gradient != null) {
            return gradient;
        }

        PointF startPoint = startPointAnimation.getValue();
        PointF endPoint = endPointAnimation.getValue();
        GradientColors gradientColors = colorAnimation.getValue();
        int[] colors = resolveColors(gradientColors.getColors());
        float[] positions = gradientColors.getPositions();

        // Points are offsets from the bounds centre; for example bounds 0..100 with start.x -50
        // gives x0 = 0.
        int x0 = (int) (gradientBounds.left + gradientBounds.width() / 2f + startPoint.x);
        int y0 = (int) (gradientBounds.top + gradientBounds.height() / 2f + startPoint.y);
        int x1 = (int) (gradientBounds.left + gradientBounds.width() / 2f + endPoint.x);
        int y1 = (int) (gradientBounds.top + gradientBounds.height() / 2f + endPoint.y);

        LinearGradient newGradient =
                new LinearGradient(x0, y0, x1, y1, colors, positions, Shader.TileMode.CLAMP);
        linearGradientCache.put(cacheKey, newGradient);
        return newGradient;
    }

    private RadialGradient createRadialGradient() {
        int cacheKey = computeCacheKey();
        RadialGradient gradient = radialGradientCache.get(cacheKey);
        if (gradient != null) {
            return gradient;
        }

        PointF startPoint = startPointAnimation.getValue();
        PointF endPoint = endPointAnimation.getValue();
        GradientColors gradientColors = colorAnimation.getValue();
        int[] colors = resolveColors(gradientColors.getColors());
        float[] positions = gradientColors.getPositions();

        int x0 = (int) (gradientBounds.left + gradientBounds.width() / 2f + startPoint.x);
        int y0 = (int) (gradientBounds.top + gradientBounds.height() / 2f + startPoint.y);
        int x1 = (int) (gradientBounds.left + gradientBounds.width() / 2f + endPoint.x);
        int y1 = (int) (gradientBounds.top + gradientBounds.height() / 2f + endPoint.y);

        // The radius is the start-to-end distance; equal points would give a zero radius, so it is
        // kept slightly above zero.
        float r = (float) Math.hypot(x1 - x0, y1 - y0);
        if (r <= 0) {
            r = 0.001f;
        }

        RadialGradient newGradient =
                new RadialGradient(x0, y0, r, colors, positions, Shader.TileMode.CLAMP);
        radialGradientCache.put(cacheKey, newGradient);
        return newGradient;
    }

    private int computeCacheKey() {
        // With cacheSteps 10 and progress 0.46, this rounds to bucket 5.
        int progressStartX = Math.round(startPointAnimation.getProgress() * cacheSteps);
        int progressEndX = Math.round(endPointAnimation.getProgress() * cacheSteps);
        int progressColor = Math.round(colorAnimation.getProgress() * cacheSteps);

        // Zero buckets are skipped rather than multiplied, so progress (0,2,3) and (2,0,3) get the
        // same key and share a gradient.
        int hash = 17;
        if (progressStartX != 0) {
            hash = hash * 31 * progressStartX;
        }
        if (progressEndX != 0) {
            hash = hash * 31 * progressEndX;
        }
        if (progressColor != 0) {
            hash = hash * 31 * progressColor;
        }
        return hash;
    }

    /**
     * Replaces the colors with the ones in colorCallbackAnim if it isn't null.
     */
    private int[] resolveColors(int[] colors) {
        // An animated color count that differs from the base count replaces the array, so
        // positions may no longer match the color count.
        if (colorCallbackAnim != null) {
            Integer[] animatedColors = (Integer[]) colorCallbackAnim.getValue();
            if (colors.length == animatedColors.length) {
                for (int i = 0; i < colors.length; i++) {
                    // Overwrites the array returned by getColors in place.
                    colors[i] = animatedColors[i];
                }
            } else {
                colors = new int[animatedColors.length];
                for (int i = 0; i < animatedColors.length; i++) {
                    colors[i] = animatedColors[i];
                }
            }
        }
        return colors;
    }

    @Override
    public <T> void addValueCallback(
            T property, ValueCallback<T> callback) {
        super.addValueCallback(property, callback);
        // Only the color property swaps the callback animation; a null callback removes the
        // previous one.
        if (property == com.airbnb.lottie.j_2.C) {
            if (callback == null) {
                if (colorCallbackAnim != null) {
                    animations.removeAnimation(colorCallbackAnim);
                }
                colorCallbackAnim = null;
            } else {
                colorCallbackAnim = new CallbackAnimation<>(callback);
                colorCallbackAnim.addUpdateListener(this);
                animations.addAnimation(colorCallbackAnim);
            }
        }
    }
}
