package com.ads.sdk;

import android.content.Context;
import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.List;

import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Response;

import org.obvabex.common.net.NetworkUtils;
import org.galsatia.Keys;

/**
 * Adds app context, lazily collected client info and per-connection local network data to the
 * compressed body.
 */
public abstract class ContextRequest extends CompressedRequestBody {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context appContext;
    private ClientInfo config;
    private String localAddress;
    private int networkType = 0;

    public abstract String getAppVersion();

    public abstract List<String> getHosts(Context context);

    public abstract String getHost();

    public abstract byte[] getPayloadKey();

    public abstract String getUserAgent(Context context);

    public abstract String getAppKey();

    public abstract String getChannel(Context context);

    public abstract String getDeviceToken(Context context);

    public abstract String getProductId();

    @Deprecated
    public ContextRequest(Context context) {
        super(context, "");
        this.appContext = context;
    }

    public ContextRequest(Context context, String name) {
        super(context, name);
        this.appContext = context;
    }

    /**
     * Static, so it can be used without a request instance.
     */
    public static ConfigPayload loadConfigFile(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, ContextRequest.changeQuickRedirect, true, 14831, new Class[]{Context.class}, ConfigPayload.class);
        if (proxy.isSupported) {
            return ((ConfigPayload) proxy.result);
        }
        // Prefers the bundled asset; without it, type 1 and the built-in public key are used.
        ByteBuffer loadAsset = AssetLoader.loadAsset(context, "z_p_f.p2");
        if (loadAsset != null) {
            NameValueRecord rootAsRecord = NameValueRecord.getRootAsRecord(loadAsset);
            String key = rootAsRecord.getName();
            // Base64 flag 2 is NO_WRAP; the key must decode without line breaks.
            return new ConfigPayload((byte) rootAsRecord.getValue(), Base64.decode(key, 2));
        }
        return new ConfigPayload((byte) 1, Keys.PublicKeyHolder.publicKey);
    }

    @Override
    public final Context getContext() {
        return this.appContext;
    }

    public ClientInfo getConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, ContextRequest.changeQuickRedirect, false, 14832, new Class[0], ClientInfo.class);
        if (proxy.isSupported) {
            return ((ClientInfo) proxy.result);
        }
        // Client info is collected once per request object and reused on later calls.
        if (this.config == null) {
            this.config = ClientInfoCollector.collectInfo(this.appContext, this);
        }
        return this.config;
    }

    /** The locale the request asks for, as Locale.toString gives it; null for the device's own. */
    public String getLocale() {
        return null;
    }

    public final String getLocalAddress() {
        return this.localAddress;
    }

    public final int getNetworkType() {
        return this.networkType;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chain}, this, ContextRequest.changeQuickRedirect, false, 14833, new Class[]{Interceptor.Chain.class}, Response.class);
        if (proxy.isSupported) {
            return (Response) proxy.result;
        }
        // If any step fails or is missing, address stays null and type stays 0, overwriting
        // earlier values.
        String address = null;
        int type = 0;
        try {
            Connection connection = chain.connection();
            if (connection != null) {
                Socket socket = connection.socket();
                if (socket != null) {
                    InetAddress inetAddress = socket.getLocalAddress();
                    if (inetAddress != null) {
                        address = CommonUtils.getInterfaceName(inetAddress);
                        type = NetworkUtils.resolveNetworkType(this.appContext, inetAddress);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        this.localAddress = address;
        this.networkType = type;
        // Socket details are recorded before the call proceeds.
        return super.intercept(chain);
    }
}
