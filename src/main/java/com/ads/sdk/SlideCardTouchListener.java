package com.ads.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.brilaria.gete.message.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Swipe-to-dismiss for RecyclerView cards. Dismissals are queued until every running dismiss
 * animation has ended, then reported to the callback as one batch sorted by position.
 */
public class SlideCardTouchListener implements RecyclerView.OnItemTouchListener {

    public final RecyclerView recyclerView; // 引用RecyclerView用于获取Item
    public View currentCard; // 当前卡片Item

    public View cardParent; // 卡片内容

    public TextView leftCorner, rightCorner; // 卡片左右角标
    public VelocityTracker velocityTracker; // 速度跟踪器（滑动速度）

    public float translationX; // 当前为X轴的滑动距离
    /**
     * Starts at 1 so the first intercepted event loads the real width and nothing divides by zero
     * before layout.
     */
    public int swipeWidth = 1; // 滑动宽度，取RecyclerView的宽度
    public float downRawX, downRawY; // 按下的坐标
    public boolean swiping; // 判断是否正在滑动
    public int swipeSign; // 滑动标识，区分左右滑动
    public SlideCallback callback;


    public boolean disabled = false; // 滑动不可用

    /**
     * Incremented when a dismiss animation starts and decremented in queueSlide when it ends; the
     * batch is only delivered when this returns to zero.
     */
    public int pendingCount = 0;// 尚未结束的消失动画数量
    public List<PendingSlide> pendingSlides = new ArrayList<>();// 缓存已结束的滑动，全部结束后统一回调

    /**
     * Set when the drag goes against the allowed direction. The next swiping move clears state, so
     * the gesture ends instead of dragging backwards.
     */
    public boolean cancelPending;// 向不允许的方向滑动时，需要重置

    public SlideDirection direction = SlideDirection.NONE;

    public int touchSlop;// 触发滑动最小距离
    public int minFlingVelocity;// 最小拖动速度
    public int maxFlingVelocity;// 最大拖动速度
    public long animDuration;
    public float swipeRatio = 0.22f; // 当移动距离超过宽度的该比例时，就消失

    /**
     * Raw Comparable. compareTo casts, so it must only be compared with other PendingSlide
     * objects.
     */
    public class PendingSlide implements Comparable {
        public int position;
        public View view;
        public SlideDirection direction;

        public PendingSlide(int position, View view, SlideDirection direction) {
            this.position = position;
            this.view = view;
            this.direction = direction;
        }

        @Override
        public int compareTo(Object o) {
            return comparePosition((PendingSlide) o);
        }

        /**
         * Returns the other position minus this one, so sorting gives descending positions. For
         * positions 2, 5 and 3 the order is 5, 3, 2. Removing items in that order keeps the lower
         * indexes valid.
         */
        public int comparePosition(PendingSlide item) {
            return item.position - this.position;
        }
    }

    public enum SlideDirection {
        LEFT,
        RIGHT,
        BOTH,
        NONE
    }

    public interface SlideCallback {
        void onSlidesReady(RecyclerView recyler, List<PendingSlide> pendingSlides);

        SlideDirection getDirection(int position);
    }

    // 重置数据
    private void restoreCard() {
        // Does nothing unless a gesture is being tracked, so a repeated cancel does not animate a
        // card that was already reset.
        if (velocityTracker == null) return;
        if (currentCard != null) {
            currentCard.animate().translationX(0).alpha(1.0f).setDuration(animDuration).setListener(null);
        }
        if (velocityTracker != null)
            velocityTracker.recycle();
        velocityTracker = null;
        translationX = 0;
        downRawX = downRawY = 0f;
        swiping = false;
        currentCard = null;
        cardParent = null;
    }

    public SlideCardTouchListener(RecyclerView recyclerView, SlideCallback callback) {
        ViewConfiguration vc = ViewConfiguration.get(recyclerView.getContext());
        touchSlop = vc.getScaledTouchSlop();
        // Scaled 50 times above the platform minimum, so only a very fast flick counts as a fling.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 50;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        animDuration = recyclerView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.recyclerView = recyclerView;
        this.callback = callback;
    }

    // 从queue中按照position排序后回调
    private void queueSlide(View view, int position, SlideDirection direction) {
        // Called once per finished dismiss animation. The list is copied before clear(), so the
        // callback keeps its own list even if it holds on to it.
        pendingCount -= 1;
        pendingSlides.add(new PendingSlide(position, view, direction));
        if (pendingCount == 0) {
            Collections.sort(pendingSlides);

            List<PendingSlide> slides = new ArrayList<>(pendingSlides);
            callback.onSlidesReady(recyclerView, slides);
            pendingSlides.clear();
        }
    }

