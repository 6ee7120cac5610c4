package com.ads.sdk;

import android.content.Context;
import android.provider.Settings;

import com.google.flatbuffers.FlatBufferBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.Locale;
import java.util.zip.CRC32;

import org.apache.commons.io.IOUtils;

/**
 * Static helpers for device IDs, cached files, FlatBuffer output and URL parameters.
 */
public class CommonUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getAndroidId(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14771, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            // The settings key is built from bytes at runtime. Any exception yields null.
            return Settings.Secure.getString(context.getContentResolver(), new String(new byte[]{97, 110, 100, 114, 111, 105, 100, 95, 105, 100}, Charset.defaultCharset()));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the cached payload only when the file's first byte is greater than version, and null
     * otherwise. A missing file throws an IOException, which also yields null.
     */
    public static ConfigPayload readCachedFile(Context context, String filename, byte version) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, filename, new Byte(version)}, null, changeQuickRedirect, true, 14772, new Class[]{Context.class, String.class, Byte.TYPE}, ConfigPayload.class);
        if (proxyResult.isSupported) {
            return (ConfigPayload) proxyResult.result;
        }

        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;

        try {
            inputStream = context.openFileInput(filename);
            outputStream = new ByteArrayOutputStream();
            if (inputStream != null) {
                // first byte of the file is the cached version
                byte cachedVersion = (byte) inputStream.read();
                // The comparison uses signed bytes, so versions above 127 wrap to negative values.
                if (version < cachedVersion) {
                    byte[] bytes = new byte[1024];
                    int l;
                    while ((l = inputStream.read(bytes)) >= 0) {
                        outputStream.write(bytes, 0, l);
                    }
                    byte[] data = outputStream.toByteArray();
                    return new ConfigPayload(cachedVersion, data);
                }
            }
        } catch (IOException ignored) {
        } finally {
            IOUtils.closeQuietly(inputStream);
            IOUtils.closeQuietly(outputStream);
        }

        return null;
    }

    /**
     * Returns the display name of the interface holding this address, or null when no interface
     * matches or enumeration fails.
     */
    public static String getInterfaceName(InetAddress inetAddress) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inetAddress}, null, changeQuickRedirect, true, 14773, new Class[]{InetAddress.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces();
            while (enumeration.hasMoreElements()) {
                NetworkInterface networkInterface = enumeration.nextElement();

                Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();

                while (inetAddresses.hasMoreElements()) {
                    InetAddress address = inetAddresses.nextElement();
                    if (inetAddress.equals(address)) {
                        return networkInterface.getDisplayName();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public static byte[] buildRequestBytes(ContextRequest contextRequest) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{contextRequest}, null, changeQuickRedirect, true, 14774, new Class[]{ContextRequest.class}, byte[].class);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        contextRequest.getContext();

        FlatBufferBuilder builder = new FlatBufferBuilder(0);

        String networkOperator = CarrierInfo.getCachedNetworkOperator();
        String simOperator = CarrierInfo.getCachedSimOperator();
        // Strings are created before the table starts. Null becomes offset 0, which means the
        // field is absent.
        int networkOperatorOffset = createOptionalString(builder, networkOperator);
        int imsiOffset = createOptionalString(builder, simOperator);
        int offset = RequestTable.createTable(builder, 0, 0,
                networkOperatorOffset, imsiOffset);

        builder.finish(offset);

        ByteBuffer byteBuffer = builder.dataBuffer();

        // The builder fills its array from the end. position marks the start of the finished data
        // and offset() its length, so exactly that slice is copied.
        byte[] b = byteBuffer.array();
        int position = byteBuffer.position();
        int limit = builder.offset();
        byte[] results = new byte[limit];

        System.arraycopy(b, position, results, 0, results.length);

        return results;
    }

    public static int createOptionalString(FlatBufferBuilder builder, String arg) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{builder, arg}, null, changeQuickRedirect, true, 14775, new Class[]{FlatBufferBuilder.class, String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return arg != null ? builder.createString(arg) : 0;
    }

    public static byte[] toByteArray(FlatBufferBuilder flatBufferBuilder) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{flatBufferBuilder}, null, changeQuickRedirect, true, 14776, new Class[]{FlatBufferBuilder.class}, byte[].class);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        ByteBuffer buffer = flatBufferBuilder.dataBuffer();
        byte[] b = buffer.array();
        int position = buffer.position();
        int limit = flatBufferBuilder.offset();
        byte[] bytes = new byte[limit];
        System.arraycopy(b, position, bytes, 0, bytes.length);

        return bytes;
    }

    public static String appendParams(Context context, String baseUrl) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, baseUrl}, null, changeQuickRedirect, true, 14777, new Class[]{Context.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String packageName = context.getPackageName();
        int versionCode = ApkUtils.getVersionCode(context);
        CRC32 crc = new CRC32();
        crc.update(packageName.getBytes());
        int qIdx = baseUrl.indexOf('?');
        if (qIdx == baseUrl.length() - 1) {
            return String.format(Locale.US, "%sp=%d&v=%d", baseUrl, crc.getValue(), versionCode);
        } else if (qIdx > 0) {
            return String.format(Locale.US, "%s&p=%d&v=%d", baseUrl, crc.getValue(), versionCode);
        }
        return String.format(Locale.US, "%s?p=%d&v=%d", baseUrl, crc.getValue(), versionCode);
    }

    public static void closeQuietly(Closeable closeable) {
        if (PatchProxy.proxy(new Object[]{closeable}, null, changeQuickRedirect, true, 14779, new Class[]{Closeable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    /** Whether a draw scene preloads no ads: scene 2 shows only the items it is given. */
    public static boolean skipPreload(int scene) {
        return scene == 2;
    }
}
