package com.galmera.locker.sdk;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Each ViewGroup method casts to View and forwards to a deprecated View overload, so subclasses
 * may override either form.
 */
public abstract class PageAdapter {

    public final DataSetObservable dataSetObservable = new DataSetObservable();
    public DataSetObserver observer;

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public void startUpdate(ViewGroup view) {
        startUpdateView((View) view);
    }

    @Deprecated
    public void startUpdateView(View view) {
    }

    public Object instantiateItem(ViewGroup view, int position) {
        return instantiateItemView((View) view, position);
    }

    @Deprecated
    public Object instantiateItemView(View view, int position) {
        // Subclasses must override instantiateItem or this overload, or paging throws.
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public void destroyItem(ViewGroup view, int position, Object object) {
        destroyItemView((View) view, position, object);
    }

    @Deprecated
    public void destroyItemView(View view, int position, Object object) {
        // Subclasses must override destroyItem or this overload, or page removal throws.
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public void setPrimaryItem(ViewGroup view, int position, Object object) {
        setPrimaryItemView((View) view, position, object);
    }

    @Deprecated
    public void setPrimaryItemView(View view, int position, Object object) {
    }

    public void finishUpdate(ViewGroup view) {
        finishUpdateView((View) view);
    }

    @Deprecated
    public void finishUpdateView(View view) {
    }

    public Parcelable saveState() {
        return null;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public int getItemPosition(Object object) {
        // Returns -1 for every item. Override this to report positions.
        return -1;
    }

    /**
     * 1.f means each page fills the full width.
     */
    public float getPageWidth(int position) {
        return 1.f;
    }

    public void setObserver(DataSetObserver observer) {
        // The lock guards the observer swap made from other threads.
        synchronized (this) {
            this.observer = observer;
        }
    }

}
