package com.ads.sdk;

/**
 * Tells the draw feed's ad holders that a panel over the item at a position was shown (hidden is
 * then true: the ad hides) or closed. Built through create() and setters that return this for
 * chaining.
 */
public class VisibilityEvent extends Event {

    public static VisibilityEvent create() {
        return new VisibilityEvent();
    }

    private boolean hidden;
    private int position;

    private VisibilityEvent() {
    }

    public boolean isHidden() {
        return hidden;
    }

    /** Whether the panel is visible; a visible panel hides the ad under it. */
    public VisibilityEvent setVisible(boolean panelVisible) {
        this.hidden = panelVisible;
        return this;
    }

    public int getPosition() {
        return position;
    }

    public VisibilityEvent setPosition(int position) {
        this.position = position;
        return this;
    }
}
