package org.telbetec.utility.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import com.lorvaria.mediation.openapi.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Background that draws a fading blue ring behind two alternating bitmap frames centered in a
 * square.
 */
public class GifEffectDrawable extends AnimatorDrawable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final Paint bitmapPaint;
    public final Paint ringPaint;
    public final Bitmap firstFrame;
    public final Bitmap secondFrame;
    public static final int accentColor = Color.rgb(0, 154, 255);
    /**
     * Static and rewritten by each instance; every instance computes the same 40dp from its own
     * context.
     */
    public static int maxRadius;

    public Rect squareBounds;
    public boolean useFirstShader;
    public long lastToggleTime;
    public BitmapShader secondShader;
    public BitmapShader firstShader;
    public int centerY;
    public int centerX;

    public GifEffectDrawable(Context context) {
        firstFrame = BitmapFactory.decodeResource(context.getResources(), R.drawable.gifbutton_blue1);
        secondFrame = BitmapFactory.decodeResource(context.getResources(), R.drawable.gifbutton_blue2);
        maxRadius = DisplayUtils.dpToPx(context, 40);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        ringPaint.setColor(accentColor);
        animator = ValueAnimator.ofFloat(0, 1f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(this);
        animator.start();
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        if (PatchProxy.proxy(new Object[]{bounds}, this, changeQuickRedirect, false, 15163, new Class[]{Rect.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onBoundsChange(bounds);
        squareBounds = bounds;
        int width = bounds.right - bounds.left;
        int height = bounds.bottom - bounds.top;
        centerY = height >> 1;
        centerX = width >> 1;
        // Frames are scaled to the largest centered square: 300x200 bounds give size 200, leftGap
        // 50, topGap 0.
        int size = Math.min(width, height);
        int leftGap = (width - size) >> 1;
        int topGap = (height - size) >> 1;
        squareBounds = new Rect(leftGap, topGap, leftGap + size, topGap + size);

        Matrix matrix = new Matrix();
        // The shader is in canvas coordinates, so it is shifted by the same gap as squareBounds to
        // line the bitmap up.
        matrix.postTranslate(leftGap, topGap);
        Bitmap first = Bitmap.createScaledBitmap(firstFrame, size, size, true);
        firstShader = new BitmapShader(first, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Bitmap second = Bitmap.createScaledBitmap(secondFrame, size, size, true);
        secondShader = new BitmapShader(second, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        firstShader.setLocalMatrix(matrix);
        secondShader.setLocalMatrix(matrix);
    }

    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 15164, new Class[]{Canvas.class}, Void.TYPE).isSupported || animator == null || !animator.isRunning()) {
            return;
        }

        float plus = (float) animator.getAnimatedValue();
        // Ring alpha falls from 26 to 13 as progress goes 0 to 1, while the radius grows from half
        // the height by up to 40dp.
        ringPaint.setAlpha((int) (26 - 26 * (plus / 2)));
        float radius = maxRadius * plus;
        canvas.drawCircle(centerX, centerY, (radius + centerY), ringPaint);

        ringPaint.setAlpha(255);
        // 每300毫秒切换一次帧
        if (System.currentTimeMillis() - lastToggleTime > 300) {
            useFirstShader = !useFirstShader;
            lastToggleTime = System.currentTimeMillis();
        }

        if (useFirstShader) {
            bitmapPaint.setShader(firstShader);
        } else {
            bitmapPaint.setShader(secondShader);
        }
        canvas.drawRect(squareBounds, bitmapPaint);
    }

}
