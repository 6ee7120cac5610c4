package com.syvidor.applock.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenlenix.utils.PopupUtils;
import com.syvidor.applock.R;
import com.syvidor.applock.utils.UiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Function:spinner选项弹框
 */
public class SpinnerPopup {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Context context;
    private final View anchorView;
    private PopupWindow popupWindow;
    private final SpinnerAdapter adapter;
    private final ListView listView;

    public SpinnerPopup(Context context, List<CharSequence> items, int selectedIdx, AdapterView.OnItemClickListener listener) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated once with no parent; the same view hierarchy is reused each time the popup is
        // shown.
        anchorView = inflater.inflate(R.layout.applock_preference_spinner, null);
        listView = (ListView) anchorView.findViewById(R.id.listview);
        // The items list is stored by reference, so later changes to it show up after
        // notifyDataSetChanged.
        adapter = new SpinnerAdapter(this.context, items);
        adapter.setSelectedPosition(selectedIdx);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
    }

    public void show(View anchor, int selectedIdx) {
        if (PatchProxy.proxy(new Object[]{anchor, new Integer(selectedIdx)}, this, changeQuickRedirect, false, 33861, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The selection can change between shows, so the adapter is refreshed before every
        // display.
        adapter.setSelectedPosition(selectedIdx);
        adapter.notifyDataSetChanged();
        // The PopupWindow is created lazily on first show and then reused, keeping the settings
        // below applied only once.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(anchorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            // An empty background drawable is needed so that outside touches dismiss the popup.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        // The y offset of minus 48dp shifts the popup up over the anchor, for example -144px at
        // density 3.0.
        PopupUtils.showPopup(popupWindow, anchor, 0, -UiUtils.dpToPx(context, 48.0F));
    }

    /**
     * Safe before the first show: popupWindow is still null then, and is passed to PopupUtils
     * as-is.
     */
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33862, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PopupUtils.dismissPopup(popupWindow);
    }

    public class SpinnerAdapter extends BaseAdapter {
        public ChangeQuickRedirect changeQuickRedirect;
        private final List<CharSequence> items;
        private final LayoutInflater inflater;
        /**
         * Any position outside 0..count-1 leaves every row in the normal colour.
         */
        private int selectedPosition;

        public SpinnerAdapter(Context context, List<CharSequence> items) {
            this.items = items;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 34121, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (proxy.isSupported) {
                return (View) proxy.result;
            }
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.applock_preference_spinner_item, parent, false);
            }
            CharSequence item = items.get(position);
            // The item layout's root view must be a TextView, or this cast throws.
            TextView textView = (TextView) convertView;
            textView.setText(item);
            // Colours are reapplied on every bind because recycled views keep the previous row's
            // colour.
            textView.setTextColor(context.getResources().getColor(position == selectedPosition ? R.color.applock_optioned_color : R.color.applock_option_color));
            return convertView;
        }

        @Override
        public int getCount() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34122, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 34123, new Class[]{Integer.TYPE}, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }
}
