package com.zenlenix.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.miletix.filesgo.baselib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Switch drawn on a canvas with a rounded track and a ball, unless background resources are set,
 * in which case those are shown instead.
 */
public class CommonSwitchButton extends View implements Checkable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean checked;

    private int viewWidth, viewHeight;
    private int radius;
    private Path backgroundPath;

    private float ballTravel;
    private float ballRadius;
    private int ballPadding;

    private final Paint backgroundPaint = new Paint();
    private final Paint ballBgPaint = new Paint();
    private final Path progressPath = new Path();
    private final RectF progressRect = new RectF();
    private final Paint ballPaint = new Paint();
    /**
     * When true, onDraw keeps the current progress so the ball slides; when false, progress snaps
     * to the checked state.
     */
    private boolean skipAnimation;
    private int checkedBgResId;
    private int uncheckedBgResId;

    private float progress = 0;
    /**
     * Progress change per frame; at 0.1 a full slide takes about ten redraws.
     */
    private float speed = 0.1f;

    private int backgroundColor = 0xffdedede;
    private int ballBgColor = 0x805C2CF8;
    /**
     * Description 已选颜色
     */
    private int ballCheckedColor = 0xff5C2CF8;
    /**
     * Description 未选颜色
     */
    private int ballUncheckedColor = 0xff999999;

    public CommonSwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // Each attribute falls back to the field default when it is not set in XML.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonSwitchButton, defStyleAttr, 0);
            checked = typedArray.getBoolean(R.styleable.CommonSwitchButton_is_checked, checked);
            checkedBgResId = typedArray.getResourceId(R.styleable.CommonSwitchButton_checked_bg_res, checkedBgResId);
            uncheckedBgResId = typedArray.getResourceId(R.styleable.CommonSwitchButton_unchecked_bg_res, uncheckedBgResId);
            ballPadding = typedArray.getDimensionPixelOffset(R.styleable.CommonSwitchButton_ball_padding, ballPadding);
            backgroundColor = typedArray.getColor(R.styleable.CommonSwitchButton_background_color, 0xffdedede);
            ballBgColor = typedArray.getColor(R.styleable.CommonSwitchButton_ballBgColor, 0x805C2CF8);
            ballCheckedColor = typedArray.getColor(R.styleable.CommonSwitchButton_ballCheckedColor, 0xff5C2CF8);
            ballUncheckedColor = typedArray.getColor(R.styleable.CommonSwitchButton_ballUnCheckedColor, 0xff999999);
            typedArray.recycle();
        }
        initPaints(context);
    }

    private void initPaints(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36356, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeWidth(1);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(backgroundColor);

        ballBgPaint.setAntiAlias(true);
        ballBgPaint.setStrokeWidth(1);
        ballBgPaint.setStyle(Paint.Style.FILL);
        ballBgPaint.setColor(ballBgColor);

        ballPaint.setAntiAlias(true);
        ballPaint.setStrokeWidth(1);
        ballPaint.setStyle(Paint.Style.FILL);

        // Applies the initial checked state, either picking a background resource or asking for a
        // redraw.
        setChecked(checked);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 36357, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // Background resources take over drawing, so the track and ball are skipped.
        if (checkedBgResId != 0 || uncheckedBgResId != 0) {
            return;
        }
        if (!skipAnimation) {
            if (checked) {
                progress = 1;
            } else {
                progress = 0;
            }
        }
        // Size values are taken on the first draw and cached; a later size change does not update
        // them.
        if (viewWidth == 0) {
            viewWidth = getWidth();
        }
        if (viewHeight == 0) {
            viewHeight = getHeight();
        }
        if (radius == 0) {
            radius = viewHeight / 2;
        }
        if (ballTravel == 0) {
            // Distance the ball center moves: width minus the height. For a 100 by 40 view it is
            // 60.
            ballTravel = viewWidth - radius * 2;
        }
        if (backgroundPath == null) {
            backgroundPath = new Path();
            backgroundPath.addRoundRect(new RectF(0, 0, viewWidth, viewHeight), radius, radius, Path.Direction.CW);
        }
        if (ballRadius == 0) {
            // Ball is inset by ballPadding; with radius 20 and padding 3 the ball radius is 17.
            ballRadius = radius - ballPadding;
        }

        if (checked) {
            ballPaint.setColor(ballCheckedColor);
        } else {
            ballPaint.setColor(ballUncheckedColor);
        }

        canvas.drawPath(backgroundPath, backgroundPaint);
        // Progress can step a little past 0 or 1, so the offset is clamped to the track.
        float dx = Math.max(0, progress * ballTravel);
        dx = Math.min(dx, ballTravel);

        progressPath.reset();
        if (progress > 0) {
            if (progress == 1) {
                progressRect.set(0, 0, viewWidth, viewHeight);
            } else {
                // The filled part reaches the far edge of the ball, so the color follows the ball
                // as it slides.
                progressRect.set(0, 0, radius + dx + ballRadius, viewHeight);
            }
            progressPath.addRoundRect(progressRect, radius, radius, Path.Direction.CW);
            canvas.drawPath(progressPath, ballBgPaint);
        }

        canvas.drawCircle(Math.max(radius + dx, radius), radius, ballRadius, ballPaint);
        // Each draw moves progress one step and asks for another frame until it reaches the end,
        // which is what runs the slide.
        if (checked) {
            if (progress < 1) {
                progress += speed;
                invalidate();
            }
        } else {
            if (progress > 0) {
                progress -= speed;
                invalidate();
            }
        }
    }

    @Override
    public void setChecked(boolean checked) {
        if (PatchProxy.proxy(new Object[]{checked ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 36358, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        setCheckedState(checked, this.skipAnimation);
    }

    public void setCheckedState(boolean checked, boolean skipAnimation) {
        if (PatchProxy.proxy(new Object[]{checked ? (byte) 1 : (byte) 0, skipAnimation ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 36359, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.skipAnimation = skipAnimation;
        this.checked = checked;
        // In background mode the resource is swapped at once, with no animation.
        if (checkedBgResId != 0 || uncheckedBgResId != 0) {
            if (checked) {
                setBackgroundResource(checkedBgResId);
            } else {
                setBackgroundResource(uncheckedBgResId);
            }
        } else {
            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36360, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setChecked(!checked);
    }

    public void setBallPadding(int ballPadding) {
        this.ballPadding = ballPadding;
    }

    /**
     * Only whole numbers are accepted, so any value set here is at least 1 per frame or 0, and 0
     * stops the slide.
     */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setCheckedBgResId(int checkedBgResId) {
        this.checkedBgResId = checkedBgResId;
    }

    public void setUnCheckedBgResId(int uncheckedBgResId) {
        this.uncheckedBgResId = uncheckedBgResId;
    }
}
