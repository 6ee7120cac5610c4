package org.brilaria.gete.bridge;

import android.content.Context;
import android.os.Bundle;

import com.ads.sdk.AppContext;
import com.ads.sdk.AppRecord;
import com.ads.sdk.AppRecordStore;
import com.ads.sdk.DurationUtil;
import com.ads.sdk.FeedCounterRecord;
import com.ads.sdk.FeedRuleConfig;
import com.ads.sdk.FeedScoreRecord;
import com.ads.sdk.FeedSessionRegistry;
import com.ads.sdk.JumpConfig;
import com.ads.sdk.PrefsUtils;
import com.ads.sdk.StickyType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import org.control.center.CustomJumpListener;

/**
 * Process-wide bridge that routes jump requests to a LifecycleCallbacks listener and forwards data
 * queries to a RefreshDataProvider. Both targets are public fields that may be null; every
 * forwarding method then falls back to a no-op or a default value.
 */
public class CleanBridgeManager implements CustomJumpListener, RefreshDataProvider, LifecycleCallbacks {
    /**
     * Hot-patch hook used by PatchProxy. When a patch is installed for a method's id, isSupport
     * returns true and the call is routed through accessDispatch instead of the body below. Each
     * method uses its own id, so ids must not be reused.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public RefreshDataProvider delegate;
    public LifecycleCallbacks listener;

    /**
     * Returns the holder's single instance unless a patch overrides this method.
     */
    public static CleanBridgeManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 8598, new Class[0], CleanBridgeManager.class)) {
            return (CleanBridgeManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 8598, new Class[0], CleanBridgeManager.class);
        }
        return InstanceHolder.getInstance();
    }

    /**
     * Holder idiom: the instance is created when this class is first initialised, which the JVM
     * does once and thread-safely on first access.
     */
    public static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final CleanBridgeManager instance = new CleanBridgeManager();

        public static CleanBridgeManager getInstance() {
            return instance;
        }
    }

    /**
     * Stores the current wall-clock time under WIFI_CONNECTED_TIME. The store and key names must
     * match getWifiConnectedTime exactly, including the spelling of "clean_bridge_manger".
     */
    public static void recordWifiConnected(Context context) {
        if (!PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 8599, new Class[]{Context.class}, Void.TYPE)) {
            PrefsUtils.putLong(context, "clean_bridge_manger", "WIFI_CONNECTED_TIME", System.currentTimeMillis());
        } else {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 8599, new Class[]{Context.class}, Void.TYPE);
        }
    }

    /**
     * Reads from the application context and returns 0 when nothing has been recorded.
     */
    public static long getWifiConnectedTime() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 8600, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 8600, new Class[0], Long.TYPE)).longValue();
        }
        return PrefsUtils.getLong(AppContext.getAppContext(), "clean_bridge_manger", "WIFI_CONNECTED_TIME", 0L);
    }

    /**
     * Stores the current wall-clock time under APP_INSTALLED_TIME. Its reader is
     * getAppInstalledTime, which uses the same store and key.
     */
    public static void recordAppInstalled(Context context) {
        if (!PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 8601, new Class[]{Context.class}, Void.TYPE)) {
            PrefsUtils.putLong(context, "clean_bridge_manger", "APP_INSTALLED_TIME", System.currentTimeMillis());
        } else {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 8601, new Class[]{Context.class}, Void.TYPE);
        }
    }

    /**
     * Returns 0 when nothing has been recorded. isRecentlyInstalled relies on that default.
     */
    public static long getAppInstalledTime() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 8602, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 8602, new Class[0], Long.TYPE)).longValue();
        }
        return PrefsUtils.getLong(AppContext.getAppContext(), "clean_bridge_manger", "APP_INSTALLED_TIME", 0L);
    }

    /**
     * Each lifecycle method below forwards the bundle unchanged to the listener, and is silently
     * dropped when no listener is set.
     */
    @Override
    public void onCreateState(Bundle data) {
        if (!PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 8604, new Class[]{Bundle.class}, Void.TYPE)) {
            LifecycleCallbacks lifecycleCallbacks = this.listener;
            if (lifecycleCallbacks != null) {
                lifecycleCallbacks.onCreateState(data);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 8604, new Class[]{Bundle.class}, Void.TYPE);
    }

    @Override
    public void onStartState(Bundle data) {
        if (!PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 8605, new Class[]{Bundle.class}, Void.TYPE)) {
            LifecycleCallbacks lifecycleCallbacks = this.listener;
            if (lifecycleCallbacks != null) {
                lifecycleCallbacks.onStartState(data);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 8605, new Class[]{Bundle.class}, Void.TYPE);
    }

    @Override
    public void onResumeState(Bundle data) {
        if (!PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 8606, new Class[]{Bundle.class}, Void.TYPE)) {
            LifecycleCallbacks lifecycleCallbacks = this.listener;
            if (lifecycleCallbacks != null) {
                lifecycleCallbacks.onResumeState(data);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 8606, new Class[]{Bundle.class}, Void.TYPE);
    }

    @Override
    public void onPauseState(Bundle data) {
        if (!PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 8607, new Class[]{Bundle.class}, Void.TYPE)) {
            LifecycleCallbacks lifecycleCallbacks = this.listener;
            if (lifecycleCallbacks != null) {
                lifecycleCallbacks.onPauseState(data);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 8607, new Class[]{Bundle.class}, Void.TYPE);
    }

    @Override
    public void onStopState(Bundle data) {
        if (!PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 8608, new Class[]{Bundle.class}, Void.TYPE)) {
            LifecycleCallbacks lifecycleCallbacks = this.listener;
            if (lifecycleCallbacks != null) {
                lifecycleCallbacks.onStopState(data);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 8608, new Class[]{Bundle.class}, Void.TYPE);
    }

    @Override
    public void onRestartState(Bundle data) {
        if (!PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 8609, new Class[]{Bundle.class}, Void.TYPE)) {
            LifecycleCallbacks lifecycleCallbacks = this.listener;
            if (lifecycleCallbacks != null) {
                lifecycleCallbacks.onRestartState(data);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 8609, new Class[]{Bundle.class}, Void.TYPE);
    }

    @Override
    public void onDestroyState(Bundle data) {
        if (!PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 8610, new Class[]{Bundle.class}, Void.TYPE)) {
            LifecycleCallbacks lifecycleCallbacks = this.listener;
            if (lifecycleCallbacks != null) {
                lifecycleCallbacks.onDestroyState(data);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 8610, new Class[]{Bundle.class}, Void.TYPE);
    }

    @Override
    public void onSaveState(Bundle data) {
        if (!PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 8611, new Class[]{Bundle.class}, Void.TYPE)) {
            LifecycleCallbacks lifecycleCallbacks = this.listener;
            if (lifecycleCallbacks != null) {
                lifecycleCallbacks.onSaveState(data);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 8611, new Class[]{Bundle.class}, Void.TYPE);
    }

    @Override
    public void onRestoreState(Bundle data) {
        if (!PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 8612, new Class[]{Bundle.class}, Void.TYPE)) {
            LifecycleCallbacks lifecycleCallbacks = this.listener;
            if (lifecycleCallbacks != null) {
                lifecycleCallbacks.onRestoreState(data);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 8612, new Class[]{Bundle.class}, Void.TYPE);
    }

    @Override
    public void onAttachState(Bundle data) {
        if (!PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 8613, new Class[]{Bundle.class}, Void.TYPE)) {
            LifecycleCallbacks lifecycleCallbacks = this.listener;
            if (lifecycleCallbacks != null) {
                lifecycleCallbacks.onAttachState(data);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 8613, new Class[]{Bundle.class}, Void.TYPE);
    }

    @Override
    public void onDetachState(Bundle data) {
        if (!PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 8614, new Class[]{Bundle.class}, Void.TYPE)) {
            LifecycleCallbacks lifecycleCallbacks = this.listener;
            if (lifecycleCallbacks != null) {
                lifecycleCallbacks.onDetachState(data);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 8614, new Class[]{Bundle.class}, Void.TYPE);
    }

    @Override
    public void onBindState(Bundle data) {
        if (!PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 8615, new Class[]{Bundle.class}, Void.TYPE)) {
            LifecycleCallbacks lifecycleCallbacks = this.listener;
            if (lifecycleCallbacks != null) {
                lifecycleCallbacks.onBindState(data);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 8615, new Class[]{Bundle.class}, Void.TYPE);
    }

    @Override
    public void onStopLoading(Bundle data) {
        if (!PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 8616, new Class[]{Bundle.class}, Void.TYPE)) {
            LifecycleCallbacks lifecycleCallbacks = this.listener;
            if (lifecycleCallbacks != null) {
                lifecycleCallbacks.onStopLoading(data);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 8616, new Class[]{Bundle.class}, Void.TYPE);
    }

    @Override
    public void onUnbindState(Bundle data) {
        if (!PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 8617, new Class[]{Bundle.class}, Void.TYPE)) {
            LifecycleCallbacks lifecycleCallbacks = this.listener;
            if (lifecycleCallbacks != null) {
                lifecycleCallbacks.onUnbindState(data);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 8617, new Class[]{Bundle.class}, Void.TYPE);
    }

    @Override
    public void onConfigChanged(Bundle data) {
        if (!PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 8618, new Class[]{Bundle.class}, Void.TYPE)) {
            LifecycleCallbacks lifecycleCallbacks = this.listener;
            if (lifecycleCallbacks != null) {
                lifecycleCallbacks.onConfigChanged(data);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 8618, new Class[]{Bundle.class}, Void.TYPE);
    }

    @Override
    public void onLowMemory(Bundle data) {
        if (!PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 8619, new Class[]{Bundle.class}, Void.TYPE)) {
            LifecycleCallbacks lifecycleCallbacks = this.listener;
            if (lifecycleCallbacks != null) {
                lifecycleCallbacks.onLowMemory(data);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 8619, new Class[]{Bundle.class}, Void.TYPE);
    }

    @Override
    public void onTrimMemory(Bundle data) {
        if (!PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 8620, new Class[]{Bundle.class}, Void.TYPE)) {
            LifecycleCallbacks lifecycleCallbacks = this.listener;
            if (lifecycleCallbacks != null) {
                lifecycleCallbacks.onTrimMemory(data);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 8620, new Class[]{Bundle.class}, Void.TYPE);
    }

    @Override
    public void onEnterForeground(Bundle data) {
        if (!PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 8621, new Class[]{Bundle.class}, Void.TYPE)) {
            LifecycleCallbacks lifecycleCallbacks = this.listener;
            if (lifecycleCallbacks != null) {
                lifecycleCallbacks.onEnterForeground(data);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 8621, new Class[]{Bundle.class}, Void.TYPE);
    }

    @Override
    public void onEnterBackground(Bundle data) {
        if (!PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 8622, new Class[]{Bundle.class}, Void.TYPE)) {
            LifecycleCallbacks lifecycleCallbacks = this.listener;
            if (lifecycleCallbacks != null) {
                lifecycleCallbacks.onEnterBackground(data);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 8622, new Class[]{Bundle.class}, Void.TYPE);
    }

    @Override
    public void onFinishState(Bundle data) {
        if (!PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 8623, new Class[]{Bundle.class}, Void.TYPE)) {
            LifecycleCallbacks lifecycleCallbacks = this.listener;
            if (lifecycleCallbacks != null) {
                lifecycleCallbacks.onFinishState(data);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 8623, new Class[]{Bundle.class}, Void.TYPE);
    }

    @Override
    public void onStartLoading(Bundle data) {
        if (!PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 8624, new Class[]{Bundle.class}, Void.TYPE)) {
            LifecycleCallbacks lifecycleCallbacks = this.listener;
            if (lifecycleCallbacks != null) {
                lifecycleCallbacks.onStartLoading(data);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 8624, new Class[]{Bundle.class}, Void.TYPE);
    }

    @Override
    public void onResetState(Bundle data) {
        if (!PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 8625, new Class[]{Bundle.class}, Void.TYPE)) {
            LifecycleCallbacks lifecycleCallbacks = this.listener;
            if (lifecycleCallbacks != null) {
                lifecycleCallbacks.onResetState(data);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 8625, new Class[]{Bundle.class}, Void.TYPE);
    }

    /**
     * Routing priority matters here. The news-type case wins when isBackToMainPageWhenDeath is
     * set, even if backToMainPage is also set. Only the final branch passes the caller's own
     * bundle on, and it writes FUNCTION_NAME into it, so data must be non-null on that path. The
     * first two branches wrap name, the flag and the original bundle in a new bundle instead,
     * leaving data untouched.
     */
    @Override
    public void onJump(String name, Bundle data) {
        if (!PatchProxy.isSupport(new Object[]{name, data}, this, changeQuickRedirect, false, 8626, new Class[]{String.class, Bundle.class}, Void.TYPE)) {
            boolean isBackToMainPageWhenDeath = JumpConfig.isBackToMainPageWhenDeath();
            boolean backToMainPage = JumpConfig.isBackToMainPage();
            Bundle newBundle = new Bundle();
            newBundle.putString("FUNCTION_NAME", name);
            newBundle.putBoolean("BACK_TO_MAIN_PAGE", backToMainPage);
            newBundle.putBundle("EXTRA_BUNDLE", data);
            // When this is true, the news type goes to onCreateState rather than falling through
            // to dispatchFunction, where it would reach onResetState.
            boolean isCleanNotification = isBackToMainPageWhenDeath && StickyType.TYPE_NEWS.name().equals(name);
            if (isCleanNotification) {
                onCreateState(newBundle);
            } else if (backToMainPage) {
                onStartState(newBundle);
            } else {
                data.putString("FUNCTION_NAME", name);
                dispatchFunction(name, data);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{name, data}, this, changeQuickRedirect, false, 8626, new Class[]{String.class, Bundle.class}, Void.TYPE);
        }
    }

    /**
     * Maps a StickyType name to one listener callback. Several names share a callback: SCAN,
     * RUBBISH and UNINSTALL all go to onStopState, and INSTALL and VIRUS both go to onResumeState.
     * A listener must read FUNCTION_NAME from the bundle to tell them apart. TYPE_FILE, a null
     * name and any unmatched name dispatch nothing. Matching uses name(), so renaming an enum
     * constant changes the routing.
     */
    public void dispatchFunction(String name, Bundle data) {
        if (!PatchProxy.isSupport(new Object[]{name, data}, this, changeQuickRedirect, false, 8627, new Class[]{String.class, Bundle.class}, Void.TYPE)) {
            if (StickyType.TYPE_CPU.name().equals(name)) {
                onDestroyState(data);
            } else if (StickyType.TYPE_BOOST.name().equals(name)) {
                onRestartState(data);
            } else if (StickyType.TYPE_SCAN.name().equals(name)) {
                onStopState(data);
            } else if (StickyType.TYPE_RUBBISH.name().equals(name)) {
                onStopState(data);
            } else if (StickyType.TYPE_INSTALL.name().equals(name)) {
                onResumeState(data);
            } else if (StickyType.TYPE_UNINSTALL.name().equals(name)) {
                onStopState(data);
            } else if (StickyType.TYPE_WIFI.name().equals(name)) {
                onPauseState(data);
            } else if (StickyType.TYPE_FILE.name().equals(name)) {
                // Nothing is dispatched for TYPE_FILE
            } else {
                if (StickyType.TYPE_VIRUS.name().equals(name)) {
                    onResumeState(data);
                } else if (StickyType.TYPE_WEI_XIN.name().equals(name)) {
                    onRestoreState(data);
                } else if (StickyType.TYPE_QQ.name().equals(name)) {
                    onBindState(data);
                } else if (StickyType.TYPE_CLIP_BOARD.name().equals(name)) {
                    onDetachState(data);
                } else if (StickyType.TYPE_BATTERY.name().equals(name)) {
                    onSaveState(data);
                } else if (StickyType.TYPE_NOTIFICATION.name().equals(name)) {
                    onAttachState(data);
                } else if (StickyType.TYPE_SHORT_VIDEO.name().equals(name)) {
                    onStopLoading(data);
                } else if (StickyType.TYPE_DOC.name().equals(name)) {
                    onUnbindState(data);
                } else if (StickyType.TYPE_PIC.name().equals(name)) {
                    onConfigChanged(data);
                } else if (StickyType.TYPE_APK.name().equals(name)) {
                    onLowMemory(data);
                } else if (StickyType.TYPE_DUPLICATE.name().equals(name)) {
                    onTrimMemory(data);
                } else if (StickyType.TYPE_BIG_FILE.name().equals(name)) {
                    onEnterForeground(data);
                } else if (StickyType.TYPE_VIDEO_FILE.name().equals(name)) {
                    onEnterBackground(data);
                } else if (StickyType.TYPE_DOWNLOAD_FILE.name().equals(name)) {
                    onFinishState(data);
                } else if (StickyType.TYPE_AUDIO_FILE.name().equals(name)) {
                    onStartLoading(data);
                } else if (StickyType.TYPE_NEWS.name().equals(name)) {
                    onResetState(data);
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{name, data}, this, changeQuickRedirect, false, 8627, new Class[]{String.class, Bundle.class}, Void.TYPE);
        }
    }

    /**
     * Compares whole minutes elapsed since the stored install time. If no install time was ever
     * recorded, the stored value reads as 0, so the elapsed time is the full epoch time and any
     * realistic minute limit gives false. Example: installed 90 s ago, minute 2 → 1 < 2 → true.
     * This depends on how DurationUtil.toMinutes rounds.
     */
    public boolean isRecentlyInstalled(int minute) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(minute)}, this, changeQuickRedirect, false, 8628, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(minute)}, this, changeQuickRedirect, false, 8628, new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        return DurationUtil.toMinutes(System.currentTimeMillis() - getAppInstalledTime()) < minute;
    }

    /**
     * The window is computed in int milliseconds, so 5 minutes gives 5 * 60 * 1000 = 300000.
     * Values above 35791 minutes overflow int before reaching AppRecordStore.
     */
    public List<AppRecord> getRecentFiles(int minute) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(minute)}, this, changeQuickRedirect, false, 8629, new Class[]{Integer.TYPE}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(minute)}, this, changeQuickRedirect, false, 8629, new Class[]{Integer.TYPE}, List.class);
        }
        return AppRecordStore.getRecords(minute * 60 * 1000);
    }

    /**
     * Same rule as isRecentlyInstalled, but against the Wi-Fi connect time. With no recorded
     * connect time it returns false for any realistic limit.
     */
    public boolean isRecentlyConnected(int minute) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(minute)}, this, changeQuickRedirect, false, 8630, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(minute)}, this, changeQuickRedirect, false, 8630, new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        return DurationUtil.toMinutes(System.currentTimeMillis() - getWifiConnectedTime()) < minute;
    }

    /**
     * Lazily fills the shared static FeedSessionRegistry.stats from the delegate and then serves
     * it to every caller. A null result is not remembered as "done", so the delegate is asked
     * again on later calls until it returns non-null. Once set, the value is never refreshed here.
     */
    @Override
    public FeedScoreRecord getDataSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8631, new Class[0], FeedScoreRecord.class)) {
            return (FeedScoreRecord) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8631, new Class[0], FeedScoreRecord.class);
        }
        if (FeedSessionRegistry.stats == null) {
            RefreshDataProvider refreshDataProvider = this.delegate;
            FeedSessionRegistry.stats = refreshDataProvider != null ? refreshDataProvider.getDataSource() : null;
        }
        return FeedSessionRegistry.stats;
    }

    /**
     * Returns -1 when no delegate is set, so callers can tell "no provider" from a real timestamp.
     * It is not cached, unlike the source getters.
     */
    @Override
    public long getLastUpdateTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8632, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8632, new Class[0], Long.TYPE)).longValue();
        }
        RefreshDataProvider refreshDataProvider = this.delegate;
        if (refreshDataProvider != null) {
            return refreshDataProvider.getLastUpdateTime();
        }
        return -1;
    }

    /**
     * The first through sixth sources each cache under their own StickyType key in entityRecords:
     * BOOST, CPU, WEI_XIN, QQ and SHORT_VIDEO. Keys must stay distinct, or one getter would return
     * another's record. A null from the delegate is not stored, so the delegate is asked again
     * next time.
     */
    @Override
    public FeedCounterRecord getFirstSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8633, new Class[0], FeedCounterRecord.class)) {
            return (FeedCounterRecord) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8633, new Class[0], FeedCounterRecord.class);
        }
        if (FeedSessionRegistry.entityRecords.get(StickyType.TYPE_BOOST) == null) {
            RefreshDataProvider refreshDataProvider = this.delegate;
            FeedCounterRecord feedCounterRecord = refreshDataProvider != null ? refreshDataProvider.getFirstSource() : null;
            if (feedCounterRecord != null) {
                FeedSessionRegistry.entityRecords.put(StickyType.TYPE_BOOST, feedCounterRecord);
            }
        }
        return FeedSessionRegistry.entityRecords.get(StickyType.TYPE_BOOST);
    }

    @Override
    public FeedCounterRecord getSecondSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8634, new Class[0], FeedCounterRecord.class)) {
            return (FeedCounterRecord) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8634, new Class[0], FeedCounterRecord.class);
        }
        if (FeedSessionRegistry.entityRecords.get(StickyType.TYPE_CPU) == null) {
            RefreshDataProvider refreshDataProvider = this.delegate;
            FeedCounterRecord feedCounterRecord = refreshDataProvider != null ? refreshDataProvider.getSecondSource() : null;
            if (feedCounterRecord != null) {
                FeedSessionRegistry.entityRecords.put(StickyType.TYPE_CPU, feedCounterRecord);
            }
        }
        return FeedSessionRegistry.entityRecords.get(StickyType.TYPE_CPU);
    }

    /**
     * Cached in FeedSessionRegistry.config under the same rule as getDataSource: the delegate is
     * retried while the value is null.
     */
    @Override
    public FeedRuleConfig getThirdSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8635, new Class[0], FeedRuleConfig.class)) {
            return (FeedRuleConfig) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8635, new Class[0], FeedRuleConfig.class);
        }
        if (FeedSessionRegistry.config == null) {
            RefreshDataProvider refreshDataProvider = this.delegate;
            FeedSessionRegistry.config = refreshDataProvider != null ? refreshDataProvider.getThirdSource() : null;
        }
        return FeedSessionRegistry.config;
    }

    @Override
    public FeedCounterRecord getFourthSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8636, new Class[0], FeedCounterRecord.class)) {
            return (FeedCounterRecord) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8636, new Class[0], FeedCounterRecord.class);
        }
        if (FeedSessionRegistry.entityRecords.get(StickyType.TYPE_WEI_XIN) == null) {
            RefreshDataProvider refreshDataProvider = this.delegate;
            FeedCounterRecord feedCounterRecord = refreshDataProvider != null ? refreshDataProvider.getFourthSource() : null;
            if (feedCounterRecord != null) {
                FeedSessionRegistry.entityRecords.put(StickyType.TYPE_WEI_XIN, feedCounterRecord);
            }
        }
        return FeedSessionRegistry.entityRecords.get(StickyType.TYPE_WEI_XIN);
    }

    /**
     * Returns 0 when no delegate is set, and the value is not cached.
     */
    @Override
    public int getRefreshInterval() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8637, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8637, new Class[0], Integer.TYPE)).intValue();
        }
        RefreshDataProvider refreshDataProvider = this.delegate;
        if (refreshDataProvider != null) {
            return refreshDataProvider.getRefreshInterval();
        }
        return 0;
    }

    @Override
    public int getRetryCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8638, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8638, new Class[0], Integer.TYPE)).intValue();
        }
        RefreshDataProvider refreshDataProvider = this.delegate;
        if (refreshDataProvider != null) {
            return refreshDataProvider.getRetryCount();
        }
        return 0;
    }

    /**
     * Does nothing without a delegate. It does not clear the FeedSessionRegistry caches, so the
     * cached getters keep returning their first non-empty values.
     */
    @Override
    public void refreshData() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8639, new Class[0], Void.TYPE)) {
            RefreshDataProvider refreshDataProvider = this.delegate;
            if (refreshDataProvider != null) {
                refreshDataProvider.refreshData();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8639, new Class[0], Void.TYPE);
    }

    @Override
    public FeedCounterRecord getFifthSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8640, new Class[0], FeedCounterRecord.class)) {
            return (FeedCounterRecord) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8640, new Class[0], FeedCounterRecord.class);
        }
        if (FeedSessionRegistry.entityRecords.get(StickyType.TYPE_QQ) == null) {
            RefreshDataProvider refreshDataProvider = this.delegate;
            FeedCounterRecord feedCounterRecord = refreshDataProvider != null ? refreshDataProvider.getFifthSource() : null;
            if (feedCounterRecord != null) {
                FeedSessionRegistry.entityRecords.put(StickyType.TYPE_QQ, feedCounterRecord);
            }
        }
        return FeedSessionRegistry.entityRecords.get(StickyType.TYPE_QQ);
    }

    @Override
    public FeedCounterRecord getSixthSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8641, new Class[0], FeedCounterRecord.class)) {
            return (FeedCounterRecord) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8641, new Class[0], FeedCounterRecord.class);
        }
        if (FeedSessionRegistry.entityRecords.get(StickyType.TYPE_SHORT_VIDEO) == null) {
            RefreshDataProvider refreshDataProvider = this.delegate;
            FeedCounterRecord feedCounterRecord = refreshDataProvider != null ? refreshDataProvider.getSixthSource() : null;
            if (feedCounterRecord != null) {
                FeedSessionRegistry.entityRecords.put(StickyType.TYPE_SHORT_VIDEO, feedCounterRecord);
            }
        }
        return FeedSessionRegistry.entityRecords.get(StickyType.TYPE_SHORT_VIDEO);
    }

    /**
     * The float getters cache in the weights map, keyed per getter: DOC, PIC, DUPLICATE, BIG_FILE,
     * VIDEO_FILE, DOWNLOAD_FILE and AUDIO_FILE. Only values above 0 are stored. So a delegate
     * answer of 0, a negative value or NaN is never cached and yields 0.0f, and the delegate is
     * asked again on each call.
     */
    @Override
    public float getMinTemperature() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8642, new Class[0], Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8642, new Class[0], Float.TYPE)).floatValue();
        }
        if (FeedSessionRegistry.weights.get(StickyType.TYPE_DOC) == null) {
            RefreshDataProvider refreshDataProvider = this.delegate;
            float providedWeight = refreshDataProvider != null ? refreshDataProvider.getMinTemperature() : 0.0f;
            if (providedWeight > 0.0f) {
                FeedSessionRegistry.weights.put(StickyType.TYPE_DOC, Float.valueOf(providedWeight));
            }
        }
        Float storedWeight = FeedSessionRegistry.weights.get(StickyType.TYPE_DOC);
        return storedWeight != null ? storedWeight.floatValue() : 0.0f;
    }

    @Override
    public float getMaxTemperature() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8643, new Class[0], Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8643, new Class[0], Float.TYPE)).floatValue();
        }
        if (FeedSessionRegistry.weights.get(StickyType.TYPE_PIC) == null) {
            RefreshDataProvider refreshDataProvider = this.delegate;
            float providedWeight = refreshDataProvider != null ? refreshDataProvider.getMaxTemperature() : 0.0f;
            if (providedWeight > 0.0f) {
                FeedSessionRegistry.weights.put(StickyType.TYPE_PIC, Float.valueOf(providedWeight));
            }
        }
        Float storedWeight = FeedSessionRegistry.weights.get(StickyType.TYPE_PIC);
        return storedWeight != null ? storedWeight.floatValue() : 0.0f;
    }

    /**
     * Zero doubles as "not loaded". A delegate that legitimately returns 0 is queried on every
     * call, and any nonzero value, negatives included, is cached for good in sessionCount.
     */
    @Override
    public int getHumidityCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8644, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8644, new Class[0], Integer.TYPE)).intValue();
        }
        if (FeedSessionRegistry.sessionCount == 0) {
            RefreshDataProvider refreshDataProvider = this.delegate;
            FeedSessionRegistry.sessionCount = refreshDataProvider != null ? refreshDataProvider.getHumidityCode() : 0;
        }
        return FeedSessionRegistry.sessionCount;
    }

    @Override
    public float getPressure() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8645, new Class[0], Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8645, new Class[0], Float.TYPE)).floatValue();
        }
        if (FeedSessionRegistry.weights.get(StickyType.TYPE_DUPLICATE) == null) {
            RefreshDataProvider refreshDataProvider = this.delegate;
            float providedWeight = refreshDataProvider != null ? refreshDataProvider.getPressure() : 0.0f;
            if (providedWeight > 0.0f) {
                FeedSessionRegistry.weights.put(StickyType.TYPE_DUPLICATE, Float.valueOf(providedWeight));
            }
        }
        Float storedWeight = FeedSessionRegistry.weights.get(StickyType.TYPE_DUPLICATE);
        return storedWeight != null ? storedWeight.floatValue() : 0.0f;
    }

    @Override
    public float getWindSpeed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8646, new Class[0], Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8646, new Class[0], Float.TYPE)).floatValue();
        }
        if (FeedSessionRegistry.weights.get(StickyType.TYPE_BIG_FILE) == null) {
            RefreshDataProvider refreshDataProvider = this.delegate;
            float providedWeight = refreshDataProvider != null ? refreshDataProvider.getWindSpeed() : 0.0f;
            if (providedWeight > 0.0f) {
                FeedSessionRegistry.weights.put(StickyType.TYPE_BIG_FILE, Float.valueOf(providedWeight));
            }
        }
        Float storedWeight = FeedSessionRegistry.weights.get(StickyType.TYPE_BIG_FILE);
        return storedWeight != null ? storedWeight.floatValue() : 0.0f;
    }

    @Override
    public float getWindDirection() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8647, new Class[0], Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8647, new Class[0], Float.TYPE)).floatValue();
        }
        if (FeedSessionRegistry.weights.get(StickyType.TYPE_VIDEO_FILE) == null) {
            RefreshDataProvider refreshDataProvider = this.delegate;
            float providedWeight = refreshDataProvider != null ? refreshDataProvider.getWindDirection() : 0.0f;
            if (providedWeight > 0.0f) {
                FeedSessionRegistry.weights.put(StickyType.TYPE_VIDEO_FILE, Float.valueOf(providedWeight));
            }
        }
        Float storedWeight = FeedSessionRegistry.weights.get(StickyType.TYPE_VIDEO_FILE);
        return storedWeight != null ? storedWeight.floatValue() : 0.0f;
    }

    @Override
    public float getVisibility() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8648, new Class[0], Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8648, new Class[0], Float.TYPE)).floatValue();
        }
        if (FeedSessionRegistry.weights.get(StickyType.TYPE_DOWNLOAD_FILE) == null) {
            RefreshDataProvider refreshDataProvider = this.delegate;
            float providedWeight = refreshDataProvider != null ? refreshDataProvider.getVisibility() : 0.0f;
            if (providedWeight > 0.0f) {
                FeedSessionRegistry.weights.put(StickyType.TYPE_DOWNLOAD_FILE, Float.valueOf(providedWeight));
            }
        }
        Float storedWeight = FeedSessionRegistry.weights.get(StickyType.TYPE_DOWNLOAD_FILE);
        return storedWeight != null ? storedWeight.floatValue() : 0.0f;
    }

    @Override
    public float getUvIndex() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8649, new Class[0], Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8649, new Class[0], Float.TYPE)).floatValue();
        }
        if (FeedSessionRegistry.weights.get(StickyType.TYPE_AUDIO_FILE) == null) {
            RefreshDataProvider refreshDataProvider = this.delegate;
            float providedWeight = refreshDataProvider != null ? refreshDataProvider.getUvIndex() : 0.0f;
            if (providedWeight > 0.0f) {
                FeedSessionRegistry.weights.put(StickyType.TYPE_AUDIO_FILE, Float.valueOf(providedWeight));
            }
        }
        Float storedWeight = FeedSessionRegistry.weights.get(StickyType.TYPE_AUDIO_FILE);
        return storedWeight != null ? storedWeight.floatValue() : 0.0f;
    }
}
