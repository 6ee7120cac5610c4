// Stand-in for the ByteDance content SDK's (not served) internal wait for AppLog's device id:
// the AppLog stand-in makes its id at init, so a listener is answered at once, with true when
// an id is there.
package com.ads.sdk;

import com.bytedance.applog.AppLog;

public class DidHelper {
    private static final DidHelper INSTANCE = new DidHelper();

    public interface Listener {
        void onDidReady(boolean result);
    }

    public static DidHelper getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        String did = AppLog.getDid();
        listener.onDidReady(did != null && !did.isEmpty());
    }
}
