// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) renderer: the draw
// page's pager adapter base, under the obfuscated name its callers use: it holds the items (a(list)
// appends, b(list) replaces), asks the subclass for each item's type (b(position)) and holder
// (a(type, position)), and shows each page through its holder, which it keeps as the page's tag.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class c<H extends c.a> extends PagerAdapter {
    protected final Context context;
    private final List<Object> items = new ArrayList<>();

    public c(Context context) {
        this.context = context;
    }

    protected int b(int position) {
        return 0;
    }

    protected abstract H a(int viewType, int position);

    protected Object a(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public void a(List<Object> list) {
        if (list != null) {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void b(List<Object> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Releases the holders of the pages the pager still shows. */
    public void release(ViewGroup pager) {
        for (int i = 0; pager != null && i < pager.getChildCount(); i++) {
            Object tag = pager.getChildAt(i).getTag();
            if (tag instanceof a) {
                ((a) tag).b();
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        H holder = a(b(position), position);
        View view = holder.a(container, items.get(position), position);
        view.setTag(holder);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        if (view.getTag() instanceof a) {
            ((a) view.getTag()).b();
        }
        container.removeView(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /** A page's holder: a(parent, item, position) makes and binds its view, b() releases it. */
    public abstract static class a {
        public abstract View a(ViewGroup parent, Object item, int position);

        public abstract void b();
    }
}
