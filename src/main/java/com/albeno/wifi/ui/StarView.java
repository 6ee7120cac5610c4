package com.albeno.wifi.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.zenlenix.utils.DeviceUtils;
import com.albeno.wifi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class StarView extends View {
    public static class Star {
        public int x;
        public int y;
        public int size;

        public Star(int x, int y, int size) {
            this.x = x;
            this.y = y;
            this.size = size;
        }
    }


    private static final float[] layerAlphas = new float[] { .3f, .7f };

    private final boolean circleStar;
    private final Random random = new Random();
    private final Paint paint = new Paint();
    private final Path path = new Path();

    private int width;
    private int height;
    private List<List<Star>> layers;

    private int starWidth;
    private int starCount;

    public StarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StarView, defStyle, 0);
        circleStar = ta.getBoolean(R.styleable.StarView_isCircleStar, false);
        starWidth = ta.getDimensionPixelOffset(R.styleable.StarView_starWidth, 0);
        starCount = ta.getInteger(R.styleable.StarView_starCount, 30);
        if (starWidth == 0) {
            starWidth = DeviceUtils.dp2px(context, 5.0f);
        }
        ta.recycle();

        initPaint(context);
    }

    private void initPaint(Context context) {
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
    }


    @Override public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The size is read only once. The first non-zero size is kept, and later resizes do not
        // change the star layout.
        if (width == 0 || height == 0) {
            width = getWidth();
            height = getHeight();
            if (!isInEditMode()) {
                invalidate();
                return;
            }
        }
        if (layers == null) {
            layers = new ArrayList<>();
            populateStars();
        }
        for (int i = 0; i < layerAlphas.length; i++) {
            drawLayer(canvas, path, paint, layers.get(i), layerAlphas[i]);
        }
    }

    /**
     * Each layer gets starCount / 2 stars by integer division, so 30 gives 15 per layer and an odd
     * count loses one star.
     */
    public void populateStars() {
        for (int i = 0; i < layerAlphas.length; i++) {
            List<Star> stars = new ArrayList<>();
            for (int j = 0; j < starCount / layerAlphas.length; ++j) {
                // Positions come from nextInt(width), which throws on a zero width; onDraw waits
                // for a real size first, but edit mode with zero size goes on.
                stars.add(new Star(random.nextInt(width), random.nextInt(height), starWidth));
            }
            layers.add(stars);
        }
    }

    /**
     * A new count only applies if layers have not been built yet.
     */
    public void setStarCount(int starCount) {
        this.starCount = starCount;
    }

    private void drawLayer(Canvas canvas, Path path, Paint paint, List<Star> stars, float alpha) {
        path.reset();
        for (Star star: stars) {
            if (circleStar) {
                path.addCircle(star.x, star.y, star.size / 2, Path.Direction.CCW);
            } else {
                // A non-circle star is a diamond inside a size by size box whose top-left corner
                // is at (x, y). The path is left unclosed; the fill closes it.
                path.moveTo(star.x + star.size / 2, star.y);
                path.lineTo(star.x, star.y + star.size/2);
                path.lineTo(star.x + star.size / 2, star.y + star.size);
                path.lineTo(star.x + star.size, star.y + star.size / 2);
            }
        }
        // Alpha is scaled to one hex digit and doubled: 0.3 gives 4, so the colour is #44ffffff,
        // and 0.7 gives a, so #aaffffff.
        String alphaStr = Integer.toHexString((int) (alpha * 15));
        paint.setColor(Color.parseColor("#" + alphaStr + alphaStr + "ffffff"));
        canvas.drawPath(path, paint);
    }
}
