package com.miletix.filesgo.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ads.sdk.DensityUtils;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Badge that draws text in a pill or circle, a background drawable, or a plain dot when there is
 * no text.
 */
public class RedDotView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * ARGB opaque red.
     */
    private int backgroundColor = 0xffff0000;
    private int maxTextLength;
    private String text;
    private boolean textEnabled = true;
    private int textColor = Color.WHITE;
    private Drawable backgroundDrawable;
    private Paint textPaint, backgroundPaint;
    private float width, height, textHeight;
    private float horizontalPadding, verticalPadding, textSize;
    private final Path path = new Path();
    private final RectF leftRect = new RectF();
    private final RectF rightRect = new RectF();
    public RedDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }
    public RedDotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }
    private void initAttributes(Context context, AttributeSet attrs){
        PatchProxyResult anchorProtectedResult206 = PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 43484, new Class[]{Context.class, AttributeSet.class}, void.class);
        if (anchorProtectedResult206.isSupported) {
            return;
        }
        // Attributes are read by raw index, so each index must match its position in the
        // RedDotView styleable array.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RedDotView);
        // 0 means no drawable is set. Only positive ids are loaded.
        int backgroundResourceId = a.getResourceId(1, 0);
        if (backgroundResourceId > 0) {
            backgroundDrawable = getContext().getDrawable(backgroundResourceId);
        }
        backgroundColor = a.getColor(0, backgroundColor);
        // The default limit is 4, so "12345" becomes "1234".
        maxTextLength = a.getInt(3, 4);
        // 文字内容
        text = a.getString(5);
        if (text != null && text.length() > maxTextLength) {
            text = text.substring(0, maxTextLength);
        }
        textSize = a.getDimension(7, DensityUtils.sp2px(context, 10f));
        textColor = a.getColor(6, textColor);
        textEnabled = a.getBoolean(4, textEnabled);
        // 字号距离上下左右的距离
        verticalPadding = a.getDimension(8, DensityUtils.sp2px(context, 2f));
        horizontalPadding = a.getDimension(2, DensityUtils.sp2px(context, 5f));
        a.recycle();
        initPaint(textColor, textSize);
        // 测量"1"的高度，作为垂直居中的依据
        Rect textRect = new Rect();
        textPaint.getTextBounds("1", 0, 1, textRect);
        textHeight = textRect.height();
        // 计算总体高度
        height = textHeight + verticalPadding * 2;
        // 创建背景画笔
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
    }

    private void initPaint(int textColor, float textSize) {
        PatchProxyResult anchorProtectedResult207 = PatchProxy.proxy(new Object[]{new Integer(textColor), new Float(textSize)}, this, changeQuickRedirect, false, 43485, new Class[]{int.class, float.class}, void.class);
        if (anchorProtectedResult207.isSupported) {
            return;
        }
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Text is truncated like the XML text. A relayout follows because width depends on the text.
     */
    public void setText(String newText) {
        PatchProxyResult anchorProtectedResult208 = PatchProxy.proxy(new Object[]{newText}, this, changeQuickRedirect, false, 43488, new Class[]{String.class}, void.class);
        if (anchorProtectedResult208.isSupported) {
            return;
        }
        // 确保文本不超过最大长度
        if (newText != null && newText.length() > maxTextLength) {
            this.text = newText.substring(0, maxTextLength);
        } else {
            this.text = newText;
        }
        requestLayout(); // 通知系统需要重新布局
    }

    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        backgroundPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        PatchProxyResult anchorProtectedResult209 = PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 43490, new Class[]{Canvas.class}, void.class);
        if (anchorProtectedResult209.isSupported) {
            return;
        }
        super.onDraw(canvas);
        // 绘制背景
        if (backgroundDrawable != null) {
            backgroundDrawable.draw(canvas);
            if (textEnabled) {
                // The baseline at (height + textHeight) / 2 centres the glyph vertically. For
                // example, height 13 and textHeight 7 give a baseline of 10.
                canvas.drawText(text, width / 2f, (height + textHeight) / 2f, textPaint);
            }
        } else if (textEnabled) {
            if (width != height) {
                path.reset();
                // Android measures angles clockwise from 3 o'clock. This traces the left cap from
                // bottom to top, then the top edge, the right cap from top to bottom, and the
                // bottom edge. leftRect and rightRect are set in onMeasure.
                path.addArc(leftRect, 90, 180);
                path.lineTo(width - height / 2f, 0);
                path.addArc(rightRect, 270, 180);
                path.lineTo(height / 2f, height);
                canvas.drawPath(path, backgroundPaint);
            } else {
                canvas.drawCircle(width / 2f, height / 2f, height / 2f, backgroundPaint);
            }
            // 绘制文字
            canvas.drawText(text, width / 2f, (height + textHeight) / 2f, textPaint);
        } else {
            // Without text, the dot's radius is a third of the side, smaller than the full badge.
            canvas.drawCircle(width / 2f, height / 2f, height / 3f, backgroundPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        PatchProxyResult anchorProtectedResult210 = PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 43491, new Class[]{int.class, int.class}, void.class);
        if (anchorProtectedResult210.isSupported) {
            return;
        }
    // 预先更新 textEnabled 的状态
        updateTextEnabled();

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // 根据想要查看的文字更新变量的值
        if (!textEnabled) {
            // Without text the view is a square of the smaller spec size.
            this.width = this.height = Math.min(widthSize, heightSize);
        } else {
            if (widthMode == MeasureSpec.EXACTLY) {
                float size = (float) widthSize;
                // An EXACTLY spec only grows the badge, never shrinking it below the size the text
                // needs.
                this.width = size < this.width ? this.width : size;
            }
            if (heightMode == MeasureSpec.EXACTLY) {
                float size = (float) heightSize;
                this.height = size < this.height ? this.height : size;
                // A single character keeps the badge square, so it draws as a circle.
                if (text.length() == 1) {
                    width = height;
                }
            }
        }
        // 设置背景的坐标
        if (backgroundDrawable != null) {
            int androidBackgroundHeight = backgroundDrawable.getIntrinsicHeight();
            int androidBackgroundWidth = backgroundDrawable.getIntrinsicWidth();
            // Under AT_MOST, the size grows to at least the drawable's intrinsic size.
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.max(width, backgroundDrawable.getIntrinsicWidth());
            }
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.max(height, backgroundDrawable.getIntrinsicHeight());
            }
            backgroundDrawable.setBounds(0, 0, (int) width, (int) height);
        }
        // These squares hold the end caps. For example, width 30 and height 13 give 0..13 and
        // 17..30.
        leftRect.set(0, 0, height, height);
        rightRect.set(width - height, 0, width, height);

        // Rounding up keeps fractional sizes from being clipped.
        setMeasuredDimension((int) Math.ceil(width), (int) Math.ceil(height));
    }

    private void updateTextEnabled() {
        PatchProxyResult anchorProtectedResult211 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43492, new Class[0], void.class);
        if (anchorProtectedResult211.isSupported) {
            return;
        }
        // This only ever clears textEnabled and never sets it back.
        textEnabled = textEnabled && !TextUtils.isEmpty(text);
        if (textEnabled) {
            Rect textRect = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), textRect);
            float textWidth = textRect.width();
            // For example, text "12" with textWidth 12 and padding 5 gives width 22.
            if (text.length() == 1) {
                width = height;
            } else {
                width = textWidth + horizontalPadding * 2;
            }
        }
    }
}
