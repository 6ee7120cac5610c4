package org.n.account.ui.component.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.ads.sdk.LoginUtils;
import com.ads.sdk.MiscUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Detects the soft keyboard from layout changes and stores its height through MiscUtils.
 */
public class KeyboardLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private OnSizeChangedListener sizeChangedListener;
    private boolean keyboardShown = false;

    public KeyboardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardLayout(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        // This listener stays registered until it sees a hidden area over the threshold. After one
        // successful detection it removes itself.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16843, new Class[0], void.class).isSupported) {
                    return;
                }
                Rect r = new Rect();
                getWindowVisibleDisplayFrame(r);
                int screenHeight = MiscUtils.getScreenHeight(context);
                // The screen height minus the visible frame height. Example: a 1920 screen with a
                // frame from 60 to 1100 gives 1920 - 1040 = 880.
                int keyboardHeight = screenHeight - (r.bottom - r.top);
                // A hidden area taller than 100px is taken to be the soft keyboard.
                if (keyboardHeight > 100) {
                    int statusBarHeight = LoginUtils.getStatusBarHeight(context);
                    // A nonzero top means the status bar sits inside the hidden area, so its
                    // height is not part of the keyboard.
                    if (r.top > 0) {
                        keyboardHeight -= statusBarHeight;
                    }

                    // The stored height is written only when it is unset or different.
                    if (MiscUtils.getKeyboardHeight(context) <= 0 ||
                            MiscUtils.getKeyboardHeight(context) != keyboardHeight) {

                        MiscUtils.setKeyboardHeight(context, keyboardHeight);
                    }
                    KeyboardLayout.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    if (sizeChangedListener != null) {
                        sizeChangedListener.onKeyboardChanged(true, keyboardHeight);
                    }
                }
            }
        });
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this,
                changeQuickRedirect, false, 16844, new Class[]{int.class, int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);

        // The first layout reports old sizes of 0. It is skipped so the initial sizing is not
        // treated as a keyboard event.
        if(oldw != 0 && oldh != 0) {
            if (h < oldh) {
                keyboardShown = true;

                // Stores a height here only when none is saved yet, so a value already saved is
                // not overwritten.
                if(MiscUtils.getKeyboardHeight(getContext()) <= 0) {
                    int keyboardHeight = MiscUtils.getKeyboardHeight(getContext());
                    int detectedKeyboardHeight = oldh - h;
                    if (keyboardHeight != detectedKeyboardHeight) {
                        MiscUtils.setKeyboardHeight(getContext(), detectedKeyboardHeight);
                    }
                }
            } else {
                keyboardShown = false;
            }

            if(sizeChangedListener != null) {
                // Reports the absolute size change for both showing and hiding.
                sizeChangedListener.onKeyboardChanged(keyboardShown, Math.abs(h - oldh));
            }
        }
    }

    /**
     * Holds a single listener. Passing null stops notifications.
     */
    public void setOnSizeChangedListener(OnSizeChangedListener l) {
        this.sizeChangedListener = l;
    }

    public interface OnSizeChangedListener {
        /**
         * Called when soft keyboard has shown / hidden
         *
         * @param keyboardShown whether keyboard is shown
         * @param keyboardHeightInPx height of keyboard
         */
        void onKeyboardChanged(boolean keyboardShown, int keyboardHeightInPx);
    }
}
