package com.syvidor.applock.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CompoundButton;

import com.syvidor.applock.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * A CompoundButton that draws a track with a draggable thumb at its right edge. The thumb can be
 * tapped, dragged or flung to change the checked state.
 */
public class Switch extends CompoundButton {
    /**
     * When changeQuickRedirect is set and claims a call, each method below returns PatchProxy's
     * result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    private final Drawable thumbDrawable;
    private final Drawable trackDrawable;
    private int switchLeft;
    private int switchTop;
    private int switchRight;
    private int switchBottom;

    /**
     * 0 means idle, 1 means the finger went down on the thumb, and 2 means the thumb is being
     * dragged.
     */
    private int touchMode;
    private final int touchSlop;
    private float touchX;
    private float touchY;

    private final VelocityTracker velocityTracker = VelocityTracker.obtain();
    private final int minFlingVelocity;

    /**
     * Thumb offset in pixels from the track's inner left edge, kept between 0 and
     * getThumbScrollRange().
     */
    private float thumbPosition;

    private final int switchMinWidth;
    private final int switchPadding;
    private final int thumbTextPadding;
    private int switchWidth;
    private int switchHeight;
    private int thumbWidth;

    private final CharSequence textOn = "";
    private final CharSequence textOff = "";

    private final TextPaint textPaint;
    private ColorStateList textColors;

    private Layout onTextLayout;
    private Layout offTextLayout;

    /**
     * Scratch rectangle shared by the track and thumb padding reads. Every use refills it just
     * before reading, so its contents do not carry over between calls.
     */
    private final Rect thumbPadding = new Rect();

