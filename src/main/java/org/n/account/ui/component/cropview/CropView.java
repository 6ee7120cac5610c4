package org.n.account.ui.component.cropview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;

/**
 * Shows a photo under a crop frame (a circle or a square of a given size, in the middle of the
 * view) and lets the photo be dragged under it; getOutput() gives the part inside the frame. Use:
 * {@code load(uri).circle(size).setup(activity)}.
 */
public class CropView extends View {
    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF imageRect = new RectF();
    private Uri source;
    private Bitmap bitmap;
    private boolean circle;
    private float frameSize;
    private float lastX;
    private float lastY;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadePaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2f);
    }

    public CropView load(Uri uri) {
        source = uri;
        return this;
    }

    public CropView circle(float size) {
        circle = true;
        frameSize = size;
        return this;
    }

    public CropView rectangle(float size) {
        circle = false;
        frameSize = size;
        return this;
    }

    /** Reads the photo and shows it. */
    public void setup(Activity activity) {
        bitmap = null;
        if (source != null) {
            try (InputStream in = activity.getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                bitmap = null;
            }
        }
        imageRect.setEmpty();
        requestLayout();
        invalidate();
    }

    private RectF frame() {
        float size = Math.min(frameSize, Math.min(getWidth(), getHeight()));
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        return new RectF(left, top, left + size, top + size);
    }

    /** The photo is scaled so that it covers the frame, and centred on it at first. */
    private void placeImage() {
        if (bitmap == null || !imageRect.isEmpty() || getWidth() == 0) {
            return;
        }
        RectF frame = frame();
        float scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        imageRect.set(frame.centerX() - w / 2f, frame.centerY() - h / 2f, frame.centerX() + w / 2f, frame.centerY() + h / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        placeImage();
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        }
        RectF frame = frame();
        Path shade = new Path();
        shade.setFillType(Path.FillType.EVEN_ODD);
        shade.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (circle) {
            shade.addCircle(frame.centerX(), frame.centerY(), frame.width() / 2f, Path.Direction.CW);
            canvas.drawPath(shade, shadePaint);
            canvas.drawCircle(frame.centerX(), frame.centerY(), frame.width() / 2f, framePaint);
        } else {
            shade.addRect(frame, Path.Direction.CW);
            canvas.drawPath(shade, shadePaint);
            canvas.drawRect(frame, framePaint);
        }
    }

    /** Drags the photo, never leaving part of the frame uncovered. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            RectF frame = frame();
            float dx = clamp(event.getX() - lastX, frame.right - imageRect.right, frame.left - imageRect.left);
            float dy = clamp(event.getY() - lastY, frame.bottom - imageRect.bottom, frame.top - imageRect.top);
            imageRect.offset(dx, dy);
            lastX = event.getX();
            lastY = event.getY();
            invalidate();
            return true;
        }
        return super.onTouchEvent(event);
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /** The part of the photo inside the frame, at the photo's own resolution; null before a photo is shown. */
    public Bitmap getOutput() {
        if (bitmap == null || imageRect.isEmpty()) {
            return null;
        }
        RectF frame = frame();
        float scale = bitmap.getWidth() / imageRect.width();
        int x = Math.max(0, Math.round((frame.left - imageRect.left) * scale));
        int y = Math.max(0, Math.round((frame.top - imageRect.top) * scale));
        int w = Math.min(bitmap.getWidth() - x, Math.round(frame.width() * scale));
        int h = Math.min(bitmap.getHeight() - y, Math.round(frame.height() * scale));
        if (w <= 0 || h <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }
}
