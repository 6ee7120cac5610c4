package com.valdeza.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ads.sdk.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.fennevel.master.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Draws three meteor trails and three stars drifting down and to the left over a solid background.
 * It redraws every frame while canAnim is true.
 */
public class MeteorView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int TRAIL_COLOR = Color.parseColor("#23ffffff");
    private static final int STAR_COLOR = Color.parseColor("#22ffffff");
    private final List<Meteor> meteors = new ArrayList<>();
    private final List<Star> stars = new ArrayList<>();
    private int width;
    private int unit;
    private int height;
    private Random random;
    private Path trailPath;
    private Paint trailPaint;
    private Paint starPaint;
    private boolean canAnim;

    public MeteorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MeteorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 39458, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        setBackgroundColor(getResources().getColor(R.color.color_main));
        unit = DensityUtils.dp2px(context, 30.0F);
        random = new Random();
        trailPath = new Path();
        trailPaint = new Paint();
        trailPaint.setAntiAlias(true);
        trailPaint.setColor(TRAIL_COLOR);
        trailPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        trailPaint.setStrokeWidth(3);
        starPaint = new Paint();
        starPaint.setAntiAlias(true);
        starPaint.setColor(STAR_COLOR);
        starPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Nothing is added until the view has a non-zero size. onDraw keeps calling this until width
     * and height have been recorded.
     */
    private void populate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39459, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        width = getWidth();
        height = getHeight();
        if (width > 0 && height > 0) {
            meteors.add(resetMeteor(null, 0));
            meteors.add(resetMeteor(null, 1));
            meteors.add(resetMeteor(null, 2));
            stars.add(resetStar(null, 0));
            stars.add(resetStar(null, 1));
            stars.add(resetStar(null, 2));
        }
    }

    private Meteor resetMeteor(Meteor meteor, int index) {
        // When the proxy result is supported, its result is returned and the meteor is left
        // untouched.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{meteor, new Integer(index)}, this, changeQuickRedirect, false, 39460, new Class[]{Meteor.class, Integer.TYPE}, Meteor.class);
        if (proxyResult.isSupported) {
            return (Meteor) proxyResult.result;
        }
        if (meteor == null) {
            meteor = new Meteor(index);
            meteor.head = new Point();
            meteor.tail = new Point();
        }
        meteor.index = index;
        // The index picks the edge the meteor enters from
        switch (meteor.index) {
            case 0:
                meteor.head.set(width, 0);
                break;
            case 1:
                // x is drawn from [width/5, width): a width of 500 gives 100 to 499. The bound
                // stays positive whenever width > 0.
                meteor.head.set(width / 5 + random.nextInt(width - width / 5), 0);
                break;
            case 2:
                // y is drawn from [0, height - height/5): a height of 1000 gives 0 to 799.
                meteor.head.set(width, random.nextInt(height - height / 5));
                break;
        }
        // The tail lies 50 to 249 px below and to the left of the head, at 45 degrees.
        int randomRadius = random.nextInt(200) + 50;
        meteor.tail.set(meteor.head.x - randomRadius, meteor.head.y + randomRadius);
        return meteor;
    }

    private Star resetStar(Star star, int index) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{star, new Integer(index)}, this, changeQuickRedirect, false, 39461, new Class[]{Star.class, Integer.TYPE}, Star.class);
        if (proxyResult.isSupported) {
            return (Star) proxyResult.result;
        }
        if (star == null) {
            star = new Star(index);
        }
        star.index = index;
        switch (star.index) {
            case 0:
                star.x = width;
                star.y = 0;
                break;
            case 1:
                star.x = width / 2;
                star.y = 0;
                break;
            case 2:
                star.x = width;
                star.y = height / 2;
                break;
        }
        // radius runs from unit/8 to unit/8 + unit - 1. A unit of 90 px gives 11 to 100.
        star.radius = unit / 8 + random.nextInt(unit);
        // Larger stars move faster
        float multiplyFactor = (float) star.radius / (float) unit;
        // The result is truncated to an int, so speed ranges from 1 to about 5. For example,
        // radius 45 with unit 90 and a draw of 4 gives 1 + 4 * 0.5 = 3.
        star.speed = (int) (1 + random.nextInt(5) * multiplyFactor);
        return star;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 39462, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // While not animating, nothing is drawn and no next frame is requested.
        if (!canAnim) {
            return;
        }
        if (width == 0 || height == 0) {
            populate();
        } else {
            // The path is cleared once per frame and every trail is appended to it. Each drawPath
            // call draws all segments added so far in this frame.
            trailPath.reset();
            for (Meteor meteor : meteors) {
                // A meteor is recycled only once its head is both past the left edge and below the
                // bottom.
                if (meteor.head.x <= 0 && meteor.head.y > height) {
                    resetMeteor(meteor, meteor.index);
                }
                drawTrail(meteor.head, meteor.tail, canvas, 5);
            }
            for (Star star : stars) {
                // A star is recycled only after it is a full view width beyond the left edge. It
                // is drawn while x + radius >= 0.
                if (star.x + width < 0) {
                    resetStar(star, star.index);
                }
                if (star.x + star.radius >= 0) {
                    canvas.drawCircle(star.x, star.y, star.radius, starPaint);
                }
                // The move happens after drawing, so the new position shows on the next frame.
                star.x = star.x - star.speed;
                star.y = star.y + star.speed;
            }
        }
        invalidate();
    }

    /**
     * Adds a head-to-tail line, draws it, then shifts both points step px left and down.
     */
    private void drawTrail(Point head, Point tail, Canvas canvas, int step) {
        if (PatchProxy.proxy(new Object[]{head, tail, canvas, new Integer(step)}, this, changeQuickRedirect, false, 39463, new Class[]{Point.class, Point.class, Canvas.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (head != null) {
            trailPath.moveTo(head.x, head.y);
        }
        if (tail != null) {
            trailPath.lineTo(tail.x, tail.y);
            canvas.drawPath(trailPath, trailPaint);
            head.x = head.x - step;
            tail.x = tail.x - step;
            head.y = head.y + step;
            tail.y = tail.y + step;
        }
    }

    /**
     * false stops the loop after the frame already requested.
     */
    public void setCanAnim(boolean canAnim) {
        if (PatchProxy.proxy(new Object[]{new Byte(canAnim ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39464, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.canAnim = canAnim;
        invalidate();
    }

    public class Meteor {

        public Point head;

        public Point tail;

        public int index;

        public Meteor(int index) {
            this.index = index;
        }
    }

    public class Star {

        public int x, y;

        public int radius;

        public int speed;

        public int index;

        public Star(int index) {
            this.index = index;
        }
    }

    public class Point {
        public int x, y;

        /**
         * The private constructor means only MeteorView creates points.
         */
        private Point() {
        }

        public void set(int px, int py) {
            this.x = px;
            this.y = py;
        }
    }
}
