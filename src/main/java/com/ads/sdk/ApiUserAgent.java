package com.ads.sdk;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.os.LocaleListCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Random;
import java.util.zip.CRC32;

/**
 * Builds a device description string shaped like "Android <release>; <locale>; <model> Build/<id>"
 * with extra digits appended.
 */
public class ApiUserAgent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Random random = new Random(System.currentTimeMillis());

    public static String getDeviceInfo(Context context) {
        // With a Robust patch installed for this method, its result is returned instead of the
        // body below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14780, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Android ");
        String release = Build.VERSION.RELEASE;
        // An empty release string falls back to "1.0", so the version slot is never blank.
        if (!TextUtils.isEmpty(release)) {
            sb.append(release);
        } else {
            sb.append("1.0");
        }
        sb.append("; ");
        // Only the first locale in the default list is used.
        sb.append(LocaleListCompat.getDefault().get(0).toString());
        sb.append("; ");
        String model = Build.MODEL;
        // An empty model leaves nothing between "; " and " Build/".
        if (!TextUtils.isEmpty(model)) {
            sb.append(model);
        }
        sb.append(" Build/");
        sb.append(Build.ID);
        String packageName = context.getPackageName();
        CRC32 crc32 = new CRC32();
        // getBytes() uses the platform default charset, so the checksum depends on it for
        // non-ASCII package names.
        crc32.update(packageName.getBytes());
        // CRC32.getValue() is an unsigned 32-bit value, so this appends 0 to 4294967295 as decimal
        // digits with no separator.
        sb.append(crc32.getValue());
        sb.append(AppContext.getVersionCode());
        sb.append('M');
        // A fresh random long each call, which may be negative, so two calls never return the same
        // string in practice.
        sb.append(random.nextLong());
        return filterPrintable(sb.toString());
    }

    // Keeps only printable ASCII characters.
    private static String filterPrintable(String text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 14781, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= ' ' && c <= '~') {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
