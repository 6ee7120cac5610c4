package com.norvolix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvolix.core.ui.R;

/**
 * Header bar inflated from a layout; only the back icon is wired, and its taps go to the listener
 * set on this view.
 */
public class ActivityHeaderView extends FrameLayout {
    private OnAresHeaderClickListener clickListener;

    public ActivityHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActivityHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.ares_layout_activity_header_view, this);
        MaskableImageView leftIcon = findViewById(R.id.ares_iv_back_view);
        leftIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be unset or cleared with null, in which case a back tap does
                // nothing.
                if (clickListener != null) {
                    clickListener.onBackClick();
                }
            }
        });
    }

    /**
     * Passing null removes the listener; only one is held, so a later call replaces an earlier
     * one.
     */
    public void setOnAresHeaderClickListener(OnAresHeaderClickListener listener) {
        clickListener = listener;
    }

    public interface OnAresHeaderClickListener {
        void onBackClick();
    }
}
