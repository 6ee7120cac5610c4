package com.ads.sdk;

import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Singleton that picks the network status strings for a measured speed value. Every public method
 * first asks PatchProxy, and if it reports isSupported its result is returned instead of the body.
 */
public class NetworkTipProvider {

    public static ChangeQuickRedirect changeQuickRedirect;
    private NetworkTipProvider() {
    }

    public static NetworkTipProvider getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44676, new Class[0], NetworkTipProvider.class);
        if (proxy.isSupported) {
            return (NetworkTipProvider) proxy.result;
        } else {
            // The holder class is loaded only on first access, so the instance is created lazily
            // without locking.
            return SingletonHolder.instance;
        }
    }

    public String getSpeedUpText(float speed, int count) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(speed), count}, this, changeQuickRedirect, false, 44677, new Class[]{Float.TYPE, Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Clock-based pseudo-random value used for the displayed speed-up percentage
        int scaled = count * (int) (System.currentTimeMillis() % 100) / 100;
        int randomBits = (scaled * 3) & 31;
        // Exactly zero means no network. Any positive value, however small, gets a speed-up text.
        if (speed == 0.0f) {
            return AppContext.getApplication().getResources().getString(R.string.no_network);
        } else if (speed < 10.0f) {
            return AppContext.getApplication().getResources().getString(R.string.speed_up_network, ((randomBits & 21) + 5) + "") + "%";
        } else {
            return AppContext.getApplication().getResources().getString(R.string.speed_up_network, ((randomBits & 21) + 10) + "") + "%";
        }
    }

    public String getNetworkTipText(float speed) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(speed)}, this, changeQuickRedirect, false, 44678, new Class[]{Float.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (speed == 0.0f) {
            return AppContext.getApplication().getResources().getString(R.string.check_network_tip);
        } else if (speed < 10.0f) {
            return AppContext.getApplication().getResources().getString(R.string.network_good);
        } else {
            // Both branches return the same string, so every value of 10 or more maps to
            // network_fine.
            if (speed < 10.0f || speed >= 50.0f) {
                return AppContext.getApplication().getResources().getString(R.string.network_fine);
            }
            return AppContext.getApplication().getResources().getString(R.string.network_fine);
        }
    }

    public static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final NetworkTipProvider instance = new NetworkTipProvider();
    }
}
