package com.mellanor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Horizontal bar whose filled width follows batteryLevel and whose drawable is chosen from
 * batteryProblem.
 */
public class BatteryStatusHorizontalView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Paint paint = new Paint();
    private final boolean enabled = false;
    private Rect bounds = null;
    private int offset = 0;
    private Drawable normalDrawable = null;
    private Drawable unhealthyDrawable = null;
    private Drawable dangerDrawable = null;
    private int batteryLevel = 100;
    private int batteryProblem = 103;

    public BatteryStatusHorizontalView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BatteryStatusHorizontalView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override // android.view.View
    public void dispatchDraw(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 39665, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            super.dispatchDraw(canvas);
        }
    }

    private Drawable getDrawable() {
        int i;
        Drawable drawable;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39666, new Class[0], Drawable.class);
        if (proxy.isSupported) {
            return (Drawable) proxy.result;
        }
        int problemCode = this.batteryProblem;
        // Codes 100, 102 and 104 select the danger drawable and 105 the unhealthy one. Every other
        // code, including the initial 103, selects the normal one.
        if (problemCode == 100 || problemCode == 102 || problemCode == 104) {
            i = 100;
        } else {
            if (problemCode != 105) {
                i = 102;
            } else {
                i = 101;
            }
        }
        // Each drawable is loaded from resources on first need and reused on every later draw.
        switch (i) {
            case 100:
                if (this.dangerDrawable == null) {
                    this.dangerDrawable = ContextCompat.getDrawable(getContext(), R.drawable.drawable_discharge_danger);
                }
                drawable = this.dangerDrawable;
                break;
            case 101:
                if (this.unhealthyDrawable == null) {
                    this.unhealthyDrawable = ContextCompat.getDrawable(getContext(), R.drawable.drawable_discharge_unhealthy);
                }
                drawable = this.unhealthyDrawable;
                break;
            case 102:
                if (this.normalDrawable == null) {
                    this.normalDrawable = ContextCompat.getDrawable(getContext(), R.drawable.drawable_discharge_normal);
                }
                drawable = this.normalDrawable;
                break;
            default:
                drawable = null;
                break;
        }
        return drawable;
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 39667, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            super.onDraw(canvas);
            this.offset = 0;
            int i = this.offset;
            this.bounds = new Rect(i, i, getWidth() - this.offset, getHeight() - this.offset);
            Drawable drawable = getDrawable();
            // With no drawable, only what super.onDraw painted is shown.
            if (drawable == null) {
                return;
            }
            // The width scales with the level. For example, a 400 px wide view at level 35 fills
            // 400 * 35 / 100 = 140 px. The level is clamped to 0..100, so the bar never exceeds
            // the view.
            drawable.setBounds(0, 0, (int) (((((float) getWidth()) * 1.0f) * ((float) this.batteryLevel)) / 100.0f), getHeight());
            drawable.draw(canvas);
        }
    }

    /**
     * Clamps to 0..100, so 120 becomes 100 and -5 becomes 0. Neither setter requests a redraw, so
     * the new value shows at the next draw.
     */
    public void setBatteryLevel(int i) {
        if (i > 100) {
            i = 100;
        }
        if (i < 0) {
            i = 0;
        }
        this.batteryLevel = i;
    }

    public void setBatteryProblem(int i) {
        this.batteryProblem = i;
    }
}
