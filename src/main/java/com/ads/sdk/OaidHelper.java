package com.ads.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class OaidHelper implements IIdentifierListener {
    public interface Callback {
        void onResult(boolean success, String oaid);
    }

    private static String oaid = "";
    /**
     * Counts the blocking requests made by getOaid across the process. After two, getOaid only
     * returns the cached value.
     */
    private static int initAttempts = 0;

    private Callback callback;
    private boolean callbackDone = false;
    private Handler handler;

    private long startTime;

    private OaidHelper(Callback callback) {
        this.callback = callback;
        // 2s 超时逻辑
        handler = new Handler(Looper.getMainLooper());
    }

    public static String getOaid() {
        if (!isEmpty(oaid)) {
            return oaid;
        }
        if (initAttempts < 2) {
            initAttempts++;
            requestOaid(null);
            if (isEmpty(oaid)) {
                synchronized (OaidHelper.class) {
                    try {
                        // Blocks the caller for up to 200 ms and may still return "" if no result
                        // has arrived. Interruption is ignored.
                        OaidHelper.class.wait(200);
                    } catch (InterruptedException e) {

                    }
                }
            }
        }
        return oaid;
    }

    public static void requestOaid(Callback callback) {
        if (!isEmpty(oaid)) {
            if (callback != null) {
                callback.onResult(true, oaid);
            }
            return;
        }
        // The wrapper caches only a successful, non-empty id and resets the cache to "" otherwise,
        // so later calls ask again. The caller still gets the raw result.
        new OaidHelper(new Callback() {
            @Override
            public final void onResult(boolean success, String oaid) {
                boolean ok = false;
                try {
                    ok = success && !TextUtils.isEmpty(oaid);
                } catch (Throwable t) {
                }
                if (ok) {
                    OaidHelper.oaid = oaid;
                } else {
                    OaidHelper.oaid = "";
                }
                if (callback != null) {
                    callback.onResult(success, oaid);
                }
            }
        }).startSdk();
    }

    private void deliver(boolean successed, String oaid) {
        // The timeout, an early init failure and OnSupport race here. The flag lets only the first
        // one reach the callback, which runs outside the lock.
        synchronized (this) {
            if (callbackDone) {
                return;
            }
            callbackDone = true;
        }
        callback.onResult(successed, oaid);
    }

    static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    private void startSdk() {
        /**
         *防止IdentifierListener 2s后都没有回调。
         */
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                deliver(false, "N/A");
            }
        }, 2000);

        boolean preInstalled = true;
        int ret = MdidSdkHelper.InitSdk(AppContext.getAppContext(), false, this);
        // For these return codes no listener result is awaited: the timeout is cancelled and
        // failure is delivered at once.
        switch (ret) {
            case 1008611:
            case 1008612:
            case 1008613: {
                preInstalled = false;
                break;
            }
            case 1008615:
                Log.e("miit", "Reflection call failed!Please call JLibrary.InitEntry(base)");
                preInstalled = false;
                break;
        }
        // Start point for the load time reported from OnSupport.
        startTime = SystemClock.elapsedRealtime();
        OaidEventReporter.report("I_S", String.valueOf(ret));

        if (!preInstalled) {
            handler.removeCallbacksAndMessages(null);
            deliver(false, "N/A");
        }
    }

    @Override
    public void OnSupport(boolean isResultSuccessful, IdSupplier supplier) {
        // Cancels the pending timeout; deliver's flag still covers a timeout that is already
        // running.
        handler.removeCallbacksAndMessages(null);
        // The result is "N/A" when unsuccessful and "" when the supplier is missing or throws.
        // Success is claimed only when getOAID returns normally.
        String oaid = "N/A";
        boolean lPreResult = false;
        if (isResultSuccessful) {
            if (supplier != null) {
                try {
                    oaid = supplier.getOAID();
                    lPreResult = true;
                } catch (Exception e) {
                    oaid = "";
                }

            } else {
                oaid = "";
            }
        }
        OaidEventReporter.report("O_S", String.valueOf(isResultSuccessful), String.valueOf(SystemClock.elapsedRealtime() - startTime)); // 装载结果
        deliver(lPreResult, oaid);
    }
}
