package com.ads.sdk;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.soldenor.fragment.BaseCompressFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Pager over a fixed list of compress fragments. Page count follows fragments, so titles needs at
 * least as many entries or getPageTitle throws IndexOutOfBoundsException.
 */
public class CompressPagerAdapter extends FragmentStatePagerAdapter {
    private final List<BaseCompressFragment> fragments;
    private final List<String> titles;
    private final boolean enabled;

    public CompressPagerAdapter(FragmentManager fragmentManager, List<BaseCompressFragment> fragments, List<String> titles, boolean enabled) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
        this.enabled = enabled;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Fragment getItem(int position) {

        // If a Robust patch handles this call, its result is returned and the body below is
        // skipped. Every method here is guarded the same way.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 37678, new Class[]{Integer.TYPE}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }

        // Returns the instance held in the list rather than a new one, so each position always
        // maps to the same fragment object.
        return fragments.get(position);
    }

    @Override
    public int getCount() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37679, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }

        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 37680, new Class[]{Integer.TYPE}, CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }

        return titles.get(position);
    }

    // Always report pages as changed so the pager rebuilds them on refresh
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
