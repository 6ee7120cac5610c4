package com.zenlenix.utils;

import android.widget.TextView;

/** Puts a loaded label into its text view as it is. */
public class DefaultLabelCallback implements TextSetter {
    @Override
    public void setText(TextView textView, CharSequence label) {
        if (textView != null) {
            textView.setText(label);
        }
    }
}
