/*
 * Draws a rounded-corner colored panel with two filled wave shapes of opposite phase laid over
 * each other. onMeasure fixes the size, the wave amplitude and the clip bounds that onDraw uses.
 * onDraw clips to a rounded rectangle, fills the background and calls drawWaves, which builds each
 * wave from pairs of quadratic curves and closes it down to the bottom edge. setSizeHeight picks
 * one of three color schemes and also sets colorType, which divides the measured height to give
 * the wave baseline. bounds is only created in onMeasure, so drawing relies on measurement having
 * happened first.
 */
package com.miletix.filesgo.ui.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zenlenix.utils.DeviceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 波浪view
 */

public class WaveView extends View {

    //画笔
    private final Paint wavePaint;
    private final Paint blackPaint;
    //路径
    private final Path wavePath;
    //平移
    private int waveOffset;
    //波浪上下沿的幅度
    private int waveAmplitude;
    /**
     * Rounded-rectangle clip area, rebuilt at the measured size on every onMeasure. It is null
     * until the first measure pass.
     */
    private RectF bounds;
    /**
     * Cancelled and stripped of its listeners when the view leaves its window.
     */
    private ValueAnimator valueAnimator;
    private int measuredWidth;
    private int measuredHeight;
    private final int defaultSize;
    private final int defaultSpacing;

    //波长，屏幕宽度的一半
    private final int waveLength;
    //背景色
    private final int colorBlue;
    private final int colorYellow;
    private final int colorPink;
    //半透明波浪色
    private final int colorBlueTranslucent;
    private final int colorYellowTranslucent;
    private final int colorOrangeTranslucent;

    //波浪半透明背景色
    private final int colorBlueSemi;
    private final int colorYellowSemi;
    private final int colorOrangeSemi;

    //背景色
    private int backgroundColor;
    //后绘制的波浪颜色
    private int backWaveColor;
    //先绘制的波浪颜色
    private int frontWaveColor;

    //默认高度
    private final int referenceHeight;
    private final Paint shadowPaint;
    private final Path clipPath;
    /**
     * Sets both the color scheme and the wave baseline, since the waves start at measuredHeight /
     * colorType. With a height of 600, the value 2 puts the baseline at 300, 3 at 200 and 5 at
     * 120. It must not be 0, because drawWaves divides by it.
     */
    int colorType = 3;


    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Changes both the colors and the baseline height. It does not call invalidate(), so the
     * change appears on the next redraw.
     */
    public void setSizeHeight(int colorType) {
        if ( PatchProxy.proxy(new Object[]{colorType}, this, changeQuickRedirect, false, 39984, new Class[]{int.class}, Void.TYPE).isSupported  ) {
            return;
        }
        this.colorType = colorType;
        setColorByType(colorType);
    }

    public ValueAnimator getValueAnimator(){
        return valueAnimator;
    }
    /**
     * Values other than 2, 3 and 5 leave the current colors unchanged.
     */
    public void setColorByType(int colorType) {

        switch (colorType) {
            case 2:
                backgroundColor = colorBlue;
                backWaveColor = colorBlueTranslucent;
                frontWaveColor = colorBlueSemi;

                break;
            case 3:
                backgroundColor = colorYellow;
                backWaveColor = colorYellowTranslucent;
                frontWaveColor = colorYellowSemi;
                break;
            case 5:
                backgroundColor = colorPink;
                backWaveColor = colorOrangeTranslucent;
                frontWaveColor = colorOrangeSemi;
                break;
        }

    }
    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        //默认参数
        defaultSpacing = 10;
        defaultSize = 300;
        colorBlue = Color.parseColor("#E2FAFF");
        colorYellow = Color.parseColor("#FFF1D3");
        colorPink = Color.parseColor("#FFEDE7");
        colorBlueTranslucent = Color.parseColor("#5928AFFE");
        colorYellowTranslucent = Color.parseColor("#59FFB720");
        colorOrangeTranslucent = Color.parseColor("#59FF661E");

        colorBlueSemi = Color.parseColor("#9928AFFE");
        colorYellowSemi = Color.parseColor("#99FFB720");
        colorOrangeSemi = Color.parseColor("#99FF661E");

        //初始化颜色
        backgroundColor = Color.parseColor("#FFEDE7");
        backWaveColor = Color.parseColor("#59FF661E");
        frontWaveColor = Color.parseColor("#99FF661E");

        //画笔
        wavePaint = new Paint();
        blackPaint = new Paint();
        wavePaint.setAntiAlias(true);
        blackPaint.setAntiAlias(true);
        wavePaint.setDither(true);
        blackPaint.setDither(true);
        wavePaint.setStyle(Paint.Style.FILL);
        blackPaint.setStyle(Paint.Style.FILL);
        blackPaint.setColor(0xFF000000); // 黑色

