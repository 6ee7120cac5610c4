/*
 * A RelativeLayout that lets the user drag it sideways while it tilts, along with an attached icon
 * view. On release it animates to a tilted tease pose, springs back to zero, or reports a tap.
 * Touch events reach onTouchEvent first through onInterceptTouchEvent, which leaves child views
 * the gesture until it leaves the touch slop. Drag state lives in fields shared by the touch
 * handler, resetPosition, showTeaseState and the animators, whose update listeners copy animated
 * values back so the next gesture starts from where the view actually is. A Callback set with
 * setCallback hears of touch down, drag progress, taps, teases, dismissals and settled animations.
 * Many methods first call PatchProxy.proxy and return early when its result is supported.
 */
package com.syvidor.applock.ads;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenlenix.utils.LauncherAnimUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AdsViewContainer extends RelativeLayout {
    /**
     * Passed to every PatchProxy.proxy call here; the animation listeners check it for null before
     * calling.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once a gesture leaves the touch slop or a tap arrives while teasing, cleared on each
     * ACTION_DOWN, and returned from onInterceptTouchEvent.
     */
    private boolean intercepted;
    private Callback callback;
    /**
     * touch slop of android view
     */
    private int touchSlop;
    /**
     * Offset from touch-down of the last move that kept the translation non-negative; release adds
     * it to translationX and compares it with three touch slops.
     */
    private int lastDeltaX;
    /**
     * Sum of each move event's absolute offset from touch-down, not the finger's path length, so
     * it grows quickly even for small offsets.
     */
    private float totalDeltaX;
    private float totalDeltaY;
    private int touchDownRawY;

    /**
     * Base translation a drag is measured from; changed only on release, by resetPosition,
     * showTeaseState and animation updates, never during a move.
     */
    private float translationX;
    private float rotation;
    private float iconRotation;
    /**
     * true if user is dragging ad view now
     */
    private boolean isDragging;
    /**
     * true while the current gesture stays within the touch slop
     */
    private boolean isTap;

    private ImageView iconView;

    /**
     * Created lazily and reused by every animateTo call; cancelled on ACTION_DOWN.
     */
    private AnimatorSet animatorSet;

    private int touchDownRawX;

    private int containerWidth;

    /**
     * Keeps resetPosition and its onReset callback from firing on every move while the finger
     * stays left of the base translation.
     */
    private boolean isReset;

    /**
     * Set in onLayout, so it is zero before the first layout; it scales drag rotation and is the
     * tease pose's translation.
     */
    private float restTranslationX;
    /**
     * true when showing tease
     */
    private boolean teasing;
    /**
     * Whether the touch interaction is disabled
     */
    private boolean touchDisabled;
    /**
     * The X location where the view is now
     */
    private float currentX;

    public AdsViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public AdsViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 33442, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            // Scaled touch slop is in pixels for the device density; 20 is used if the lookup
            // throws.
            touchSlop = configuration.getScaledTouchSlop();
        } catch (Throwable e) {
            touchSlop = 20;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The view is dragged across its parent. Its rest (tease) position is the one
        // animateDismiss moves it to, where a drag's rotation reaches the same -25 degrees.
        containerWidth = ((View) getParent()).getWidth();
        // With a 1000 px wide parent and left edge 100, the rest translation is 900 * 0.9 = 810.
        restTranslationX = (containerWidth - l) * 0.9F;
    }

    public void setupChildView(View view) {
        // The view must be an ImageView, or the cast throws.
        this.iconView = (ImageView) view;
    }

    public void clearChildView() {
        if (iconView != null) {
            this.iconView = null;
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setTouchEnabled(boolean enable) {
        touchDisabled = !enable;
    }

    public void setAdsTeasing(boolean b) {
        teasing = b;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 33444, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Each gesture starts un-intercepted and every event is fed to onTouchEvent until it
        // decides to take over; returning true then steals the rest of the gesture from child
        // views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            intercepted = false;
        }
        if (!intercepted) {
            onTouchEvent(ev);
        }
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 33445, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // With touch disabled the event is not consumed.
        if (!touchDisabled) {
            int currentRawX = (int) event.getRawX();
            int currentRawY = (int) event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownRawX = currentRawX;
                    touchDownRawY = currentRawY;
                    if (callback != null) {
                        callback.onTouchDown(currentRawX, currentRawY);
                    }
                    // Cancelling leaves the view mid-animation, and since the update listeners
                    // kept the fields in step, the new drag starts from that pose.
                    if (animatorSet != null && animatorSet.isRunning()) {
                        animatorSet.cancel();
                    }
                    isDragging = false;
                    isTap = true;
                    lastDeltaX = 0;
                    resetTouchDeltas();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Offsets are measured from touch-down, not from the previous move event.
                    int deltaX = currentRawX - touchDownRawX;
                    int deltaY = currentRawY - touchDownRawY;
                    totalDeltaX += Math.abs(deltaX);
                    totalDeltaY += Math.abs(deltaY);
                    // With a slop of 20, moves at deltaX 5 then 10 give totalDeltaX 15 and still
                    // count as a tap; a third move at 8 makes it 23 and ends the tap.
                    isTap = Math.abs(deltaX) <= touchSlop && Math.abs(deltaY) <= touchSlop
                            && totalDeltaX <= touchSlop && totalDeltaY <= touchSlop;
                    if (!isTap) {
                        intercepted = true;
                    }
                    float finalTranslationX = translationX + deltaX;
                    updatePivot();
                    // follow the finger unless dragged left of the rest position
                    if (finalTranslationX >= 0) {
                        isReset = false;
                        lastDeltaX = deltaX;
                        // With restTranslationX 810, a translation of 405 gives 405 / 810 * -25 =
                        // -12.5 degrees.
                        rotation = (finalTranslationX / restTranslationX) * -25;

                        isDragging = true;
                        setTranslationX(finalTranslationX);
                        setRotation(rotation);
                        currentX = getLeft() + getTranslationX();
                        // tilt the icon once the view passes half the container width
                        if (currentX > containerWidth * 0.5F) {
                            // With a 1000 px container and currentX 750, the icon turns (750 -
                            // 500) / 500 * -6 = -3 degrees, reaching -6 at the right edge.
                            float icon = (currentX - containerWidth * 0.5F) / (containerWidth * 0.5F) * -6;
                            iconRotation = icon;
                            iconView.setRotation(icon);
                        }
                        if (callback != null) {
                            callback.onDrag(finalTranslationX, restTranslationX);
                        }
                    } else {
                        if (!isReset) {
                            // Dragging left of the base snaps the view back once; translationX
                            // becomes 0, so later moves measure from zero.
                            resetPosition();
                            isReset = true;
                        }
                        isDragging = false;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // notify if view has been tapped
                    if (isDragging || isTap) {
                        if (isTap) {
                            if (teasing) {
                                intercepted = true;
                                animateToRest();
                                if (callback != null) {
                                    callback.onTease();
                                }
                            } else {
                                intercepted = false;
                                notifyTouch(event);
                            }
                        } else {
                            // dragged: dismiss on a far enough swipe, otherwise spring back
                            translationX += lastDeltaX;
                            // translationX has just been advanced by lastDeltaX, so the animation
                            // starts from the release pose; with a slop of 20, a last offset over
                            // 60 px dismisses.
                            if (containerWidth >= 0) {
                                boolean didSwipeUp = lastDeltaX > touchSlop * 3;
                                if (didSwipeUp) {
                                    teasing = true;
                                    animateDismiss();
                                    if (callback != null) {
                                        callback.onDismiss();
                                    }
                                } else {
                                    // not far enough, return to rest
                                    teasing = false;
                                    animateToRest();
                                }
                            }
                        }
                    }
                    break;
            }
            // While enabled every event is consumed, including actions none of the cases handle,
            // such as ACTION_CANCEL.
            return true;
        }
        return false;
    }

    private void resetTouchDeltas() {
        totalDeltaX = 0;
        totalDeltaY = 0;
    }

    private void notifyTouch(MotionEvent ev) {
        if (PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 33446, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onRelease(ev);
        }
    }

    public void resetPosition() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33447, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // All three fields are zeroed so the next drag and any animation start from the upright
        // pose.
        translationX = rotation = iconRotation = 0;
        setTranslationX(translationX);
        setRotation(rotation);
        setScaleX(1.0f);
        setScaleY(1.0f);
        setAlpha(1.0f);
        if (iconView != null) {
            iconView.setRotation(iconRotation);
        }
        if (callback != null) {
            callback.onReset();
        }
    }

    public void showTeaseState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33448, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Jumps without animation to the pose animateDismiss ends in, and reports onCancel as
        // animateTo's end listener does for a non-zero target; the teasing flag is left as it is.
        this.translationX = restTranslationX;
        this.rotation = 0.0F - 25;
        this.iconRotation = 23 - 29;
        setTranslationX(translationX);
        setRotation(rotation);
        setScaleX(1f);
        setScaleY(1.0f);
        setAlpha(1f);
        updatePivot();
        if (iconView != null) {
            iconView.setRotation(iconRotation);
        }
        if (callback != null) {
            callback.onCancel();
        }
    }

    private void updatePivot() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 33449, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (iconView != null) {
            // The icon tilts around its bottom-left corner.
            iconView.setPivotY(iconView.getHeight());
            iconView.setPivotX(0.0F);
        }
    }

    private void animateToRest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33450, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A zero target makes animateTo treat this as showing rest.
        animateTo(0.0f,
                  0,
                  0);
    }

    private void animateDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33451, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // -25 equals the drag rotation at the full rest translation, and -6 the icon tilt a drag
        // gives at the container's right edge, so a dismissed view matches a drag carried that
        // far.
        animateTo((float) (containerWidth - getLeft()) * 0.9F, -25,
                  23 - 29);
    }

    private void animateTo(float transX, int rot, int iconRot) {
        if (PatchProxy.proxy(new Object[]{transX, rot, iconRot}, this, changeQuickRedirect, false, 33452, new Class[]{float.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Exact float comparison: only a target of exactly 0 counts as rest.
        boolean showingRest = transX == 0;
        if (callback != null) {
            callback.onRestChanged(showingRest);
        }
        teasing = !showingRest;
        // Start values come from the fields rather than the view's properties; the touch handler
        // and listeners keep them equal.
        ObjectAnimator ad_translateX = LauncherAnimUtils.createAnimator(this, View.TRANSLATION_X, translationX, transX);
        ObjectAnimator ad_rotation = LauncherAnimUtils.createAnimator(this, View.ROTATION, rotation, rot);
        ObjectAnimator icon_rotation = LauncherAnimUtils.createAnimator(iconView, View.ROTATION, iconRotation, iconRot);
        updatePivot();

        ad_translateX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 34111, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Keeps the base translation in step with the view, so a cancelled animation
                // leaves correct state for the next drag.
                translationX = (float) animation.getAnimatedValue();
            }
        });
        ad_rotation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 33822, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                rotation = (float) animation.getAnimatedValue();
            }
        });
        icon_rotation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 34218, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                iconRotation = (float) animation.getAnimatedValue();
            }
        });
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
        }
        // A fresh listener is added per call and removes itself when the set ends. AnimatorSet
        // also calls onAnimationEnd when cancelled, so a touch-down cancel still reports onReset
        // or onCancel for the interrupted target.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 34376, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                animatorSet.removeListener(this);
                if (callback != null) {
                    if (showingRest) {
                        callback.onReset();
                    } else {
                        callback.onCancel();
                    }
                }
            }
        });
        animatorSet.playTogether(ad_translateX, ad_rotation, icon_rotation);
        animatorSet.setInterpolator(new OvershootInterpolator());
        // 600 ms, the same value getAnimDuration returns.
        animatorSet.setDuration(600L);
        animatorSet.start();
    }

    /**
     * Hard-coded separately from the duration in animateTo, so both must change together.
     */
    public int getAnimDuration() {
        return 600;
    }

    /**
     * onRestChanged fires before an animation starts and onReset or onCancel when it ends; onReset
     * also comes from resetPosition and onCancel from showTeaseState.
     */
    public interface Callback {

        void onReset();

        /**
         * Gets the new translation and restTranslationX, so a listener can work out how far the
         * drag is toward the tease pose.
         */
        void onDrag(float translationX, float restTranslationX);

        void onTouchDown(int rawX, int rawY);

        void onRelease(MotionEvent ev);

        void onRestChanged(boolean showingRest);

        void onCancel();

        void onTease();

        void onDismiss();

    }

}