    public Switch(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.customSwitchStyle);
    }

    public Switch(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppLockSwitch, defStyleAttr, 0);
        thumbDrawable = a.getDrawable(R.styleable.AppLockSwitch_applockThumb);
        trackDrawable = a.getDrawable(R.styleable.AppLockSwitch_applockCustomSwitchTrack);
        thumbTextPadding = a.getDimensionPixelSize(R.styleable.AppLockSwitch_applockCustomSwitchThumbTextPadding, 0);
        switchMinWidth = a.getDimensionPixelSize(R.styleable.AppLockSwitch_applockCustomSwitchMinWidth, 0);
        switchPadding = a.getDimensionPixelSize(R.styleable.AppLockSwitch_applockCustomSwitchPadding, 0);
        a.recycle();
        final ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        refreshDrawableState();
        // Syncs thumbPosition with the initial state. The range is not known yet, so onLayout sets
        // the position again.
        setChecked(isChecked());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 33836, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The text layouts are built once and reused on later measures.
        if (onTextLayout == null) {
            onTextLayout = makeLayout(textOn);
        }
        if (offTextLayout == null) {
            offTextLayout = makeLayout(textOff);
        }
        trackDrawable.getPadding(thumbPadding);
        final int maxTextWidth = Math.max(onTextLayout.getWidth(), offTextLayout.getWidth());
        // Leaves room for two text widths, thumb text padding on both sides of each, and the track
        // padding. Text of 40, thumb text padding of 6 and track padding of 4 and 4 give 80 + 24 +
        // 8 = 112, which is used unless switchMinWidth is larger.
        final int switchWidth = Math.max(
                switchMinWidth,
                maxTextWidth * 2
                        + thumbTextPadding * 4
                        + thumbPadding.left + thumbPadding.right);
        final int switchHeight = trackDrawable.getIntrinsicHeight();
        // With the numbers above, the thumb is 40 + 12 = 52 px wide.
        thumbWidth = maxTextWidth + thumbTextPadding * 2;

        this.switchWidth = switchWidth;
        this.switchHeight = switchHeight;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The height is raised to the track's intrinsic height so the track is never squeezed.
        if (getMeasuredHeight() < switchHeight) {
            setMeasuredDimension(getMeasuredWidthAndState(), switchHeight);
        }
    }

    @Override
    public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 33837, new Class[]{AccessibilityEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPopulateAccessibilityEvent(event);
        // Announces the label that matches the current checked state, if it has any text.
        final Layout layout = isChecked() ? onTextLayout : offTextLayout;
        if (layout != null && !TextUtils.isEmpty(layout.getText())) {
            event.getText().add(layout.getText());
        }
    }

    private Layout makeLayout(CharSequence text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 33838, new Class[]{CharSequence.class}, Layout.class);
        if (result.isSupported) {
            return (Layout) result.result;
        } else {
            // The layout width is the text's desired width rounded up, so a single line fits
            // without wrapping.
            return new StaticLayout(text, textPaint,
                    (int) Math.ceil(Layout.getDesiredWidth(text, textPaint)),
                    Layout.Alignment.ALIGN_NORMAL, 1.f, 0, true);
        }
    }

    private boolean hitThumb(float x, float y) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(x), new Float(y)}, this, changeQuickRedirect, false, 33839, new Class[]{Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            thumbDrawable.getPadding(thumbPadding);
            // The touch target spans the full switch height plus touchSlop above and below, and
            // starts touchSlop left of the thumb. The added slop on the right only cancels the
            // left shift, so the right edge stays at thumb width plus thumb padding. All bounds
            // are exclusive.
            final int thumbTop = switchTop - touchSlop;
            final int thumbLeft = switchLeft + (int) (thumbPosition + 0.5f) - touchSlop;
            final int thumbRight = thumbLeft + thumbWidth +
                    thumbPadding.left + thumbPadding.right + touchSlop;
            final int thumbBottom = switchBottom + touchSlop;
            return x > thumbLeft && x < thumbRight && y > thumbTop && y < thumbBottom;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 33840, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Every event goes to the tracker so fling velocity is available when the drag ends.
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float x = ev.getX();
                float y = ev.getY();
                // A drag can start only from a touch on the thumb of an enabled switch.
                if (isEnabled() && hitThumb(x, y)) {
                    touchMode = 1;
                    touchX = x;
                    touchY = y;
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                switch (touchMode) {
                    case 0:
                        break;

                    case 1: {
                        float x = ev.getX();
                        float y = ev.getY();
                        if (Math.abs(x - touchX) > touchSlop ||
                                Math.abs(y - touchY) > touchSlop) {
                            touchMode = 2;
                            // Once dragging starts, scrolling parents are told not to intercept,
                            // so they cannot take the gesture.
                            getParent().requestDisallowInterceptTouchEvent(true);
                            touchX = x;
                            touchY = y;
                            return true;
                        }
                        break;
                    }

                    case 2: {
                        float x = ev.getX();
                        int thumbScrollRange = getThumbScrollRange();
                        float thumbScrollOffset = x - touchX;
                        // Clamped to 0..range. touchX advances only when the thumb actually moves,
                        // so any finger travel beyond an end has to be undone before the thumb
                        // moves back.
                        float thumbPos = Math.max(0, Math.min(thumbPosition + thumbScrollOffset, thumbScrollRange));
                        if (thumbPos != thumbPosition) {
                            thumbPosition = thumbPos;
                            touchX = x;
                            invalidate();
                        }
                        return true;
                    }
                }
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // A finished drag is consumed here, so the base class never sees the release as a
                // click that would toggle again.
                if (touchMode == 2) {
                    stopDrag(ev);
                    return true;
                }
                touchMode = 0;
                velocityTracker.clear();
                break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void cancelTouch(MotionEvent ev) {
        if (PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 33841, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // A copy of the event marked CANCEL lets the base class drop its pressed state without
        // performing a click. The copy is recycled here; the original is left to the caller.
        final MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    private void stopDrag(MotionEvent ev) {
        if (PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 33842, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        touchMode = 0;

        // Read before cancelTouch. Only a real release on an enabled switch changes state; a
        // cancel snaps back to the current state.
        final boolean commitChange = ev.getAction() == MotionEvent.ACTION_UP && isEnabled();

        cancelTouch(ev);

        if (commitChange) {
            // Velocity is in pixels per second. A fling faster than the minimum decides by
            // direction, with rightward meaning checked; a slower release goes by thumb position.
            velocityTracker.computeCurrentVelocity(1000);
            float xvel = velocityTracker.getXVelocity();
            boolean newState;
            if (Math.abs(xvel) > minFlingVelocity) {
                newState = xvel > 0;
            } else {
                newState = getTargetCheckedState();
            }
            applyChecked(newState);
        } else {
            applyChecked(isChecked());
        }
    }

    private void applyChecked(boolean checked) {
        if (PatchProxy.proxy(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33843, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // setChecked also snaps thumbPosition to the matching end.
        setChecked(checked);
    }

    private boolean getTargetCheckedState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33844, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // Uses integer half of the range: with a range of 53, the thumb must be at 26 or more.
            return thumbPosition >= getThumbScrollRange() / 2;
        }
    }

    @Override
    public void setChecked(boolean checked) {
        if (PatchProxy.proxy(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33845, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The base state is set first because the thumb position is read back from isChecked().
        super.setChecked(checked);
        thumbPosition = isChecked() ? getThumbScrollRange() : 0;
        invalidate();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 33846, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        // The range depends on measured widths, so the thumb is placed again on every layout.
        thumbPosition = isChecked() ? getThumbScrollRange() : 0;

        // The switch is right-aligned inside the right padding. Its vertical position follows the
        // vertical gravity, and anything other than center or bottom is treated as top.
        int switchRight = getWidth() - getPaddingRight();
        int switchLeft = switchRight - switchWidth;
        int switchTop = 0;
        int switchBottom = 0;
        final int switchGravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        switch (switchGravity) {
            default:
            case Gravity.TOP:
                switchTop = getPaddingTop();
                switchBottom = switchTop + switchHeight;
                break;
            case Gravity.CENTER_VERTICAL:
                // Centers within the padded height. Top padding 10, height 100, bottom padding 10
                // and switch height 30 give 50 - 15 = 35.
                switchTop = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2 -
                        switchHeight / 2;
                switchBottom = switchTop + switchHeight;
                break;
            case Gravity.BOTTOM:
                switchBottom = getHeight() - getPaddingBottom();
                switchTop = switchBottom - switchHeight;
                break;
        }

        this.switchLeft = switchLeft;
        this.switchTop = switchTop;
        this.switchBottom = switchBottom;
        this.switchRight = switchRight;
    }

    @Override
    public void onDraw(Canvas c) {
        if (PatchProxy.proxy(new Object[]{c}, this, changeQuickRedirect, false, 33847, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(c);
        int switchLeft = this.switchLeft;
        int switchTop = this.switchTop;
        int switchRight = this.switchRight;
        int switchBottom = this.switchBottom;

        trackDrawable.setBounds(switchLeft, switchTop, switchRight, switchBottom);
        trackDrawable.draw(c);
        c.save();
        trackDrawable.getPadding(thumbPadding);

        final int switchInnerLeft = switchLeft + thumbPadding.left;
        final int switchInnerTop = switchTop + thumbPadding.top;
        final int switchInnerRight = switchRight - thumbPadding.right;
        final int switchInnerBottom = switchBottom - thumbPadding.bottom;

        // Clips horizontally to the track's inner area so the thumb cannot draw over the track's
        // side padding. Vertically, the full track height stays visible.
        c.clipRect(switchInnerLeft, switchTop, switchInnerRight, switchBottom);

        thumbDrawable.getPadding(thumbPadding);

        final int thumbPos = (int) (thumbPosition + 0.5f);
        // Shifting left by the thumb's own padding makes the thumb's visible part start at the
        // inner edge plus thumbPos.
        int thumbLeft = switchInnerLeft - thumbPadding.left + thumbPos;
        int thumbRight = switchInnerLeft + thumbPos +
                thumbWidth + thumbPadding.right;
        thumbDrawable.setBounds(thumbLeft, switchTop, thumbRight, switchBottom);
        thumbDrawable.draw(c);

        // The label follows the thumb's position rather than the committed state, so it changes
        // mid-drag once the thumb crosses the midpoint.
        final Layout drawLayout = getTargetCheckedState() ? onTextLayout : offTextLayout;
        if (textColors != null) {
            textPaint.setColor(textColors.getColorForState(getDrawableState(),
                    textColors.getDefaultColor()));
        }
        textPaint.drawableState = getDrawableState();
        // Centers the label on the thumb horizontally and on the track's inner area vertically.
        // The restore below undoes this and the clip.
        c.translate((thumbLeft + thumbRight) / 2 - drawLayout.getWidth() / 2,
                (switchInnerTop + switchInnerBottom) / 2 - drawLayout.getHeight() / 2);
        drawLayout.draw(c);
        c.restore();
    }

    @Override
    public int getCompoundPaddingRight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33848, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Reserves the switch width on the right so text never runs under it. The gap is added
        // only when there is text.
        int padding = super.getCompoundPaddingRight() + switchWidth;
        if (!TextUtils.isEmpty(getText())) {
            padding += switchPadding;
        }
        return padding;
    }

    private int getThumbScrollRange() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33849, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (trackDrawable == null) {
            return 0;
        } else {
            trackDrawable.getPadding(thumbPadding);
            // With the numbers from onMeasure, this gives 112 - 52 - 4 - 4 = 52 px of travel.
            return switchWidth - thumbWidth - thumbPadding.left - thumbPadding.right;
        }
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(extraSpace)}, this, changeQuickRedirect, false, 33850, new Class[]{Integer.TYPE}, int[].class);
        if (result.isSupported) {
            return (int[]) result.result;
        } else {
            // One extra slot is reserved for the checked state merged below.
            final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
            if (isChecked()) {
                mergeDrawableStates(drawableState, CHECKED_STATE_SET);
            }
            return drawableState;
        }
    }

    @Override
    public void drawableStateChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33851, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.drawableStateChanged();
        final int[] state = getDrawableState();
        // Both drawables get the view's state, so their selectors follow pressed, checked and
        // enabled changes.
        if (thumbDrawable != null) {
            thumbDrawable.setState(state);
        }
        if (trackDrawable != null) {
            trackDrawable.setState(state);
        }
        invalidate();
    }

    @Override
    public boolean verifyDrawable(Drawable who) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{who}, this, changeQuickRedirect, false, 33852, new Class[]{Drawable.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // Registering both drawables lets their invalidateSelf calls redraw this view.
            return super.verifyDrawable(who) || who == thumbDrawable || who == trackDrawable;
        }
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33853, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.jumpDrawablesToCurrentState();
        // Skips any state-change animation on both drawables.
        thumbDrawable.jumpToCurrentState();
        trackDrawable.jumpToCurrentState();
    }
}
