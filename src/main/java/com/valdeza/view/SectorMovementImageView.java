package com.valdeza.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * An ImageView that, while animating, draws a mask bitmap over the image. The mask is stretched to
 * the view and rotated by angle about the view centre.
 */
public class SectorMovementImageView extends ImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Path path = new Path();
    private final RectF rect = null;
    private final SweepGradient sweepGradient = null;
    private final Paint gradientPaint = null;
    private final int maskResId = R.drawable.rubbish_clean_mask;

    private final Paint bitmapPaint = new Paint();
    private final Matrix matrix = new Matrix();
    private boolean needsLoad = true;

    private boolean animating = false;
    private ValueAnimator animator = null;

    private ValueAnimator.AnimatorUpdateListener updateListener = null;

    private Bitmap bitmap = null;
    private float angle = 0;

    public SectorMovementImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SectorMovementImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 39550, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        if (animating) {
            // Load the mask bitmap once, asynchronously
            if (needsLoad) {
                // A load is requested only when no usable bitmap exists. needsLoad is cleared
                // immediately, so later frames never start another request.
                if (bitmap == null || bitmap.isRecycled()) {
                    com.bumptech.glide.Glide.with(getContext()).asBitmap().load(Integer.valueOf(R.drawable.rubbish_clean_mask)).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 39530, new Class[]{Bitmap.class, Transition.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The bitmap arrives through this callback and first shows on the next
                            // frame.
                            SectorMovementImageView.this.bitmap = resource;
                        }
                    });
                }
                needsLoad = false;
            }
            // Requesting a frame on every draw is what lets a late-arriving bitmap appear with no
            // other trigger.
            invalidate();
        }
        if (bitmap != null) {
            // save/restore keeps the rotation and scale from affecting later drawing.
            canvas.save();
            // Scale is applied to the bitmap first and rotation second, about the view centre in
            // view pixels.
            canvas.rotate(angle, getWidth() / 2, getHeight() / 2);
            // Adding 0.0F forces float division: a 301 px view over a 150 px bitmap gives 2.0067,
            // not 2.
            canvas.scale(getWidth() / (bitmap.getWidth() + 0.0F), getHeight() / (bitmap.getHeight() + 0.0F));
            canvas.drawBitmap(bitmap, matrix, bitmapPaint);
            canvas.restore();
        }
    }
}
