package com.ads.sdk;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for cards that host a nested list. The adapter is built over the shared items list, so
 * changes to that list are what the adapter sees.
 */
public abstract class ListCardHolder extends RemovableViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public MultiTypeAdapter adapter;
    public List<CountProvider> items = new ArrayList<>();
    private final boolean pending = false;

    public interface ItemClickListener {
        void onItemClick(CountProvider provider);
    }

    public ListCardHolder(Context context, View view) {
        super(view);
        this.context = context;
        // The adapter holds this same list instance, so reassigning items would detach it from the
        // adapter.
        this.adapter = new MultiTypeAdapter(context, this.items, new ItemViewHolderFactory());
    }

    @Override
    public void bind(CountProvider provider) {
        if (PatchProxy.proxy(new Object[]{provider}, this, changeQuickRedirect, false, 42828, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the base binding runs here, and subclasses fill items themselves.
        super.bind(provider);
    }

    @Override
    public void onClick(View view) {
    }
}
