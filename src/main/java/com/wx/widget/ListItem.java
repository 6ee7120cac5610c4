package com.wx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 列表项。
 */
public final class ListItem extends LinearLayout implements Checkable {

    public static ChangeQuickRedirect changeQuickRedirect;

    // 文字区域
    private Rect textArea = new Rect();

    // 绘制线
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ImageView arrow;  // 箭头
    private Checkable checkable;  // 可以选择的
    private ImageView icon;
    private TextView title;
    private TextView summary;
    private ImageView redPoint;

    private int dividerThickness;
    private int dividerColor;
    private int dividerMarginStart;
    private int dividerMarginEnd;
    private boolean dividerAlignWithTextArea;  // 分隔线是否与文字区域对齐
    private boolean hasDivider;

    public ListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);

        // 列表项默认布局文件
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ListItem);
        int layout = ta.getResourceId(R.styleable.ListItem_li_layout,
                R.layout.wx_default_list_item);
        // The layout is inflated and views bound before attributes are applied, since
        // applyAttributes writes into those child views.
        inflate(context, layout, this);
        bindViews();
        try {
            // 列表项属性
            applyAttributes(ta);
        } finally {
            // The TypedArray is recycled even if applying attributes throws.
            ta.recycle();
        }
    }

    /**
     * 绑定子项视图
     */
    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11721, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        icon = (ImageView) findViewById(R.id.wx_list_item_icon);
        title = (TextView) findViewById(R.id.wx_list_item_title);
        summary = (TextView) findViewById(R.id.wx_list_item_summary);
        arrow = (ImageView) findViewById(R.id.wx_list_item_arrow);
        checkable = (Checkable) findViewById(R.id.wx_list_item_checkable);
        redPoint = (ImageView) findViewById(R.id.wx_list_item_red_point);
    }

    /**
     * 应用属性
     */
    private void applyAttributes(TypedArray ta) {
        if (PatchProxy.proxy(new Object[]{ta}, this, changeQuickRedirect, false, 11722, new Class[]{TypedArray.class}, Void.TYPE).isSupported) {
            return;
        }
        // 标题
        String titleText = ta.getString(R.styleable.ListItem_li_title);
        // The title view is used without a null check, so any custom li_layout must contain
        // wx_list_item_title; the other child views are optional.
        title.setText(titleText);
        int titleColor = ta.getColor(R.styleable.ListItem_li_title_color, Color.WHITE);
        title.setTextColor(titleColor);
        // 摘要
        if (summary != null) {
            String summaryText = ta.getString(R.styleable.ListItem_li_summary);
            summary.setText(summaryText);
            int summaryColor = ta.getColor(R.styleable.ListItem_li_summary_color, Color.GRAY);
            summary.setTextColor(summaryColor);
            // The flag values 0, 1 and 2 map to visible, invisible and gone; -1 when unset, or any
            // other value, leaves the visibility from the layout untouched.
            int flag = ta.getInt(R.styleable.ListItem_li_summary_visibility, -1);
            switch (flag) {
                case 0:
                    summary.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    summary.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    summary.setVisibility(View.GONE);
                    break;
            }
        }
        // 图标
        if (icon != null) {
            Drawable iconDrawable = ta.getDrawable(R.styleable.ListItem_li_icon);
            icon.setImageDrawable(iconDrawable);
            // Without an explicit li_icon_visible the icon shows only when a drawable was given.
            boolean iconVisible = ta.getBoolean(R.styleable.ListItem_li_icon_visible,
                    iconDrawable != null);
            setIconVisibility(iconVisible ? View.VISIBLE : View.GONE);
        }
        // 箭头
        if (arrow != null) {
            Drawable arrowDrawable = ta.getDrawable(R.styleable.ListItem_li_arrow);
            arrow.setImageDrawable(arrowDrawable);
            // Without an explicit li_arrow_visible the arrow shows only when a drawable was given.
            boolean arrowVisible = ta.getBoolean(R.styleable.ListItem_li_arrow_visible,
                    arrowDrawable != null);
            arrow.setVisibility(arrowVisible ? View.VISIBLE : View.GONE);
        }
        // 状态值
        boolean checked = ta.getBoolean(R.styleable.ListItem_li_checked, false);
        if (checkable != null) {
            checkable.setChecked(checked);
        }
        // 是否可点击
        boolean clickable = ta.getBoolean(R.styleable.ListItem_li_clickable, true);
        if (clickable) {
            // Passing null still installs the toggling wrapper, so a clickable item flips its
            // checked state on tap even when no listener is ever set. When li_clickable is false
            // nothing is installed here.
            setOnClickListener(null);
        }

        // 分隔线属性
        dividerThickness = ta.getDimensionPixelOffset(R.styleable.ListItem_li_divider_thickness, 0);
        // A divider is drawn only for a positive thickness; the default of 0 means none.
        hasDivider = dividerThickness > 0;
        dividerColor = ta.getColor(R.styleable.ListItem_li_divider_color, Color.LTGRAY);
        dividerMarginStart = ta.getDimensionPixelSize(R.styleable.ListItem_li_divider_margin_start, 0);
        dividerMarginEnd = ta.getDimensionPixelSize(R.styleable.ListItem_li_divider_margin_end, 0);
        dividerAlignWithTextArea = ta.getBoolean(R.styleable.ListItem_li_divider_align_with_text_area, true);
    }

    /**
     * 获取文字区域
     */
    private Rect getTextArea() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11724, new Class[0], Rect.class);
        if (result.isSupported) {
            return (Rect) result.result;
        }
        // Reuses the single textArea field, so the returned Rect is overwritten on every call and
        // must not be kept by callers.
        textArea.set(
                title.getLeft(), title.getTop(), title.getRight(), title.getBottom());
        // 摘要
        if (summary != null) {
            // When a summary exists the area spans both title and summary, so the divider width
            // covers the wider of the two.
            textArea.union(
                    summary.getLeft(), summary.getTop(),
                    summary.getRight(), summary.getBottom());
        }
        // 转换到ListItem坐标系
        ViewParent parent = title.getParent();
        // Walks up from the title's parent, adding each ancestor's left and top, until reaching
        // this view, so the rect ends in ListItem coordinates. If the title is not a descendant of
        // this view the loop reaches a null parent and the cast or getParent call fails.
        while (parent != this) {
            View view = (View) parent;
            textArea.offset(view.getLeft(), view.getTop());
            parent = parent.getParent();
        }
        return textArea;
    }

    /**
     * 设置checkable状态改变监听器
     */
    private void setOnCheckedChangeListenerInternal(
            CompoundButton.OnCheckedChangeListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 11736, new Class[]{CompoundButton.OnCheckedChangeListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only a CompoundButton accepts a checked-change listener; any other Checkable makes this
        // throw IllegalStateException.
        if (checkable instanceof CompoundButton) {
            ((CompoundButton) checkable).setOnCheckedChangeListener(listener);
        } else {
            throw new IllegalStateException("Checkable 不是 CompoundButton 子类");
        }
    }

    /**
     * 设置图标是否可视
     */
    public ListItem setIconVisibility(int visibility) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 11729, new Class[]{Integer.TYPE}, ListItem.class);
        if (result.isSupported) {
            return (ListItem) result.result;
        }
        // Assumes the layout contains an icon view; with none this throws NullPointerException.
        icon.setVisibility(visibility);
        return this;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 11723, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // Children are drawn first so the divider is painted on top of them.
        super.dispatchDraw(canvas);
        // 绘制分隔线
        if (hasDivider && dividerThickness > 0) {
            paint.setColor(dividerColor);
            paint.setStrokeWidth(dividerThickness);
            int startX = dividerMarginStart;
            int stopX = getWidth() - dividerMarginEnd;
            // Alignment with the text area replaces both margins; li_divider_margin_start and
            // li_divider_margin_end only take effect when this flag is false.
            if (dividerAlignWithTextArea) {
                Rect rect = getTextArea();
                startX = rect.left;
                stopX = rect.right;
            }
            // The stroke is centred on y, so with thickness 4 on a 100 px tall item the line sits
            // at y 96 and covers 94 to 98, leaving the bottom 2 px bare.
            float y = getHeight() - dividerThickness;
            canvas.drawLine(startX, y, stopX, y, paint);
        }
    }

    public ImageView getArrow() {
        return arrow;
    }

    @SuppressWarnings("unchecked")
    public <T extends Checkable> T getCheckable() {
        // Unchecked cast; the caller's chosen type must match the actual view or a
        // ClassCastException occurs at the call site. May return null when the layout has no
        // checkable view.
        return (T) checkable;
    }

    public ImageView getIcon() {
        return icon;
    }

    public ImageView getRedPoint() {
        return redPoint;
    }

    public TextView getSummary() {
        return summary;
    }

    public TextView getTitle() {
        return title;
    }

    @Override
    public boolean isChecked() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11748, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (checkable != null) {
            return checkable.isChecked();
        }
        // With no checkable child the item always reports unchecked, and setChecked and toggle do
        // nothing.
        return false;
    }

    @Override
    public void setChecked(boolean checked) {
        if (PatchProxy.proxy(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11744, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (checkable != null) {
            checkable.setChecked(checked);
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 11756, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every click, even with a null listener, goes through CheckableClickListener, which
        // toggles this item's checked state after the caller's listener runs; a caller that wants
        // no toggling must override this.
        super.setOnClickListener(new CheckableClickListener(this, listener));
    }

    @Override
    public void toggle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11749, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (checkable != null) {
            checkable.toggle();
        }
    }

    public static class CheckableClickListener implements OnClickListener {

        public static ChangeQuickRedirect changeQuickRedirect;

        private final Checkable checkable;

        private final OnClickListener listener;

        CheckableClickListener(Checkable checkable, OnClickListener listener) {
            this.checkable = checkable;
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11757, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (listener != null) {
                listener.onClick(v);
            }
            // 触发改变状态
            checkable.toggle();
        }
    }

}
