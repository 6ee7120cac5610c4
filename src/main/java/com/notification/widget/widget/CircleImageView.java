package com.notification.widget.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * ImageView that paints its image clipped to a circle, with an optional ring border. The image is
 * always center-cropped, and adjustViewBounds is rejected.
 */
public class CircleImageView extends ImageView {
    /**
     * In every method, when PatchProxy reports the call as supported, its result replaces the
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

    private final RectF contentRect = new RectF();
    private final RectF boundsRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint borderPaint = new Paint();
    /**
     * Border width in pixels. It is also the default when the layout attribute is absent.
     */
    private int borderWidth = 2;
    private ColorStateList borderColors;
    private int borderColor;
    private int paddingTop;
    private int paddingLeft;
    private int paddingRight;
    private int paddingBottom;
    private BitmapShader shader;
    private int bitmapWidth;
    private int bitmapHeight;
    private float outerRadius;
    private float innerRadius;
    private Bitmap bitmap;
    private ColorFilter colorFilter;
    /**
     * Stays false while the ImageView constructor runs, so image setters called from there only
     * set pendingSetup.
     */
    private boolean ready;
    /**
     * Lets a shader build requested during super construction run in initialize(). By then the
     * padding and the final fields are set.
     */
    private boolean pendingSetup;

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyleAttr, 0);

        // Index 1 holds the border width and index 0 the border colour list. Without a colour list
        // the border is white.
        borderWidth = a.getDimensionPixelSize(1, 2);
        borderColors = a.getColorStateList(0);

        if (borderColors != null) {
            borderColor = borderColors.getColorForState(getDrawableState(), Color.WHITE);
        } else {
            borderColor = Color.WHITE;
        }

        a.recycle();

        // Padding is read once here. Later padding changes are not seen by drawing or by the
        // shader layout.
        paddingTop = getPaddingTop();
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();

        initialize();
    }

    private void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38291, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Goes to super because the override below only validates and never applies the scale
        // type.
        super.setScaleType(scaleType);
        ready = true;
        if (pendingSetup) {
            updateShader();
            pendingSetup = false;
        }
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        if (PatchProxy.proxy(new Object[]{scaleType}, this, changeQuickRedirect, false, 38292, new Class[]{ImageView.ScaleType.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any scale type other than CENTER_CROP throws. Passing CENTER_CROP does nothing, because
        // it is already set.
        if (scaleType != CircleImageView.scaleType) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", new Object[]{scaleType}));
        }
    }

    public void setAdjustViewBounds(boolean adjustViewBounds) {
        if (PatchProxy.proxy(new Object[]{new Byte(adjustViewBounds ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 38293, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only false is accepted. The circle layout ignores view bounds adjustment.
        if (adjustViewBounds) {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }

    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 38294, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is drawn without a drawable, including the border.
        if (getDrawable() == null) {
            return;
        }
        // The centre uses integer division, so a content width of 101 puts the centre at 50. The
        // image circle uses outerRadius and the ring below uses innerRadius.
        canvas.drawCircle((float) (this.paddingLeft + (((getWidth() - this.paddingRight) - this.paddingLeft) / 2)), (float) (this.paddingTop + (((getHeight() - this.paddingTop) - this.paddingBottom) / 2)), this.outerRadius, this.imagePaint);
        if (this.borderWidth != 0) {
            this.borderPaint.setColor(this.borderColor);
            canvas.drawCircle((float) (this.paddingLeft + (((getWidth() - this.paddingRight) - this.paddingLeft) / 2)), (float) (this.paddingTop + (((getHeight() - this.paddingTop) - this.paddingBottom) / 2)), this.innerRadius, this.borderPaint);
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 38295, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (this.borderColors == null || !isClickable()) {
            return super.onTouchEvent(event);
        } else {
            // 1 = ACTION_UP, 3 = ACTION_CANCEL: restore the default border color
            switch (event.getAction()) {
                case 1:
                case 3:
                    this.borderColor = this.borderColors.getDefaultColor();
                    break;
                default:
                    this.borderColor = this.borderColors.getColorForState(getDrawableState(), Color.WHITE);
                    break;
            }
            invalidate();
            return super.onTouchEvent(event);
        }
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 38296, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Radii and the shader matrix depend on the view size, so they are rebuilt on every size
        // change.
        updateShader();
    }

    public int getBorderColor() {
        return this.borderColor;
    }

    public void setBorderColor(int color) {
        // Only a repaint is needed here, because the colour does not affect the geometry.
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 38297, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || color == this.borderColor) {
            return;
        }
        this.borderColor = color;
        this.borderPaint.setColor(color);
        invalidate();
    }

    public int getBorderWidth() {
        return this.borderWidth;
    }

    public void setBorderWidth(int width) {
        if (PatchProxy.proxy(new Object[]{new Integer(width)}, this, changeQuickRedirect, false, 38298, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || width == this.borderWidth) {
            return;
        }
        this.borderWidth = width;
        // Width changes both radii and the image inset, so the whole shader is rebuilt.
        updateShader();
    }

    public void setImageBitmap(Bitmap bm) {
        if (PatchProxy.proxy(new Object[]{bm}, this, changeQuickRedirect, false, 38299, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setImageBitmap(bm);
        // The bitmap is used as given, with no copy or conversion.
        this.bitmap = bm;
        updateShader();
    }

    public void setImageDrawable(Drawable drawable) {
        if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 38300, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setImageDrawable(drawable);
        bitmap = toBitmap(drawable);
        updateShader();
    }

    public void setImageResource(int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 38301, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setImageResource(resId);
        bitmap = toBitmap(getDrawable());
        updateShader();
    }

    public void setImageURI(Uri uri) {
        if (PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 38302, new Class[]{Uri.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setImageURI(uri);
        bitmap = toBitmap(getDrawable());
        updateShader();
    }

    public void setColorFilter(ColorFilter filter) {
        // Compared by reference, so an equal but distinct filter object is still applied.
        if (PatchProxy.proxy(new Object[]{filter}, this, changeQuickRedirect, false, 38303, new Class[]{ColorFilter.class}, Void.TYPE).isSupported || filter == this.colorFilter) {
            return;
        }
        this.colorFilter = filter;
        this.imagePaint.setColorFilter(filter);
        invalidate();
    }

    /**
     * Turns a drawable into a bitmap for the shader. Returns null for a null drawable or when
     * memory runs out.
     */
    private Bitmap toBitmap(Drawable drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 38304, new Class[]{Drawable.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        } else if (drawable == null) {
            return null;
        } else {
            // A BitmapDrawable already holds a bitmap, so nothing is rendered.
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
            try {
                // A ColorDrawable, or any drawable without an intrinsic size, gets a 2x2 bitmap
                // that the shader stretches.
                Bitmap converted = drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0 ? Bitmap.createBitmap(2, 2, bitmapConfig) : Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), bitmapConfig);
                Canvas canvas = new Canvas(converted);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                return converted;
            } catch (OutOfMemoryError e) {
                return null;
            }
        }
    }

    private void updateShader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38305, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Before construction finishes, the rebuild is only recorded. It is then done once in
        // initialize().
        if (!this.ready) {
            this.pendingSetup = true;
        } else if (this.bitmap != null) {
            this.shader = new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            this.imagePaint.setAntiAlias(true);
            this.imagePaint.setShader(this.shader);
            this.borderPaint.setStyle(Paint.Style.STROKE);
            this.borderPaint.setAntiAlias(true);
            this.borderPaint.setStrokeWidth((float) this.borderWidth);
            this.bitmapHeight = this.bitmap.getHeight();
            this.bitmapWidth = this.bitmap.getWidth();
            this.boundsRect.set((float) this.paddingLeft, (float) this.paddingTop, (float) (getWidth() - this.paddingRight), (float) (getHeight() - this.paddingBottom));
            // The ring stroke is centred on innerRadius. For a 100x100 view with no padding and
            // border 2, innerRadius is (100-2)/2 = 49, so the stroke spans 48 to 50.
            this.innerRadius = Math.min((this.boundsRect.height() - ((float) this.borderWidth)) / 2.0f, (this.boundsRect.width() - ((float) this.borderWidth)) / 2.0f);
            // The content is inset by the full border width. In that 100x100 example it spans 2 to
            // 98, so outerRadius is 48 and meets the stroke's inner edge.
            this.contentRect.set(((float) this.paddingLeft) + ((float) this.borderWidth), ((float) this.paddingTop) + ((float) this.borderWidth), (float) ((getWidth() - this.paddingRight) - this.borderWidth), (float) ((getHeight() - this.paddingBottom) - this.borderWidth));
            this.outerRadius = Math.min(this.contentRect.height() / 2.0f, this.contentRect.width() / 2.0f);
            updateMatrix();
            invalidate();
        }
    }

    private void updateMatrix() {
        float dx;
        float dy;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38306, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        float scale = 0.0f;
        this.shaderMatrix.set(null);
        // Center-crop: scale so the bitmap covers the content box, then centre the overflowing
        // axis. A 200x100 bitmap in a 96x96 box scales by 96/100 = 0.96 and overflows
        // horizontally.
        if (((float) this.bitmapWidth) * this.contentRect.height() > this.contentRect.width() * ((float) this.bitmapHeight)) {
            scale = this.contentRect.height() / ((float) this.bitmapHeight);
            dx = (this.contentRect.width() - (((float) this.bitmapWidth) * scale)) * 0.5f;
            dy = 0.0f;
        } else {
            float widthScale = this.contentRect.width() / ((float) this.bitmapWidth);
            dy = (this.contentRect.height() - (((float) this.bitmapHeight) * widthScale)) * 0.5f;
            dx = 0.0f;
            scale = widthScale;
        }
        this.shaderMatrix.setScale(scale, scale);
        // Moves the scaled bitmap to the content box origin, which is padding plus border. The
        // (int) cast truncates toward zero.
        this.shaderMatrix.postTranslate(((float) (((int) (dx + 0.5f)) + this.paddingLeft + this.borderWidth)) + 0.0f, ((float) (((int) (dy + 0.5f)) + this.paddingTop + this.borderWidth)) + 0.0f);
        this.shader.setLocalMatrix(this.shaderMatrix);
    }
}
