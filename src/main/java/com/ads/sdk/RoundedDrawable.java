package com.ads.sdk;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.appcompat.graphics.drawable.DrawableWrapper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Wraps a drawable and paints a soft shadow around it. The four corners use a radial gradient and
 * the four straight edges use a linear gradient. The geometry is rebuilt on the next draw after
 * the size or bounds change.
 */
public class RoundedDrawable extends DrawableWrapper {
    /**
     * 1 - cos45 ≈ 0.293. This is the share of a corner radius that lies outside a 45-degree inset,
     * and it is added as extra padding.
     */
    private static final double COS_45_DEGREES = Math.cos(Math.toRadians(45.0));
    public static ChangeQuickRedirect changeQuickRedirect;
    private final int colorEnd;
    private final int colorMiddle;
    private final int colorStart;
    private final Paint cornerPaint;
    private float cornerRadius;
    private final Paint edgePaint;
    private float lastShadowSize;
    private boolean needsRebuild = true;
    private Path path;
    private boolean clampedShadow = false;
    private boolean addPaddingForCorners = true;
    private float shadowSizeHorizontal;
    private float shadowSizeVertical;
    private float shadowOffset;
    private final RectF shadowBounds;


    /**
     * Left and right padding. With corner padding, shadow 4 and radius 10 give 4 + 0.293 * 10 ≈
     * 6.93.
     */
    public static float computeHorizontalPadding(float shadowSize, float radius, boolean addCornerPadding) {
        if (addCornerPadding) {
            return (float) (shadowSize + ((1.0d - COS_45_DEGREES) * ((double) radius)));
        }
        return shadowSize;
    }

    /**
     * Vertical padding starts at 1.5 times the shadow. With corner padding, shadow 4 and radius 10
     * give 6 + 2.93 ≈ 8.93.
     */
    public static float computeVerticalPadding(float shadowSize, float radius, boolean addCornerPadding) {
        float verticalShadow = shadowSize * 1.5f;
        if (addCornerPadding) {
            return (float) (verticalShadow + ((1.0d - COS_45_DEGREES) * ((double) radius)));
        }
        return verticalShadow;
    }

    // Rounds to the nearest int and steps a positive odd result down by one.
    private static int roundToEven(float value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(value)}, null, changeQuickRedirect, true, 17967, new Class[]{Float.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Math.round(3.6f) is 4, which is kept. 2.6f rounds to 3 and becomes 2. A negative odd
        // result has remainder -1 and is left as it is, but setShadowSize rejects negatives before
        // calling this.
        int rounded = Math.round(value);
        return rounded % 2 == 1 ? rounded - 1 : rounded;
    }

    /**
     * The colors are fixed here, and alpha is applied later through setAlpha. The radius is
     * rounded to a whole pixel. setShadowSize runs last because it needs both paints to exist, and
     * it throws for negative sizes.
     */
    public RoundedDrawable(Resources resources, Drawable drawable, float radius, float shadowSize, float maxShadowSize) {
        super(drawable);
        this.colorStart = 1140850688;
        this.colorMiddle = 335544320;
        this.colorEnd = 0;
        // Flag 5 is ANTI_ALIAS (1) | DITHER (4).
        Paint paint = new Paint(5);
        this.cornerPaint = paint;
        paint.setStyle(Paint.Style.FILL);
        this.cornerRadius = Math.round(radius);
        this.shadowBounds = new RectF();
        // Copies the fill style and dither from the corner paint, then turns anti-aliasing off for
        // the straight edges.
        Paint edge = new Paint(paint);
        this.edgePaint = edge;
        edge.setAntiAlias(false);
        setShadowSize(shadowSize, maxShadowSize);
    }