        // One wavelength is half the screen width in pixels, so a 1080 px screen gives 540 px. The
        // same value is also the default measured width.
        waveLength = getResources().getDisplayMetrics().widthPixels / 2;
        wavePath = new Path();

        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(0xFF000000); // 黑色

        // 裁剪用Path
        clipPath = new Path();

        // Default height of 235 dp, converted to pixels for the current density.
        referenceHeight = DeviceUtils.dp2px(context, 235.0f);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if ( PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 39985, new Class[]{int.class, int.class}, Void.TYPE).isSupported  ) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measuredWidth = measureSize(widthMeasureSpec, waveLength);
        measuredHeight = measureSize(heightMeasureSpec, referenceHeight);
        // 10 dp, converted to pixels, is the vertical offset of each curve's control point from
        // the baseline.
        waveAmplitude = DeviceUtils.dp2px(getContext(), 10);

        bounds = new RectF(0, 0, measuredWidth, measuredHeight);
    }

    /**
     * Follows the MeasureSpec rules. EXACTLY takes the parent's size, AT_MOST takes the smaller of
     * the default and the limit, and UNSPECIFIED takes the default. For example, AT_MOST 400 with
     * a default of 540 returns 400.
     */
    public static int measureSize(int measureSpec, int defSize) {
        PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{measureSpec,defSize}, null, changeQuickRedirect, true, 39986, new Class[]{int.class,int.class}, int.class);
        if (proxyResult.isSupported){
            return  (int) proxyResult.result;
        }
        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.EXACTLY: return MeasureSpec.getSize(measureSpec);
            case MeasureSpec.AT_MOST: return Math.min(defSize, MeasureSpec.getSize(measureSpec));
            case MeasureSpec.UNSPECIFIED: return defSize;
            default: return defSize;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if ( PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 39987, new Class[]{Canvas.class}, Void.TYPE).isSupported  ) {
            return;
        }
        super.onDraw(canvas);

        // 设置裁剪区域
        clipPath.reset();
        // Corner radius of 100 px on both axes, fixed in pixels and not scaled with density.
        clipPath.addRoundRect(bounds, 100, 100, Path.Direction.CW);
        canvas.clipPath(clipPath); // 裁剪掉圆角外的内容

        // 现在所有内容都在裁剪后的区域内绘制
        canvas.drawColor(backgroundColor); // 不透明背景色
        drawWaves(canvas);
    }
    private void drawWaves(Canvas canvas) {
        if ( PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 39988, new Class[]{Canvas.class}, Void.TYPE).isSupported  ) {
            return;
        }
        // 清除之前的Path
        wavePath.reset();
        wavePaint.setColor(frontWaveColor);
        // 移动到波浪开始位置
        wavePath.moveTo(-waveLength + waveOffset, measuredHeight / colorType);
        //每个波长分成两段二次曲线，一段向上一段向下
        for (int i = -waveLength; i < getWidth() + waveLength; i += waveLength) {
            //第一第二象限
            wavePath.rQuadTo(waveLength / 4, -waveAmplitude, waveLength / 2, 0);
            //第三四象限
            wavePath.rQuadTo(waveLength / 4, waveAmplitude, waveLength / 2, 0);
        }
        // 绘制完波浪后，添加剩余区域到整个视图底部
        wavePath.lineTo(measuredWidth, measuredHeight);
        // 闭合路径用于填充
        wavePath.lineTo(0, measuredHeight);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);

        //下面绘制反相的波浪
        wavePath.reset();
        wavePaint.setColor(backWaveColor);
        wavePath.moveTo(-waveLength + waveOffset, measuredHeight / colorType);
        for (int i = -waveLength; i < getWidth() + waveLength; i += waveLength) {
            //第一第二象限
            wavePath.rQuadTo(waveLength / 4, waveAmplitude, waveLength / 2, 0);
            //第三四象限
            wavePath.rQuadTo(waveLength / 4, -waveAmplitude, waveLength / 2, 0);
        }
        wavePath.lineTo(measuredWidth, measuredHeight);
        wavePath.lineTo(0, measuredHeight);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);

    }

    @Override
    public void onDetachedFromWindow() {
        if ( PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39991, new Class[]{}, Void.TYPE).isSupported  ) {
            return;
        }
        super.onDetachedFromWindow();
        // The animator may be null. Cancelling it and removing its listeners on detach stops
        // further callbacks into a view that is no longer shown.
        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator.removeAllListeners();
            valueAnimator.removeAllUpdateListeners();
        }
    }
}
