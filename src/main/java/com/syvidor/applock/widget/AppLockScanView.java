package com.syvidor.applock.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.zenlenix.utils.DeviceUtils;
import com.syvidor.applock.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

/**
 * Draws the lock icon with a light bar sweeping over it, plus a tinted block from the bar down to
 * the icon's bottom edge. startAnimation runs the sweep; setOpen picks the tint and icon.
 */
public class AppLockScanView extends View {
    /**
     * When Robust installs a redirect here, each PatchProxy.proxy call that reports isSupported
     * handles the call, and the method body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Paint lightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Bitmap lightBitmap;
    Bitmap lockBitmap;
    private Bitmap iconBitmap;

    /**
     * Set only when the width spec is EXACTLY; otherwise it stays 0 and everything is drawn around
     * the left edge.
     */
    int centerX;

    private float scaleX = 1f;
    private float scaleY = 1f;
    private float scanY;

    private ValueAnimator scaleAnimator;
    private ValueAnimator pulseAnimator;
    private ValueAnimator downAnimator;
    private ValueAnimator upAnimator;

    ValueAnimator.AnimatorUpdateListener scaleUpdateListener;
    ValueAnimator.AnimatorUpdateListener pulseUpdateListener;
    ValueAnimator.AnimatorUpdateListener lineUpdateListener;

    /**
     * Box the scan range is centred in, in pixels; e.g. 62dp at density 3 is 186px.
     */
    private final float iconSize = DeviceUtils.dp2px(getContext(), 62.0F);
    private int lockHeight;
    private int lockWidth;

    private Matrix matrix;

    /**
     * Must exist before startAnimation, which posts 1003 to it; its messages stop only in
     * onDetachedFromWindow.
     */
    ScanHandler handler = new ScanHandler(this);

