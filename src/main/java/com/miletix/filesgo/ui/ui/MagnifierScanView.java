package com.miletix.filesgo.ui.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Random;

/**
 * Draws a shrunken background image with a magnifier bitmap over it; inside the lens the same
 * image is drawn larger, and with auto scan the lens moves to random points inside clipBounds.
 */
public class MagnifierScanView extends View implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Bitmap sourceBitmap;
    private Bitmap magnifierBitmap;

    float offsetX = 0, offsetY = 0, scaledSourceWidth = 0, scaledSourceHeight = 0;
    float magnifyOffsetX = 0, magnifyOffsetY = 0, scaledSourceBitmapWidth = 0, scaledSourceBitmapHeight = 0;
    float sourceScale = 1, magnifierScale = 1;
    private int duration = 2000;
    private Path clipPath = null;
    private Matrix magnifierMatrix = null;//放大镜里的图片matrix
    private Matrix sourceMatrix = null;//背景图片matrix
    private Matrix magnifierBitmapMatrix = null;//放大镜bitmap的matrix
    private int magnifierRadius = 0;
    private final float scaleFactor = 1.2F;//图片重叠缩放系数
    private float scaleRatio = 0.0F;

    public MagnifierScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Software layer, so that clipPath in onDraw is applied to the canvas.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    private int centerX, centerY;//放大镜中心坐标
    private int animatedX = -1, animatedY = -1;
    private int startX = -1, startY = -1, deltaX = -1, deltaY = -1;
    private Rect clipBounds = null;//放大镜扫描区域

    private ValueAnimator scanAnimator = null;
    private final Random random = new Random();
    private boolean autoScanEnabled = false;

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 39848, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // Nothing is drawn until sourceBitmap and magnifierBitmap are set; nothing here assigns
        // them.
        if (sourceBitmap == null || magnifierBitmap == null) return;
        int sourceBitmapWidth = sourceBitmap.getWidth();//bitmap原始宽度
        int sourceBitmapHeight = sourceBitmap.getHeight();//bitmap原始高度

        // With a ratio of 0.9 and a view height of 1000 px, the lens image is 900 px tall and the
        // background 900 / 1.2 = 750 px tall.
        if (scaleRatio <= 0) scaleRatio = 0.9F;
        float scaledHeight = getHeight() * scaleRatio;
        scaledHeight = (int) scaledHeight;
        // The matrices, clip path and clipBounds are built only once, so later size or bitmap
        // changes do not resize them.
        if (magnifierMatrix == null) {
            magnifierMatrix = new Matrix();
            sourceScale = scaledHeight / (sourceBitmapHeight + 0.0F);
            magnifierMatrix.setScale(sourceScale, sourceScale);
            scaledSourceBitmapHeight = scaledHeight;
            scaledSourceBitmapWidth = sourceBitmapWidth * sourceScale;
        }
        if (sourceMatrix == null) {
            sourceMatrix = new Matrix();
            magnifierScale = scaledHeight / (sourceBitmapHeight * scaleFactor + 0.0F);
            sourceMatrix.setScale(magnifierScale, magnifierScale);
            // The background is scaleFactor times smaller than the lens image, so the lens shows
            // it enlarged by 1.2.
            scaledSourceHeight = scaledHeight / scaleFactor;
            scaledSourceWidth = sourceBitmapWidth * magnifierScale;
        }
        offsetX = (width - scaledSourceWidth) / 2;
        offsetY = (height - scaledSourceHeight) / 2;
        //放大镜里的图片：先放大，再居中view
        magnifyOffsetX = (width - scaledSourceBitmapWidth) / 2;
        magnifyOffsetY = (height - scaledSourceBitmapHeight) / 2;
        // 初始化放大镜的尺寸和位置
        if (magnifierRadius <= 0)
            magnifierRadius = (int) (magnifierBitmap.getWidth() / 2.0F * 0.98f);
        if (magnifierBitmapMatrix == null) {
            magnifierBitmapMatrix = new Matrix();
        }
        if (clipPath == null) {
            clipPath = new Path();
            clipPath.addCircle(magnifierRadius, magnifierRadius, magnifierRadius * 0.9F, Path.Direction.CW);
        }
        //放大镜限制区域
        if (clipBounds == null) {
            // The lens centre is limited to the overlap of the view, inset by half the magnifier
            // bitmap, and the background image bounds.
            Rect viewRect = new Rect(magnifierBitmap.getWidth() / 2, magnifierBitmap.getHeight() / 2, width - magnifierBitmap.getWidth() / 2, height - magnifierBitmap.getHeight() / 2);
            Rect sourceRect = new Rect((int) offsetX, (int) offsetY, (int) (offsetX + scaledSourceWidth), (int) (offsetY + scaledSourceHeight));
            int left = viewRect.left > sourceRect.left ? viewRect.left : sourceRect.left;
            int top = viewRect.top > sourceRect.top ? viewRect.top : sourceRect.top;
            int right = viewRect.right > sourceRect.right ? sourceRect.right : viewRect.right;
            int bottom = viewRect.bottom > sourceRect.bottom ? sourceRect.bottom : viewRect.bottom;
            clipBounds = new Rect(left, top, right, bottom);
        }
        // 初始化放大镜中心位置
        if (animatedX >= 0 && animatedY >= 0) {
            centerX = animatedX;
            centerY = animatedY;
        } else {
            centerX = width / 2;
            centerY = height / 2;
        }
        // 绘制背景图
        canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.drawBitmap(sourceBitmap, sourceMatrix, null);
        canvas.restore();
        // 绘制放大镜效果
        canvas.save();
        // Shifting to the lens corner puts the clip circle around the lens centre; shifting back
        // restores view coordinates so the enlarged image stays centred in the view and not at the
        // lens.
        canvas.translate(centerX - magnifierRadius, centerY - magnifierRadius);
        canvas.clipPath(clipPath);
        canvas.translate(magnifierRadius - centerX, magnifierRadius - centerY);
        canvas.translate(magnifyOffsetX, magnifyOffsetY);
        canvas.drawBitmap(sourceBitmap, magnifierMatrix, null);
        canvas.restore();
        // 绘制放大镜边框
        int finalCenterX = centerX - magnifierBitmap.getWidth() / 2;
        int finalCenterY = centerY - magnifierBitmap.getHeight() / 2;
        canvas.save();
        canvas.translate(finalCenterX, finalCenterY);
        canvas.drawBitmap(magnifierBitmap, magnifierBitmapMatrix, null);
        canvas.restore();
        // 自动扫描功能
        if (!autoScanEnabled || scanAnimator != null) return;

        int xMin = clipBounds.left - centerX;
        int xMax = clipBounds.right - centerX;
        int yMin = clipBounds.top - centerY;
        int yMax = clipBounds.bottom - centerY;
        // The target is a random point in clipBounds, relative to the current centre; nextInt
        // throws if clipBounds is empty, that is when xMax equals xMin.
        int xDelta = random.nextInt(xMax - xMin) + xMin;
        int yDelta = random.nextInt(yMax - yMin) + yMin;

        float xRatio = Math.abs(xDelta) / (clipBounds.width() + 0.0F);
        float yRatio = Math.abs(yDelta) / (clipBounds.height() + 0.0F);
        // The duration scales with the larger share of the travel, so a move across half the width
        // takes half of duration.
        float animDuration = duration * (xRatio > yRatio ? xRatio : yRatio);

        startX = centerX;
        startY = centerY;
        deltaX = xDelta;
        deltaY = yDelta;

        scanAnimator = ValueAnimator.ofFloat(0, 1);
        scanAnimator.setDuration((long) animDuration);
        scanAnimator.addUpdateListener(this);
        scanAnimator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 39852, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
        }
        float progress = (Float) animation.getAnimatedValue();
        animatedX = (int) (startX + deltaX * progress);
        animatedY = (int) (startY + deltaY * progress);

        // Clearing the animator at progress 1 lets the next onDraw schedule the next scan move.
        if (progress == 1.0F) {
            scanAnimator = null;
        }

        invalidate();
    }
}
