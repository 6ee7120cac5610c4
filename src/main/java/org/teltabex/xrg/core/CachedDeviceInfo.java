package org.teltabex.xrg.core;

import android.text.TextUtils;
import android.util.Base64;

import com.ads.sdk.AppContext;
import com.ads.sdk.AssetLoader;
import com.ads.sdk.ByteCodec;
import com.ads.sdk.StringPairTable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.teltabex.xrg.DeviceInfo;

import java.nio.ByteBuffer;

public class CachedDeviceInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long lastLoadTime = 0;
    private String cachedDeviceId = null;
    private byte[] cachedDecodedBytes = null;

    public CachedDeviceInfo() {
    }

    private void loadInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12990, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ByteBuffer assetBuffer = AssetLoader.loadAsset(AppContext.getAppContext(), cacheFileName);
        StringPairTable table = null;
        if (assetBuffer != null) {
            table = StringPairTable.getRootAs(assetBuffer);
        }
        String channel = null;
        String deviceId = (table != null ? table.first() : null);
        String encodedData = (table != null ? table.second() : null);
        DeviceInfo config = EventManager.getInstance().getConfig();
        if (TextUtils.isEmpty(deviceId)) {
            channel = config.getChannel();
            if (!TextUtils.isEmpty(channel)) {
                deviceId = channel + config.getSignature();
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(AppContext.isLowMemory() ? defaultPrefix : alternatePrefix);
                sb.append(config.getSignature());
                deviceId = sb.toString();
            }
        }
        if (TextUtils.isEmpty(encodedData) && ((encodedData = config.getUserId()) == null || encodedData.isEmpty())) {
            encodedData = "";
        }
        this.cachedDeviceId = deviceId;
        this.cachedDecodedBytes = Base64.decode(encodedData, 2);
        this.lastLoadTime = System.currentTimeMillis();
    }
    private static final String cacheFileName = ByteCodec.decode(new byte[]{});

    public String getDeviceId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12991, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // cached values older than 15 seconds are reloaded
        long sinceLastLoad = System.currentTimeMillis() - this.lastLoadTime;
        String deviceId = (sinceLastLoad < 0 || sinceLastLoad > 15000) ? "" : this.cachedDeviceId;
        if (TextUtils.isEmpty(deviceId)) {
            loadInfo();
            deviceId = this.cachedDeviceId;
        }
        return deviceId;
    }
    private static final String defaultPrefix = ByteCodec.decode(new byte[]{});
    private static final String alternatePrefix = ByteCodec.decode(new byte[]{});

    public byte[] getDecodedBytes() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12992, new Class[0], byte[].class);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        long sinceLastLoad = System.currentTimeMillis() - this.lastLoadTime;
        byte[] decodedBytes = (sinceLastLoad < 0 || sinceLastLoad > 15000) ? null : this.cachedDecodedBytes;
        if (decodedBytes == null) {
            loadInfo();
            decodedBytes = this.cachedDecodedBytes;
        }
        return decodedBytes;
    }
}
