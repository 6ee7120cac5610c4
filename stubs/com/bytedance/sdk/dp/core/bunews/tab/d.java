// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) news tab pager
// adapter, under the obfuscated name its callers use: it keeps the channel tabs (a(tabs)), finds a
// tab by channel (a(key)) and a channel by tab (d(index)); the renderer's channel pages are not
// here, so each page is empty.
package com.bytedance.sdk.dp.core.bunews.tab;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.bytedance.sdk.dp.DPWidgetNewsParams;

import java.util.ArrayList;
import java.util.List;

public class d extends PagerAdapter {
    private final Context context;
    private final List<c> tabs = new ArrayList<>();

    public d(Context context, FragmentManager manager, DPWidgetNewsParams params) {
        this.context = context;
    }

    public d(Context context, android.app.FragmentManager manager, DPWidgetNewsParams params) {
        this.context = context;
    }

    public void a(List<c> tabs) {
        this.tabs.clear();
        this.tabs.addAll(tabs);
    }

    public int a(String key) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).tab.category != null && tabs.get(i).tab.category.equals(key)) {
                return i;
            }
        }
        return -1;
    }

    public String d(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index).tab.category : null;
    }

    /** Refreshes the channel page at index (the pages are empty). */
    public void e(int index) {
    }

    /** Scrolls the channel page at index to its top (the pages are empty). */
    public void f(int index) {
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).tab.title;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = new View(context);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
