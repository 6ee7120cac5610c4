package org.evvemex.off;

/**
 * Reports a drag from one adapter position to another.
 */
public interface ItemMoveListener {
    void onItemMoved(int fromPosition, int toPosition);
}
