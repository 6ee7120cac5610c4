package com.ads.sdk;

/**
 * Told the id of the pop-up menu row that was clicked.
 */
public interface OnMenuItemClickListener {
    void onItemClick(int id);
}
