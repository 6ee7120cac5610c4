package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.zenlenix.utils.DeviceUtils;
import com.syvidor.applock.utils.UiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Places a MenuDialog next to an anchor view, with its position measured from the screen's
 * top-right.
 */
public class MenuPopupHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private final MenuDialog dialog;

    /**
     * Runs the positioning constructor first, then sets the window type on the result.
     */
    public MenuPopupHelper(Context context, View parent, List<MenuEntry> items, OnMenuItemClickListener listner, int windowType) {
        this(context, parent, items, listner);
        if (this.dialog.getWindow() != null) {
            this.dialog.getWindow().setType(windowType);
        }
    }

    public MenuPopupHelper(Context context, View ancher, List<MenuEntry> items, OnMenuItemClickListener listner) {
        this.context = context;
        this.dialog = new MenuDialog(context, items, listner);
        if (this.dialog.getWindow() != null) {
            int[] offset = computeOffset(ancher);
            WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
            // This gravity must match computeOffset, where x is measured from the right edge and y
            // from the top.
            params.gravity = 53;
            params.x = offset[0];
            params.y = offset[1];
            this.dialog.getWindow().setAttributes(params);
        }
    }

    /**
     * Returns {x, y}. x is the gap from the anchor's right edge to the screen's right edge. y is
     * the anchor's bottom edge, below the status bar.
     */
    private int[] computeOffset(View ancher) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ancher}, this, changeQuickRedirect, false, 34329, new Class[]{View.class}, int[].class);
        if (result.isSupported) {
            return (int[]) result.result;
        }
        int[] offset = new int[2];
        ancher.getLocationOnScreen(offset);
        int width = ancher.getWidth();
        int height = ancher.getHeight();
        int[] wh = DeviceUtils.getScreenSize(this.context);
        int statusBarHeight = DeviceUtils.getStatusBarHeight(this.context);
        // Example: on a 1080-wide screen, an anchor at (900, 200) of size 100x60 with a 50px
        // status bar gives x = 1080-900-100 = 80 and y = 200-50+60 = 210.
        return new int[]{(wh[0] - offset[0]) - width, (offset[1] - statusBarHeight) + height};
    }

    public void show() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34330, new Class[0], Void.TYPE).isSupported) {
            UiUtils.showDialog(this.dialog);
        }
    }

    public void dismiss() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34331, new Class[0], Void.TYPE).isSupported) {
            UiUtils.dismissDialog(this.dialog);
        }
    }
}
