package com.ads.sdk;

/**
 * Receives the adapter position the card had when it was bound.
 */
public interface OnCardClickListener {
    void onClick(int position);
}
