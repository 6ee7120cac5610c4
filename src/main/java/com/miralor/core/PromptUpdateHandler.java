package com.miralor.core;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;

import bolts.Continuation;
import bolts.Task;

import com.ads.sdk.ClientIdProvider;
import com.ads.sdk.InstallCounter;
import com.ads.sdk.PluginInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.renbezo.UpdateAction;

import java.util.concurrent.TimeUnit;

import nox.notify.PromptActivity;

/**
 * Prompts for an update at most once an hour, and only for updates that force install or are
 * silent and still within the install counter's limit.
 */
public class PromptUpdateHandler extends BaseIntentHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PromptUpdateHandler(Context context, String module) {
        super(context, module);
    }

    @Override
    public boolean tryUpdate(PluginInfo info) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 6073, new Class[]{PluginInfo.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean basicCondition = super.tryUpdate(info);
        if (!basicCondition) {
            return false;
        }

        long last = ClientIdProvider.getLong(PromptActivity.KEY_LAST_PROMPT_TIME, 0L);
        // prompt again only after more than an hour has passed
        boolean inPeriodTime = System.currentTimeMillis() - last > TimeUnit.HOURS.toMillis(1);
        if (!inPeriodTime) {
            return false;
        }

        boolean forceInstall = info.isFlagSet16();

        boolean silent = info.isFlagSet128();

        boolean allowed = InstallCounter.shouldShow(context, info);


        // Non-short-circuit OR; both flags are booleans, so the result equals ||.
        return (forceInstall | silent) && allowed;

    }

    @Override
    public void dispatch(final PluginInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 6074, new Class[]{PluginInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Routes right away when the app is in the foreground or flag 256 is set. Otherwise it
        // waits for the next started activity.
        boolean foreground = ForegroundActivityTracker.isForeground();
        boolean sensitive = info.isFlagSet256();
        if (foreground || sensitive) {
            // if current activity is foreground
            route(context, info);
        } else {
            ForegroundActivityTracker.addListener(new ForegroundActivityTracker.ActivityListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onStarted(Activity act) {
                    if (PatchProxy.proxy(new Object[]{act}, this, changeQuickRedirect, false, 6054, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The listener removes itself on the first start, so it routes only once. The
                    // 2 s delay lets the activity settle, and route then runs on the UI thread.
                    synchronized (this) {
                        ForegroundActivityTracker.removeListener(this);
                        Task.delay(2000)
                                .continueWith(new Continuation<Void, Object>() {
                                    public ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public Object then(Task<Void> task) throws Exception {
                                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 6101, new Class[]{Task.class}, Object.class);
                                        if (proxyResult.isSupported) {
                                            return proxyResult.result;
                                        }
                                        route(context, info);
                                        return null;
                                    }
                                }, Task.UI_THREAD_EXECUTOR);
                    }
                }

                @Override
                public void onStopped(Activity act) {
                }
            });
        }
    }

    @Override
    public void show(Context context, final PluginInfo info,
                             PendingIntent event, final UpdateAction<Context> callback) {
        if (PatchProxy.proxy(new Object[]{context, info, event, callback}, this, changeQuickRedirect, false, 6075, new Class[]{Context.class, PluginInfo.class, PendingIntent.class, UpdateAction.class}, Void.TYPE).isSupported) {
            return;
        }
        // The gate matcher records one shown prompt in the install counter each time it runs, and
        // always matches.
        PromptActivity.launchGated(context, info, getName(),
                callback, new UpdateAction<Context>() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean test(Context object) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 6100, new Class[]{Object.class}, Boolean.TYPE);
                        if (proxyResult.isSupported) {
                            return (Boolean) proxyResult.result;
                        }
                        return record(object);
                    }

                    public boolean record(Context context) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 6099, new Class[]{Context.class}, Boolean.TYPE);
                        if (proxyResult.isSupported) {
                            return (Boolean) proxyResult.result;
                        }
                        InstallCounter.incrementCount(context, info);
                        return true;
                    }

                });
    }

}
