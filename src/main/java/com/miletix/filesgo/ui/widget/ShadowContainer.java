package com.miletix.filesgo.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ShadowContainer extends ViewGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Paint shadowPaint;
    private final float shadowSpacing;
    private final boolean shadowEnabled;
    private final float cornerRadius;

    public ShadowContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShadowContainer);
        int shadowColor = typedArray.getColor(2, Color.RED);
        float shadowRadius = typedArray.getDimension(3, 0);
        shadowSpacing = typedArray.getDimension(1, 0);
        cornerRadius = typedArray.getDimension(0, 0);
        float dx = typedArray.getDimension(4, 0);
        float dy = typedArray.getDimension(5, 0);
        shadowEnabled = typedArray.getBoolean(6, true);
        typedArray.recycle();

        shadowPaint = new Paint();
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(shadowColor);
        shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
    }

    @Override
    public void onFinishInflate() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40472, new Class[0], Void.TYPE).isSupported) {
            super.onFinishInflate();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 40473, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            if (shadowEnabled) {
                // The shadow layer set on the paint is only drawn in software rendering, so the
                // container switches itself to a software layer before drawing.
                if (getLayerType() != LAYER_TYPE_SOFTWARE) {
                    setLayerType(LAYER_TYPE_SOFTWARE, null);
                }
                // 画阴影
                View foregroundView = getChildAt(0);
                int left = foregroundView.getLeft();
                int top = foregroundView.getTop();
                int right = foregroundView.getRight();
                int bottom = foregroundView.getBottom();

                // drawRoundRect with float bounds exists only from API 21, so older devices build
                // the same rounded rectangle as a path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // 5.0以上直接绘制圆角矩形，5.0以下用路径绘制
                    canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, shadowPaint);
                } else {
                    Path path = new Path();
                    float leftF = (float) left;
                    float topF = (float) top;
                    float rightF = (float) right;
                    float bottomF = (float) bottom;
                    path.moveTo(leftF + cornerRadius, topF);
                    // 左上角 圆弧
                    path.arcTo(new RectF(leftF, topF, leftF + 2 * cornerRadius, topF + 2 * cornerRadius), -90, -90, false);
                    // 左边线
                    path.lineTo(leftF, bottomF - cornerRadius);
                    // 左下角 圆弧
                    path.arcTo(new RectF(leftF, bottomF - 2 * cornerRadius, leftF + 2 * cornerRadius, bottomF), 180, -90, false);
                    // 底边线
                    path.lineTo(rightF - cornerRadius, bottomF);
                    // 右下角 圆弧
                    path.arcTo(new RectF(rightF - 2 * cornerRadius, bottomF - 2 * cornerRadius, rightF, bottomF), 90, -90, false);
                    // 右边线
                    path.lineTo(rightF, topF + cornerRadius);
                    // 右上角 圆弧
                    path.arcTo(new RectF(rightF - 2 * cornerRadius, topF, rightF, topF + 2 * cornerRadius), 0, -90, false);
                    // 上边线
                    path.close();

                    canvas.drawPath(path, shadowPaint);
                }
            }
            // The shadow is drawn first so the child paints over it and only the blurred edge
            // shows.
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 40474, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            //在子view为match_parent时，如果容器ShadowContainer为match_parent则按照正常计算得到结果。
            //如果容器只能为wrap_content，那么子view为match_parent，得到的宽高是容器父布局的宽高
            //而如果此时子view为wrap_content 和容器ShadowContainer 都只能为wrap_content的时候 必须由子view自己 直接的高和宽
            // 然后加上左右padding 和 Shadow 的范围

            if (getChildCount() != 1) {
                throw new IllegalStateException("子View只能有一个");
            }
            int viewGroupHeight = getMeasuredHeight();
            int viewGroupWidth = getMeasuredWidth();
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);

            View childView = getChildAt(0);
            // The cast holds because all generateLayoutParams overloads return ShadowLayoutParams.
            ShadowLayoutParams shadowLayoutParams = (ShadowLayoutParams) childView.getLayoutParams();


            int childHeightMeasureSpec;
            int childWidthMeasureSpec;
            int childHeight;
            int childWidth;

            //获取四个方向的padding 如果padding不够，shadow无法达到shadowSpacing
            int paddingBottom = (int) (Math.max(shadowSpacing, shadowLayoutParams.bottomMargin) + 1);
            int paddingLeft = (int) (Math.max(shadowSpacing, shadowLayoutParams.leftMargin) + 1);
            int paddingRight = (int) (Math.max(shadowSpacing, shadowLayoutParams.rightMargin) + 1);
            int paddingTop = (int) (Math.max(shadowSpacing, shadowLayoutParams.topMargin) + 1);


            //获取子View的 widthMeasureSpec
            if (widthMode == MeasureSpec.UNSPECIFIED) {
                childWidthMeasureSpec = MeasureSpec.UNSPECIFIED;
                childWidth = MeasureSpec.getSize(widthMeasureSpec);
            } else if (shadowLayoutParams.width == LayoutParams.MATCH_PARENT) {
                //AT_MOST 或 EXACTLY ，并且子view 的宽为 match_parent
                childWidthMeasureSpec = MeasureSpec.EXACTLY;
                // A match_parent child fills the container minus the shadow padding on both sides.
                childWidth = viewGroupWidth - paddingLeft - paddingRight;
            } else if (LayoutParams.WRAP_CONTENT == shadowLayoutParams.width) {
                //如果子view的宽为wrap_content,则子View的宽 等于容器的宽 - padding
                childWidthMeasureSpec = MeasureSpec.AT_MOST;
                childWidth = viewGroupWidth - paddingLeft - paddingRight;
            } else {
                //子View的宽为 shadowLayoutParam.width
                childWidthMeasureSpec = MeasureSpec.EXACTLY;
                // A fixed child width is used as is, even if it exceeds the container.
                childWidth = shadowLayoutParams.width;
            }

            //获取子View的 heightMeasureSpec
            if (heightMode == MeasureSpec.UNSPECIFIED) {
                childHeightMeasureSpec = MeasureSpec.UNSPECIFIED;
                childHeight = MeasureSpec.getSize(heightMeasureSpec);
            } else if (shadowLayoutParams.height == LayoutParams.MATCH_PARENT) {
                //如果子view的高 为match_parent
                childHeightMeasureSpec = MeasureSpec.EXACTLY;
                childHeight = viewGroupHeight - paddingBottom - paddingTop;
            } else if (LayoutParams.WRAP_CONTENT == shadowLayoutParams.height) {
                //如果子view的高 为wrap_content，高 等于容器的高 - padding
                childHeightMeasureSpec = MeasureSpec.AT_MOST;
                childHeight = viewGroupHeight - paddingBottom - paddingTop;
            } else {
                //子view的 的高等于 LayoutParams中的高
                childHeightMeasureSpec = MeasureSpec.EXACTLY;
                childHeight = shadowLayoutParams.height;
            }
            //为子View赋值 childWidthMeasureSpec childHeightMeasureSpec
            measureChild(childView,
                    MeasureSpec.makeMeasureSpec(childWidth, childWidthMeasureSpec),
                    MeasureSpec.makeMeasureSpec(childHeight, childHeightMeasureSpec));

            //重新获取

            int measureSpecWidthMode = MeasureSpec.getMode(widthMeasureSpec);
            int measureSpecHeightMode = MeasureSpec.getMode(heightMeasureSpec);
            int childMeasuredHeight = childView.getMeasuredHeight();
            int childMeasuredWidth = childView.getMeasuredWidth();
            int width = viewGroupWidth;
            int height = viewGroupHeight;
            // For wrap_content the container hugs the measured child plus the padding reserved for
            // the shadow.
            if (measureSpecHeightMode == MeasureSpec.AT_MOST) {
                height = paddingTop + childMeasuredHeight + paddingBottom;
            }
            if (measureSpecWidthMode == MeasureSpec.AT_MOST) {
                width = childMeasuredWidth + paddingLeft + paddingRight;
            }

            // Guarantees room for shadowSpacing on both sides whatever the mode; e.g. child 100
            // with spacing 8 needs at least 116.
            if (width < childMeasuredWidth + 2 * shadowSpacing) {
                width = (int) (childMeasuredWidth + 2f * shadowSpacing);
            }
            if (height < childMeasuredHeight + 2 * shadowSpacing) {
                height = (int) (childMeasuredHeight + 2f * shadowSpacing);
            }
            // The dimensions set by super.onMeasure stay unless one of the adjustments changed
            // them.
            if (height != viewGroupHeight || width != viewGroupWidth) {
                setMeasuredDimension(width, height);
            }
        }
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40475, new Class[0], LayoutParams.class);
        if (result.isSupported) {
            return (LayoutParams) result.result;
        }
        return new ShadowLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{p}, this, changeQuickRedirect, false, 40476, new Class[]{LayoutParams.class}, LayoutParams.class);
        if (result.isSupported) {
            return (LayoutParams) result.result;
        }
        return new ShadowLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 40477, new Class[]{AttributeSet.class}, LayoutParams.class);
        if (result.isSupported) {
            return (LayoutParams) result.result;
        }
        return new ShadowLayoutParams(getContext(), attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The boolean is passed to the patch proxy as a byte, 1 for true and 0 for false.
        Object[] objArr = {Byte.valueOf(changed ? (byte)1 : (byte)0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)};
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 40478, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            View childView = getChildAt(0);
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();

            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();

            // The child is centered, so any extra space is split evenly and the shadow shows on
            // every side; odd leftovers round down.
            childView.layout((width - childWidth) / 2, (height - childHeight) / 2,
                    (width + childWidth) / 2, (height + childHeight) / 2);
        }
    }

    public static class ShadowLayoutParams extends MarginLayoutParams {
        ShadowLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        ShadowLayoutParams(int width, int height) {
            super(width, height);
        }

        ShadowLayoutParams(LayoutParams source) {
            super(source);
        }
    }
}
