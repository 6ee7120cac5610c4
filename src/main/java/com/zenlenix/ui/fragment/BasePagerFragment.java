/*
 * Base pager page that calls loadData once it is both visible to the user and past
 * onActivityCreated, whichever of the two happens last. By default it loads only once per
 * instance, and loadIfReady(true) reloads while both conditions hold.
 */
package com.zenlenix.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BasePagerFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean userVisible;
    protected boolean loaded;
    protected boolean viewReady;

    public abstract void loadData();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 35892, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        loadIfReady(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 35893,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        viewReady = true;
        loadIfReady(false);
    }

    public void loadIfReady(boolean force) {
        if (PatchProxy.proxy(new Object[]{new Byte(force ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                35894, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Example: a visible hint that arrives before the activity is created does nothing;
        // onActivityCreated then sets viewReady and starts the load.
        if (userVisible && viewReady) {
            if (!loaded || force) {
                loadData();
                // Set only after loadData returns, so a call that throws leaves loaded false and
                // the next check tries again.
                loaded = true;
            }
        }
    }
}