    public void setEnabled(boolean enabled) {
        disabled = !enabled;
    }

    public static void resetAfterSlide(SlideCardTouchListener listener) {
        listener.clearState();
    }

    public static void dispatchQueueSlide(SlideCardTouchListener listener, View slideView, int position, SlideDirection direction) {
        listener.queueSlide(slideView, position, direction);
    }

    private boolean onDown(MotionEvent e) {
        // 禁用滑动时不处理
        if (disabled) return false;
        downRawX = e.getRawX();
        downRawY = e.getRawY();

        // Hit test uses RecyclerView-local coordinates. The drag delta uses raw screen
        // coordinates, which do not move when the card itself is translated.
        currentCard = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (currentCard == null) return false;

        cardParent = currentCard.findViewById(R.id.slide_card_parent);

        try {
            leftCorner = (TextView) currentCard.findViewById(R.id.slide_left_corner);
            rightCorner = (TextView) currentCard.findViewById(R.id.slide_right_corner);
        } catch (Exception ignored) {

        }

        // 判断该位置是否支持滑动
        int position = recyclerView.getChildPosition(currentCard);
        // A negative position means the child is not bound to an adapter position, for example
        // while it is being removed. Such a card is treated as not swipeable.
        direction = position < 0 ? SlideDirection.NONE : callback.getDirection(position);// get direction

        if (direction != SlideDirection.NONE) {// 支持滑动
            velocityTracker = VelocityTracker.obtain();
            velocityTracker.addMovement(e);
            ViewGroup parent = (ViewGroup)recyclerView.getParent();
            if(parent != null)
                parent.requestDisallowInterceptTouchEvent(true);
            // Returns false even for a swipeable card, so the down event still reaches the child.
            // Interception only starts in onMove once the gesture is clearly horizontal.
            return false;
        }

        // 不支持滑动，直接清空
        clearState();// 清空数据
        return false;
    }

