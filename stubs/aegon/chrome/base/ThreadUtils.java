package aegon.chrome.base;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the thread helper of Kuaishou's Aegon (Cronet) network library, which is not
 * served: the handler of the main (UI) thread, on which callers post their UI work.
 */
public class ThreadUtils {
    private static Handler uiThreadHandler;

    public static synchronized Handler getUiThreadHandler() {
        if (uiThreadHandler == null) {
            uiThreadHandler = new Handler(Looper.getMainLooper());
        }
        return uiThreadHandler;
    }
}
