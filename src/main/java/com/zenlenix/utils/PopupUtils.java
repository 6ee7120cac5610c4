package com.zenlenix.utils;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

/** Shows and closes popups without throwing when their window is already gone. */
public class PopupUtils {

    /** Drops the popup down under the anchor, moved by the offsets. */
    public static void showAsDropDown(PopupWindow popup, View anchor, int xOffset, int yOffset) {
        if (popup == null || anchor == null || popup.isShowing() || anchor.getWindowToken() == null) {
            return;
        }
        try {
            popup.showAsDropDown(anchor, xOffset, yOffset);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showAt(PopupWindow popup, View anchor, int xOffset, int yOffset, int gravity) {
        if (popup == null || anchor == null || popup.isShowing() || anchor.getWindowToken() == null) {
            return;
        }
        try {
            popup.showAsDropDown(anchor, xOffset, yOffset, gravity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Drops the popup under the anchor while the activity is still running. */
    public static void showAtAnchor(PopupWindow popup, Activity activity, View anchor) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        showAsDropDown(popup, anchor, 0, 0);
    }

    public static void show(PopupWindow popup, View anchor, int xOffset, int yOffset) {
        showAsDropDown(popup, anchor, xOffset, yOffset);
    }

    public static void showAtOffset(PopupWindow popup, View anchor, int xOffset, int yOffset) {
        showAsDropDown(popup, anchor, xOffset, yOffset);
    }

    public static void showPopup(PopupWindow popup, View anchor, int xOffset, int yOffset) {
        showAsDropDown(popup, anchor, xOffset, yOffset);
    }

    public static void showPopupSafely(PopupWindow popup, View anchor, int xOffset, int yOffset) {
        showAsDropDown(popup, anchor, xOffset, yOffset);
    }

    public static void dismiss(PopupWindow popup) {
        if (popup == null || !popup.isShowing()) {
            return;
        }
        try {
            popup.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismissPopup(PopupWindow popup) {
        dismiss(popup);
    }

    public static void dismissPopupSafely(PopupWindow popup) {
        dismiss(popup);
    }

    public static void safeDismiss(PopupWindow popup) {
        dismiss(popup);
    }
}
