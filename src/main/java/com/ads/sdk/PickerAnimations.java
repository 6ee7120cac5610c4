package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

public class PickerAnimations {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only gravity 80 (Gravity.BOTTOM) has slide animations. Any other gravity returns -1.
     */
    public static int getAnimationRes(int gravity, boolean isInAnimation) {
        if (gravity != 80) {
            return -1;
        }
        return isInAnimation ? com.miletix.filesgo.R.anim.pickerview_slide_in_bottom : com.miletix.filesgo.R.anim.pickerview_slide_out_bottom;
    }
}
