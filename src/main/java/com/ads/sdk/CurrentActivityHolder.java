package com.ads.sdk;

import android.app.Activity;
import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

/**
 * Singleton that holds the most recent activity and a process-wide Application for code that has
 * no Context of its own.
 */
public class CurrentActivityHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Held weakly so the tracker does not keep a finished activity in memory. The reference can
     * read null at any time.
     */
    private WeakReference<Activity> mActivityRef;
    public static Application application = null;

    private CurrentActivityHolder() {
        mActivityRef = new WeakReference<Activity>(null);
    }

    private static CurrentActivityHolder sInstance = null;


    /**
     * Lazily created and synchronized, so concurrent callers share one instance.
     */
    public synchronized static CurrentActivityHolder getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 7520, new Class[0], CurrentActivityHolder.class)) {
            return (CurrentActivityHolder) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 7520, new Class[0], CurrentActivityHolder.class);
        } else {
            if (null == sInstance) {
                sInstance = new CurrentActivityHolder();
            }
            return sInstance;
        }
    }


    public void setCurrentActivity(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 7521, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 7521, new Class[]{Activity.class}, Void.TYPE);
        } else {
            // A null activity is ignored and the previous reference is kept.
            if (null != activity) {
                if (null != mActivityRef) {
                    mActivityRef.clear();
                }
                mActivityRef = new WeakReference<Activity>(activity);
            }
        }
    }

    public WeakReference<Activity> getActivityRef() {
        return mActivityRef;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        CurrentActivityHolder.application = application;
    }
}