    /**
     * Builds only the top-left corner, centred on the origin, and drawShadow rotates it into the
     * other corners. The shape is a quarter ring between radius and radius + shadowOffset, filled
     * even-odd.
     */
    private void buildShapes() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17973, new Class[0], Void.TYPE).isSupported) {
            float radius = this.cornerRadius;
            RectF innerBounds = new RectF(-radius, -radius, radius, radius);
            RectF outerBounds = new RectF(innerBounds);
            float offset = this.shadowOffset;
            // A negative inset grows the rect outward by shadowOffset on every side.
            outerBounds.inset(-offset, -offset);
            Path path = this.path;
            if (path == null) {
                this.path = new Path();
            } else {
                path.reset();
            }
            this.path.setFillType(Path.FillType.EVEN_ODD);
            // The path starts at the inner left point and steps out to the outer arc. It sweeps
            // the outer quarter from left to top, then comes back along the inner quarter in
            // reverse.
            this.path.moveTo(-this.cornerRadius, 0.0f);
            this.path.rLineTo(-this.shadowOffset, 0.0f);
            this.path.arcTo(outerBounds, 180.0f, 90.0f, false);
            this.path.arcTo(innerBounds, 270.0f, -90.0f, false);
            this.path.close();
            // outerBounds.top is -(radius + offset), so this is the full ring radius. Radius 10
            // and offset 6 give 16.
            float gradientRadius = -outerBounds.top;
            // If both radius and offset are 0 the gradient would have zero size, so the corner
            // shader is left unchanged.
            if (gradientRadius > 0.0f) {
                // The ring stays transparent inside the inner radius, then goes colorStart →
                // colorMiddle → colorEnd across the band. With 10 and 16, startRatio is 0.625 and
                // midRatio is 0.8125.
                float startRatio = this.cornerRadius / gradientRadius;
                float midRatio = startRatio + ((1.0f - startRatio) / 2.0f);
                this.cornerPaint.setShader(new RadialGradient(0.0f, 0.0f, gradientRadius, new int[]{0, this.colorStart, this.colorMiddle, this.colorEnd}, new float[]{0.0f, startRatio, midRatio, 1.0f}, Shader.TileMode.CLAMP));
            }
            // Runs from the inner edge (y = -radius) to the outer edge with the same three colors,
            // so the edge strips match the corner band.
            this.edgePaint.setShader(new LinearGradient(0.0f, innerBounds.top, 0.0f, outerBounds.top, new int[]{this.colorStart, this.colorMiddle, this.colorEnd}, new float[]{0.0f, 0.5f, 1.0f}, Shader.TileMode.CLAMP));
            this.edgePaint.setAntiAlias(false);
        }
    }

    /**
     * Each corner is drawn inside its own save/restore, so one corner's translate, scale and
     * rotate never carry over to the next. The edge strip for a corner is drawn in that same
     * rotated frame after its x scale is divided back out.
     */
    private void drawShadow(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 17972, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            float radius = this.cornerRadius;
            float edgeShadowTop = (-radius) - this.shadowOffset;
            float diameter = radius * 2.0f;
            // When the bounds are no wider or taller than two radii, the corners meet and the
            // matching edge strips are skipped.
            boolean drawHorizontalEdges = this.shadowBounds.width() - diameter > 0.0f;
            boolean drawVerticalEdges = this.shadowBounds.height() - diameter > 0.0f;
            float shadowSize = this.shadowSizeHorizontal;
            // With radius 10 and shadowSizeHorizontal 4: horizontal = 10/12 ≈ 0.833, top = 10/13 ≈
            // 0.769, bottom = 10/10 = 1.
            float horizontalScale = radius / ((shadowSize - (0.5f * shadowSize)) + radius);
            float topScale = radius / ((shadowSize - (0.25f * shadowSize)) + radius);
            float bottomScale = radius / ((shadowSize - (1.0f * shadowSize)) + radius);
            int saveTopLeft = canvas.save();
            // Moves the origin to the centre of the top-left corner circle.
            canvas.translate(this.shadowBounds.left + this.cornerRadius, this.shadowBounds.top + this.cornerRadius);
            canvas.scale(horizontalScale, topScale);
            canvas.drawPath(this.path, this.cornerPaint);
            if (drawHorizontalEdges) {
                canvas.scale(1.0f / horizontalScale, 1.0f);
                // The top strip spans the straight width between the corners, from the outer
                // shadow edge down to -radius.
                canvas.drawRect(0.0f, edgeShadowTop, this.shadowBounds.width() - diameter, -this.cornerRadius, this.edgePaint);
            }
            canvas.restoreToCount(saveTopLeft);
            int saveBottomRight = canvas.save();
            canvas.translate(this.shadowBounds.right - this.cornerRadius, this.shadowBounds.bottom - this.cornerRadius);
            canvas.scale(horizontalScale, bottomScale);
            // Rotating by 180 turns the top-left shape into the bottom-right corner, and the strip
            // lands along the bottom. Its inner side reaches shadowOffset further in.
            canvas.rotate(180.0f);
            canvas.drawPath(this.path, this.cornerPaint);
            if (drawHorizontalEdges) {
                canvas.scale(1.0f / horizontalScale, 1.0f);
                canvas.drawRect(0.0f, edgeShadowTop, this.shadowBounds.width() - diameter, (-this.cornerRadius) + this.shadowOffset, this.edgePaint);
            }
            canvas.restoreToCount(saveBottomRight);
            int saveBottomLeft = canvas.save();
            canvas.translate(this.shadowBounds.left + this.cornerRadius, this.shadowBounds.bottom - this.cornerRadius);
            canvas.scale(horizontalScale, bottomScale);
            // Rotating by 270 places the shape at bottom-left and runs the strip up the left side.
            canvas.rotate(270.0f);
            canvas.drawPath(this.path, this.cornerPaint);
            if (drawVerticalEdges) {
                canvas.scale(1.0f / bottomScale, 1.0f);
                canvas.drawRect(0.0f, edgeShadowTop, this.shadowBounds.height() - diameter, -this.cornerRadius, this.edgePaint);
            }
            canvas.restoreToCount(saveBottomLeft);
            int saveTopRight = canvas.save();
            canvas.translate(this.shadowBounds.right - this.cornerRadius, this.shadowBounds.top + this.cornerRadius);
            canvas.scale(horizontalScale, topScale);
            // Rotating by 90 places the shape at top-right and runs the strip down the right side.
            canvas.rotate(90.0f);
            canvas.drawPath(this.path, this.cornerPaint);
            if (drawVerticalEdges) {
                canvas.scale(1.0f / topScale, 1.0f);
                canvas.drawRect(0.0f, edgeShadowTop, this.shadowBounds.height() - diameter, -this.cornerRadius, this.edgePaint);
            }
            canvas.restoreToCount(saveTopRight);
        }
    }

    /**
     * Insets by shadowSizeVertical on the left and right and by 1.5 times that on the top and
     * bottom. The wrapped drawable gets the truncated int bounds, and the shapes are rebuilt to
     * match.
     */
    private void updateBounds(Rect rect) {
        if (!PatchProxy.proxy(new Object[]{rect}, this, changeQuickRedirect, false, 17974, new Class[]{Rect.class}, Void.TYPE).isSupported) {
            float verticalInset = this.shadowSizeVertical * 1.5f;
            this.shadowBounds.set(rect.left + this.shadowSizeVertical, rect.top + verticalInset, rect.right - this.shadowSizeVertical, rect.bottom - verticalInset);
            getWrappedDrawable().setBounds((int) this.shadowBounds.left, (int) this.shadowBounds.top, (int) this.shadowBounds.right, (int) this.shadowBounds.bottom);
            buildShapes();
        }
    }

    /**
     * Both sizes must be non-negative. They are rounded to even pixels and the shadow is capped at
     * the max. For example, 5.4 and 4 become 4 and 4. If the rounded values are unchanged, nothing
     * is invalidated.
     */
    void setShadowSize(float shadowSize, float maxShadowSize) {
        if (!PatchProxy.proxy(new Object[]{new Float(shadowSize), new Float(maxShadowSize)}, this, changeQuickRedirect, false, 17969, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            if (shadowSize < 0.0f || maxShadowSize < 0.0f) {
                throw new IllegalArgumentException("invalid shadow size");
            }
            float evenShadowSize = roundToEven(shadowSize);
            float evenMaxShadowSize = roundToEven(maxShadowSize);
            if (evenShadowSize > evenMaxShadowSize) {
                if (!this.clampedShadow) {
                    this.clampedShadow = true;
                }
                evenShadowSize = evenMaxShadowSize;
            }
            if (this.shadowSizeHorizontal != evenShadowSize || this.shadowSizeVertical != evenMaxShadowSize) {
                this.shadowSizeHorizontal = evenShadowSize;
                this.shadowSizeVertical = evenMaxShadowSize;
                // shadowOffset is 1.5 times the shadow, so 4 gives 6.
                this.shadowOffset = Math.round(evenShadowSize * 1.5f);
                this.lastShadowSize = evenMaxShadowSize;
                this.needsRebuild = true;
                invalidateSelf();
            }
        }
    }

    @Override // androidx.appcompat.graphics.drawable.DrawableWrapper, android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        // Geometry is rebuilt here from the current getBounds(). The shadow is painted first so
        // the wrapped drawable draws over it.
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 17971, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            if (this.needsRebuild) {
                updateBounds(getBounds());
                this.needsRebuild = false;
            }
            drawShadow(canvas);
            super.draw(canvas);
        }
    }

    @Override // androidx.appcompat.graphics.drawable.DrawableWrapper, android.graphics.drawable.Drawable
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override // androidx.appcompat.graphics.drawable.DrawableWrapper, android.graphics.drawable.Drawable
    public boolean getPadding(Rect rect) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rect}, this, changeQuickRedirect, false, 17970, new Class[]{Rect.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Both paddings use shadowSizeVertical, the max size, so the padding follows only the max.
        // ceil keeps the padding from falling short of the fractional value.
        int verticalPadding = (int) Math.ceil(computeVerticalPadding(this.shadowSizeVertical, this.cornerRadius, this.addPaddingForCorners));
        int horizontalPadding = (int) Math.ceil(computeHorizontalPadding(this.shadowSizeVertical, this.cornerRadius, this.addPaddingForCorners));
        rect.set(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        return true;
    }

    @Override // androidx.appcompat.graphics.drawable.DrawableWrapper, android.graphics.drawable.Drawable
    public void onBoundsChange(Rect rect) {
        // Only sets a flag. draw reads the new bounds and does the rebuild.
        this.needsRebuild = true;
    }

    @Override // androidx.appcompat.graphics.drawable.DrawableWrapper, android.graphics.drawable.Drawable
    public void setAlpha(int alpha) {
        // Applies alpha to the wrapped drawable and to both shadow paints.
        if (!PatchProxy.proxy(new Object[]{new Integer(alpha)}, this, changeQuickRedirect, false, 17968, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            super.setAlpha(alpha);
            Paint paint = this.cornerPaint;
            if (paint != null) {
                paint.setAlpha(alpha);
            }
            Paint edge = this.edgePaint;
            if (edge != null) {
                edge.setAlpha(alpha);
            }
        }
    }
}
