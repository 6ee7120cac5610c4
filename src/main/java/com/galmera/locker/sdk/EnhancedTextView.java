/*
 * A text view whose layout attributes can fix the pixel size of each compound drawable and tint
 * all of them with one colour. In the constructor, readAttributes loads the four width/height
 * pairs and the tint. The overridden setCompoundDrawables applies bounds and a colour filter every
 * time drawables are set, so the stored sizes take effect whenever drawables are reassigned.
 * setLeftDrawableSize goes through setDrawableSize, which stores a new size and then sets the
 * current drawables again so the override applies it.
 */
package com.galmera.locker.sdk;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class EnhancedTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Color.TRANSPARENT, the default when drawableTint is absent, means no tint is applied.
     */
    public int tintColor;
    /**
     * Width and height for each side, in the order left, top, right, bottom, matching
     * getCompoundDrawables. A 0 in either slot keeps the drawable's own bounds.
     */
    public final int[][] drawableSizes = new int[][]{{0, 0}, {0, 0}, {0, 0}, {0, 0}};

    /**
     * Styleable indices in the same side order as drawableSizes: row i holds the width and height
     * attributes for side i.
     */
    public static final int drawableResIds[][] = new int[][]{
            {R.styleable.EnhancedTextView_drawableLeftWidth, R.styleable.EnhancedTextView_drawableLeftHeight},
            {R.styleable.EnhancedTextView_drawableTopWidth, R.styleable.EnhancedTextView_drawableTopHeight},
            {R.styleable.EnhancedTextView_drawableRightWidth, R.styleable.EnhancedTextView_drawableRightHeight},
            {R.styleable.EnhancedTextView_drawableBottomWidth, R.styleable.EnhancedTextView_drawableBottomHeight}
    };

    /**
     * Returning false tells the framework it need not draw into an offscreen layer when alpha is
     * applied to this view.
     */
    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    public EnhancedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnhancedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Stores the new size and then sets the current drawables again, so the overriding
     * setCompoundDrawables applies the bounds straight away.
     */
    private void setDrawableSize(int index, int quality, int period) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(index), new Integer(quality), new Integer(period)}, this, changeQuickRedirect, false, 10648, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        this.drawableSizes[index][0] = quality;
        this.drawableSizes[index][1] = period;
        Drawable[] pd = getCompoundDrawables();
        setCompoundDrawables(pd[0], pd[1], pd[2], pd[3]);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, 10647, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        // Without an AttributeSet nothing is read and all sizes stay 0, so the drawables keep
        // their own bounds.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EnhancedTextView, defStyleAttr, 0);
            this.tintColor = typedArray.getColor(R.styleable.EnhancedTextView_drawableTint, Color.TRANSPARENT);
            Drawable[] pd = getCompoundDrawables();
            int index;
            // getCompoundDrawables returns four entries, so the loop visits each row of
            // drawableResIds once.
            int num = pd == null ? 0 : pd.length;
            boolean has = false;
            for (index = 0; index < num; index++) {
                int quality = typedArray.getDimensionPixelSize(drawableResIds[index][0], 0);
                int period = typedArray.getDimensionPixelSize(drawableResIds[index][1], 0);
                drawableSizes[index][0] = quality;
                drawableSizes[index][1] = period;
                // The drawables are set again only when at least one side has both a positive
                // width and height and a drawable. The super constructor had already set them
                // before the sizes were read.
                if (quality > 0 && period > 0 && pd[index] != null) {
                    has = true;
                }
            }
            if (has) {
                setCompoundDrawables(pd[0], pd[1], pd[2], pd[3]);
            }
            // The TypedArray is recycled after the last read and must not be used after this
            // point.
            typedArray.recycle();
        }
    }

    public void setLeftDrawableSize(int quality, int period) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(quality), new Integer(period)}, this, changeQuickRedirect, false, 10651, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        setDrawableSize(0, quality, period);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{left, top, right, bottom}, this, changeQuickRedirect, false, 10649, new Class[]{Drawable.class, Drawable.class, Drawable.class, Drawable.class}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        // called from the super constructor before the field is initialised
        if (this.drawableSizes == null) {
            super.setCompoundDrawables(left, top, right, bottom);
            return;
        }

        // The drawables are copied into an array so that a mutated drawable can replace the
        // original before they are passed on.
        Drawable[] pd = new Drawable[]{left, top, right, bottom};
        for (int i = 0; i < 4; i++) {
            Drawable d = pd[i];
            if (d != null) {
                int q = this.drawableSizes[i][0];
                int p = this.drawableSizes[i][1];
                // For example, width 24 and height 24 set the bounds to 0,0,24,24. If either value
                // is 0, the existing bounds are kept.
                if (p > 0 && q > 0) {
                    d.setBounds(0, 0, q, p);
                }
                if (this.tintColor != Color.TRANSPARENT) {
                    // mutate() comes before the filter so the tint does not reach other drawables
                    // that share the same constant state. SRC_ATOP paints the colour only over the
                    // drawable's non-transparent pixels.
                    pd[i] = d.mutate();
                    pd[i].setColorFilter(new PorterDuffColorFilter(this.tintColor, PorterDuff.Mode.SRC_ATOP));
                }
            }
        }
        super.setCompoundDrawables(pd[0], pd[1], pd[2], pd[3]);
    }
}
