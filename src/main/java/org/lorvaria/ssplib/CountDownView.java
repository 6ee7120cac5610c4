package org.lorvaria.ssplib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A plain AppCompatTextView with only the two constructors used by layout inflation.
 */
public class CountDownView extends AppCompatTextView {

    public static ChangeQuickRedirect changeQuickRedirect;

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
