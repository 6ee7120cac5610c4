package com.miletix.filesgo.ui.cleaner.view;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 时间范围筛选弹窗
 */
public class VoicePopupMenu extends PopupWindow implements View.OnClickListener {
    /**
     * Must be non-null before the constructor's setSelectedRange call, so the Robust check there
     * can run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final TextView allButton;
    private final TextView weekButton;
    private final TextView monthButton;
    private final TextView yearButton;
    private OnTimeRangeSelectListener listener;
    /**
     * Static, so the last chosen range carries over to every new popup, and the constructor
     * reapplies it. Codes: 0 all, 4 week, 1 month, 2 year.
     */
    public static int selectedRange;

    /**
     * The root must contain all four range views, or the setOnClickListener calls below throw.
     */
    public VoicePopupMenu(View root) {
        super(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        allButton = root.findViewById(R.id.pop_layout_all);
        weekButton = root.findViewById(R.id.pop_layout_week);
        monthButton = root.findViewById(R.id.pop_layout_month);
        yearButton = root.findViewById(R.id.pop_layout_year);

        allButton.setOnClickListener(this);
        weekButton.setOnClickListener(this);
        monthButton.setOnClickListener(this);
        yearButton.setOnClickListener(this);

        setSelectedRange(selectedRange);
        setTouchable(true);
        setOutsideTouchable(true);
        // A non-null background is what lets touches outside the popup dismiss it on older Android
        // releases.
        setBackgroundDrawable(new BitmapDrawable());
    }

    public void setOnTimeRangeSelectListener(OnTimeRangeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * A code other than 0, 4, 1 or 2 is stored but leaves every button's selected state as it was.
     */
    public void setSelectedRange(int range) {
        if (PatchProxy.proxy(new Object[]{new Integer(range)}, this, changeQuickRedirect, false, 42243, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        selectedRange = range;
        // 0 = all, 4 = week, 1 = month, 2 = year
        switch (range) {

            case 0: {
                allButton.setSelected(true);
                weekButton.setSelected(false);
                monthButton.setSelected(false);
                yearButton.setSelected(false);
                break;
            }

            case 4: {
                allButton.setSelected(false);
                weekButton.setSelected(true);
                monthButton.setSelected(false);
                yearButton.setSelected(false);
                break;
            }

            case 1: {
                allButton.setSelected(false);
                weekButton.setSelected(false);
                monthButton.setSelected(true);
                yearButton.setSelected(false);
                break;
            }

            case 2: {
                allButton.setSelected(false);
                weekButton.setSelected(false);
                monthButton.setSelected(false);
                yearButton.setSelected(true);
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42244, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == R.id.pop_layout_all) {
            // Clicking the range that is already selected does nothing. With no listener set, no
            // click changes the selection either.
            if (listener != null && !allButton.isSelected()) {
                setSelectedRange(0);
                listener.onAllSelected();
            }
        }
        if (id == R.id.pop_layout_week) {
            if (listener != null && !weekButton.isSelected()) {
                setSelectedRange(4);
                listener.onWeekSelected();
            }
        }
        if (id == R.id.pop_layout_month) {
            if (listener != null && !monthButton.isSelected()) {
                setSelectedRange(1);
                listener.onMonthSelected();
            }
        }
        if (id == R.id.pop_layout_year) {
            if (listener != null && !yearButton.isSelected()) {
                setSelectedRange(2);
                listener.onYearSelected();
            }
        }
    }

    public interface OnTimeRangeSelectListener {
        void onAllSelected();

        void onWeekSelected();

        void onMonthSelected();

        void onYearSelected();
    }
}