 // 重置滑动参数
    private void clearState() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        translationX = 0;
        downRawX = downRawY = 0f;
        swiping = false;
        currentCard = null;
        cardParent = null;
        direction = SlideDirection.NONE;
    }

    private void onUp(MotionEvent e) {
        if (disabled || velocityTracker == null || currentCard == null) return;
        currentCard.setPressed(false);

        float deltaX = e.getRawX() - downRawX;

        velocityTracker.addMovement(e);
        velocityTracker.computeCurrentVelocity(1000); // Compute velocity in pixels/s
        float velocityX = velocityTracker.getXVelocity();
        float absVelocityX = Math.abs(velocityX);
        float absVelocityY = Math.abs(velocityTracker.getYVelocity());
        boolean dismiss = false;
        boolean dismissRight = false;

        // 两个条件，滑动长度超出一定的距离和滑动速度够快
        if (Math.abs(deltaX) > swipeWidth * swipeRatio && swiping) {
            dismiss = true;
            dismissRight = deltaX > 0; // 滑动方向为正
        } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity && absVelocityY < absVelocityX && absVelocityY < absVelocityX && swiping) {
            // dismiss only if flinging in the same direction as dragging
            dismiss = (velocityX < 0) == (deltaX < 0);
            dismissRight = velocityTracker.getXVelocity() > 0;// 按速度方向判断是否右滑
        }
        int position = recyclerView.getChildPosition(currentCard);// 获取卡片所处的位置
        // The position is read again because the adapter may have changed during the gesture.
        dismiss = position>=0 && dismiss;// 滑动过程中，position<0,不允许滑动删除
        if (dismiss) {
            final View slideView = currentCard;
            final View parent = cardParent;
            final int pos = position;
            final SlideDirection slideDirection = dismissRight ? SlideDirection.RIGHT : SlideDirection.LEFT;
            pendingCount += 1;// 记录尚未结束的消失动画

            final TextView left = leftCorner;
            final TextView right = rightCorner;
            if (left != null && right != null) {
                left.setAlpha(0);
                right.setAlpha(0);
            }
            slideView.animate()
                    .translationX(dismissRight ? swipeWidth : -swipeWidth)
                    .alpha(0)
                    .setDuration(animDuration)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // The card is reset only 100 ms after the callback is queued, so the
                            // list has time to update before the recycled view becomes visible
                            // again.
                            dispatchQueueSlide(SlideCardTouchListener.this, slideView, pos, slideDirection);
                            // 延迟复位卡片位置并清空状态
                            slideView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (parent != null) parent.setTranslationX(0);
                                    slideView.setTranslationX(0);
                                    slideView.setAlpha(1.0f);
                                    SlideCardTouchListener.resetAfterSlide(SlideCardTouchListener.this);
                                }
                            }, 100);
                        }
                    });
        } else if (swiping) {
            if (cardParent != null) {
                // Touch stays disabled until the snap-back animation ends, so a new gesture cannot
                // start on a card that is still moving.
                setEnabled(false);
                cardParent.animate().translationX(0).alpha(1.0f).setDuration(animDuration).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setEnabled(true);
                        SlideCardTouchListener.resetAfterSlide(SlideCardTouchListener.this);
                    }
                });
            }
            final TextView left = leftCorner;
            final TextView right = rightCorner;
            if (left != null && right != null) {
                left.animate().alpha(0).setDuration(animDuration);
                right.animate().alpha(0).setDuration(animDuration);
            }
        }
    }

    private boolean onMove(MotionEvent e) {
        if (currentCard == null || velocityTracker == null || disabled) return false;

        velocityTracker.addMovement(e);
        float deltaX = e.getRawX() - downRawX;
        float deltaY = e.getRawY() - downRawY;
        if (!swiping) {
            // Until a swipe starts, the card under the finger is looked up again on each move, so
            // a finger that drifts onto another card follows that card.
            currentCard = recyclerView.findChildViewUnder(e.getX(), e.getY());
            boolean needIntercept = false;
            if (currentCard != null && callback != null) {
                cardParent = currentCard.findViewById(R.id.slide_card_parent);
                try {
                    leftCorner = (TextView) currentCard.findViewById(R.id.slide_left_corner);
                    rightCorner = (TextView) currentCard.findViewById(R.id.slide_right_corner);
                } catch (Exception ignored) {

                }
                int position = recyclerView.getChildPosition(currentCard);
                needIntercept = position != -1 && callback.getDirection(position) != SlideDirection.NONE;
            }
            if (!needIntercept) {
                // 不支持滑动时，重置数据
                clearState();
                return false;
            }
        }

        // 滑动距离与竖直滑动距离的比率 > 2:1
        boolean over = Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2;
        if (over) {
            swiping = true;
            recyclerView.requestDisallowInterceptTouchEvent(true);
            // 区分左右滑动
            swipeSign = deltaX > 0 ? touchSlop : -touchSlop;
            currentCard.setPressed(false);

            MotionEvent cancel = MotionEvent.obtain(e);
            // A cancel is sent to the card so it drops its pressed or click state once the swipe
            // takes over. The pointer index bits are kept in the action.
            cancel.setAction(MotionEvent.ACTION_CANCEL | (e.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
            currentCard.onTouchEvent(cancel);
        }
        // 在此时禁止view向反方向移动
        if (deltaX < 0 && direction == SlideDirection.RIGHT || deltaX > 0 && direction == SlideDirection.LEFT) {
            deltaX = 0;
            cancelPending = true;
        }
        if (swiping) {
            translationX = deltaX;// 设置移动距离
            if (cardParent != null) {
                cardParent.setTranslationX(deltaX);
            }
            final TextView left = leftCorner;
            final TextView right = rightCorner;
            if (left != null && right != null) {
                // The corner labels reach full opacity at one sixth of the width, for example
                // 1080/6 = 180 px.
                float ratio = Math.abs(deltaX) * 6 / swipeWidth;
                if (deltaX > 0) {
                    left.setAlpha(ratio);
                    right.setAlpha(0);
                } else {
                    left.setAlpha(0);
                    right.setAlpha(ratio);
                }
            }
            if (cancelPending) {
                cancelPending = false;
                clearState();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent motionEvent) {
        if (disabled) return false;

        // Shifts the event by the current drag distance so coordinates line up with the translated
        // card.
        motionEvent.offsetLocation(translationX, 0);
        // The width is read lazily because getWidth() is 0 until the view has been laid out.
        if (swipeWidth < 2) {
            swipeWidth = view.getWidth();
        }
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onDown(motionEvent);
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_MOVE:
                return onMove(motionEvent);
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        motionEvent.offsetLocation(translationX, 0);
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_CANCEL:
                int pendingBefore = pendingCount;
                onUp(motionEvent);
                if (pendingCount == pendingBefore) restoreCard();
                break;
            case MotionEvent.ACTION_UP:
                onUp(motionEvent);
                break;
            case MotionEvent.ACTION_MOVE:
                onMove(motionEvent);
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }
}
