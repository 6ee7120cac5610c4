package com.ads.sdk;

import android.content.Context;
import android.util.Base64;

import com.google.flatbuffers.FlatBufferBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.nio.ByteBuffer;
import java.util.List;

import okhttp3.Request;

/**
 * Request whose payload is a FlatBuffers message made of device, app, tracking and encrypted-key
 * tables.
 */
@Deprecated
public abstract class FlatBufferRequest extends ContextRequest {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String appVersion;
    protected String appKey;

    public FlatBufferRequest(Context context, String name) {
        super(context, name);
    }

    /**
     * Returns 0 when there is no client or device info, which leaves that table offset unset in
     * the message.
     */
    private int encodeConfig(FlatBufferBuilder flatBufferBuilder, ClientInfo clientInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{flatBufferBuilder, clientInfo}, this, FlatBufferRequest.changeQuickRedirect, false, 14815, new Class[]{FlatBufferBuilder.class, ClientInfo.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        } else if (clientInfo == null) {
            return 0;
        } else {
            ClientInfo.DeviceInfo deviceInfo = clientInfo.deviceInfo;
            if (deviceInfo == null) {
                return 0;
            }
            // All strings are created before the table because FlatBuffers forbids nested object
            // creation while a table is being built.
            return AdRequestParams.createAdRequestParams(flatBufferBuilder, CommonUtils.createOptionalString(flatBufferBuilder, deviceInfo.androidId), CommonUtils.createOptionalString(flatBufferBuilder, deviceInfo.advertisingId), deviceInfo.limitAdTracking, deviceInfo.osType, deviceInfo.osSubtype, 0, CommonUtils.createOptionalString(flatBufferBuilder, deviceInfo.locale), CommonUtils.createOptionalString(flatBufferBuilder, deviceInfo.appKey), System.currentTimeMillis(), deviceInfo.timezoneOffset, deviceInfo.screenWidth, deviceInfo.screenHeight, deviceInfo.sdkInt, CommonUtils.createOptionalString(flatBufferBuilder, deviceInfo.osRelease), deviceInfo.isEmulator, deviceInfo.isRooted, -1L, -1L, -1, deviceInfo.uptime, CommonUtils.createOptionalString(flatBufferBuilder, deviceInfo.vendingVersion), CommonUtils.createOptionalString(flatBufferBuilder, deviceInfo.gmsVersion));
        }
    }

