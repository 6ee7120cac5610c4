package com.ads.sdk;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.soldenor.fragment.ImagePreviewFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Pager with one preview fragment per item. Fragments created here are tracked by position until
 * they are destroyed.
 */
public class PreviewPagerAdapter extends FragmentStatePagerAdapter {

    private final List<RubbishGroupInfo> items;
    private final SparseArray<ImagePreviewFragment> previewFragments = new SparseArray<>();
    public static ChangeQuickRedirect changeQuickRedirect;

    public PreviewPagerAdapter(FragmentManager fm, List<RubbishGroupInfo> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 37661, new Class[]{Integer.TYPE}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        // A new fragment is built on every call. The state adapter calls this only when it holds
        // no fragment for the position.
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        fragment.setPreviewItem(items.get(position));
        previewFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37662, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }

        // A null list counts as empty, so the pager shows no pages.
        return items != null ? items.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.proxy(new Object[]{container, Integer.valueOf(position), object}, this, changeQuickRedirect, false, 37663, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }

        // The superclass removes and saves the fragment first. The map entry is then dropped so
        // the map holds only live fragments.
        super.destroyItem(container, position, object);
        if (previewFragments != null && previewFragments.size() > 0) {
            Fragment targetFragment = previewFragments.get(position);
            if (targetFragment != null) {
                previewFragments.remove(position);
            }
        }
    }
}
