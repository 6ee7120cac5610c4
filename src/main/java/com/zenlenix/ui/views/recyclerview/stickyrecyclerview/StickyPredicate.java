package com.zenlenix.ui.views.recyclerview.stickyrecyclerview;

public interface StickyPredicate {
    /**
     * Takes an adapter position and returns a boolean decision for it.
     */
    boolean onSwipeAction(int position);
}
