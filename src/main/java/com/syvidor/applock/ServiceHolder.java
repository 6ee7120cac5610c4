package com.syvidor.applock;

import android.content.Context;
import android.os.RemoteException;

import com.ads.sdk.AppContext;
import com.syvidor.applock.activity.LockOverlayManager;
import com.syvidor.applock.service.LockStateManager;
import com.syvidor.applock.share.LockedAppsStore;
import com.syvidor.applock.share.TempLockedApps;
import com.syvidor.applock.utils.TopPackageWatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Holds a single RemoteAppService that forwards lock related calls
 * to the storage and lock state classes.
 */
public class ServiceHolder {

    private static RemoteAppService instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Provide the instance bound to the application context from AppContext.
     */
    public static RemoteAppService getDefaultInstance() {
        // Every method starts with this hook: when changeQuickRedirect is set and PatchProxy
        // reports the call as supported, the patched result is returned and the body below never
        // runs.
        PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33695, new Class[0], RemoteAppService.class);
        if (localProxyResult.isSupported) {
            return (RemoteAppService) localProxyResult.result;
        }

        // Always binds to the application context, so the shared instance never holds an Activity
        // even if this is the first call.
        return getInstance(AppContext.getAppContext());
    }

    public static RemoteAppService getInstance(Context context) {
        PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33696, new Class[]{Context.class}, RemoteAppService.class);
        if (localProxyResult.isSupported) {
            return (RemoteAppService) localProxyResult.result;
        }
        // The lock makes creation happen once across threads; the first caller's context wins and
        // later contexts are ignored.
        synchronized (ServiceHolder.class) {
            if (instance == null) instance = new RemoteAppService(context);
        }
        // Read outside the lock; once assigned, the field is never reset in this class.
        return instance;
    }

    /**
     * Only delegates to static stores and managers; the only state it keeps is the context given
     * at construction.
     */
    public static class RemoteAppService {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Intentionally does nothing
        public void onIdle() {

        }

        private Context context = null;

        public RemoteAppService(Context context) {
            this.context = context;
        }

        public void clearLockedApps() throws RemoteException {
            PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33806, new Class[0], void.class);
            if (localProxyResult.isSupported) {
                return;
            }
            // Clears by calling save with the context alone, with no list passed in.
            LockedAppsStore.save(context);
        }

        public void addLockedApp(String apkPkgName) throws RemoteException {
            PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[]{apkPkgName}, this, changeQuickRedirect, false, 33804, new Class[]{String.class}, void.class);
            if (localProxyResult.isSupported) {
                return;
            }
            // Delegate to LockedAppsStore
            LockedAppsStore.addLockedApp(context, apkPkgName);
        }

        public void removeLockedApp(String apkPkgName) throws RemoteException {
            PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[]{apkPkgName}, this, changeQuickRedirect, false, 33805, new Class[]{String.class}, void.class);
            if (localProxyResult.isSupported) {
                return;
            }
            LockedAppsStore.removeLockedApp(context, apkPkgName);
        }

        public boolean isLockedApp(String apkPkgName) throws RemoteException {
            PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[]{apkPkgName}, this, changeQuickRedirect, false, 33807, new Class[]{String.class}, boolean.class);
            if (localProxyResult.isSupported) {
                return (Boolean) localProxyResult.result;
            }
            return LockedAppsStore.isLockedApp(context, apkPkgName);
        }

        public void storeSecret(String text) throws RemoteException {
            PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 33808, new Class[]{String.class}, void.class);
            if (localProxyResult.isSupported) {
                return;
            }
            // Despite the method name, the text goes into the temp-locked list, and clearSecret
            // empties that same list.
            TempLockedApps.addTempLocked(context, text);
        }

        public void clearSecret() throws RemoteException {
            PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33809, new Class[0], void.class);
            if (localProxyResult.isSupported) {
                return;
            }
            TempLockedApps.clearTempLocked(context);
        }

        public String getSecret() throws RemoteException {
            PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33810, new Class[0], String.class);
            if (localProxyResult.isSupported) {
                return (String) localProxyResult.result;
            }
            // Returns the locked-apps text from LockedAppsStore, not the value written by
            // storeSecret.
            return LockedAppsStore.getLockedAppsText(context);
        }

        public void startLockService() throws RemoteException {
            PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33811, new Class[0], void.class);
            if (localProxyResult.isSupported) {
                return;
            }
            // startLockService only sets the skip-next flag; stopLockService enables the guard.
            // Callers must rely on this behavior, not on the method names.
            LockStateManager.setSkipNext();
        }

        public void stopLockService() throws RemoteException {
            PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33812, new Class[0], void.class);
            if (localProxyResult.isSupported) {
                return;
            }
            LockStateManager.enableGuard();
        }

        public boolean isLockServiceRunning() throws RemoteException {
            PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33813, new Class[0], boolean.class);
            if (localProxyResult.isSupported) {
                return (Boolean) localProxyResult.result;
            }
            // Returns true when the guard is inactive, so the result is the inverse of what the
            // name suggests.
            return LockStateManager.isGuardInactive();
        }

        public void setLockServiceEnabled(boolean isEnabled) throws RemoteException {
            // The boolean goes to the patch hook as a Byte, 1 for true and 0 for false.
            PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[]{Byte.valueOf(isEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33814, new Class[]{boolean.class}, void.class);
            if (localProxyResult.isSupported) {
                return;
            }
            LockStateManager.setGuardActive(isEnabled);
        }

        public void showLockFor(String apkPkgName) throws RemoteException {
            PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[]{apkPkgName}, this, changeQuickRedirect, false, 33815, new Class[]{String.class}, void.class);
            if (localProxyResult.isSupported) {
                return;
            }
            // Goes through the overlay manager tied to the stored context, so a call before any UI
            // exists still reaches a lock screen.
            LockOverlayManager.getInstance(context).requestLock(apkPkgName);
        }

        public void dismissLock() throws RemoteException {
            PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33816, new Class[0], void.class);
            if (localProxyResult.isSupported) {
                return;
            }
            LockOverlayManager.getInstance(context).onUnlockFinished();
        }

        public void removeCachedApp(String text) {
            PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 33817, new Class[]{String.class}, void.class);
            if (localProxyResult.isSupported) {
                return;
            }
            // mapped to TempLockedApps ignore functionality
            TempLockedApps.addIgnored(text);
        }

        public boolean isCachedApp(String text) {
            PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 33819, new Class[]{String.class}, boolean.class);
            if (localProxyResult.isSupported) {
                return (Boolean) localProxyResult.result;
            }
            return TempLockedApps.isIgnored(text);
        }

        public boolean isLockEnabled() {
            PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33820, new Class[0], boolean.class);
            if (localProxyResult.isSupported) {
                return (Boolean) localProxyResult.result;
            }
            // Delegate to TopPackageWatcher for enabled state
            return TopPackageWatcher.getInstance(context).isWatching();
        }

        public void clearCache() {
            PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33821, new Class[0], void.class);
            if (localProxyResult.isSupported) {
                return;
            }
            TempLockedApps.clearIgnored();
        }
    }
}
