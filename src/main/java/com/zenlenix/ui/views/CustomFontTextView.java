package com.zenlenix.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenlenix.utils.TypefaceLoader;
import com.miletix.filesgo.baselib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Text view that takes its typeface from an asset font named by the customFont attribute.
 */
public class CustomFontTextView extends AppCompatTextView {

    public static ChangeQuickRedirect changeQuickRedirect;

    public CustomFontTextView(Context context) {
        this(context, null);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFont(context, attrs);
    }


    private void initFont(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 36586, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null attrs still works here; the font is read only when the attribute is present.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        String ttfName = a.getString(R.styleable.CustomFontTextView_customFont);
        setCustomFont(context, ttfName);
        a.recycle();
    }


    public void setCustomFont(Context context, String ttfName) {
        if (PatchProxy.proxy(new Object[]{context, ttfName}, this, changeQuickRedirect, false, 36587, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no font name the default typeface stays.
        if (TextUtils.isEmpty(ttfName)) {
            return;
        }
        Typeface typeface = TypefaceLoader.getTypefaceFromAsset(context, ttfName);
        // If the asset cannot be loaded the current typeface is kept rather than cleared.
        if (typeface == null) {
            return;
        }
        setTypeface(typeface);
    }

}
