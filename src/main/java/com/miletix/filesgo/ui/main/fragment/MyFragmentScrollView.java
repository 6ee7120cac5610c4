package com.miletix.filesgo.ui.main.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.miletix.filesgo.R;

/**
 * Scroll view that, on an upward drag, first collapses the expanded VIP privilege view and blocks
 * scrolling until the finger lifts.
 */
public class MyFragmentScrollView extends ScrollView {

    private VipPrivilegeView vipPrivilegeView;
    /**
     * Set when a drag collapsed the view; cleared on ACTION_UP, so one gesture collapses and
     * nothing more.
     */
    private boolean scrollLocked;
    private float downY;

    public MyFragmentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFragmentScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        vipPrivilegeView = findViewById(R.id.vipPrivilegeView);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Start point of the gesture; moves compare against it, and a smaller Y means an
                // upward drag.
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:

                // Once locked, this gesture is never intercepted, so the rest of the drag does not
                // scroll.
                if (scrollLocked) {
                    return false;
                }

                float currentY = ev.getY();
                boolean isScroll = (currentY < downY);

                // Needs the view with id vipPrivilegeView inside this layout; without it this line
                // throws.
                if (isScroll && vipPrivilegeView.isExpanded()) {
                    vipPrivilegeView.collapse();
                    scrollLocked = true;
                    return false;
                }

                break;
            case MotionEvent.ACTION_UP:
                scrollLocked = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Same lock as in onInterceptTouchEvent, since moves can reach either method.
                if (scrollLocked) {
                    return false;
                }
                if (ev.getY() < downY && vipPrivilegeView.isExpanded()) {
                    vipPrivilegeView.collapse();
                    scrollLocked = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                scrollLocked = false;
                break;
        }
        return super.onTouchEvent(ev);
    }
}
