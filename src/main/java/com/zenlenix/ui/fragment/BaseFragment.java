/*
 * Base fragment that turns lifecycle callbacks and the user-visible hint into show and hide hooks,
 * and can put off building its content until the page is first shown. onStart, onStop, onResume
 * and onPause are final and only record started or resumed, calling onShow, onHide, onResumeShow
 * or onPauseHide while the fragment is visible. setUserVisibleHint calls the same hooks when
 * visibility changes inside an already started or resumed fragment. In lazy mode an empty
 * FrameLayout stands in until the activity is created and the hint says visible;
 * onCreateContentView then fills it. beginPage and endPage report an exposure and the time between
 * the two calls through StatReporter.
 */
package com.zenlenix.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.ads.sdk.StatReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Placeholder that onCreateView returns in lazy mode; content built later is added into it.
     */
    private FrameLayout container = null;
    /**
     * True from onActivityCreated until onDestroyView; setUserVisibleHint inflates content and
     * calls hooks only while it is set.
     */
    private boolean viewCreated = false;
    /**
     * Starts false and changes only in setUserVisibleHint, so a fragment that never gets a true
     * hint never inflates lazy content and never calls onShow or onResumeShow.
     */
    private boolean visible = false;

    /**
     * Stops the content from being built twice for one view; onDestroyView resets it, so a
     * recreated view gets fresh content.
     */
    private boolean contentInflated = false;
    private boolean started = false; // 是否已经调用了onStart方法
    private boolean resumed = false; // 是否已经调用了onResume方法
    /**
     * Zero means no page is being timed; endPage sets it back to zero after reporting.
     */
    protected long pageStartTime;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, 37202, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class},
                View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Lazy mode returns only the empty placeholder, and inflateLazyContent builds the real
        // content later.
        if (isLazyInflate()) {
            this.container = new FrameLayout(inflater.getContext());
            return this.container;
        }

        contentInflated = true;
        return createContentView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 37203,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        // Handles a visible hint that came before the view existed and could not inflate content
        // at that time.
        if (visible) {
            inflateLazyContent();
        }
    }

    /**
     * Subclasses cannot override these lifecycle methods and react through the hooks instead.
     */
    @Override
    public final void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37204, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        handleStart();
    }

    @Override
    public final void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37205, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        handleStop();
    }

    @Override
    public final void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37206, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        handleResume();
    }

    @Override
    public final void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37207, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        handlePause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 37208, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        // The old value makes each hook fire only on a real change, so repeated true hints do not
        // call onShow again.
        final boolean oldVisible = visible;
        if (isVisibleToUser) {
            visible = true;
            if (viewCreated) {
                // Inflation needs the view to exist; while viewCreated is false the work is left
                // to onActivityCreated.
                inflateLazyContent();
                if (!oldVisible && started) {
                    onShow();
                }
                if (!oldVisible && resumed) {
                    onResumeShow();
                }
            }
        } else {
            visible = false;
            if (viewCreated && oldVisible) {
                // Hides run in the reverse order of shows: onPauseHide comes before onHide, just
                // as onShow comes before onResumeShow.
                if (resumed) {
                    onPauseHide();
                }
                if (started) {
                    onHide();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37209, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        viewCreated = false;
        // Together with viewCreated being false, this makes the next view creation inflate content
        // again.
        contentInflated = false;
    }

    private void inflateLazyContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37210, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Does nothing when lazy mode is off, because onCreateView has already built the content.
        if (!contentInflated && isLazyInflate()) {
            // No saved state is passed, because this runs after view creation and not from
            // onCreateView.
            View contentView = createContentView(LayoutInflater.from(getContext()), container, null);
            if (contentView != null) {
                container.addView(contentView);
            }
            // Set even when no view comes back, so a null content view is not asked for again for
            // this view.
            contentInflated = true;
        }
    }

    private View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, 37211, new Class[]{
                        LayoutInflater.class, ViewGroup.class, Bundle.class
                }, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return onCreateContentView(inflater, container, savedInstanceState);
    }

    private void handleStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37212, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // A visible fragment gets onShow here and then onResumeShow in the handleResume that
        // follows; a hidden fragment gets neither until setUserVisibleHint(true).
        started = true;
        if (visible) {
            onShow();
        }
    }

    private void handleStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37213, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        started = false;
        if (visible) {
            onHide();
        }
    }

    private void handleResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37214, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        resumed = true;
        if (visible) {
            onResumeShow();
        }
    }

    private void handlePause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37215, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        resumed = false;
        if (visible) {
            onPauseHide();
        }
    }

    // 是否延迟填充View, 默认false
    public boolean isLazyInflate() {
        // Subclasses return true to get the placeholder first and the content later.
        return false;
    }

    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The default gives no content; with lazy mode off, this null is what onCreateView
        // returns.
        return null;
    }

    public void onShow() {

    }

    public void onHide() {

    }

    public void onResumeShow() {

    }

    public void onPauseHide() {

    }

    /** Told when the network comes up or goes down; a page that loads from the net reloads here. */
    public void onNetworkChanged(boolean isConnected) {
    }

    public void beginPage(String pageName) {
        if (PatchProxy.proxy(new Object[]{pageName}, this, changeQuickRedirect, false, 37217, new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Reports the exposure with fixed category strings and starts the timer.
        StatReporter.reportExposure(pageName, "Activity", "Tab", "HomePage");
        pageStartTime = System.currentTimeMillis();
    }

    public void endPage(String pageName) {
        if (PatchProxy.proxy(new Object[]{pageName}, this, changeQuickRedirect, false, 37218, new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }
        long duration = 0;
        // Example: beginPage at 10000 ms and endPage at 13500 ms reports 3500. A second endPage
        // with no new beginPage reports nothing, because the start time was reset, and a duration
        // of zero or less is never reported.
        if (pageStartTime > 0) {
            duration = System.currentTimeMillis() - pageStartTime;
            if (duration > 0) {
                StatReporter.reportDuration(pageName, "Tab", duration);
            }
            pageStartTime = 0;
        }
    }
}
