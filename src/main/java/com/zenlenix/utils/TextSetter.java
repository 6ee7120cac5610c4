package com.zenlenix.utils;

import android.widget.TextView;

/**
 * Lets a caller control how text is applied to a TextView.
 */
public interface TextSetter {
    void setText(TextView textView, CharSequence charSequence);
}
