package com.norvolix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

/**
 * Text view that shows text at the maximum auto-size and turns on uniform auto-sizing the first
 * time new text measures at least as wide as the max width.
 */
public class AresAutoSizeTextView extends AppCompatTextView {
    /**
     * Set once uniform sizing is applied and never cleared, so later texts skip the measuring
     * path.
     */
    boolean uniformSizeApplied;
    /** Set once the auto-size bounds have been read; false while the base constructor runs. */
    boolean autoSizeConfigRead;
    int minTextSize;
    int maxTextSize;
    int stepGranularity;

    public AresAutoSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAutoSizeConfig();
    }

    public AresAutoSizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAutoSizeConfig();
    }

    /**
     * Reads the auto-size bounds from the XML configuration before anything changes them, so later
     * calls reuse the original range.
     */
    private void initAutoSizeConfig() {
        minTextSize = TextViewCompat.getAutoSizeMinTextSize(this);
        maxTextSize = TextViewCompat.getAutoSizeMaxTextSize(this);
        // Granularity is kept at 1 or more, so a missing or negative value cannot reach the
        // uniform configuration.
        stepGranularity = Math.max(1, TextViewCompat.getAutoSizeStepGranularity(this));
        autoSizeConfigRead = true;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Measure at the maximum size first; if the text is too wide, switch to uniform auto-sizing once.
        if (autoSizeConfigRead && !getText().equals(text) && !uniformSizeApplied) {
            // Auto-sizing must be off here, otherwise the size set on the next line would be
            // overridden and the measurement would not show the full-size width.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(AresAutoSizeTextView.this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
            AresAutoSizeTextView.this.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
            super.setText(text, type);
            // An unspecified spec gives the width the text needs on one line at max size, not the
            // width the parent allows.
            AresAutoSizeTextView.this.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // With no max width set, getMaxWidth() returns -1, so any measured width passes this
            // check.
            if (AresAutoSizeTextView.this.getMeasuredWidth() >= AresAutoSizeTextView.this.getMaxWidth()) {
                // The switch is posted, so one frame may draw at max size before uniform sizing
                // applies.
                AresAutoSizeTextView.this.post(new Runnable() {
                    @Override
                    public void run() {
                        if (minTextSize < 0 || maxTextSize < 0) {
                            TextViewCompat.setAutoSizeTextTypeWithDefaults(AresAutoSizeTextView.this,
                                    TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                        } else {
                            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(AresAutoSizeTextView.this,
                                    minTextSize,
                                    maxTextSize,
                                    stepGranularity,
                                    TypedValue.COMPLEX_UNIT_PX);
                        }
                        uniformSizeApplied = true;
                    }
                });
            }
        } else {
            super.setText(text, type);
        }
    }
}
