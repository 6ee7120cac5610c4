package org.evvemex.off;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.ads.sdk.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.weathersdk.weather.domain.model.weather.WeatherBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日出日落可视化
 */
public class SunMoonView extends View {
    /**
     * Robust hot-fix hook shared by all instances. Each method below first asks PatchProxy, and a
     * supported patch result replaces the whole method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public WeatherBean weather;
    public final float sunRadius;
    public float density;
    public final TextPaint paint;
    public final DashPathEffect dashEffect;
    public Rect visibleRect;
    public Path arcPath = new Path();
    public float horizonY;
    public RectF arcBounds = new RectF();
    public float radius;
    public float centerY;
    public float centerOffset;
    public int width;
    public String sunriseTime;
    public String sunsetTime;
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());


    /**
     * Sizes scale with screen density. At density 3 the sun radius is 12px and the dash pattern is
     * 9px on, 9px off.
     */
    public SunMoonView(Context context, AttributeSet attrs) {
        super(context, attrs);

        density = context.getResources().getDisplayMetrics().density;
        sunRadius = density * 4;
        dashEffect = new DashPathEffect(new float[]{density * 3, density * 3}, 1);

        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setTextAlign(Paint.Align.CENTER);
        visibleRect = new Rect();
        isInEditMode();
    }



    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 12633, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is drawn until setData has supplied a weather object.
        if(weather == null) return;
        //draw text
        paint.setColor(getResources().getColor(R.color.white));
        // Read once so both time labels sit 1.2 text heights below the horizon. The size itself is
        // set to 10dp in onSizeChanged.
        float textSize = paint.getTextSize();
        try {
            paint.setStrokeWidth(density);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0x55FFFFFF);
            //draw dash arc
            paint.setPathEffect(dashEffect);
            // arcPath is built in onSizeChanged, so it stays empty until the first layout.
            canvas.drawPath(arcPath, paint);
            //draw horizon line
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);

            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawLine(0,
                    horizonY,
                    width - 0,
                    horizonY,
                    paint);
            //draw text
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(Color.WHITE);
            // Labels are centre-aligned, so each one is centred textPadding in from its edge of
            // the view.
            canvas.drawText(sunriseTime,
                    textPadding, horizonY + textSize * 1.2f,
                    paint);
            canvas.drawText(sunsetTime,
                    width - textPadding, horizonY + textSize * 1.2f,
                    paint);
        } catch (Exception e) {
            e.printStackTrace();
        }


        //draw sun position
        try {
            String[] risetimes = sunriseTime.split(":");
            // Despite the name, this counts seconds since midnight: "06:30" gives 6*3600 + 30*60 =
            // 23400.
            int riseTotalMinute = Integer.valueOf(risetimes[0]) * 60 * 60 + Integer.valueOf(risetimes[1]) * 60 + 0;

            String[] settimes = sunsetTime.split(":");
            int setTotalMinute = Integer.valueOf(settimes[0]) * 60 * 60 + Integer.valueOf(settimes[1]) * 60 + 0;

            Calendar cal = Calendar.getInstance();
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);
            // Built on the same seconds scale as the rise and set values so the three can be
            // compared.
            int currentMinute = hour * 60 * 60 + minute * 60 + cal.get(Calendar.MINUTE);

            // The sun is drawn only between sunrise and sunset inclusive. At any other time only
            // the arc, horizon and labels appear.
            if(currentMinute >= riseTotalMinute && currentMinute <= setTotalMinute) {
                //算出百分比
                float percent1 = (currentMinute - riseTotalMinute) / (float)(setTotalMinute - riseTotalMinute);
                canvas.save();
                canvas.translate(width / 2f, centerY);
                // Maps progress 0..1 onto 15..169 degrees, so midday (0.5) lands at 92 degrees.
                float degree = percent1 * 154 + 15;
                // Rotate, step left by centerOffset along the rotated axis, then un-rotate. The
                // sun ends up on a circle of radius centerOffset around (width/2, centerY), and
                // its rays stay upright.
                canvas.rotate(degree);
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(density * 1.333f);
                canvas.translate(-centerOffset, 0);
                canvas.rotate(-degree);
                canvas.drawCircle(0, 0, sunRadius, paint);
                paint.setStyle(Paint.Style.STROKE);
                // Eight rays, 45 degrees apart, each running from 1.6 to 2.24 sun radii out from
                // the centre.
                for (int i = 0; i < 8; i++) {
                    double angle = Math.toRadians(i * 45);
                    float x = (float) (Math.cos(angle) * sunRadius * 1.6f);
                    float y = (float) (Math.sin(angle) * sunRadius * 1.6f);
                    canvas.drawLine(0 + x,
                            0 + y,
                            0 + x * 1.4f,
                            0 + y * 1.4f, paint);
                }
                // Pairs with save() above, so the translations and rotations do not leak into
                // later drawing.
                canvas.restore();
            }
        }catch (Exception e) {
        }

        //循环刷新位置
        getGlobalVisibleRect(visibleRect);
        // Schedules the next frame only while some part of the view is on screen. Once off screen
        // the loop stops until something invalidates the view again.
        if(!visibleRect.isEmpty()) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public final int measureDimension(int measureSpec, int initSize) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(measureSpec), new Integer(initSize)}, this, changeQuickRedirect, false, 12636, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        int specSize = MeasureSpec.getSize(measureSpec);
        int mode = MeasureSpec.getMode(measureSpec);
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST, and here the larger of the limit and the
        // minimum is returned. Any other non-zero mode is EXACTLY. Mode 0 is UNSPECIFIED.
        if (mode == Integer.MIN_VALUE) {
            return Math.max(specSize, initSize);
        }
        if (mode != 0) {
            return specSize;
        }
        return initSize;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 12635, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int initSize = getSuggestedMinimumWidth();
        int initHeight = getSuggestedMinimumHeight();
        int width = measureDimension(widthMeasureSpec, initSize);
        int height = measureDimension(heightMeasureSpec, initHeight);
        // When no height is given, it follows the width: 1000px wide gives 520px high.
        if (height > 0) {
            setMeasuredDimension(width, height);
        } else {
            int newHeight = (int) (width * 0.52f);
            setMeasuredDimension(width, newHeight);
        }
    }

    /**
     * This field initializer runs after the View super constructor, so getContext() is already
     * available here.
     */
    public int textPadding = DensityUtils.dp2px(getContext(), 14f);

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 12634, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Drawing width excludes horizontal padding. All arc geometry below is based on it.
        width = w - getPaddingLeft() - getPaddingRight();
        try {
            paint.setTextSize(DensityUtils.dp2px(getContext(), 10f));
            //draw dash arc
            arcPath.reset();
            float left = textPadding;
            float right = width - textPadding;
            // The arc's bounding box is a square inset by textPadding on every side; the bottom
            // also uses width, so it stays square.
            radius = (right - left) / 2f;
            float top = textPadding;
            float bottom = width - textPadding;
            arcBounds.left = left;
            arcBounds.top = top;
            arcBounds.right = right;
            arcBounds.bottom = bottom;
            // Starts at 190 degrees and sweeps 160, ending at 350. The arc is symmetric about the
            // top and dips 10 degrees below horizontal at each end.
            arcPath.addArc(arcBounds, 190, 160);
            //draw horizon line
            float spend = (float) (radius * Math.sin(Math.toRadians(10)));
            horizonY = textPadding + radius - spend;
            //是弧形圆心
            centerY = width / 2f;
            centerOffset = width / 2f - textPadding;

        } catch (Exception e) {
        }
    }

    public void setData(WeatherBean weather) {
        if(PatchProxy.proxy(new Object[]{weather}, this, changeQuickRedirect, false, 12632, new Class[]{WeatherBean.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            this.weather = weather;
            //日出日落
            IconTextItem sunriseItem = WeatherItemFactory.createSunriseItem(getContext(), this.weather);
            IconTextItem sunsetItem = WeatherItemFactory.createSunsetItem(getContext(), this.weather);
            String sset = null;
            if (sunriseItem != null) {
                String sr;
                try {
                    // SimpleDateFormat.format throws when given a String. In that case sr stays
                    // null and the raw hint text is shown instead.
                    sr = timeFormat.format(sunriseItem.hint);
                } catch (Exception ignore) {
                    sr = null;
                }
                sunriseTime = TextUtils.isEmpty(sr) ? sunriseItem.hint : sr;
            }
            if (sunsetItem != null) {
                try {
                    sset = timeFormat.format(sunsetItem.hint);
                } catch (Exception ignore) {}
                sunsetTime = TextUtils.isEmpty(sset) ? sunsetItem.hint : sset;
            }
            // Fallback times keep both labels and the sun position computable when the data has
            // none.
            if(TextUtils.isEmpty(sunriseTime)) {
                sunriseTime = "06:00";
            }
            if(TextUtils.isEmpty(sunsetTime)) {
                sunsetTime = "18:00";
            }
            // A null weather stores null, so onDraw draws nothing and no redraw is requested.
            if (this.weather != null) {
                invalidate();
            }
        } catch (Exception e) {
        }
    }
}
