package hera.cleanup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ads.sdk.AdSdkConfig;

/**
 * Tells a crash loop from a single crash: each handled crash counts as one recovery attempt, and
 * the count is cleared once the app has kept running for the checked delay. Reaching
 * LOOP_LIMIT attempts means the app keeps crashing right after start, and the crash files are
 * cleared so the next start begins clean.
 */
public class CrashGuard {
    static final String KEY_ATTEMPTS = "recovery_attempts";
    static final int LOOP_LIMIT = 3;
    private final Context context;
    private final AdSdkConfig config;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable recovered = new Runnable() {
        @Override
        public void run() {
            CrashPrefs.putInt(context, KEY_ATTEMPTS, 0);
        }
    };

    public CrashGuard(Context context, AdSdkConfig config) {
        this.context = context;
        this.config = config;
    }

    /** After delayMillis without another crash, the app counts as recovered. */
    public void scheduleCheck(long delayMillis) {
        handler.removeCallbacks(recovered);
        handler.postDelayed(recovered, delayMillis);
    }

    /** Counts a crash; true when the app is in a crash loop (and its crash files were cleared). */
    public boolean evaluateRecovery() {
        handler.removeCallbacks(recovered);
        int attempts = CrashPrefs.getInt(context, KEY_ATTEMPTS, 0) + 1;
        CrashPrefs.putInt(context, KEY_ATTEMPTS, attempts);
        if (attempts >= LOOP_LIMIT) {
            CrashFiles.deleteAllCrashFiles(context);
            CrashPrefs.putInt(context, KEY_ATTEMPTS, 0);
            return true;
        }
        return false;
    }
}
