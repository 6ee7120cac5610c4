package com.ads.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one image per page, taking the image from a fixed list of drawable resource IDs.
 */
public class ImagePagerAdapter extends PagerAdapter {

    // Hook used by the Robust hotfix framework to redirect method calls
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<Integer> imageResIds;

    /**
     * Copies the IDs into the adapter's own list, so later changes to the caller's list do not
     * change the pages. Passing null throws.
     */
    public ImagePagerAdapter(List<Integer> imageResIds) {
        if (this.imageResIds == null) {
            this.imageResIds = new ArrayList<>();
        }
        this.imageResIds.addAll(imageResIds);
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43542, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return imageResIds != null ? imageResIds.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the inflated View itself, so a page matches only its own view.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false,
                43543, new Class[]{ViewGroup.class, int.class, Object.class}, void.class).isSupported) {
            return;
        }
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this,
                changeQuickRedirect, false, 43544, new Class[]{ViewGroup.class, int.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Inflated without a parent and then added by hand, because the pager expects
        // instantiateItem to attach the view itself.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_view, null);
        ImageView imageView = view.findViewById(R.id.item_image);
        imageView.setImageResource(imageResIds.get(position));
        container.addView(view);
        return view;
    }
}
