package com.ads.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenlenix.utils.AppStateUtils;
import com.zenlenix.utils.DeviceUtils;
import com.zenlenix.utils.DialogUtils;
import com.zenlenix.utils.LauncherAnimUtils;
import com.dranetix.av.R;

/**
 * Transparent popup placed under an anchor view. It scales in from the corner on the anchor's
 * side. Tapping the text reports an ignore, and tapping the surrounding layout shrinks and closes
 * it.
 */
public class PopResultIgnoreDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    private final View parent;
    private final View layout;
    private final TextView text;
    private SafetyAdviceItem item;
    private boolean alignedLeft;

    public PopResultIgnoreDialog(Context context) {
        super(context, R.style.dialog_transparent);
        this.context = context;
        setContentView(R.layout.layout_pop_result_ignore);

        this.layout = findViewById(R.id.pop_result_ignore_layout);
        this.parent = findViewById(R.id.pop_result_ignore_parent);
        this.text = (TextView) findViewById(R.id.pop_result_ignore_text);
        if (null != layout) {
            layout.setOnClickListener(this);
        }
        if (null != text) {
            text.setOnClickListener(this);
        }
    }

    /**
     * Call this rather than show(). It sets alignedLeft, which the layout listener in show() reads
     * for the pivot. The window is sized to the full display so the translation is in screen
     * terms.
     */
    public void showAt(View anchor, SafetyAdviceItem item) {
        this.item = item;
        Window window = getWindow();
        if (window != null) {
            int[] offset = computeOffset(anchor);
            WindowManager.LayoutParams attrs = window.getAttributes();
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // When not aligned left, x is a distance from the right edge, so it is negated.
            parent.setTranslationX(offset[0] * (alignedLeft ? 1 : -1));
            parent.setTranslationY(offset[1]);
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            attrs.width = width;
            attrs.height = height;
            window.setAttributes(attrs);
        }
        DialogUtils.showDialogSafely(this);
    }

    @Override
    public void show() {
        if (AppStateUtils.isActivityAlive(context)) {
            super.show();
            if (null != parent) {
                // The pivot needs the measured width, which is known only after layout. The
                // listener removes itself, so the animation runs once per show.
                parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Older API levels only have the deprecated remove method.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                            parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            parent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                        // Pivot at the top-left or top-right corner, whichever side the anchor is
                        // on.
                        float center = alignedLeft ? 0 : parent.getWidth();
                        parent.setPivotX(center);
                        parent.setPivotY(0);

                        AnimatorSet set = new AnimatorSet();
                        set.playTogether(
                                LauncherAnimUtils.createAnimator(parent, View.SCALE_X, 0f, 1f),
                                LauncherAnimUtils.createAnimator(parent, View.SCALE_Y, 0f, 1f)
                        );
                        set.start();
                    }
                });
            }
        }
    }

    private int[] computeOffset(View anchor) {
        int[] offset = new int[2];
        anchor.getLocationOnScreen(offset);

        // Example: screen 1080 wide, anchor at x=800 and 100 wide. 800 < 540 is false, so x = 1080
        // - 800 - 50 = 230, the distance from the right edge to the anchor's centre. With the
        // anchor top at 300, height 60 and status bar 72, y = 300 - 72 + 60 = 288.
        int anchorW = anchor.getWidth();
        int anchorH = anchor.getHeight();

        int[] screenSize = DeviceUtils.getScreenSize(context);

        int statusBarH = DeviceUtils.getStatusBarHeight(context);

        // check which side the anchor locates
        alignedLeft = offset[0] < screenSize[0] / 2;
        int x = alignedLeft ? offset[0] + anchorW / 2 : screenSize[0] - offset[0] - anchorW / 2;
        int y = offset[1] - statusBarH + anchorH;
        return new int[]{x, y};
    }

    private OnIgnoreListener listener;

    public void setOnIgnoreListener(OnIgnoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pop_result_ignore_text) {
            if (null != listener) {
                // item is whatever showAt received. The popup does not close itself here.
                listener.onIgnore(item);
            }
        } else if (id == R.id.pop_result_ignore_layout) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    LauncherAnimUtils.createAnimator(parent, View.SCALE_X, 1f, 0f),
                    LauncherAnimUtils.createAnimator(parent, View.SCALE_Y, 1f, 0f)
            );
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Closed only after the shrink animation ends.
                    dismiss();
                }
            });
            set.start();
        }
    }

    @Override
    public void dismiss() {
        try{
            super.dismiss();
        } catch (Throwable e){}
    }

    public interface OnIgnoreListener {
        void onIgnore(SafetyAdviceItem item);
    }
}