    private int encodeSettings(FlatBufferBuilder flatBufferBuilder, ClientInfo clientInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{flatBufferBuilder, clientInfo}, this, FlatBufferRequest.changeQuickRedirect, false, 14816, new Class[]{FlatBufferBuilder.class, ClientInfo.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (clientInfo == null) {
            return 0;
        }
        ClientInfo.AppInfo appInfo = clientInfo.appInfo;
        if (appInfo == null) {
            return 0;
        }
        // 0 stays as the vector offset when ids is null, so the ids field is omitted; an empty
        // list still writes an empty vector.
        int createIdsVector = 0;
        List<String> list = appInfo.extraList;
        if (list != null) {
            int size = list.size();
            int[] offsets = new int[size];
            // Every id string is written before the vector, because vector elements must be
            // offsets to objects that already exist.
            for (int i = 0; i < size; i++) {
                offsets[i] = CommonUtils.createOptionalString(flatBufferBuilder, list.get(i));
            }
            createIdsVector = AdCreativeInfo.createIdsVector(flatBufferBuilder, offsets);
        }
        // The request name from getName() is stored in this table, not a field of appInfo.
        return AdCreativeInfo.createAdCreativeInfo(flatBufferBuilder, CommonUtils.createOptionalString(flatBufferBuilder, appInfo.channel), CommonUtils.createOptionalString(flatBufferBuilder, appInfo.deviceToken), CommonUtils.createOptionalString(flatBufferBuilder, getName()), CommonUtils.createOptionalString(flatBufferBuilder, appInfo.packageName), appInfo.versionCode, CommonUtils.createOptionalString(flatBufferBuilder, appInfo.host), CommonUtils.createOptionalString(flatBufferBuilder, appInfo.payloadKey), CommonUtils.createOptionalString(flatBufferBuilder, appInfo.installer), appInfo.firstInstallTime, appInfo.lastUpdateTime, appInfo.flags, createIdsVector, CommonUtils.createOptionalString(flatBufferBuilder, appInfo.extraString), CommonUtils.createOptionalString(flatBufferBuilder, appInfo.channelId), CommonUtils.createOptionalString(flatBufferBuilder, appInfo.extraInfo));
    }

    private int encodePayload(FlatBufferBuilder flatBufferBuilder, ConfigPayload configPayload) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{flatBufferBuilder, configPayload}, this, FlatBufferRequest.changeQuickRedirect, false, 14817, new Class[]{FlatBufferBuilder.class, ConfigPayload.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // A null payload falls back to the config file; 0 is returned only if that also yields
        // null.
        if (configPayload == null && (configPayload = ContextRequest.loadConfigFile(getContext())) == null) {
            return 0;
        }
        // A fresh AES key is made per request, and it is sent encrypted with the payload's RSA
        // data so that only the holder of the matching key can read the body.
        byte[] aesKey = CryptoUtils.AesCipher.generateAesKey();
        CryptoUtils.AesCipher.AesResult encrypted = CryptoUtils.AesCipher.aesEncrypt(aesKey, CommonUtils.buildRequestBytes(this));
        if (encrypted == null) {
            return 0;
        }
        // Base64 flag 3 is NO_PADDING | NO_WRAP, giving single-line output without trailing '='.
        return encodeKeys(flatBufferBuilder, 1, Base64.encodeToString(CryptoUtils.RsaCipher.rsaEncrypt(configPayload.data, aesKey), 3), Base64.encodeToString(encrypted.iv, 3), configPayload.type, Base64.encodeToString(encrypted.cipherText, 3));
    }

    private int encodeKeys(FlatBufferBuilder flatBufferBuilder, int version, String encryptedKey, String iv, int keyType, String cipherText) {
        Object[] args = new Object[6];
        args[0] = flatBufferBuilder;
        args[1] = new Integer(version);
        args[2] = encryptedKey;
        args[3] = iv;
        args[4] = new Integer(keyType);
        args[5] = cipherText;
        PatchProxyResult proxy = PatchProxy.proxy(args, this, FlatBufferRequest.changeQuickRedirect, false, 14818, new Class[]{FlatBufferBuilder.class, Integer.TYPE, String.class, String.class, Integer.TYPE, String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // version and keyType are narrowed to short, so values outside the short range would wrap.
        return AdSlotConfig.createAdSlotConfig(flatBufferBuilder, (short) version, CommonUtils.createOptionalString(flatBufferBuilder, encryptedKey), CommonUtils.createOptionalString(flatBufferBuilder, iv), (short) keyType, CommonUtils.createOptionalString(flatBufferBuilder, cipherText));
    }

    private int encodeExtra(FlatBufferBuilder flatBufferBuilder, ClientInfo clientInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{flatBufferBuilder, clientInfo}, this, FlatBufferRequest.changeQuickRedirect, false, 14819, new Class[]{FlatBufferBuilder.class, ClientInfo.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (clientInfo == null) {
            return 0;
        }
        ClientInfo.NetInfo netInfo = clientInfo.netInfo;
        if (netInfo == null) {
            return 0;
        }
        return AdTrackingInfo.createAdTrackingInfo(flatBufferBuilder, CommonUtils.createOptionalString(flatBufferBuilder, netInfo.address), netInfo.vpnActive, netInfo.proxyUsed, 0, netInfo.networkType);
    }

    private boolean writeRequest(FlatBufferBuilder flatBufferBuilder) throws BuildRequestException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{flatBufferBuilder}, this, FlatBufferRequest.changeQuickRedirect, false, 14821, new Class[]{FlatBufferBuilder.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The advertising id is loaded before fillRequest, so the subclass can read it while
        // filling the builder.
        new AdvertisingIdClient(getContext()).loadAdInfo();
        return fillRequest(flatBufferBuilder);
    }

    public final int encodeWithPayload(FlatBufferBuilder flatBufferBuilder, ConfigPayload configPayload) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{flatBufferBuilder, configPayload}, this, FlatBufferRequest.changeQuickRedirect, false, 14813, new Class[]{FlatBufferBuilder.class, ConfigPayload.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        ClientInfo config = getConfig();
        // Arguments are evaluated left to right, so config, settings, extra and payload tables are
        // written into the builder in that order before the root message.
        return RequestTable.createTable(flatBufferBuilder, encodeConfig(flatBufferBuilder, config), encodeSettings(flatBufferBuilder, config), encodeExtra(flatBufferBuilder, config), encodePayload(flatBufferBuilder, configPayload));
    }

    public final int encode(FlatBufferBuilder flatBufferBuilder) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{flatBufferBuilder}, this, FlatBufferRequest.changeQuickRedirect, false, 14814, new Class[]{FlatBufferBuilder.class}, Integer.TYPE);
        // Passing null makes encodePayload read the config file.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : encodeWithPayload(flatBufferBuilder, null);
    }

    public abstract boolean fillRequest(FlatBufferBuilder flatBufferBuilder) throws BuildRequestException;

    @Override
    public void decorate(Request.Builder builder) {
        // Common decoration runs first, then addHeaders, so subclass headers are added after the
        // inherited ones.
        if (!PatchProxy.proxy(new Object[]{builder}, this, FlatBufferRequest.changeQuickRedirect, false, 14822, new Class[]{Request.Builder.class}, Void.TYPE).isSupported) {
            super.decorate(builder);
            addHeaders(builder);
        }
    }

    @Deprecated
    public void addHeaders(Request.Builder builder) {
    }

    @Override
    public byte[] buildPayload() throws BuildRequestException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, FlatBufferRequest.changeQuickRedirect, false, 14823, new Class[0], byte[].class);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        // Initial size 0 lets the builder grow its buffer as needed.
        FlatBufferBuilder flatBufferBuilder = new FlatBufferBuilder(0);
        boolean writeRequest;
        try {
            // Any exception from writing is treated the same as fillRequest returning false.
            writeRequest = writeRequest(flatBufferBuilder);
        } catch (Exception ignored) {
            writeRequest = false;
        }
        if (writeRequest) {
            // copy only the finished part of the builder's buffer
            ByteBuffer dataBuffer = flatBufferBuilder.dataBuffer();
            // FlatBufferBuilder fills its buffer from the end, so finished data runs from
            // position() for offset() bytes.
            byte[] array = dataBuffer.array();
            int position = dataBuffer.position();
            int offset = flatBufferBuilder.offset();
            byte[] result = new byte[offset];
            System.arraycopy(array, position, result, 0, offset);
            return result;
        }
        // Thrown both for a false return and for a swallowed exception.
        throw new BuildRequestException("onBuildRequest return FALSE");
    }

    @Override
    public byte getMessageType() {
        return 4;
    }

    @Override
    public final String getAppKey() {
        return this.appKey;
    }

    @Override
    public final String getAppVersion() {
        return this.appVersion;
    }
}
