package org.n.account.ui.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.n.account.ui.R;

/**
 * Shows the image cropped to a circle, with an optional stroked ring drawn over its edge. Only
 * CENTER_CROP scaling is supported.
 */
public class CircleImageView extends ImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    private final RectF imageBounds = new RectF();
    private final RectF viewBounds = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint borderPaint = new Paint();
    private Bitmap bitmap;
    private BitmapShader shader;
    private int bitmapWidth;
    private int bitmapHeight;
    private float imageRadius;
    private float borderRadius;
    private int borderColor = 0;
    private int borderWidth = 0;

    /**
     * The ImageView constructor can call setImageDrawable before this class's fields are
     * initialized. At that point imagePaint, shaderMatrix and the bounds rects are still null, so
     * updateShader must not run until this flag is set.
     */
    private boolean initialized;
    /**
     * Has no initializer on purpose. One would run after the superclass constructor and reset the
     * flag that constructor set. The same applies to bitmap.
     */
    private boolean pendingUpdate;

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Calls super directly because the override below never forwards to ImageView. Without
        // this line the base class would not use CENTER_CROP.
        super.setScaleType(DEFAULT_SCALE_TYPE);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyleAttr, 0);

        borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
        borderColor = a.getColor(R.styleable.CircleImageView_border_color, 0);

        a.recycle();

        initialized = true;

        // Apply an update requested by the superclass constructor before attributes were read.
        if (pendingUpdate) {
            // The view is not laid out yet, so width and height are 0 and the radii are
            // meaningless. onSizeChanged recomputes them once real dimensions arrive.
            updateShader();
            pendingUpdate = false;
        }
    }

    @Override
    public ScaleType getScaleType() {
        // Always reports CENTER_CROP, whatever the superclass holds.
        return DEFAULT_SCALE_TYPE;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (PatchProxy.proxy(new Object[]{scaleType}, this, changeQuickRedirect, false, 16832,
                new Class[]{ScaleType.class}, void.class).isSupported) {
            return;
        }
        // Passing CENTER_CROP is accepted but has no effect. Any other value throws.
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 16833, new Class[]{Canvas.class},
                void.class).isSupported) {
            return;
        }
        if (getDrawable() == null) {
            return;
        }

        // The image circle is drawn first so the border stroke lands on top of its edge.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, imageRadius, imagePaint);

        canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this,
                changeQuickRedirect, false, 16834, new Class[]{int.class, int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // The radii and shader offsets depend on the view size, so every resize rebuilds them.
        updateShader();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(borderColor)}, this, changeQuickRedirect, false, 16835,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        // A color change keeps the geometry as it is, so only the paint and a redraw are needed. A
        // width change goes through updateShader.
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        if (PatchProxy.proxy(new Object[]{new Integer(borderWidth)}, this, changeQuickRedirect, false, 16836,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        updateShader();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        if (PatchProxy.proxy(new Object[]{bm}, this, changeQuickRedirect, false, 16837, new Class[]{Bitmap.class},
                void.class).isSupported) {
            return;
        }
        super.setImageBitmap(bm);
        bitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 16838,
                new Class[]{Drawable.class}, void.class).isSupported) {
            return;
        }
        super.setImageDrawable(drawable);
        bitmap = drawableToBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 16839,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        super.setImageResource(resId);
        // getDrawable() already holds the drawable that super resolved from the resource id.
        bitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    /**
     * Returns the drawable's own bitmap for BitmapDrawable, without a copy. Otherwise renders into
     * a new ARGB_8888 bitmap. Returns null for a null drawable or when allocation runs out of
     * memory; updateShader then leaves the previous shader in place.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 16840,
                new Class[]{Drawable.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        if (drawable == null) {
            return null;
        }

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                // A color, or any drawable without an intrinsic size, gets one pixel; the shader
                // scales it up to fill the circle.
                bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    private void updateShader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16841, new Class[0], void.class).isSupported) {
            return;
        }
        if (!initialized) {
            pendingUpdate = true;
            return;
        }
        if (bitmap == null) {
            return;
        }
        // CLAMP repeats the edge pixels wherever the shader reaches past the bitmap.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);


        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        viewBounds.set(0, 0, getWidth(), getHeight());
        // The stroke is centered on borderRadius, so its outer edge meets the shorter side.
        // Example: a 100x80 view with borderWidth 4 gives min(38, 48) = 38. The stroke spans radii
        // 36 to 40.
        borderRadius = Math.min((viewBounds.height() - borderWidth) / 2.0f, (viewBounds.width() - borderWidth) / 2.0f);
        // Insets by borderWidth on every side. With the same example the bounds are (4,4)-(96,76),
        // 92x72, so imageRadius is 36 and meets the stroke's inner edge.
        imageBounds.set(borderWidth, borderWidth, viewBounds.width() - borderWidth, viewBounds.height() - borderWidth);
        imageRadius = Math.min(imageBounds.height() / 2.0f, imageBounds.width() / 2.0f);

        updateShaderMatrix();
        invalidate();
    }

    private void updateShaderMatrix() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16842, new Class[0], void.class).isSupported) {
            return;
        }
        float scale;
        float dx;
        float dy;

        shaderMatrix.set(null);

        float bitmapWidth = (float)(this.bitmapWidth );
        float bitmapHeight = (float)(this.bitmapHeight );

        // Scale to fill the image bounds (center crop) and center the bitmap.
        if (bitmapWidth * imageBounds.height() > imageBounds.width() * bitmapHeight) {
            // Example: a 200x100 bitmap in 92x72 bounds. 200*72 > 92*100, so scale = 72/100 =
            // 0.72. The scaled width is 144, giving dx = (92 - 144) / 2 = -26.
            scale = imageBounds.height() / bitmapHeight;
            dx = (imageBounds.width() - bitmapWidth * scale) * 0.5f;
            dy = 0;
        } else {
            scale = imageBounds.width() / bitmapWidth;
            dx = 0;
            dy = (imageBounds.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Rounds the offsets to whole pixels and shifts them into the image bounds origin. With dx
        // = -26 and borderWidth 4, the x translation is (int)(-25.5) + 4 = -21.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);

        shader.setLocalMatrix(shaderMatrix);
    }

}