    public AppLockScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppLockScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        initDrawables();
    }

    private void initAttrs(AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 33824, new Class[]{AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        rectPaint.setStyle(Paint.Style.FILL);
        rectPaint.setColor(getResources().getColor(R.color.transparent));
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AppLockScanView);
        // Missing attributes give 0, and this size is used both for the scaled icon and for the
        // sweep range.
        lockHeight = (int) typedArray.getDimension(R.styleable.AppLockScanView_lockheight, 0);
        lockWidth = (int) typedArray.getDimension(R.styleable.AppLockScanView_lockwidth, 0);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeQuickRedirect, false, 33825, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            centerX = widthSize / 2;
        }
        // resolveSize returns the spec size for EXACTLY and AT_MOST, so the view takes all the
        // space offered.
        setMeasuredDimension(resolveSize(widthSize, widthMeasureSpec), resolveSize(heightSize, heightMeasureSpec));
    }

    /**
     * Stretches each axis on its own to exactly newWidth x newHeight (up to rounding), without
     * keeping aspect ratio; filtering is on.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, double newWidth, double newHeight) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bitmap, Double.valueOf(newWidth), Double.valueOf(newHeight)}, this, changeQuickRedirect, false, 33826, new Class[]{Bitmap.class, Double.TYPE, Double.TYPE}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        return Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
    }

    private void initAnimators() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33827, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        scaleUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 34219, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                scaleX = (float) animation.getAnimatedValue();
                invalidate();
            }
        };

        // Horizontal stretch of the light bar, up to 20% and back, once per second-long run.
        scaleAnimator = ValueAnimator.ofFloat(1f, 1.2f, 1f).setDuration(1000);
        scaleAnimator.addUpdateListener(scaleUpdateListener);
        scaleAnimator.setInterpolator(new LinearInterpolator());

        pulseUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 34346, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                scaleY = (float) animation.getAnimatedValue();
                invalidate();
            }
        };
        // Vertical stretch of the light bar, up to 5% and back, over the same second as
        // scaleAnimator.
        pulseAnimator = ValueAnimator.ofFloat(1f, 1.05f, 1f).setDuration(1000);
        pulseAnimator.addUpdateListener(pulseUpdateListener);
        pulseAnimator.setInterpolator(new LinearInterpolator());

        lineUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 34430, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                scanY = (float) animation.getAnimatedValue();
                invalidate();
            }
        };
        // Sweeps scanY from 10px above the icon top to its bottom. The offset centres a bitmap of
        // height h in iconSize; e.g. iconSize 186, h 150 gives an offset of 18 and a range of 8 to
        // 168.
        downAnimator = ValueAnimator.ofFloat(
                -10f + (iconSize - iconBitmap.getHeight()) / 2,
                iconBitmap.getHeight() + (iconSize - iconBitmap.getHeight()) / 2
        ).setDuration(1000);
        downAnimator.addUpdateListener(lineUpdateListener);
        downAnimator.setInterpolator(new LinearInterpolator());
    }

    private void initReverseAnimator() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33828, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Exact reverse of downAnimator's range. It is computed once at init, which works because
        // setBitmapLock rescales to the same lockWidth x lockHeight.
        upAnimator = ValueAnimator.ofFloat(
                iconBitmap.getHeight() + (iconSize - iconBitmap.getHeight()) / 2,
                -10f + (iconSize - iconBitmap.getHeight()) / 2
        ).setDuration(1000);
        upAnimator.addUpdateListener(lineUpdateListener);
        upAnimator.setInterpolator(new LinearInterpolator());
    }

    private void initDrawables() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33829, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        matrix = new Matrix();
        lightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_lock_scan_light);
        lockBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_lock_scan_unlock);
        // lockWidth and lockHeight must already be read by initAttrs, and iconBitmap must exist
        // before the animators read its height.
        iconBitmap = scaleBitmap(lockBitmap, lockWidth, lockHeight);
        initAnimators();
        initReverseAnimator();
    }

    public void setBitmapLock(boolean isLockBitmap) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isLockBitmap ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33830, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isLockBitmap) {
            lockBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_lock_scan_lock);
        } else {
            lockBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_lock_scan_unlock);
        }
        // Same target size as at init, so the sweep ranges still fit the new image.
        iconBitmap = scaleBitmap(lockBitmap, lockWidth, lockHeight);
        invalidate();
    }

    public void startAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33831, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Starts the first downward sweep now; the handler runs all later sweeps.
        scaleAnimator.start();
        pulseAnimator.start();
        downAnimator.start();
        // 1003 only waits 2s and then begins the up/down alternation.
        handler.sendEmptyMessage(1003);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 33833, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // Centred horizontally on centerX and vertically in the view; integer division can shift
        // it by half a pixel.
        canvas.drawBitmap(iconBitmap, centerX - iconBitmap.getWidth() / 2, (getHeight() - iconBitmap.getHeight()) / 2, iconPaint);

        matrix.reset();
        matrix.postTranslate(centerX - lightBitmap.getWidth() / 2, scanY);
        // Scaling about (centerX, 0) stretches the bar sideways around the centre, but it also
        // moves the bar down as scaleY grows; e.g. scanY 100 at scaleY 1.05 draws at 105.
        matrix.postScale(scaleX, scaleY, centerX, 0);
        canvas.drawBitmap(lightBitmap, matrix, lightPaint);

        // Covers from just under the unscaled light bar to the icon bottom. Once scanY passes the
        // bottom, top exceeds bottom and nothing is drawn.
        canvas.drawRect(centerX - iconBitmap.getWidth() / 2, scanY + lightBitmap.getHeight(), centerX + iconBitmap.getWidth() / 2, (getHeight() - iconBitmap.getHeight()) / 2 + iconBitmap.getHeight(), rectPaint);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (lightBitmap == null || lightBitmap.isRecycled()) {
            lightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_lock_scan_light);
        }
        if ((iconBitmap == null || iconBitmap.isRecycled()) && lockBitmap != null && !lockBitmap.isRecycled()) {
            iconBitmap = scaleBitmap(lockBitmap, lockWidth, lockHeight);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33834, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Messages are removed before the animators are cancelled, so a pending 1001/1002 cannot
        // restart them.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (lightBitmap != null && !lightBitmap.isRecycled()) {
            lightBitmap.recycle();
        }
        if (iconBitmap != null && !iconBitmap.isRecycled()) {
            iconBitmap.recycle();
        }
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        if (downAnimator != null) {
            downAnimator.cancel();
        }
        if (upAnimator != null) {
            upAnimator.cancel();
        }
    }

    public void setOpen(boolean isOpen) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isOpen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33835, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isOpen) {
            // ARGB with alpha 0x99, about 60% opaque, so the icon shows through the tinted block.
            rectPaint.setColor(Color.parseColor("#995C2CF8"));
        } else {
            rectPaint.setColor(Color.parseColor("#99FF8A20"));
        }

        // true loads the locked image, false the unlocked one.
        setBitmapLock(isOpen);
        invalidate();
    }

    // Alternates the scan line down and up every two seconds, pulsing the light each time.
    public static class ScanHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Weak, so a posted message does not keep a detached view alive.
         */
        WeakReference<AppLockScanView> viewRef;

        ScanHandler(AppLockScanView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 34220, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            AppLockScanView view = viewRef.get();
            if (view == null) return;
            switch (msg.what) {
                case 1001:
                    // Skipped if a sweep is still running; each sweep takes 1s of the 2s period.
                    if (view.upAnimator != null && !view.upAnimator.isRunning()) {
                        view.upAnimator.start();
                    }
                    // The next message is posted whether or not the pulse animators exist, so the
                    // cycle keeps going.
                    if (view.scaleAnimator != null && view.pulseAnimator != null) {
                        view.scaleAnimator.start();
                        view.pulseAnimator.start();
                        view.handler.sendEmptyMessageDelayed(1002, 2000);
                    } else {
                        view.handler.sendEmptyMessageDelayed(1002, 2000);
                    }
                    break;

                case 1002:
                    if (view.downAnimator != null && !view.downAnimator.isRunning()) {
                        view.downAnimator.start();
                    }
                    if (view.scaleAnimator != null && view.pulseAnimator != null) {
                        view.scaleAnimator.start();
                        view.pulseAnimator.start();
                        view.handler.sendEmptyMessageDelayed(1001, 2000);
                    } else {
                        view.handler.sendEmptyMessageDelayed(1001, 2000);
                    }
                    break;

                // Sent only by startAnimation; every call adds another 1001/1002 chain.
                case 1003:
                    view.handler.sendEmptyMessageDelayed(1001, 2000);
                    break;
            }
        }
    }
}
