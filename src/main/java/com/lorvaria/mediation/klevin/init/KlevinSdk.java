package com.lorvaria.mediation.klevin.init;

import android.content.Context;
import android.text.TextUtils;

import com.ads.sdk.MediationAdError;
import com.ads.sdk.AppContext;
import com.ads.sdk.HulkAdConfig;
import com.ads.sdk.ManifestMetaData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.klevin.KleinManager;
import com.tencent.klevin.base.callback.KleinResponseCallback;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class KlevinSdk {
    private static final String TAG = "Hulk.KlevinSdk";
    private static final boolean DEBUG = false;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The flag is set optimistically before the init result is known. The failure paths and onFail
     * reset it to false, so a later init() call can retry.
     */
    private static AtomicBoolean isKlevinInit = new AtomicBoolean(false);
    private static String klevinAppKey;

    /**
     * This method is synchronized and guarded by getAndSet, so concurrent or repeated calls start
     * at most one initialization until a failure clears the flag.
     */
    public static synchronized void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2029,
                new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isKlevinInit.getAndSet(true)) {
            try {
                if (TextUtils.isEmpty(klevinAppKey)) {
                    getKlevinKey(context);
                }
                // With no app key from either source, the flag is reset so that a later call can
                // try again once a key is configured.
                if (TextUtils.isEmpty(klevinAppKey)) {
                    isKlevinInit.set(false);
                } else {
                    JSONObject initConfig = new JSONObject();
                    initConfig.put("app_id", klevinAppKey);
                    initConfig.put("app_bundle", context.getPackageName());
                    // app_version receives the process name, not a version string.
                    initConfig.put("app_version", AppContext.getProcessName());
                    // DEBUG is a compile-time false, so the SDK is always initialized with
                    // is_debug false.
                    initConfig.put("is_debug", DEBUG);
                    String initConfigJson = initConfig.toString();
                    KleinManager.getInstance().initKleinAdSDK(context, initConfigJson, new KleinResponseCallback() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onEvent(int i) {

                        }

                        @Override
                        public final void onSuccess(int i) {
                            if (PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false,
                                    2027, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                return;
                            }
                            KlevinSdk.isKlevinInit.set(true);
                        }

                        @Override
                        public final void onFail(int i) {
                            if (PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false,
                                    2028, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                return;
                            }
                            // An asynchronous failure clears the flag. The next init() call,
                            // including the one onHulkAdLoad makes, will then retry.
                            KlevinSdk.isKlevinInit.set(false);
                        }
                    });
                }

            } catch (Exception unused) {
                // Any exception while building the request or calling the SDK undoes the
                // optimistic flag, so init can be retried.
                isKlevinInit.set(false);
            }
        }
    }

    public static boolean isKlevinInit() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2030, new Class[0],
                Boolean.TYPE);
        // The flag is true from the moment init starts, so it can report true before the SDK's
        // onSuccess arrives.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : isKlevinInit.get();
    }

    private static void getKlevinKey(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2031, new Class[]{Context.class},
                Void.TYPE).isSupported) {
            return;
        }
        // The key is looked up in order: the cached static value, then the Hulk ad config, then
        // the manifest meta-data "com.klevin.sdk.appKey". The first non-empty value wins and is
        // kept for the life of the process.
        if (TextUtils.isEmpty(klevinAppKey)) {
            klevinAppKey = HulkAdConfig.getInstance(context).getKlevinAppKey();
            if (TextUtils.isEmpty(klevinAppKey)) {
                klevinAppKey = ManifestMetaData.getMetaData(context, "com.klevin.sdk.appKey");
            }
        }
    }

    /**
     * Maps a Klevin status code to an MediationAdError whose code is the decimal string of the input.
     * Codes with no entry get an empty message, for example 42 gives ("42", "").
     */
    public static MediationAdError convertErrorCode(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, null, changeQuickRedirect, true,
                2032, new Class[]{Integer.TYPE}, MediationAdError.class);
        if (proxy.isSupported) {
            return (MediationAdError) proxy.result;
        }
        String message;
        // Codes 999 and 2000 are handled outside the switch. All other codes go through nested
        // switches that cover 800–802, 900–909, 1001–1003 and 3000–3005.
        if (i != 999) {
            if (i != 2000) {
                switch (i) {
                    case 800:
                        message = "宿主初始化成功";
                        break;
                    case 801:
                        message = "宿主初始化错误";
                        break;
                    case 802:
                        message = "宿主未初始化";
                        break;
                    default:
                        switch (i) {
                            case 900:
                                message = "已经有广告在准备了";
                                break;
                            case 901:
                                message = "素材信息错误";
                                break;
                            case 902:
                                message = "网路错误";
                                break;
                            case 903:
                                message = "资源未准备好";
                                break;
                            case 904:
                                message = "拉取配置错误";
                                break;
                            case 905:
                                message = "拉取超时，当次不展示";
                                break;
                            case 906:
                                message = "准备展示时程序不active";
                                break;
                            case 907:
                                message = "发送广告请求";
                                break;
                            case 908:
                                message = "接受广告请求";
                                break;
                            case 909:
                                message = "满足奖励发放条件";
                                break;
                            default:
                                switch (i) {
                                    case 1001:
                                        message = "系统错误";
                                        break;
                                    case 1002:
                                        message = "参数非法";
                                        break;
                                    case 1003:
                                        message = "无广告返回";
                                        break;
                                    default:
                                        switch (i) {
                                            case 3000:
                                                message = "广告展示成功";
                                                break;
                                            case 3001:
                                                message = "广告播放结束";
                                                break;
                                            case 3002:
                                                message = "广告展示结束";
                                                break;
                                            case 3003:
                                                message = "用户点击跳过";
                                                break;
                                            case 3004:
                                                message = "用户点击广告";
                                                break;
                                            case 3005:
                                                message = "程序退后台或者非活跃";
                                                break;
                                            default:
                                                message = "";
                                                break;
                                        }
                                }
                        }
                }
                return new MediationAdError(String.valueOf(i), message);
            }
            message = "素材下载成功";
            return new MediationAdError(String.valueOf(i), message);
        }
        message = "展示失败，错误未定义";
        return new MediationAdError(String.valueOf(i), message);
    }
}
