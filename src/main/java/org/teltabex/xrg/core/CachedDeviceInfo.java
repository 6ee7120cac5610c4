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
        ByteBuffer loadAsset = AssetLoader.loadAsset(AppContext.getAppContext(), cacheFileName);
        StringPairTable rootAs = null;
        if (loadAsset != null) {
            rootAs = StringPairTable.getRootAs(loadAsset);
        }
        String str = null;
        String second = (rootAs != null ? rootAs.first() : null);
        String str2 = (rootAs != null ? rootAs.second() : null);
        DeviceInfo config = EventManager.getInstance().getConfig();
        if (TextUtils.isEmpty(second)) {
            str = config.getChannel();
            if (!TextUtils.isEmpty(str)) {
                second = str + config.getSignature();
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(AppContext.isLowMemory() ? defaultPrefix : alternatePrefix);
                sb.append(config.getSignature());
                second = sb.toString();
            }
        }
        if (TextUtils.isEmpty(str2) && ((str2 = config.getUserId()) == null || str2.isEmpty())) {
            str2 = "";
        }
        this.cachedDeviceId = second;
        this.cachedDecodedBytes = Base64.decode(str2, 2);
        this.lastLoadTime = System.currentTimeMillis();
    }
    private static final String cacheFileName = ByteCodec.decode(new byte[]{});

    public String getDeviceId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12991, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // cached values older than 15 seconds are reloaded
        long currentTimeMillis = System.currentTimeMillis() - this.lastLoadTime;
        String str = (currentTimeMillis < 0 || currentTimeMillis > 15000) ? "" : this.cachedDeviceId;
        if (TextUtils.isEmpty(str)) {
            loadInfo();
            str = this.cachedDeviceId;
        }
        return str;
    }
    private static final String defaultPrefix = ByteCodec.decode(new byte[]{});
    private static final String alternatePrefix = ByteCodec.decode(new byte[]{});

    public byte[] getDecodedBytes() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12992, new Class[0], byte[].class);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        long currentTimeMillis = System.currentTimeMillis() - this.lastLoadTime;
        byte[] bArr = (currentTimeMillis < 0 || currentTimeMillis > 15000) ? null : this.cachedDecodedBytes;
        if (bArr == null) {
            loadInfo();
            bArr = this.cachedDecodedBytes;
        }
        return bArr;
    }
}
