package com.ads.sdk;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Crash-report collector that serialises the default display's properties into a JSON string
 * stored under "display".
 */
public class DisplayInfoCollector extends org.zalronor.crash.CrashHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Maps FLAG_ constant values to their names; filled by appendFlags on each report and read by
     * flagsToString, so it must be filled first.
     */
    private final SparseArray<String> flagNames = new SparseArray<String>();
    private Context context;

    public DisplayInfoCollector(Context context) {
        this.context = context;
    }

    /**
     * Display.isValid api 17
     */
    private static void appendIsValid(Display display, JSONObject json)
            throws JSONException {
        if (PatchProxy.proxy(new Object[]{display, json}, null, changeQuickRedirect, true, 15031, new Class[]{Display.class, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each API-gated append adds its key only on new enough releases, so consumers must treat
        // any of these keys as optional.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            boolean isValid = display.isValid();
            json.put("isValid", isValid);
        }
    }

    /**
     * Display.getRotation
     */
    private static void appendRotation(Display display, JSONObject json)
            throws JSONException {
        if (PatchProxy.proxy(new Object[]{display, json}, null, changeQuickRedirect, true, 15032, new Class[]{Display.class, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        int rotation = display.getRotation();
        String rotationName = rotationName(rotation);
        json.put("rotation", rotationName);
    }

    /**
     * Unknown rotation values fall back to their decimal form rather than failing, e.g. 5 becomes
     * "5".
     */
    private static String rotationName(int rotation) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(rotation)}, null, changeQuickRedirect, true, 15033, new Class[]{Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        switch (rotation) {
            case Surface.ROTATION_0:
                return "ROTATION_0";
            case Surface.ROTATION_90:
                return "ROTATION_90";
            case Surface.ROTATION_180:
                return "ROTATION_180";
            case Surface.ROTATION_270:
                return "ROTATION_270";
        }
        return String.valueOf(rotation);
    }

    /**
     * Display.getRectSize(Rect) api 13
     */
    private static void appendRectSize(Display display, JSONObject json)
            throws JSONException {
        if (PatchProxy.proxy(new Object[]{display, json}, null, changeQuickRedirect, true, 15034, new Class[]{Display.class, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Rect rect = new Rect();
            display.getRectSize(rect);
            // Order is top, left, width, height, not the left, top, right, bottom layout of Rect
            // itself.
            JSONArray bounds = new JSONArray(Arrays.asList(new Integer[]{
                    rect.top, rect.left, rect.width(), rect.height()}));
            json.put("rectSize", bounds);
        }
    }

    /**
     * Display.getSize(Point) api 13
     */
    private static void appendSize(Display display, JSONObject json)
            throws JSONException {
        if (PatchProxy.proxy(new Object[]{display, json}, null, changeQuickRedirect, true, 15035, new Class[]{Display.class, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point point = new Point();
            display.getSize(point);
            JSONArray size = new JSONArray(Arrays.asList(new Integer[]{
                    point.x, point.y}));
            json.put("size", size);
        }
    }

    /**
     * Display.getRealSize(Point) api 17
     */
    private static void appendRealSize(Display display, JSONObject json)
            throws JSONException {
        if (PatchProxy.proxy(new Object[]{display, json}, null, changeQuickRedirect, true, 15036, new Class[]{Display.class, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Point point = new Point();
            display.getRealSize(point);
            JSONArray size = new JSONArray(Arrays.asList(new Integer[]{
                    point.x, point.y}));
            json.put("realSize", size);
        }
    }

    /**
     * Display.getCurrentSizeRange(Point, Point) api 16
     */
    private static void appendCurrentSizeRange(Display display, JSONObject json)
            throws JSONException {
        if (PatchProxy.proxy(new Object[]{display, json}, null, changeQuickRedirect, true, 15037, new Class[]{Display.class, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Point smallest = new Point();
            Point largest = new Point();
            display.getCurrentSizeRange(smallest, largest);
            JSONObject size = new JSONObject();
            JSONArray s = new JSONArray(Arrays.asList(new Integer[]{
                    smallest.x, smallest.y}));
            JSONArray l = new JSONArray(Arrays.asList(new Integer[]{
                    largest.x, largest.y}));
            size.put("smallest", s);
            size.put("largest", l);
            json.put("currentSizeRange", size);
        }
    }

    /**
     * Display.getName() api 17
     */
    private static void appendName(Display display, JSONObject json)
            throws JSONException {
        if (PatchProxy.proxy(new Object[]{display, json}, null, changeQuickRedirect, true, 15038, new Class[]{Display.class, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            json.put("name", display.getName());
        }
    }

    /**
     * Display.getMetrics(DisplayMetrics)
     */
    private static void appendMetrics(Display display, JSONObject json)
            throws JSONException {
        if (PatchProxy.proxy(new Object[]{display, json}, null, changeQuickRedirect, true, 15039, new Class[]{Display.class, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        JSONObject child = new JSONObject();
        appendMetricsFields(metrics, child);
        json.put("metrics", child);
    }

    /**
     * Display.getRealMetrics(DisplayMetrics) api 17
     */
    private static void appendRealMetrics(Display display, JSONObject json)
            throws JSONException {
        if (PatchProxy.proxy(new Object[]{display, json}, null, changeQuickRedirect, true, 15040, new Class[]{Display.class, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics metrics = new DisplayMetrics();
            display.getRealMetrics(metrics);
            JSONObject child = new JSONObject();
            appendMetricsFields(metrics, child);
            json.put("realMetrics", child);
        }
    }

    /**
     * scaledDensity is written as a string prefixed with "x", e.g. 2.0 becomes "x2.0", unlike the
     * numeric density.
     */
    private static void appendMetricsFields(DisplayMetrics metrics, JSONObject json)
            throws JSONException {
        if (PatchProxy.proxy(new Object[]{metrics, json}, null, changeQuickRedirect, true, 15041, new Class[]{DisplayMetrics.class, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        json.put("density", metrics.density)
                .put("densityDpi", metrics.densityDpi)
                .put("scaledDensity", "x" + metrics.scaledDensity)
                .put("widthPixels", metrics.widthPixels)
                .put("heightPixels", metrics.heightPixels)
                .put("xdpi", metrics.xdpi)
                .put("ydpi", metrics.ydpi);
    }

    @Override
    public void report(org.zalronor.crash.CrashReportSink sink, Thread thread, Throwable error) {
        if (PatchProxy.proxy(new Object[]{sink, thread, error}, this, changeQuickRedirect, false, 15042, new Class[]{org.zalronor.crash.CrashReportSink.class, Thread.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the default display is reported, even on multi-display devices.
        WindowManager wm = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // May be null when any JSON put fails; that null is passed on to the sink as is.
        String json = displayToJson(display);
        sink.getDataStore().appendText("display", json);
    }

    private String displayToJson(Display display) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{display}, this, changeQuickRedirect, false, 15043, new Class[]{Display.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // These metrics are unused; appendMetrics fetches its own copy.
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        JSONObject json = new JSONObject();
        try {
            appendCurrentSizeRange(display, json);
            appendFlags(display, json);
            appendMetrics(display, json);
            appendRealMetrics(display, json);
            appendName(display, json);
            appendRealSize(display, json);
            appendRectSize(display, json);
            appendSize(display, json);
            appendRotation(display, json);
            appendIsValid(display, json);

            // "orientation" holds the raw rotation int while "rotation" holds its name from
            // appendRotation.
            json.put("orientation", display.getRotation());
            json.put("refreshRate", display.getRefreshRate());
            json.put("height", display.getHeight());
            json.put("width", display.getWidth());
            json.put("pixelFormat", display.getPixelFormat());
        } catch (JSONException ignore) {
            return null;
        }
        return json.toString();
    }


    private void appendFlags(Display display, JSONObject json) throws JSONException {
        if (PatchProxy.proxy(new Object[]{display, json}, this, changeQuickRedirect, false, 15044, new Class[]{Display.class, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // Below API 17 no "flags" key is written and flagNames stays as it was.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) return;

        int flags = display.getFlags();
        // Collect the names of the public FLAG_ constants declared on the display class
        Field[] fields = display.getClass().getFields();
        for (Field field : fields) {
            // Constants that are not static make getInt(null) throw NullPointerException, which
            // this loop does not catch; only public static int FLAG_ fields are expected here.
            if (!field.getName().startsWith("FLAG_")) continue;
            try {
                flagNames.put(field.getInt(null), field.getName());
            } catch (IllegalAccessException ignore) {
            }
        }
        json.put("flags", flagsToString(flags));
    }

    private String flagsToString(int flags) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(flags)}, this, changeQuickRedirect, false, 15045, new Class[]{Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < flagNames.size(); i++) {
            // flagNames.get(flag) looks up the masked value, which equals the key for single-bit
            // flags; a key of several bits that only partly matches would look up a value with no
            // entry.
            int flag = flagNames.keyAt(i) & flags;
            // A flag using the sign bit gives a negative result and is skipped by this check.
            if (flag > 0) {
                if (builder.length() > 0) {
                    builder.append('+');
                }
                builder.append(flagNames.get(flag));
            }
        }
        return builder.toString();
    }
}
