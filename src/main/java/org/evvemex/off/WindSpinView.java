package org.evvemex.off;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.weathersdk.weather.domain.model.weather.WeatherBean;

/**
 * A wind turbine whose three blades turn faster as the wind gets stronger; still when there is
 * no wind.
 */
public class WindSpinView extends View {
    /** Degrees the blades turn per frame for each km/h of wind. */
    static final float DEGREES_PER_KMH = 0.5f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float degreesPerFrame;
    private float angle;

    public WindSpinView(Context context) {
        this(context, null);
    }

    public WindSpinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setData(WeatherBean weather) {
        int speed = weather == null || weather.getWind() == null ? 0 : weather.getWind().getSpeed();
        degreesPerFrame = Math.max(0, speed) * DEGREES_PER_KMH;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 3f;
        float blade = Math.min(getWidth(), getHeight()) / 3f;
        paint.setStrokeWidth(Math.max(2f, blade / 8f));
        canvas.drawLine(cx, cy, cx, getHeight(), paint);
        for (int i = 0; i < 3; i++) {
            double a = Math.toRadians(angle + i * 120);
            canvas.drawLine(cx, cy, cx + (float) (blade * Math.cos(a)), cy + (float) (blade * Math.sin(a)), paint);
        }
        if (degreesPerFrame > 0) {
            angle = (angle + degreesPerFrame) % 360;
            postInvalidateOnAnimation();
        }
    }
}
