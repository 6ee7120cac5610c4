package com.ads.sdk;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.miletix.filesgo.ui.cleaner.BaseFileCleanerFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Pages over the given fragments. The lists are stored by reference, so later changes to them take
 * effect only after notifyDataSetChanged.
 */
public class FileCleanerPagerAdapter  extends FragmentStatePagerAdapter{
    public static ChangeQuickRedirect changeQuickRedirect;
    private final List<BaseFileCleanerFragment> fragments;
    private final List<String> titles;
    private final boolean showTitles;

    public FileCleanerPagerAdapter(FragmentManager fm, List<BaseFileCleanerFragment> fragments, List<String> titles, boolean showTitles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        this.showTitles = showTitles;
    }

    @Override
    public Fragment getItem(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 41655, new Class[]{Integer.TYPE}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        // i must be a valid index into fragments, or this throws IndexOutOfBoundsException.
        return this.fragments.get(i);
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41656, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return this.fragments.size();
    }

    public CharSequence getPageTitle(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 41657, new Class[]{Integer.TYPE}, CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        } else if (position < this.titles.size()) {
            return this.titles.get(position);
        } else {
            return "";
        }
    }
}
