package com.miletix.filesgo.ui.lock_wallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.miletix.filesgo.R;
import com.miletix.filesgo.db.wallpaper.HttpWallpaperInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Pages backed by a mutable list. Callers change it through getItems and must then call
 * notifyDataSetChanged.
 */
public class WallpaperPagerAdapter extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final List<HttpWallpaperInfo> items = new ArrayList<>();
    /**
     * Views removed in destroyItem are reused by instantiateItem instead of being inflated again.
     */
    private final LinkedList<View> recycledViews = new LinkedList<>();

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40973, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 40974, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }

        View view;
        if (recycledViews.size() > 0) {
            view = recycledViews.removeFirst();
        } else {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_phone_wallpaper, container, false);
        }
        // Clock and date are fixed when the page is created and are not refreshed afterwards.
        Date time = new Date();

        ((TextView) view.findViewById(R.id.tv_system_time)).setText(
                new SimpleDateFormat("HH : mm", Locale.US).format(time));

        ((TextView) view.findViewById(R.id.tv_date)).setText(
                getDateFormat(container.getContext()).format(time));
        // Views are recycled, so every field is set here again to overwrite the previous item's
        // content.
        HttpWallpaperInfo item = items.get(position);

        Glide.with(container.getContext())
                .load(item.getUrl())
                .centerCrop()
                .placeholder(R.drawable.ic_wallpaper_loading)
                .into((ImageView) view.findViewById(R.id.iv_phone_wallpaper))
        ;
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 40975, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        View view = (View) object;
        container.removeView(view);
        recycledViews.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as its key.
        return view == o;
    }

    public List<HttpWallpaperInfo> getItems() {
        // Returns the live list, not a copy.
        return items;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 40976, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setPrimaryItem(container, position, object);
    }

    private SimpleDateFormat getDateFormat(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 40977, new Class[]{Context.class}, SimpleDateFormat.class);
        if (proxyResult.isSupported) {
            return (SimpleDateFormat) proxyResult.result;
        }
        // The date pattern comes from resources. It uses the configuration locale when present and
        // the default locale otherwise.
        Locale locale = context.getResources().getConfiguration().locale;
        SimpleDateFormat clockDateFormat;
        if (locale == null) {
            clockDateFormat = new SimpleDateFormat(context.getResources().getString(R.string.clock_date_format));
        } else {
            clockDateFormat = new SimpleDateFormat(context.getResources().getString(R.string.clock_date_format), locale);
        }
        // A fresh formatter on each call, so pages share no SimpleDateFormat state.
        clockDateFormat.setTimeZone(TimeZone.getDefault());
        return clockDateFormat;
    }
}
