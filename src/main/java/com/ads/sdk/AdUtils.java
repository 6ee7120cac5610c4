package com.ads.sdk;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

public class AdUtils {

    private static String cachedProcessName;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getProcessName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16074, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A cached non-empty name short-circuits the lookup. Empty or null results are never
        // cached, so they are retried on the next call.
        if (!TextUtils.isEmpty(cachedProcessName)) return cachedProcessName;

        // On API 28 and later the framework supplies the name directly. Older versions search the
        // running processes for this pid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cachedProcessName = Application.getProcessName();
        } else {
            ActivityManager am = (ActivityManager) AppContext.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                int pid = android.os.Process.myPid();
                List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
                if(processes != null) {
                    for (ActivityManager.RunningAppProcessInfo process : processes) {
                        if (pid == process.pid) {
                            String pn = process.processName;
                            if (!TextUtils.isEmpty(pn)) {
                                return cachedProcessName = pn;
                            }
                            // Stops at the first pid match even if its name is empty, then falls
                            // through to the cmdline file.
                            break;
                        }
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(cachedProcessName)) return cachedProcessName;

        // Process name is not available, fall back to /proc/ file.
        FileInputStream is = null;
        try {
            is = new FileInputStream("/proc/self/cmdline");

            byte[] buffer = new byte[256];
            int len = 0;
            int b;
            // cmdline separates its arguments with NUL bytes. The loop stops at the first zero
            // byte or at end of stream (-1), so only the process name is kept, truncated to 256
            // bytes.
            while ((b = is.read()) > 0 && len < buffer.length) {
                buffer[len++] = (byte) b;
            }
            if (len > 0) {
                String s = new String(buffer, 0, len, "UTF-8");
                return cachedProcessName = s;
            }
        } catch (IOException e) {
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

    public static String getDeviceId(Context context) {
        return android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The name of the mobile network operator, or "" without one. */
    public static String getCarrier(Context context) {
        android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm != null ? tm.getNetworkOperatorName() : null;
        return name != null ? name : "";
    }

    /** Hides the host's loading bar (the view {@code progressBar}) once the page starts loading. */
    public static void hideLoading(FragmentActivity activity) {
        View loading = activity != null ? activity.findViewById(R.id.progressBar) : null;
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }

    public static String getUserAgent(Context context) {
        String agent = System.getProperty("http.agent");
        return agent != null ? agent : "";
    }
}
