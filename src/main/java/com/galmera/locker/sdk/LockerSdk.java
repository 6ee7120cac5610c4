package com.galmera.locker.sdk;

import android.app.Application;
import android.content.Context;
import android.widget.LinearLayout;

import com.ads.sdk.CallStateMonitor;
import com.ads.sdk.DefaultChargingViewProvider;
import com.ads.sdk.FeedPerformanceCard;
import com.ads.sdk.FeedSdkInitializer;
import com.ads.sdk.LockerPerformanceCard;
import com.ads.sdk.NamedThread;
import com.ads.sdk.PerformanceCardFactory;
import com.galmera.locker.render.clean.CardTypeResolver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Public entry point. Every method forwards to AppStateChecker after its own PatchProxy hook.
 */
public class LockerSdk {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getPowerClassName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8590, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return AppStateChecker.getPowerClassName();
    }

    /**
     * Only CallStateMonitor.getInstance runs on the caller's thread. The rest runs on a new thread,
     * so init returns before AppStateChecker is set up, and calls made in the meantime see its
     * defaults.
     */
    public static void init(final Application app, final String tag) {
        if (PatchProxy.proxy(new Object[]{app, tag}, null, changeQuickRedirect, true, 8583,
                new Class[]{Application.class, String.class}, void.class).isSupported) {
            return;
        }
        CallStateMonitor.getInstance(app);
        // The thread name starts with a zero-width space (U+200B) and is passed both to the
        // NamedThread constructor and to applyName.
        NamedThread.applyName(new NamedThread(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8582, new Class[0], void.class).isSupported) {
                    return;
                }
                // This always starts in non-lock mode, which leaves AppStateChecker enabled and
                // unlocked.
                AppStateChecker.init(app, tag, new DefaultChargingViewProvider(), false);
                AppStateChecker.registerWeatherListener(new CardTypeResolver());
                FeedSdkInitializer.initFeedSdk(app);
                // createCard builds a LockerPerformanceCard and createFeedCard builds a
                // FeedPerformanceCard, each into the given container.
                LockerSettings.setAdConfig(new PerformanceCardFactory() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public PerformanceAdCard createCard(Context context, LinearLayout container) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, container}, this,
                                changeQuickRedirect, false, 8580, new Class[]{Context.class, LinearLayout.class},
                                PerformanceAdCard.class);
                        if (result.isSupported) {
                            return (PerformanceAdCard) result.result;
                        }
                        return new LockerPerformanceCard(context, container);
                    }

                    @Override
                    public PerformanceAdCard createFeedCard(Context context, LinearLayout container) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, container}, this,
                                changeQuickRedirect, false, 8581, new Class[]{Context.class, LinearLayout.class},
                                PerformanceAdCard.class);
                        if (result.isSupported) {
                            return (PerformanceAdCard) result.result;
                        }
                        return new FeedPerformanceCard(context, container);
                    }
                });
            }
        }, "\u200bcom.inland.locker.sdk.SmartLockerSDK"), "\u200bcom.inland.locker.sdk.SmartLockerSDK").start();
    }

    public static void setLockerEnabled(Context context, boolean enable) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(enable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true,
                8586, new Class[]{Context.class, boolean.class}, void.class).isSupported) {
            return;
        }
        AppStateChecker.setLockerEnabled(context, enable);
    }


    public static void registerCallback(DataSource callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 8588, new Class[]{DataSource.class},
                void.class).isSupported) {
            return;
        }
        AppStateChecker.registerCallback(callback);
    }

    public static void setForceShow(boolean forceShow) {
        if (PatchProxy.proxy(new Object[]{new Byte(forceShow ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 8594,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        AppStateChecker.setForceShow(forceShow);
    }

    /** Called when the content (DP) SDK's init completes, whatever its outcome. */
    public static void setContentSdkReady(boolean ready) {
        AppStateChecker.contentSdkReady = ready;
    }

    public static boolean isLockerEnabled(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8585,
                new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return AppStateChecker.isLockerEnabled(context);
    }

    public static boolean isWeatherEnabled(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8587,
                new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return AppStateChecker.isWeatherEnabled(context);
    }

    /**
     * This turns the locker on through AppStateChecker.setLockerEnabled.
     */
    public static void enableLocker(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8593, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        AppStateChecker.setLockerEnabled(context, true);
    }
}
