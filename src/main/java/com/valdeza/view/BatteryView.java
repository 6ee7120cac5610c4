package com.valdeza.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.zenlenix.utils.DeviceUtils;
import com.dranetix.av.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Draws a battery centred in the view. It has a filled body, a gradient band, a green level at the
 * bottom, a white cap and a white outline. Every size except the corner radii and stroke width
 * scales with the view width.
 */
public class BatteryView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Paint strokePaint = new Paint();
    private final Paint fillPaint = new Paint();
    private int capCornerRadius;
    private int cornerRadius;
    private int width;
    private int height;
    private float sizeHeight;
    private int strokeWidth;
    private Listener callback;

    private float shaderStartRate = 0.3F;
    private float shaderEndRate = 0.6F;
    private float shaderEnd = 0.6F;

    private Shader shader;
    private final RectF levelRect = new RectF();
    private final RectF capRect = new RectF();
    private final RectF outerRect = new RectF();
    private boolean animating;

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // When the proxy result is supported, the rest of the method is skipped and the paints
        // keep their defaults.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 39465, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        capCornerRadius = DeviceUtils.dp2px(context, 3.0F);
        cornerRadius = DeviceUtils.dp2px(context, 6.0F);
        strokeWidth = DeviceUtils.dp2px(context, 4.0F);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(getResources().getColor(R.color.color_battery_saver_circle_bg));
        fillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 39466, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        width = getWidth();
        height = getHeight();

        // Integer division truncates before the float conversion: a width of 201 gives a centreX
        // of 100.0.
        float centerX = width / 2;
        float centerY = height / 2;
        // Body size depends on width only: a width of 400 gives a 72 x 126 px body. getSizeHeight
        // reports this value and is 0 until the first draw.
        sizeHeight = width * 0.315F;
        float sizeWidth = width * 0.18F;
        float halfSizeWidth = sizeWidth / 2;
        float left = centerX - halfSizeWidth;
        float top = centerY - (sizeHeight / 2);
        float right = centerX + halfSizeWidth;
        float bottom = centerY + (sizeHeight / 2);
        outerRect.set(left, top, right, bottom);
        canvas.drawRoundRect(outerRect, (float) cornerRadius, (float) cornerRadius, fillPaint);

        // Terminal cap sitting on top of the battery body
        float topPadding = width * 0.027F;
        float boxWidth = width * 0.065F;
        float textWidth = boxWidth / 2;
        float boxLeft = centerX - textWidth;
        float boxTop = top - topPadding;
        float boxRight = centerX + textWidth;

        // Rates are fractions of the body height measured from its top. With 0.3, 0.6 and a height
        // of 126, the band runs from top+37.8 to top+75.6. Nothing is drawn unless the start lies
        // above the end.
        float shaderTopMin = top + (sizeHeight * shaderStartRate);
        float shaderBottomMin = top + (sizeHeight * shaderEnd);
        if (shaderTopMin < shaderBottomMin) {
            // The gradient is built once, so its endpoints stay where the first draw put them.
            // CLAMP repeats the end colours beyond those endpoints.
            if (this.shader == null) {
                this.shader = new LinearGradient(0F, shaderTopMin, 0F, shaderBottomMin, 0x1AE11914, 0x66E11914, Shader.TileMode.CLAMP);
            }
            strokePaint.setShader(this.shader);
            strokePaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(left, shaderTopMin, right, shaderBottomMin, strokePaint);
            // The shared paint is used for the fills below, so its shader must be cleared first.
            strokePaint.setShader(null);
        }


        // At a width of 400, lastTop sits 12 px above the bottom. The rect below starts at
        // shaderBottomMin even when the band was skipped. It also reaches cornerRadius/2 past
        // lastTop so it meets the rounded bottom piece without a gap.
        float lastTop = bottom - (width * 0.03F);
        strokePaint.setColor(0xFF5EE0B4);
        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(left, shaderBottomMin, right, lastTop + (cornerRadius / 2), strokePaint);
        levelRect.set(left, lastTop, right, bottom);
        canvas.drawRoundRect(levelRect, (float) cornerRadius, (float) cornerRadius, strokePaint);

        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.FILL);
        // The cap's rounded rect starts topPadding above the body (10.8 px at a width of 400). The
        // plain rect drawn next squares off its lower half, so only the top corners show as
        // rounded.
        capRect.set(boxLeft, boxTop, boxRight, top - topPadding / 2F + strokeWidth);
        canvas.drawRoundRect(capRect, (float) capCornerRadius, (float) capCornerRadius, strokePaint);
        canvas.drawRect(boxLeft, boxTop + topPadding / 2F, boxRight, top, strokePaint);

        // The outline is drawn last so it covers the edges of the fills. Style and colour are
        // reset because earlier steps changed the shared paint.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        canvas.drawRoundRect(outerRect, (float) cornerRadius, (float) cornerRadius, strokePaint);

        // While animating, each draw requests the next frame.
        if (animating) {
            invalidate();
        }
    }

    public void setCallback(Listener listener) {
        this.callback = listener;
    }

    public void setShaderStartRate(float shaderStartRate) {
        if(PatchProxy.proxy(new Object[]{new Float(shaderStartRate)}, this, changeQuickRedirect, false, 39467, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.shaderStartRate = shaderStartRate;
        invalidate();
    }

    public void setShaderEndRate(float shaderEndRate) {
        if(PatchProxy.proxy(new Object[]{new Float(shaderEndRate)}, this, changeQuickRedirect, false, 39468, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.shaderEndRate = shaderEndRate;
        // shaderEnd is what onDraw reads, so it must change together with shaderEndRate.
        this.shaderEnd = shaderEndRate;
        invalidate();
    }

    public float getSizeHeight() {
        return sizeHeight;
    }

    public float getShaderStartRate() {
        return shaderStartRate;
    }

    public float getShaderEndRate() {
        return shaderEndRate;
    }


    public interface Listener {
    }
}
