package com.miletix.filesgo.scene.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zenlenix.utils.BatteryUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.ads.sdk.DensityUtils;
import com.ads.sdk.AppContext;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Battery outline drawn as a background bitmap, with the icon revealed up to the current level and
 * an optional percentage label.
 */
public final class SimpleBatteryView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final BatteryHelper helper = new BatteryHelper(null);
    private Bitmap background;
    private final int capWidth;
    private final Paint bitmapPaint = new Paint();
    private final Paint bodyPaint = new Paint();
    private final Paint textPaint = new Paint();
    private final Rect boundsRect = new Rect();
    private final Rect iconBounds = new Rect();
    private final Rect levelRect = new Rect();
    private final Rect textBounds = new Rect();
    private String levelText = "";
    private final int padding;
    private int powerLevel;
    private float textX;
    private float textY;
    private Drawable icon;

    public SimpleBatteryView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Intrinsics.checkParameterIsNotNull(context, "ctx");
    }

    public SimpleBatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "ctx");
        this.padding = DensityUtils.dp2px(context, 4.0f);
        this.capWidth = DensityUtils.dp2px(context, 6.0f);
        this.bodyPaint.setAntiAlias(true);
        this.bitmapPaint.setAntiAlias(true);
        this.textPaint.setColor(Color.parseColor("#363C54"));
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextSize(DensityUtils.sp2px(context, 30.0f));
        // Attribute index 0 is the fill drawable, defaulting to the full-discharge icon. Index 1
        // is the text colour, which overrides the colour set above.
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.SimpleBatteryView, defStyleAttr, 0);
        Intrinsics.checkExpressionValueIsNotNull(obtainStyledAttributes, "context.obtainStyledAttr…BatteryView, defStyle, 0)");
        int resourceId = obtainStyledAttributes.getResourceId(0, R.drawable.drawable_discharge_full);
        this.icon = ContextCompat.getDrawable(getContext(), resourceId);
        this.textPaint.setColor(obtainStyledAttributes.getColor(1, getResources().getColor(R.color.black)));
        obtainStyledAttributes.recycle();
    }

    // Picks a power-of-two sample size that keeps the decoded bitmap at least the requested size.
    private final Bitmap decodeBackground(Bitmap bitmap, int resId, int reqWidth, int reqHeight) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bitmap, new Integer(resId), new Integer(reqWidth), new Integer(reqHeight)}, this, changeQuickRedirect, false, 45996, new Class[]{Bitmap.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions so the sample size can be chosen before any
        // pixels are decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), resId, options);
        int srcWidth = options.outWidth;
        int srcHeight = options.outHeight;
        options.inJustDecodeBounds = false;
        options.inMutable = true;
        options.inBitmap = bitmap;
        int sampleSize = 1;
        if (srcWidth > reqWidth || srcHeight > reqHeight) {
            int halfWidth = srcWidth / 2;
            int halfHeight = srcHeight / 2;
            while (true) {
                if (halfWidth / sampleSize < reqWidth || halfHeight / sampleSize < reqHeight) {
                    break;
                }
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), resId, options);
        Intrinsics.checkExpressionValueIsNotNull(decodeResource, "BitmapFactory.decodeReso…es, drawableRes, options)");
        return decodeResource;
    }

    /**
     * Recomputes the icon area and the filled part from the measured size and powerLevel. It does
     * nothing before measurement.
     */
    private final void updateLevelRect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45995, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getMeasuredHeight() == 0 || getMeasuredHeight() == 0) {
            return;
        }
        // The right side leaves room for the padding and the battery cap.
        this.iconBounds.set(this.padding, this.padding, (getMeasuredWidth() - this.padding) - this.capWidth, getMeasuredHeight() - this.padding);
        // The fill scales from x = 0, not from the padding. Example: a right edge of 180 at level
        // 50 ends the fill at 90.
        this.levelRect.set(this.padding, this.padding, (int) (this.iconBounds.right * (this.powerLevel / 100.0f)), this.iconBounds.bottom);
    }

    /**
     * Places the label horizontally centred. It is skipped until the view is measured and the text
     * has been measured.
     */
    private final void updateTextPosition() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45993, new Class[0], Void.TYPE).isSupported || getMeasuredHeight() == 0 || getMeasuredHeight() == 0 || this.textBounds.isEmpty() || this.levelText.length() == 0) {
            return;
        }
        Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
        if (fontMetrics != null) {
            float measuredHeight = ((((getMeasuredHeight() - (fontMetrics.descent - fontMetrics.ascent)) + (fontMetrics.descent - fontMetrics.ascent)) + this.padding) / 2.0f) + fontMetrics.bottom;
            float measuredWidth = (getMeasuredWidth() - this.textBounds.width()) / 2.0f;
            this.textY = measuredHeight;
            this.textX = measuredWidth;
        }
    }

    /**
     * The level is clamped to 0..100. At 0 the previous label text and position are kept, and only
     * a redraw is requested.
     */
    public final void setPowLevel(int newLevel) {
        if (PatchProxy.proxy(new Object[]{new Integer(newLevel)}, this, changeQuickRedirect, false, 45992, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int clampLevel = helper.clampLevel(newLevel);
        this.powerLevel = clampLevel;
        if (clampLevel > 0) {
            String text = this.powerLevel + "%";
            this.levelText = text;
            this.textPaint.getTextBounds(text, 0, text.length(), this.textBounds);
            // postInvalidate allows this to be called from threads other than the UI thread.
            updateTextPosition();
        }
        postInvalidate();
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 45997, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        if (canvas == null) {
            return;
        }
        Bitmap bitmap = this.background;
        if (bitmap == null) {
            // The background is decoded once, on the first draw, at the measured size, and reused
            // afterwards.
            this.background = decodeBackground(bitmap, R.drawable.dialog_battery_bg, getMeasuredWidth(), getMeasuredHeight());
        }
        // The fill area is recomputed on every draw because the level may have changed since the
        // last layout.
        updateLevelRect();
        canvas.save();
        canvas.clipRect(this.boundsRect);
        // The background is drawn only outside the filled part, so it does not show underneath the
        // icon.
        canvas.clipRect(this.levelRect, Region.Op.DIFFERENCE);
        Bitmap backgroundBitmap = this.background;
        if (backgroundBitmap == null) {
            Intrinsics.throwNpe();
        }
        canvas.drawBitmap(backgroundBitmap, (Rect) null, this.boundsRect, this.bitmapPaint);
        canvas.restore();
        canvas.save();
        // The earlier clip was undone by restore, so the icon is limited to the fill area alone.
        canvas.clipRect(this.levelRect);
        Drawable drawable = this.icon;
        if (drawable != null) {
            drawable.setBounds(this.iconBounds);
        }
        Drawable iconDrawable = this.icon;
        if (iconDrawable != null) {
            iconDrawable.draw(canvas);
        }
        canvas.restore();
        if (this.levelText.length() > 0) {
            canvas.drawText(this.levelText, this.textX, this.textY, this.textPaint);
        }
    }

    @Override // android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 45994, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The outer bounds are fixed by the first non-empty measurement and are not updated
        // afterwards.
        if (this.boundsRect.isEmpty()) {
            this.boundsRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }
        // Retries label placement in case setPowLevel ran before the view had a size.
        if (this.textX == 0.0f || this.textY == 0.0f) {
            updateTextPosition();
        }
    }

    public static final class BatteryHelper {
        public static ChangeQuickRedirect changeQuickRedirect;

        private BatteryHelper() {
        }

        public BatteryHelper(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Limits a level to the range 0..100, for example 130 becomes 100 and -5 becomes 0.
         */
        public final int clampLevel(int rawLevel) {
            return rawLevel > 100 ? 100 : rawLevel < 0 ? 0 : rawLevel;
        }

        /**
         * Returns 0 when no battery info is available.
         */
        public final int getBatteryLevel() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46004, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            BatteryUtils.BatteryInfo batteryInfo = BatteryUtils.getBatteryInfo(AppContext.getApplication());
            if (batteryInfo != null) {
                return batteryInfo.level;
            }
            return 0;
        }
    }

    public static final int getCurrentPowerLevel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 46001, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : helper.getBatteryLevel();
    }
}
