package com.talleren.lib.permission.ui.internal.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talleren.lib.permission.ui.ActionType;
import com.talleren.lib.permission.ui.Permissions;
import com.talleren.lib.permission.ui.PermissionRule;
import com.talleren.lib.permission.ui.R;

/**
 * Shows one PermissionRule: its title, its description and a pointer that loops the gesture the
 * user has to make (a tap, or a scroll then a tap).
 */
public class GuideView extends LinearLayout {

    private final TextView titleView;
    private final TextView descriptionView;
    private final ImageView pointerView;
    private ObjectAnimator animator;

    public GuideView(Context context) {
        this(context, null);
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xF0FFFFFF);
        int padding = dp(16);
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Permissions.getUiConfig().getMainColor());
        descriptionView = new TextView(context);
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        descriptionView.setTextColor(0xFF333333);
        pointerView = new ImageView(context);
        pointerView.setImageResource(R.drawable.permission_ui_guide_icon);
        addView(titleView);
        addView(descriptionView);
        addView(pointerView, new LayoutParams(dp(24), dp(24)));
    }

    private int dp(int value) {
        return (int) (getResources().getDisplayMetrics().density * value + 0.5f);
    }

    public void showRule(PermissionRule rule) {
        if (rule == null) {
            return;
        }
        titleView.setText(rule.getTitle());
        descriptionView.setText(rule.getDescription());
        stopAnimation();
        ActionType type = rule.getActionType();
        if (type == ActionType.SCROLL_CLICK_APP || type == ActionType.SCROLL_CLICK_PERMISSION) {
            animator = ObjectAnimator.ofFloat(pointerView, "translationY", 0f, -dp(40), 0f);
        } else {
            animator = ObjectAnimator.ofPropertyValuesHolder(pointerView,
                    PropertyValuesHolder.ofFloat("scaleX", 1f, 0.7f, 1f),
                    PropertyValuesHolder.ofFloat("scaleY", 1f, 0.7f, 1f));
        }
        animator.setDuration(type == ActionType.CLICK ? 800L : 1600L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
        }
        pointerView.setTranslationY(0f);
        pointerView.setScaleX(1f);
        pointerView.setScaleY(1f);
    }

    /** Back to the full-size, opaque state before a rule is shown again. */
    public void reset() {
        stopAnimation();
        setScaleX(1f);
        setScaleY(1f);
        setAlpha(1f);
    }

    public void destroy() {
        stopAnimation();
        animator = null;
    }
}
