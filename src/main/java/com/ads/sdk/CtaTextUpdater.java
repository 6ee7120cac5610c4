package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads an optional JSON asset once per process and caches it; every getter falls back to false or
 * "" when the asset is absent or unparsable.
 */
public class CtaTextUpdater {
    /**
     * Volatile so a parsed object set inside the synchronized loader is seen by readers; it stays
     * null until a parse succeeds.
     */
    private static volatile JSONObject configJson;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isCtaTextUpdateEnabled(final Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8011, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        final JSONObject loadConfig = loadConfig(context);
        if (loadConfig != null) {
            return loadConfig.optBoolean("ctaTextUpdateEnable");
        }
        return false;
    }

    public static String getAdSourceType(final Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8012, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        final JSONObject loadConfig = loadConfig(context);
        if (loadConfig != null) {
            return loadConfig.optString("adSourceType");
        }
        return "";
    }

    public static String getAdPosId(final Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8013, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        final JSONObject loadConfig = loadConfig(context);
        if (loadConfig != null) {
            return loadConfig.optString("adPosId");
        }
        return "";
    }

    public static String getDownloadText(final Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8014, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        final JSONObject loadConfig = loadConfig(context);
        if (loadConfig != null) {
            return loadConfig.optString("downloadText");
        }
        return "";
    }

    public static String getOtherText(final Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8015, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        final JSONObject loadConfig = loadConfig(context);
        if (loadConfig != null) {
            return loadConfig.optString("otherText");
        }
        return "";
    }

    /**
     * Synchronized so concurrent first calls parse only once. A missing or malformed file leaves
     * the cache null, so each later call rereads the asset and tries again.
     */
    private static synchronized JSONObject loadConfig(final Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8016, new Class[]{Context.class}, JSONObject.class);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        }
        if (CtaTextUpdater.configJson == null) {
            final String configText = readConfigText(context);
            if (TextUtils.isEmpty(configText)) {
                return null;
            }
            try {
                // On a JSONException the field keeps its null value and null is returned at the
                // end, just as for an empty file.
                CtaTextUpdater.configJson = new JSONObject(configText);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        return CtaTextUpdater.configJson;
    }

    private static String readConfigText(final Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8017, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String readAssetText = null;
        try {
            // The helper reader is tried first; an IllegalStateException from it is logged and the
            // raw AssetManager read below takes over.
            readAssetText = AssetFileReader.readAssetText(context, "hulk_cta_text_upate.json");
        } catch (final IllegalStateException ex) {
            Log.v("Hulk.NativeCTAText", "file not found");
        }
        // The fallback also runs when the helper returned empty text, not only when it threw. An
        // IOException here leaves the result null or empty.
        if (TextUtils.isEmpty((CharSequence) readAssetText)) {
            try {
                readAssetText = readStream(context.getAssets().open("hulk_cta_text_upate.json"));
            } catch (IOException ex2) {
            }
        }
        return readAssetText;
    }

    private static String readStream(final InputStream inputStream) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inputStream}, null, changeQuickRedirect, true, 8018, new Class[]{InputStream.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        final StringBuilder sb = new StringBuilder();
        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        // ready() only reports whether more input can be read without blocking. readLine strips
        // line breaks, so the lines are joined with no separator; JSON still parses because the
        // breaks were only whitespace.
        while (bufferedReader.ready()) {
            sb.append(bufferedReader.readLine());
        }
        // Close failures are ignored; whatever was read is returned either way.
        try {
            bufferedReader.close();
        } catch (IOException ex) {
        }
        try {
            inputStream.close();
            return sb.toString();
        } catch (IOException e) {
            return sb.toString();
        }
    }
}
