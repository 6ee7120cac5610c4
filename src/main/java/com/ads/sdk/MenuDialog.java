package com.ads.sdk;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvidor.applock.R;
import com.syvidor.applock.utils.UiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down menu built from MenuEntry rows. Picking a row reports the entry id and then dismisses
 * the dialog.
 */
public class MenuDialog extends Dialog implements AdapterView.OnItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MenuAdapter adapter;
    private final Context context;
    /**
     * Holds a private copy of the entries, so later changes to the caller's list do not affect the
     * menu.
     */
    private final List<MenuEntry> items = new ArrayList();
    private final OnMenuItemClickListener listener;
    private final ListView listView;

    public class MenuAdapter extends BaseAdapter {
        private final LayoutInflater inflater;

        public MenuAdapter(Context context) {
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33650, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            return MenuDialog.this.items.size();
        }

        @Override
        public Object getItem(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 33651, new Class[]{Integer.TYPE}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            return MenuDialog.this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        /**
         * Reuses convertView and its tagged MenuItemHolder to avoid extra inflation and view
         * lookups.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuItemHolder itemHolder;
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 33649, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            if (convertView == null) {
                itemHolder = new MenuItemHolder();
                convertView = this.inflater.inflate(R.layout.applock_menu_item, parent, false);
                itemHolder.icon = (ImageView) convertView.findViewById(R.id.resIcon);
                itemHolder.label = (TextView) convertView.findViewById(R.id.resLabel);
                convertView.setTag(itemHolder);
            } else {
                itemHolder = (MenuItemHolder) convertView.getTag();
            }
            MenuEntry holder = MenuDialog.this.items.get(position);
            // A nonzero string resource takes priority over the plain label.
            if (holder.labelRes != 0) {
                itemHolder.label.setText(holder.labelRes);
            } else {
                itemHolder.label.setText(holder.label);
            }
            // An icon is only ever made visible, never hidden. A recycled row with no iconRes
            // keeps its earlier icon state.
            if (holder.iconRes != 0) {
                itemHolder.icon.setVisibility(View.VISIBLE);
                itemHolder.icon.setImageResource(holder.iconRes);
            }
            return convertView;
        }
    }

    public static class MenuItemHolder {
        ImageView icon;
        TextView label;

        private MenuItemHolder() {
        }
    }

    public MenuDialog(Context context, List<MenuEntry> items, OnMenuItemClickListener listener) {
        super(context, R.style.dialog);
        setContentView(R.layout.applock_menu);
        this.context = context;
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.Menu_dropDownDown);
            // WRAP_CONTENT in both directions, so the dialog sizes to the menu.
            getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        this.listener = listener;
        // The list is already empty at this point, and addAll copies the given entries.
        this.items.clear();
        this.items.addAll(items);
        this.adapter = new MenuAdapter(context);
        this.listView = (ListView) findViewById(R.id.listview);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 34568, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            // The listener is called before the dialog is dismissed.
            MenuEntry item = this.items.get(position);
            if (this.listener != null) {
                this.listener.onItemClick(item.id);
            }
            UiUtils.dismissDialog(this);
        }
    }

    /**
     * Any Throwable from dismissing is swallowed, for example when the window is already gone.
     */
    @Override
    public void dismiss() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34569, new Class[0], Void.TYPE).isSupported) {
            try {
                super.dismiss();
            } catch (Throwable th) {
            }
        }
    }
}
