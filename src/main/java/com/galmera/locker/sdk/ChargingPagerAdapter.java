package com.galmera.locker.sdk;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

public class ChargingPagerAdapter extends PageAdapter {
    public final List<AbstractChargingView> pages;

    public ChargingPagerAdapter(List<AbstractChargingView> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Pages are reused views from the list, so a page must not already have a parent when it
        // is added here.
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        // The view is removed by position from the list, not through object; the two are the same
        // view.
        container.removeView(pages.get(position));
    }

}
