package com.miletix.filesgo.ui.main;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.miletix.filesgo.ui.main.fragment.MyNewFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over a fixed list of fragments supplied at construction.
 */
public class MainPagerAdapter extends FragmentStatePagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final List<Fragment> fragments = new ArrayList<>();

    public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is copied, so later changes to the caller's list do not reach the adapter.
        this.fragments.addAll(fragments);
    }

    @Override
    public int getItemPosition(Object object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 43447, new Class[]{Object.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // MyNewFragment pages report POSITION_NONE, so notifyDataSetChanged removes and recreates
        // them. Matching uses the exact class name, so subclasses do not match.
        if (object != null && object.getClass().getName().equals(MyNewFragment.class.getName())) {
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43448, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return fragments.size();
    }

    /**
     * Returning null saves no adapter state, so page fragment states are not restored from it.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 43449, new Class[]{Integer.TYPE}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        // Out-of-range positions fall back to the first page. With an empty list, fragments.get(0)
        // throws.
        if (fragments != null && position >= 0 && position < fragments.size()) {
            return fragments.get(position);
        }
        return fragments.get(0);
    }
}
