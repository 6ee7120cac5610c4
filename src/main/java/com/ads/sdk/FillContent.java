package com.ads.sdk;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.L;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the union of its sibling paths filled with an animated colour and opacity, with an
 * optional colour filter.
 */
public class FillContent implements Renderable, CacheCleanable, AnimatableValue.UpdateListener {
    private AnimatableValue<ColorFilter, ColorFilter> colorFilterAnimation;
    private final AnimatableValue<Integer, Integer> colorAnimation;
    private final LottieDrawable drawable;
    private final boolean hidden;
    private final BaseLayer2 layer;
    private final String name;
    private final AnimatableValue<Integer, Integer> opacityAnimation;
    private final Path path = new Path();
    private final Paint paint = new LPaint(1);
    private final List<PathContent> pathContents = new ArrayList();

    public FillContent(LottieDrawable lottieDrawable, BaseLayer2 baseLayer, SolidShapeFill shapeFill) {
        this.layer = baseLayer;
        this.name = shapeFill.getName();
        this.hidden = shapeFill.isHidden();
        this.drawable = lottieDrawable;
        // Without both colour and opacity the animations stay null, and drawing or adding a colour
        // or opacity callback would then fail.
        if (shapeFill.getColor() == null || shapeFill.getOpacity() == null) {
            this.colorAnimation = null;
            this.opacityAnimation = null;
        } else {
            this.path.setFillType(shapeFill.getFillType());
            this.colorAnimation = shapeFill.getColor().createAnimation();
            // Each animation tick invalidates the drawable so the next frame repaints.
            this.colorAnimation.addUpdateListener(this);
            baseLayer.addAnimation(this.colorAnimation);
            this.opacityAnimation = shapeFill.getOpacity().createAnimation();
            this.opacityAnimation.addUpdateListener(this);
            baseLayer.addAnimation(this.opacityAnimation);
        }
    }

    @Override
    public void onValueChanged() {
        this.drawable.invalidateSelf();
    }

    @Override
    public void setContents(List<Content> list, List<Content> list2) {
        // Only contents after this one are collected; the contents before it are ignored.
        for (int i = 0; i < list2.size(); i++) {
            Content content = list2.get(i);
            if (content instanceof PathContent) {
                this.pathContents.add((PathContent) content);
            }
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void drawWithMatrix(Canvas canvas, Matrix matrix, int i) {
        if (!this.hidden) {
            L.beginSection("FillContent#draw");
            this.paint.setColor(((ColorKeyframeAnimation) this.colorAnimation).getIntValue());
            // Opacity is 0 to 100 and the parent alpha 0 to 255. Example: parent 255 with opacity
            // 50 gives 255/255 × 50/100 × 255 = 127.
            this.paint.setAlpha(MiscUtils.clamp((int) ((((((float) i) / 255.0f) * ((float) this.opacityAnimation.getValue().intValue())) / 100.0f) * 255.0f), 0, 255));
            AnimatableValue<ColorFilter, ColorFilter> animatableValue = this.colorFilterAnimation;
            // A filter, once set, stays on the paint until replaced; clearing the callback nulls
            // the animation but does not reset the paint.
            if (animatableValue != null) {
                this.paint.setColorFilter(animatableValue.getValue());
            }
            // The path is rebuilt every draw because each sibling path is transformed by the
            // current matrix.
            this.path.reset();
            for (int i2 = 0; i2 < this.pathContents.size(); i2++) {
                this.path.addPath(this.pathContents.get(i2).getPath(), matrix);
            }
            canvas.drawPath(this.path, this.paint);
            L.endSection("FillContent#draw");
        }
    }

    @Override
    public void mapRect(RectF rectF, Matrix matrix, boolean z) {
        this.path.reset();
        for (int i = 0; i < this.pathContents.size(); i++) {
            this.path.addPath(this.pathContents.get(i).getPath(), matrix);
        }
        // Bounds are taken from control points, not exact curves, and then grown by one pixel on
        // each side to cover antialiased edges.
        this.path.computeBounds(rectF, false);
        rectF.set(rectF.left - 1.0f, rectF.top - 1.0f, rectF.right + 1.0f, 1.0f + rectF.bottom);
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int i, List<KeyPath> list, KeyPath keyPath2) {
        MiscUtils.resolveKeyPath(keyPath, i, list, keyPath2, this);
    }

    @Override
    public <T> void addValueCallback(T t, ValueCallback<T> valueCallback) {
        if (t == LottieProperty.COLOR) {
            this.colorAnimation.setValueCallback((ValueCallback<Integer>) valueCallback);
        } else if (t == LottieProperty.OPACITY) {
            this.opacityAnimation.setValueCallback((ValueCallback<Integer>) valueCallback);
        } else if (t != LottieProperty.COLOR_FILTER) {
        } else {
            // A null callback removes the colour filter animation.
            if (valueCallback == null) {
                this.colorFilterAnimation = null;
                return;
            }
            // The callback is wrapped as an animation and registered on the layer so it advances
            // with the rest of the layer.
            this.colorFilterAnimation = new CallbackAnimation<>((ValueCallback<ColorFilter>) valueCallback);
            this.colorFilterAnimation.addUpdateListener(this);
            this.layer.addAnimation(this.colorFilterAnimation);
        }
    }
}
