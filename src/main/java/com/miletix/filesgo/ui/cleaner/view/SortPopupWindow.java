package com.miletix.filesgo.ui.cleaner.view;

import android.app.ActionBar;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Popup offering date, reverse date, size and name sort options, with exactly one option shown as
 * selected.
 */
public class SortPopupWindow extends PopupWindow implements View.OnClickListener {

  public static ChangeQuickRedirect changeQuickRedirect;

  public interface SortListener {
    void onSortByDate();

    void onSortByDateReverse();

    void onSortByName();

    void onSortBySize();
  }

  private SortListener listener;
  private final TextView dateView;

  private final TextView dateReverseView;
  private final TextView sizeView;
  private final TextView nameView;

  public SortPopupWindow(View contentView) {
    // The final true makes the popup focusable, so back presses and outside taps dismiss it.
    super(contentView, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
    dateView = contentView.findViewById(R.id.pop_layout_date);
    dateReverseView = contentView.findViewById(R.id.pop_layout_date_reverse);
    sizeView = contentView.findViewById(R.id.pop_layout_size);
    nameView = contentView.findViewById(R.id.pop_layout_name);
    dateReverseView.setOnClickListener(this);
    dateView.setOnClickListener(this);
    sizeView.setOnClickListener(this);
    nameView.setOnClickListener(this);
    // Size is the selection shown until setSort or a click changes it.
    sizeView.setSelected(true);
    setTouchable(true);
    setOutsideTouchable(true);
    // A non-null background is set so that outside touches dismiss the popup on older platform
    // versions.
    setBackgroundDrawable(new BitmapDrawable());
  }

  public void setListener(SortListener listener) {
    this.listener = listener;
  }

  /**
   * Codes are 0 date, 1 size, 2 name, 4 reverse date; any other value, including 3, leaves the
   * current selection unchanged.
   */
  public void setSort(int sort) {
    if(PatchProxy.proxy(new Object[]{new Integer(sort)}, this, changeQuickRedirect, false, 42236, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    switch (sort) {
      case 0:
        dateView.setSelected(true);
        dateReverseView.setSelected(false);
        sizeView.setSelected(false);
        nameView.setSelected(false);
        break;
      case 1:
        dateReverseView.setSelected(false);
        dateView.setSelected(false);
        sizeView.setSelected(true);
        nameView.setSelected(false);
        break;
      case 2:
        dateReverseView.setSelected(false);
        dateView.setSelected(false);
        sizeView.setSelected(false);
        nameView.setSelected(true);
        break;
      case 4:
        dateView.setSelected(false);
        dateReverseView.setSelected(true);
        sizeView.setSelected(false);
        nameView.setSelected(false);
        break;
    }
  }

  /**
   * Hiding an item does not change which item is selected.
   */
  public void setItemsVisible(boolean dateItemVisible,boolean dateItemReverseVisible, boolean sizeItemVisible, boolean nameItemVisible) {
    if(PatchProxy.proxy(new Object[]{new Byte(dateItemVisible ? (byte) 1 : (byte) 0), new Byte(dateItemReverseVisible ? (byte) 1 : (byte) 0), new Byte(sizeItemVisible ? (byte) 1 : (byte) 0), new Byte(nameItemVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42237, new Class[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    if (dateItemVisible) dateView.setVisibility(View.VISIBLE);
    else dateView.setVisibility(View.GONE);
    if(dateItemReverseVisible)dateReverseView.setVisibility(View.VISIBLE);
    else dateReverseView.setVisibility(View.GONE);
    if (sizeItemVisible) sizeView.setVisibility(View.VISIBLE);
    else sizeView.setVisibility(View.GONE);
    if (nameItemVisible) nameView.setVisibility(View.VISIBLE);
    else nameView.setVisibility(View.GONE);
  }

  @Override
  public void onClick(View v) {

    if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42238, new Class[]{View.class}, Void.TYPE).isSupported) {
      return;
    }
    int id = v.getId();
    // A click is ignored when no listener is set or the item is already selected, so the listener
    // fires only on an actual change and selection never moves without notifying it.
    if (id == R.id.pop_layout_date) {
      if (listener != null) {
        if (!dateView.isSelected()) {
          dateView.setSelected(true);
          dateReverseView.setSelected(false);
          sizeView.setSelected(false);
          nameView.setSelected(false);
          listener.onSortByDate();
        }
      }
    }
    if (id  == R.id.pop_layout_date_reverse) {
      if (listener != null) {
        if (!dateReverseView.isSelected()) {
          dateView.setSelected(false);
          dateReverseView.setSelected(true);
          sizeView.setSelected(false);
          nameView.setSelected(false);
          listener.onSortByDateReverse();
        }
      }
    }
    if (id == R.id.pop_layout_size) {
      if (listener != null ) {
        if (!sizeView.isSelected()) {
          dateReverseView.setSelected(false);
          dateView.setSelected(false);
          sizeView.setSelected(true);
          nameView.setSelected(false);
          listener.onSortBySize();
        }
      }
    }
    if (id == R.id.pop_layout_name) {
      if (listener != null) {
        if (!nameView.isSelected()) {
          dateReverseView.setSelected(false);
          dateView.setSelected(false);
          sizeView.setSelected(false);
          nameView.setSelected(true);
          listener.onSortByName();
        }
      }
    }
  }
}
