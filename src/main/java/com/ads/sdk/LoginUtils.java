/*
 * Static helpers for the account SDK: random strings, login-type checks against configured codes,
 * view lookup, activity launching, image type sniffing and cursor closing. The main path builds
 * common request parameters. addCommonFormParams and addCommonMultipartParams add the app id,
 * client type, client id and emulator flag. They also add an encrypted device query from
 * buildSignedQuery, which draws on getDeviceId, getNetworkInterfacesJson and the Android id, and
 * an encrypted product block that uses getChannelCode. Every method first calls PatchProxy and
 * returns that result instead when it reports the call as supported.
 */
package com.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import okhttp3.FormBody;
import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONObject;

import org.ellalor.account.core.AccountSdk;
import org.ellalor.account.core.data.ShareDataStore;

public class LoginUtils {
    /**
     * Passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 返回参数长度的随机字符串
     */
    public static String randomString(int length) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(length)}, null, changeQuickRedirect, true, 19086, new Class[]{Integer.TYPE}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Each position is drawn uniformly from these 62 letters and digits, so a length of 0 or
        // less gives an empty string, and length 3 gives something like "aZ7".
        String alphabet = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < length; i++) {
            stringBuffer.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return stringBuffer.toString();
    }

    /**
     * 配置的代码中包含 -4900 或给定代码时返回 true
     */
    public static boolean hasCode(int loginType) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(loginType)}, null, changeQuickRedirect, true, 19088, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // -4900 in the configured list matches everything: {-4900} returns true for any loginType,
        // while {3, 7} returns true only for 3 or 7. A null list returns false.
        int[] codes = AccountSdk.getAuthParams().getIconIds();
        if (codes == null) {
            return false;
        }
        for (int code : codes) {
            if (code == -4900 || code == loginType) {
                return true;
            }
        }
        return false;
    }

    /**
     * Cached across calls. 0 means the value has not been read yet or the lookup failed, so a
     * failure is retried on the next call.
     */
    private static int statusBarHeight;

    public static int getStatusBarHeight(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19090, new Class[]{Context.class}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        if (statusBarHeight == 0 && statusBarHeight == 0) {
            try {
                // Reads the status_bar_height resource id by reflection from the internal dimen
                // class and converts it to pixels with this context's resources; any failure
                // leaves the cached 0, which is then returned.
                Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
                statusBarHeight = context.getResources().getDimensionPixelSize(Integer.parseInt(dimenClass.getField("status_bar_height").get(dimenClass.newInstance()).toString()));
            } catch (Exception unused) {
            }
        }
        return statusBarHeight;
    }

    public static <T extends View> T findView(View view, int viewId) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view, new Integer(viewId)}, null, changeQuickRedirect, true, 19091, new Class[]{View.class, Integer.TYPE}, View.class);
        if (patchProxyResult.isSupported) {
            return (T) patchProxyResult.result;
        }
        // A null view or a non-positive id returns null without searching.
        if (view == null || viewId <= 0) {
            return null;
        }
        return (T) view.findViewById(viewId);
    }

    public static <T extends View> T findView(Activity activity, int viewId) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity, new Integer(viewId)}, null, changeQuickRedirect, true, 19092, new Class[]{Activity.class, Integer.TYPE}, View.class);
        if (patchProxyResult.isSupported) {
            return (T) patchProxyResult.result;
        }
        // Same guard as the View overload.
        if (activity == null || viewId <= 0) {
            return null;
        }
        return (T) activity.findViewById(viewId);
    }

    public static FormBody.Builder addCommonFormParams(Context context, FormBody.Builder builder) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, builder}, null, changeQuickRedirect, true, 19093, new Class[]{Context.class, FormBody.Builder.class}, FormBody.Builder.class);
        if (patchProxyResult.isSupported) {
            return (FormBody.Builder) patchProxyResult.result;
        }
        // A null builder returns null; otherwise the same builder is filled and returned for
        // chaining.
        if (builder == null) {
            return null;
        }
        // app_id, client_type and p are added outside any try, so a failure there reaches the
        // caller, unlike the optional fields below.
        builder.add("app_id", AccountSdk.getAuthParams().getScope()).add("client_type", String.valueOf(AccountSdk.getAuthParams().getType()));
        String clientId = getClientId(context);
        // newClientId is sent only when getClientId gives a non-empty value.
        if (!TextUtils.isEmpty(clientId)) {
            builder.add("newClientId", clientId);
        }
        try {
            // Detection errors are swallowed and the field is left out; on success it is sent as 1
            // or 0.
            builder.add("isEmulator", String.valueOf(EmulatorDetector.isEmulator(context) ? 1 : 0));
        } catch (Throwable unused) {
        }
        try {
            if (AccountSdk.getAuthParams() != null) {
                // m carries the encrypted device query built from the auth extras. If anything in
                // this block throws, the remaining fields in it are skipped, while fields already
                // added stay.
                builder.add("m", buildSignedQuery(context, AccountSdk.getAuthParams().getExtras()));
            }
            String setting = ShareDataStore.getSetting(context, "key_usr_aow");
            if (!TextUtils.isEmpty(setting)) {
                builder.add("userAllowed", setting);
            }
        } catch (Throwable unused2) {
        }
        // p is built from the app scope and channel code with an empty last argument, and is
        // always the last field added.
        builder.add("p", QueryParamBuilder.getInstance().buildEncryptedParamsWithProduct(context, AccountSdk.getAuthParams().getScope(), getChannelCode(context), ""));
        return builder;
    }

    public static MultipartBody.Builder addCommonMultipartParams(Context context, MultipartBody.Builder builder) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, builder}, null, changeQuickRedirect, true, 19094, new Class[]{Context.class, MultipartBody.Builder.class}, MultipartBody.Builder.class);
        if (patchProxyResult.isSupported) {
            return (MultipartBody.Builder) patchProxyResult.result;
        }
        if (builder == null) {
            return null;
        }
        // Unlike the form variant, every step here sits inside one try, so any failure returns the
        // builder with whatever parts were added up to that point.
        try {
            builder.addFormDataPart("app_id", AccountSdk.getAuthParams().getScope()).addFormDataPart("client_type", String.valueOf(AccountSdk.getAuthParams().getType()));
            String clientId = getClientId(context);
            if (!TextUtils.isEmpty(clientId)) {
                builder.addFormDataPart("newClientId", clientId);
            }
            try {
                builder.addFormDataPart("isEmulator", String.valueOf(EmulatorDetector.isEmulator(context) ? 1 : 0));
            } catch (Throwable unused) {
            }
            try {
                if (AccountSdk.getAuthParams() != null) {
                    builder.addFormDataPart("m", buildSignedQuery(context, AccountSdk.getAuthParams().getExtras()));
                }
                String setting = ShareDataStore.getSetting(context, "key_usr_aow");
                if (!TextUtils.isEmpty(setting)) {
                    builder.addFormDataPart("userAllowed", setting);
                }
            } catch (Throwable unused2) {
            }
            builder.addFormDataPart("p", QueryParamBuilder.getInstance().buildEncryptedParamsWithProduct(context, AccountSdk.getAuthParams().getScope(), getChannelCode(context), ""));
            return builder;
        } catch (Exception unused3) {
            return builder;
        }
    }

    public static void startActivitySafely(Context context, Intent intent, boolean rethrow) {
        // Returns silently for a null context or intent.
        if (PatchProxy.proxy(new Object[]{context, intent, new Byte(rethrow ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 19097, new Class[]{Context.class, Intent.class, Boolean.TYPE}, Void.TYPE).isSupported || context == null || intent == null) {
            return;
        }
        // Starting an activity from a non-Activity context such as the Application needs
        // FLAG_ACTIVITY_NEW_TASK. The flag is added to the caller's intent, which is changed in
        // place.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // Launch failures are rethrown only when rethrow is true; otherwise they are dropped.
            if (rethrow) {
                throw e;
            }
        }
    }

    public static void startActivitySafely(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, null, changeQuickRedirect, true, 19098, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Delegates with rethrow false, so launch errors are swallowed.
        startActivitySafely(context, intent, false);
    }

    public static String getImageType(File file) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 19099, new Class[]{File.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        if (file == null) {
            return null;
        }
        // Keys are the first three bytes as upper-case hex, as produced by readFileHeaderHex; an
        // unlisted header, or a null one from a failed read, returns null.
        HashMap typesByHeader = new HashMap();
        typesByHeader.put("FFD8FF", "jpg");
        typesByHeader.put("89504E", "png");
        typesByHeader.put("474946", "gif");
        typesByHeader.put("49492A", "tif");
        typesByHeader.put("424D36", "bmp");
        return (String) typesByHeader.get(readFileHeaderHex(file));
    }

    /**
     * 读取文件前三个字节的十六进制字符串
     */
    public static String readFileHeaderHex(File file) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 19100, new Class[]{File.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        FileInputStream fileInputStream = null;
        String hex = null;
        try {
            fileInputStream = new FileInputStream(file);
            byte[] header = new byte[3];
            // Bytes that a short file does not fill stay 0 in header.
            fileInputStream.read(header, 0, 3);
            hex = bytesToHex(header);
        } catch (Exception unused) {
            // If opening the file failed, null is returned at once; if the stream was open,
            // control falls through to close it and returns hex, which is still null.
            if (fileInputStream == null) {
                return hex;
            }
        } catch (Throwable th) {
            // Throwables that are not Exceptions close the stream and then propagate.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException unused2) {
                }
            }
            throw th;
        }
        try {
            fileInputStream.close();
        } catch (IOException unused3) {
        }
        return hex;
    }

    private static String bytesToHex(byte[] bytes) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{bytes}, null, changeQuickRedirect, true, 19101, new Class[]{byte[].class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        StringBuilder sb = new StringBuilder();
        // Null or empty input gives null, not an empty string.
        if (bytes != null && bytes.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 255 maps a signed byte to 0..255, and single-digit results get a
                // leading 0: byte 10 becomes "0A" and byte -1 becomes "FF".
                String hexString = Integer.toHexString(bytes[i] & 255);
                if (hexString.length() < 2) {
                    sb.append(0);
                }
                sb.append(hexString.toUpperCase());
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * 关闭游标
     */
    public static void closeCursor(Cursor cursor) {
        if (PatchProxy.proxy(new Object[]{cursor}, null, changeQuickRedirect, true, 19102, new Class[]{Cursor.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null cursors are ignored and any error from close is swallowed.
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Throwable unused) {
            }
        }
    }


    /**
     * Synchronized on the class, so it runs one at a time with getChannelCode.
     */
    public synchronized static String getClientId(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19104, new Class[]{Context.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        String id = null;
        try {
            // The id comes from the auth params' title. The reflective RegistrationUtil call runs
            // only if this line throws, and null is returned if both fail.
            id = AccountSdk.getAuthParams().getTitle();
        } catch (Exception unused) {
            try {
                id = (String) ReflectUtils.invokeStaticMethodWithTypes("org.bridevo.sharedpref.RegistrationUtil", "getClientId", new Class[]{Context.class}, new Object[]{context});
            } catch (Exception unused2) {
            }
        }
        return id;
    }

    /**
     * 获取渠道号
     */
    public synchronized static String getChannelCode(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19105, new Class[]{Context.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Starts from the auth params' redirect URL value.
        String channel = AccountSdk.getAuthParams().getRedirectUrl();
        try {
            // When that value is empty or equals AppContext.getOsVersion(), a non-empty install
            // channel replaces it; otherwise, or on any exception, the original value is returned.
            if (TextUtils.isEmpty(channel) || TextUtils.equals(channel, AppContext.getOsVersion())) {
                String installChannel = InstallChannelReader.getInstallChannel(context);
                if (!TextUtils.isEmpty(installChannel)) {
                    channel = installChannel;
                }
            }
        } catch (Exception unused) {
        }
        return channel;
    }

    public static String buildSignedQuery(Context context, Bundle bundle) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, bundle}, null, changeQuickRedirect, true, 19107, new Class[]{Context.class, Bundle.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        boolean first = true;
        // A null bundle is replaced by a new one. A non-null bundle is filled in place, so the
        // caller's extras gain these keys.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Values already in the bundle win; only missing device fields are looked up.
        if (!bundle.containsKey("brirelor_id")) {
            String deviceId = getDeviceId(context);
            bundle.putString("brirelor_id", deviceId);
        }
        if (!bundle.containsKey("mac_addr")) {
            String networkInterfacesJson = getNetworkInterfacesJson();
            bundle.putString("mac_addr", networkInterfacesJson);
        }
        if (!bundle.containsKey("android_id")) {
            String androidId = DeviceIdUtils.getAndroidId(context);
            bundle.putString("android_id", androidId);
        }
        StringBuilder sb = new StringBuilder();
        Iterator<String> it = bundle.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            // Empty keys are skipped. Values are read with getString, so non-String entries and
            // nulls are written as the text null, and the order follows the bundle's key-set
            // iteration. Example: {a=1, b=2} becomes a=1&b=2.
            if (!TextUtils.isEmpty(key)) {
                String value = bundle.getString(key);
                if (!first) {
                    sb.append("&");
                } else {
                    first = false;
                }
                sb.append(key);
                sb.append("=");
                sb.append(value);
            }
        }
        // The joined string is DES-encrypted, Base64-encoded and then URL-encoded as UTF-8; a
        // failure in the URL encoding yields an empty string.
        byte[] desEncrypt = CryptoUtils.desEncrypt(sb.toString(), FileNames.hashEmpty());
        String base64Encode = CryptoUtils.base64Encode(desEncrypt);
        try {
            return URLEncoder.encode(base64Encode, "UTF-8");
        } catch (Exception unused) {
            return "";
        }
    }

    public static String getDeviceId(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19109, new Class[]{Context.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Reads device_id from the private preferences file named after the package plus _dna.
        // Returns an empty string when the key is absent and never creates an id.
        return context.getSharedPreferences(context.getPackageName() + "_dna", 0).getString("device_id", "");
    }

    public static String getNetworkInterfacesJson() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19112, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        try {
            // Builds a JSON array with one object per interface, holding the name, the MAC bytes
            // as lower-case hex and the up flag, e.g. [{"name":"wlan0","mac":"...","up":true}]. An
            // empty interface list gives [] and any exception gives null.
            JSONArray interfacesJson = new JSONArray();
            ArrayList<org.obvabex.common.net.NetworkUtils.InterfaceInfo> interfaces = org.obvabex.common.net.NetworkUtils.getInterfaces();
            if (!interfaces.isEmpty()) {
                int size = interfaces.size();
                for (int i = 0; i < size; i++) {
                    JSONObject interfaceJson = new JSONObject();
                    org.obvabex.common.net.NetworkUtils.InterfaceInfo info = interfaces.get(i);
                    String macHex = okio.ByteString.of(info.mac).hex();
                    interfaceJson.put("name", info.name);
                    interfaceJson.put("mac", macHex);
                    interfaceJson.put("up", info.up);
                    interfacesJson.put(interfaceJson);
                }
            }
            return interfacesJson.toString();
        } catch (Exception unused) {
            return null;
        }
    }

}
