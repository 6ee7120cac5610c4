package com.syvidor.applock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.syvidor.applock.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * NumberPicker that recolors its inner EditText, whichever addView overload adds it.
 */
public class QuestionPicker extends NumberPicker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public QuestionPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addView(View child) {
        if (PatchProxy.proxy(new Object[]{child}, this, changeQuickRedirect, false, 33539,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The child is recolored only after super.addView has attached it.
        super.addView(child);
        updateView(child);
    }

    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (PatchProxy.proxy(new Object[]{child, Integer.valueOf(index), params}, this, changeQuickRedirect, false, 33540,
                new Class[]{View.class, Integer.TYPE, ViewGroup.LayoutParams.class}, Void.TYPE).isSupported) {
            return;
        }
        super.addView(child, index, params);
        updateView(child);
    }

    public void addView(View child, ViewGroup.LayoutParams params) {
        if (PatchProxy.proxy(new Object[]{child, params}, this, changeQuickRedirect, false, 33541,
                new Class[]{View.class, ViewGroup.LayoutParams.class}, Void.TYPE).isSupported) {
            return;
        }
        super.addView(child, params);
        updateView(child);
    }

    private void updateView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 33542,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only EditText children are recolored. Other children such as buttons keep their theme.
        if (view instanceof EditText) {
            ((EditText) view).setTextColor(getResources().getColor(R.color.applock_main_color));
        }
    }
}
