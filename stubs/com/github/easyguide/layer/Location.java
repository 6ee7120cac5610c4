/*
 * Stand-in for the EasyGuide overlay library (not served by a registry): where a guide view sits
 * next to the highlighted target.
 */
package com.github.easyguide.layer;

public enum Location {
    /** Above the target. */
    TO_TOP,
    /** Below the target. */
    TO_BOTTOM,
    /** Left edges lined up; without it the guide view is centred on the target. */
    ALIGN_LEFT
}
