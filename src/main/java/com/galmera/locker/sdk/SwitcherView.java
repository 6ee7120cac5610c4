package com.galmera.locker.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

public class SwitcherView extends LinearLayout {
    public Drawable offIcon;
    public Drawable onIcon;
    /**
     * The same dim and bright colours tint the icons and the label, so the off and on states look
     * consistent.
     */
    public static final int dimColor = Color.parseColor("#4CFFFFFF");
    public static final int brightColor = Color.parseColor("#d8FFFFFF");
    public OnClickListener clickListener;
    public ImageView iconView;
    public TextView labelView;
    public ObjectAnimator pulseAnimator;

    public SwitcherView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitcherView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // If inflation fails, iconView and labelView stay null, and the later calls on them rely
        // on the surrounding catch blocks or null checks.
        try {
            inflate(context, R.layout.sl_switcher_view, this);
        } catch (Exception e) {
        }
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        iconView = (ImageView) findViewById(R.id.switcher_icon);
        labelView = (TextView) findViewById(R.id.switcher_label);

        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.Switcher
        );
        try {
            CharSequence labelText = a.getText(
                    R.styleable.Switcher_switcherLabel
            );
            labelView.setText(labelText);
            offIcon = a.getDrawable(
                    R.styleable.Switcher_switcherOffIcon
            );
            if (offIcon != null) {
                offIcon = tintDrawable(offIcon, dimColor);
            }
            onIcon = a.getDrawable(
                    R.styleable.Switcher_switcherOnIcon
            );
            if (onIcon != null) {
                onIcon = tintDrawable(onIcon, brightColor);
            }
            iconView.setImageDrawable(offIcon);
        } catch (Exception e) {

        } finally {
            // Recycling in finally hands the TypedArray back even when reading an attribute
            // throws.
            a.recycle();
        }

        // The icon shrinks to 60%, grows past its size to 140%, then settles at 100%.
        PropertyValuesHolder viewScaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.6f, 1.4F, 1.0F);
        PropertyValuesHolder viewScaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.6f, 1.4F, 1.0F);

        pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(iconView, viewScaleX, viewScaleY).setDuration(200);

        // the external click listener is notified only after the pulse animation ends
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks during a running pulse are dropped, so the external listener fires at
                // most once per 200 ms pulse.
                if (!pulseAnimator.isRunning()) {
                    // The listener is cleared before being added again so that a single pulse does
                    // not deliver the click several times.
                    pulseAnimator.removeAllListeners();
                    pulseAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (clickListener != null) {
                                clickListener.onClick(SwitcherView.this);
                            }
                        }
                    });
                    pulseAnimator.start();
                }
            }
        });
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }

    public ImageView getmSwitcherIcon() {
        return iconView;
    }

    public void setSwitcherState(boolean state) {
        Drawable flipDrawable;
        // The icon changes only when both icons were supplied; the label colour is updated in any
        // case.
        if (onIcon != null && offIcon != null) {
            flipDrawable = state ? onIcon : offIcon;
            // The stored icon is wrapped and tinted again on every state change.
            flipDrawable = tintDrawable(flipDrawable, state ? brightColor : dimColor);
            if (iconView != null) {
                iconView.setImageDrawable(flipDrawable);
            }
        }
        if (labelView != null) {
            labelView.setTextColor(state ? brightColor : dimColor);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
    }

    public void setSwitcherLabel(CharSequence text) {
        try {
            labelView.setText(text);
        } catch (Exception e) {

        }
    }

}
