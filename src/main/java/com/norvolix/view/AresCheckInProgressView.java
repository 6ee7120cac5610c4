package com.norvolix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.norvolix.core.ui.R;

/**
 * Draws one segment of a check-in progress track: a background line, a foreground line over part
 * or all of it, and a white dot at the centre. cornerPath picks the segment shape, progressStatus
 * picks how much is filled, and orientation picks which side the fill comes from.
 */
public class AresCheckInProgressView extends View {

    private ProgressStatus progressStatus = ProgressStatus.uncheckIn;
    private ProgressCornerPath cornerPath = ProgressCornerPath.center;
    private ProgressOrientation orientation = ProgressOrientation.leftToRight;
    private final Paint backgroundPaint;
    private final Paint foregroundPaint;
    private final Paint dotPaint;
    private final Path path;
    private final CornerPathEffect cornerEffect;
    private final int backgroundHeight;
    private final int foregroundHeight;
    private final int dotRadius;
    private final int sideOffset;

    public AresCheckInProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AresCheckInProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each dimension default is raw pixels, not dp, so the track is thinner on dense screens
        // unless set in XML.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AresCheckInProgressView, defStyleAttr, 0);
        int backgroundColor = array.getColor(R.styleable.AresCheckInProgressView_processBackgroundColor, Color.parseColor("#FFE7D3"));
        int foregroundColor = array.getColor(R.styleable.AresCheckInProgressView_processForegroundColor, Color.parseColor("#FFAB00"));
        backgroundHeight = array.getDimensionPixelSize(R.styleable.AresCheckInProgressView_processBackgroundHeight, 16);
        foregroundHeight = array.getDimensionPixelSize(R.styleable.AresCheckInProgressView_processForegroundHeight, 18);
        dotRadius = array.getDimensionPixelSize(R.styleable.AresCheckInProgressView_processDotRadius, 6);
        sideOffset = array.getDimensionPixelSize(R.styleable.AresCheckInProgressView_processSideOffset, 3);
        array.recycle();
        // Background fill style applies to drawLine; the corner branches switch this paint to
        // STROKE for paths and never switch it back.
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStrokeWidth(backgroundHeight);

        foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Round caps extend each foreground line by half its stroke width at each end. That is why
        // many end points are inset by halfForegroundHeight, so the cap stops at the view edge.
        foregroundPaint.setStrokeCap(Paint.Cap.ROUND);
        foregroundPaint.setColor(foregroundColor);
        foregroundPaint.setStrokeWidth(foregroundHeight);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(Color.WHITE);
        dotPaint.setStyle(Paint.Style.FILL);
        path = new Path();
        // The 8px corner radius rounds the bend where a corner path turns from vertical to
        // horizontal.
        cornerEffect = new CornerPathEffect(8);
    }


    public void setProgressStatus(ProgressStatus progressStatus) {
        this.progressStatus = progressStatus;
        invalidate();
    }

    /**
     * No invalidate here, unlike setProgressStatus; the new shape shows on the next redraw.
     */
    public void setProgressCornerPath(ProgressCornerPath pathCorner) {
        this.cornerPath = pathCorner;
    }

    /**
     * No invalidate here either; the change shows only when something else triggers a redraw.
     */
    public void setProgressOrientation(ProgressOrientation orientation) {
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float halfBackgroundHeight = backgroundHeight / 2f;
        float halfForegroundHeight = foregroundHeight / 2f;
        // The path is reused across frames, so it must be cleared before any branch appends to it.
        path.reset();
        // First segment: the fill starts inset by sideOffset plus half a cap at the left and runs
        // right. No dot is drawn here, and no dot is drawn for any status.
        if (cornerPath == ProgressCornerPath.first) {
            if (progressStatus == ProgressStatus.checkIn) {
                canvas.drawLine(halfForegroundHeight + sideOffset, centerY,
                        getWidth(), centerY, foregroundPaint);
            } else if (progressStatus == ProgressStatus.uncheckIn) {
                canvas.drawLine(halfBackgroundHeight + sideOffset, centerY,
                        getWidth(), centerY, backgroundPaint);
            } else if (progressStatus == ProgressStatus.todayCheckIn) {
                // A short background stub at the right edge fills the gap left by the inset round
                // cap, so it meets the next segment.
                canvas.drawLine(getWidth() - halfForegroundHeight, centerY,
                        getWidth(), centerY, backgroundPaint);
                canvas.drawLine(halfForegroundHeight + sideOffset, centerY,
                        getWidth() - halfForegroundHeight, centerY, foregroundPaint);
            } else if (progressStatus == ProgressStatus.todayUnCheckIn) {
                // Right half is background and left half is foreground; for a 200px width the
                // split is at x=100.
                canvas.drawLine(centerX, centerY,
                        getWidth(), centerY, backgroundPaint);
                canvas.drawLine(halfForegroundHeight + sideOffset, centerY,
                        centerX, centerY, foregroundPaint);
            } else {
                // Unhandled statuses draw nothing.
                return;
            }
        } else if (cornerPath == ProgressCornerPath.last) {
            // This sets a round cap on the shared background paint, and it stays for later frames
            // and other shapes.
            backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
            if (progressStatus == ProgressStatus.checkIn) {
                if (orientation == ProgressOrientation.leftToRight) {
                    // The end opposite the fill side is inset by the cap radius plus sideOffset,
                    // so the round cap finishes the track inside the view.
                    canvas.drawLine(0, centerY,
                            getWidth() - halfForegroundHeight - sideOffset, centerY, foregroundPaint);
                } else if (orientation == ProgressOrientation.rightToLeft) {
                    canvas.drawLine(halfForegroundHeight + sideOffset, centerY,
                            getWidth(), centerY, foregroundPaint);

                }
                canvas.drawCircle(centerX, centerY, dotRadius, dotPaint);
            } else if (progressStatus == ProgressStatus.uncheckIn) {
                if (orientation == ProgressOrientation.leftToRight) {
                    canvas.drawLine(0, centerY,
                            getWidth() - halfBackgroundHeight - sideOffset, centerY, backgroundPaint);
                } else if (orientation == ProgressOrientation.rightToLeft) {
                    canvas.drawLine(halfBackgroundHeight + sideOffset, centerY,
                            getWidth(), centerY, backgroundPaint);

                }
                canvas.drawCircle(centerX, centerY, dotRadius, dotPaint);
            } else if (progressStatus == ProgressStatus.todayCheckIn) {
                if (orientation == ProgressOrientation.leftToRight) {
                    // The background is drawn first so the foreground covers it; reversing the
                    // order would hide the fill.
                    canvas.drawLine(0, centerY,
                            getWidth() - halfBackgroundHeight - sideOffset, centerY, backgroundPaint);
                    canvas.drawLine(0, centerY,
                            getWidth() - halfForegroundHeight - sideOffset, centerY, foregroundPaint);
                } else if (orientation == ProgressOrientation.rightToLeft) {
                    canvas.drawLine(halfBackgroundHeight + sideOffset, centerY,
                            getWidth(), centerY, backgroundPaint);
                    canvas.drawLine(halfForegroundHeight + sideOffset, centerY,
                            getWidth(), centerY, foregroundPaint);

                }
                canvas.drawCircle(centerX, centerY, dotRadius, dotPaint);
            } else if (progressStatus == ProgressStatus.todayUnCheckIn) {
                // Today-unchecked fills half the width from the fill side; the rest is background.
                if (orientation == ProgressOrientation.leftToRight) {
                    canvas.drawLine(centerX, centerY,
                            getWidth() - halfBackgroundHeight - sideOffset, centerY, backgroundPaint);
                    canvas.drawLine(0, centerY,
                            centerX, centerY, foregroundPaint);
                } else if (orientation == ProgressOrientation.rightToLeft) {
                    canvas.drawLine(halfBackgroundHeight + sideOffset, centerY,
                            centerX, centerY, backgroundPaint);
                    canvas.drawLine(centerX, centerY,
                            getWidth(), centerY, foregroundPaint);

                }
                canvas.drawCircle(centerX, centerY, dotRadius, dotPaint);
            }
            // This return skips the trailing dot draw, since the dot is already drawn inside each
            // status branch.
            return;
        } else if (cornerPath == ProgressCornerPath.center) {
            if (progressStatus == ProgressStatus.checkIn) {
                canvas.drawLine(0, centerY, getWidth(), centerY, foregroundPaint);
            } else if (progressStatus == ProgressStatus.uncheckIn) {
                canvas.drawLine(0, centerY, getWidth(), centerY, backgroundPaint);
            } else if (progressStatus == ProgressStatus.todayCheckIn) {
                canvas.drawLine(0, centerY, getWidth(), centerY, backgroundPaint);
                if (orientation == ProgressOrientation.leftToRight) {
                    // The foreground is inset by half its height on the leading side so its round
                    // cap does not spill past the view edge onto the next segment.
                    canvas.drawLine(0, centerY, getWidth() - halfForegroundHeight, centerY, foregroundPaint);
                } else if (orientation == ProgressOrientation.rightToLeft) {
                    canvas.drawLine(halfForegroundHeight, centerY, getWidth(), centerY, foregroundPaint);
                }
                canvas.drawCircle(centerX, centerY, dotRadius, dotPaint);
                // The early return avoids a second dot draw at the end of the method.
                return;
            } else if (progressStatus == ProgressStatus.todayUnCheckIn) {
                canvas.drawLine(0, centerY, getWidth(), centerY, backgroundPaint);
                if (orientation == ProgressOrientation.leftToRight) {
                    canvas.drawLine(0, centerY, centerX, centerY, foregroundPaint);
                } else if (orientation == ProgressOrientation.rightToLeft) {
                    canvas.drawLine(centerX, centerY, getWidth(), centerY, foregroundPaint);
                }
                canvas.drawCircle(centerX, centerY, dotRadius, dotPaint);
                return;
            } else {
                // Plain checkIn and uncheckIn also return here, so centre segments in those states
                // draw no dot.
                return;
            }
        } else if (cornerPath == ProgressCornerPath.leftBottomCorner) {
            // Vertical stem from the top edge down to the centre, inset from the left; the status
            // branches then continue it horizontally to the right.
            path.moveTo(halfBackgroundHeight + sideOffset, 0);
            path.lineTo(halfBackgroundHeight + sideOffset, centerY);
            if (progressStatus == ProgressStatus.checkIn) {
                // The foreground paint stays in STROKE with the corner effect afterwards, since
                // these settings are never reset. Later drawLine calls use the same paint, and the
                // effect has no visible result on a straight line.
                foregroundPaint.setStyle(Paint.Style.STROKE);
                foregroundPaint.setPathEffect(cornerEffect);
                path.lineTo(getWidth(), centerY);
                canvas.drawPath(path, foregroundPaint);
            } else if (progressStatus == ProgressStatus.uncheckIn) {
                backgroundPaint.setStyle(Paint.Style.STROKE);
                backgroundPaint.setPathEffect(cornerEffect);
                path.lineTo(getWidth(), centerY);
                canvas.drawPath(path, backgroundPaint);
            } else if (progressStatus == ProgressStatus.todayCheckIn) {
                // The background stub here is a full foregroundHeight wide, not half, so it
                // reaches past the shortened foreground's round cap.
                canvas.drawLine(getWidth() - foregroundHeight, centerY,
                        getWidth(), centerY, backgroundPaint);
                foregroundPaint.setStyle(Paint.Style.STROKE);
                foregroundPaint.setPathEffect(cornerEffect);
                path.lineTo(getWidth() - halfForegroundHeight, centerY);
                canvas.drawPath(path, foregroundPaint);
            } else if (progressStatus == ProgressStatus.todayUnCheckIn) {
                canvas.drawLine(centerX, centerY,
                        getWidth(), centerY, backgroundPaint);
                foregroundPaint.setStyle(Paint.Style.STROKE);
                foregroundPaint.setPathEffect(cornerEffect);
                path.lineTo(centerX, centerY);
                canvas.drawPath(path, foregroundPaint);
            }
            // The dot is drawn whatever the status, including statuses that draw no line.
            canvas.drawCircle(centerX, centerY, dotRadius, dotPaint);
            return;
        } else if (cornerPath == ProgressCornerPath.leftTopCorner) {
            // Same as the bottom-left turn, but the stem rises from the bottom edge to the centre.
            path.moveTo(halfBackgroundHeight + sideOffset, getHeight());
            path.lineTo(halfBackgroundHeight + sideOffset, centerY);

            if (progressStatus == ProgressStatus.checkIn) {
                foregroundPaint.setStyle(Paint.Style.STROKE);
                foregroundPaint.setPathEffect(cornerEffect);
                path.lineTo(getWidth(), centerY);
                canvas.drawPath(path, foregroundPaint);
            } else if (progressStatus == ProgressStatus.uncheckIn) {
                backgroundPaint.setStyle(Paint.Style.STROKE);
                backgroundPaint.setPathEffect(cornerEffect);
                path.lineTo(getWidth(), centerY);
                canvas.drawPath(path, backgroundPaint);
            } else if (progressStatus == ProgressStatus.todayCheckIn) {
                // Today-checked here draws the whole bend as background, then overlays a straight
                // foreground line across the horizontal part only.
                path.lineTo(getWidth(), centerY);
                backgroundPaint.setStyle(Paint.Style.STROKE);
                backgroundPaint.setPathEffect(cornerEffect);
                canvas.drawPath(path, backgroundPaint);

                canvas.drawLine(halfForegroundHeight + sideOffset, centerY,
                        getWidth(), centerY, foregroundPaint);
            } else if (progressStatus == ProgressStatus.todayUnCheckIn) {
                path.lineTo(centerX, centerY);
                backgroundPaint.setStyle(Paint.Style.STROKE);
                backgroundPaint.setPathEffect(cornerEffect);
                canvas.drawPath(path, backgroundPaint);

                canvas.drawLine(centerX, centerY,
                        getWidth(), centerY, foregroundPaint);
            }
            canvas.drawCircle(centerX, centerY, dotRadius, dotPaint);
            return;
        } else if (cornerPath == ProgressCornerPath.rightBottomCorner) {
            // Mirror of the left turns: the stem is inset from the right edge and the path then
            // runs left to x=0.
            path.moveTo(getWidth() - halfBackgroundHeight - sideOffset, 0f);
            path.lineTo(getWidth() - halfBackgroundHeight - sideOffset, centerY);
            if (progressStatus == ProgressStatus.checkIn) {
                path.lineTo(0, centerY);
                foregroundPaint.setStyle(Paint.Style.STROKE);
                foregroundPaint.setPathEffect(cornerEffect);
                canvas.drawPath(path, foregroundPaint);
            } else if (progressStatus == ProgressStatus.uncheckIn) {
                path.lineTo(0, centerY);
                backgroundPaint.setStyle(Paint.Style.STROKE);
                backgroundPaint.setPathEffect(cornerEffect);
                canvas.drawPath(path, backgroundPaint);
            } else if (progressStatus == ProgressStatus.todayCheckIn) {
                canvas.drawLine(0, centerY,
                        getWidth() - sideOffset, centerY, backgroundPaint);
                // The path stops at half the cap width from the left, so the round cap ends at the
                // edge.
                path.lineTo(halfForegroundHeight, centerY);
                foregroundPaint.setStyle(Paint.Style.STROKE);
                foregroundPaint.setPathEffect(cornerEffect);
                canvas.drawPath(path, foregroundPaint);
            } else if (progressStatus == ProgressStatus.todayUnCheckIn) {
                canvas.drawLine(0, centerY,
                        centerX, centerY, backgroundPaint);
                path.lineTo(centerX, centerY);
                foregroundPaint.setStyle(Paint.Style.STROKE);
                foregroundPaint.setPathEffect(cornerEffect);
                canvas.drawPath(path, foregroundPaint);
            }
            canvas.drawCircle(centerX, centerY, dotRadius, dotPaint);
            return;
        } else if (cornerPath == ProgressCornerPath.rightTopCorner) {
            // The path is built before the status check because every status strokes the same
            // shape. It runs from the left edge to the inset right stem, then down to the bottom.
            path.moveTo(0, centerY);
            path.lineTo(getWidth() - halfBackgroundHeight - sideOffset, centerY);
            path.lineTo(getWidth() - halfBackgroundHeight - sideOffset, getHeight());
            if (progressStatus == ProgressStatus.checkIn) {
                foregroundPaint.setStyle(Paint.Style.STROKE);
                foregroundPaint.setPathEffect(cornerEffect);
                canvas.drawPath(path, foregroundPaint);
            } else if (progressStatus == ProgressStatus.uncheckIn) {
                backgroundPaint.setStyle(Paint.Style.STROKE);
                backgroundPaint.setPathEffect(cornerEffect);
                canvas.drawPath(path, backgroundPaint);
            } else if (progressStatus == ProgressStatus.todayCheckIn) {
                backgroundPaint.setStyle(Paint.Style.STROKE);
                backgroundPaint.setPathEffect(cornerEffect);
                canvas.drawPath(path, backgroundPaint);
                canvas.drawLine(0, centerY,
                        getWidth() - halfForegroundHeight - sideOffset, centerY, foregroundPaint);
            } else if (progressStatus == ProgressStatus.todayUnCheckIn) {
                backgroundPaint.setStyle(Paint.Style.STROKE);
                backgroundPaint.setPathEffect(cornerEffect);
                canvas.drawPath(path, backgroundPaint);
                canvas.drawLine(0, centerY,
                        centerX, centerY, foregroundPaint);
            }
        } else {
            return;
        }
        // Only the rightTopCorner branch reaches this point; every other branch returns first.
        canvas.drawCircle(centerX, centerY, dotRadius, dotPaint);
    }

    public enum ProgressStatus {
        // 未签到
        uncheckIn,
        // 已签到
        checkIn,
        // 今天未签到
        todayUnCheckIn,
        // 今天已签到
        todayCheckIn,
    }

    public enum ProgressOrientation {
        leftToRight,
        rightToLeft,
    }

    public enum ProgressCornerPath {
        // 居中
        center,
        // 包含Dot第一个
        first,
        // 包含Dot最后一个
        last,
        // 向左上角拐
        leftTopCorner,
        // 向左下角拐
        leftBottomCorner,
        // 向右上角拐
        rightTopCorner,
        // 向右下角拐
        rightBottomCorner,

    }
}
