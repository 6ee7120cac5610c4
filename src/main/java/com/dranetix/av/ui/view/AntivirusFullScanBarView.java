package com.dranetix.av.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.dranetix.av.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @description 杀毒全文件扫描进度条
 */
public class AntivirusFullScanBarView extends View {

    /**
     * If a patch set through changeQuickRedirect handles a call, the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Paint bitmapPaint = new Paint();
    private final Paint bgPaint = new Paint();
    private final Rect srcRect = new Rect();
    private final Rect dstRect = new Rect();
    private final Rect bgRect = new Rect();
    private final Interpolator interpolator;
    /**
     * 扫描动画进度
     */
    private float progress = 1f;
    private ScanEdgeListener callback;
    /**
     * 扫描动画方向，1表示上->下，-1表示下->上
     */
    private int direction = 1;
    private Bitmap barBitmap;
    /**
     * 进度条是否在进行扫描中
     */
    private boolean scanning;

    public AntivirusFullScanBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        interpolator = new AccelerateDecelerateInterpolator();
        initView(context);
    }

    public AntivirusFullScanBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        interpolator = new AccelerateDecelerateInterpolator();
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 32463, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        /* 扫描条下方白色背景画笔 */
        bgPaint.setColor(getResources().getColor(R.color.color_av_full_scan_white_bg));
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 32464, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onDraw(canvas);
        if (barBitmap == null) {
            // Decoded on the first draw and again after any recycle, so a draw after stopScan or
            // detach reloads it.
            barBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_antivirus_full_scan_bar);//图片
        }
        srcRect.set(0, 0, barBitmap.getWidth(), barBitmap.getHeight());
        // The interpolator slows the bar near both edges. For example, with height 500, bitmap
        // height 100 and progress 0.5, topY = 400 * 0.5 = 200.
        final int topY = (int) ((getHeight() - barBitmap.getHeight()) * interpolator.getInterpolation(progress));//图片垂直位置
        dstRect.set(0, topY, getWidth(), topY + barBitmap.getHeight());//画到目标区域
        canvas.drawBitmap(barBitmap, srcRect, dstRect, bitmapPaint);
        bgRect.set(0, topY, getWidth(), getHeight());//填充白色背景
        canvas.drawRect(bgRect, bgPaint);
        // progress starts at 1, so the first scanning frame flips to upward and reports -1.
        boolean reachEdge = false;
        if (scanning) {
            if (progress >= 1f) {
                direction = -1;//反方向
                if (callback != null) {
                    reachEdge = callback.onEdgeReached(this, -1);//到底部后反方向
                }
            } else if (progress <= 0) {
                direction = 1;
                if (callback != null) {
                    reachEdge = callback.onEdgeReached(this, 1);//到顶部后反方向
                }
            }
            // Each frame moves 0.0075, about 134 frames per sweep. progress can step slightly past
            // 0 or 1 before the next frame's check turns it around.
            progress += direction * 0.0075f;//进入下一个循环
            // If the listener returns true, the redraw loop stops here. The listener must then
            // call invalidate itself, or the bar stays still.
            if (!reachEdge) {
                invalidate();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32465, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onDetachedFromWindow();
        // Frees the bitmap. The next onDraw decodes it again.
        recycleBitmap();
    }

    private void recycleBitmap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32466, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (barBitmap != null) {
            barBitmap.recycle();
            barBitmap = null;
        }
    }

    public void setCallback(ScanEdgeListener callback) {
        this.callback = callback;
    }

    public void startScan() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32467, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        scanning = true;
        invalidate();
    }

    public void stopScan() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32468, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        scanning = false;
        invalidate();
        // Recycling right after invalidate is allowed because the pending draw sees null and
        // decodes a fresh bitmap.
        recycleBitmap();
    }

    public interface ScanEdgeListener {
        /**
         * 当扫描条到达顶部或底部时回调
         *
         * @param scanBarView 当前ScanBarView
         * @param direction   新的方向，-1表示到达底部后向上运动，1表示到达顶部后向下运动
         * @return 是否在回调方法里调用过{@link View#invalidate(Rect)}，如果未调用会立即再次进入新的循环
         * @see #invalidate()
         * @see #invalidate(int, int, int, int)
         * @see #invalidate(Rect)
         * @see #onDraw(Canvas)
         */
        boolean onEdgeReached(AntivirusFullScanBarView scanBarView, int direction);
    }
}
