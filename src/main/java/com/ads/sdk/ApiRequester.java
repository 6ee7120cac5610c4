package com.ads.sdk;

import android.text.TextUtils;

import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;
import org.galsatia.HttpCall;
import org.galsatia.HttpResultCallback;
import org.galsatia.HttpResult;

/**
 * API 请求器
 * 职责：构建请求参数、执行请求、处理结果回调
 */
public class ApiRequester {

    /**
     * Hot-patch hook. When a patch is installed, each method with a PatchProxy.proxy guard returns
     * the patched result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final ApiRequester instance = new ApiRequester();
    }

    public static ApiRequester getInstance() {
        // A supported patch result replaces the singleton, so callers may receive a different
        // instance.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 29457, new Class[0], ApiRequester.class);
        if (result.isSupported) {
            return (ApiRequester) result.result;
        }
        // The holder class is loaded only on first access, so the instance is created lazily and
        // thread-safely by class initialization.
        return InstanceHolder.instance;
    }

    // 私有构造，强制通过单例获取
    private ApiRequester() {
    }

    /**
     * 发起 API 请求
     *
     * @param spec 请求参数与配置
     * @param listener 结果回调
     */
    public void request(final TaskSpec spec, final BaseListener listener) {
        if (PatchProxy.proxy(new Object[]{spec, listener}, this, changeQuickRedirect, false, 29458, new Class[]{TaskSpec.class, BaseListener.class}, void.class).isSupported) {
            return;
        }
        // The wrapper runs the shared bookkeeping before the caller's listener sees the data. That
        // listener is still called through super.onResult.
        sendRequest(spec, new CallbackWrapper(listener) {

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(JsonParsable data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 29472, new Class[]{JsonParsable.class}, void.class).isSupported) {
                    return;
                }
                // The caller is notified first. A failure while saving the panel values below
                // therefore cannot stop the caller's callback.
                super.onResult(data);
                PanelConfig panelConfig = null;
                if (data instanceof RewardResult) {
                    panelConfig = ((RewardResult) data).getUserInfo();
                } else if (data instanceof TaskStatus) {
                    panelConfig = ((TaskStatus) data).getUserInfo();
                } else if (data instanceof TaskListResponse) {
                    panelConfig = ((TaskListResponse) data).getUserInfo();
                }
                // Zero counts as "no value", so a response carrying 0 leaves the previously stored
                // values in place.
                if (panelConfig != null && panelConfig.getValue() != 0) {
                    PrefsUtil.saveCoin(SdkRuntime.getContext(), panelConfig.getValue());
                    // The ratio is stored as text with one decimal place after dividing by 100,
                    // e.g. 1250 becomes "12.5".
                    PrefsUtil.saveMoney(SdkRuntime.getContext(), formatAmount(panelConfig.getRatio()));
                }
            }
        });
    }

    /**
     * 执行网络请求（内部实现）
     *
     * @param spec 请求参数与配置
     * @param listener 结果回调
     */
    private void sendRequest(final TaskSpec spec, final BaseListener listener) {
        if (PatchProxy.proxy(new Object[]{spec, listener}, this, changeQuickRedirect, false, 29459, new Class[]{TaskSpec.class, BaseListener.class}, void.class).isSupported) {
            return;
        }
        // Both objects are captured by the anonymous request below. Whatever was filled before an
        // exception is what gets sent.
        final JSONObject params = new JSONObject();
        final RequestHeaders headerBuilder = new HeaderStore();

        try {
            // 添加公共参数
            addCommonParams(params);
            // 添加定制参数
            spec.fillParams(params);

            // 构建请求签名串
            String signString = buildSignString(params);

            // 设置请求头
            spec.applyHeaders(headerBuilder, signString);
        } catch (JSONException e) {
            // 参数构建失败时按已有内容继续请求
        }

        TaskRequest request = new TaskRequest() {

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String getName() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29453, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                // An empty relation falls back to "ares_" plus the path, e.g. "ares_COIN_LOG" if
                // the path prints as its enum name.
                return TextUtils.isEmpty(spec.getRelation()) ? String.format("%s_%s", "ares", spec.getType()) : spec.getRelation();
            }

            @Override
            public String getDomain() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29454, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return spec.getDomain();
            }

            @Override
            public TaskPath getApiPath() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29455, new Class[0], TaskPath.class);
                if (result.isSupported) {
                    return (TaskPath) result.result;
                }
                return spec.getType();
            }

            @Override
            public JSONObject getParams() {
                // This returns the same JSONObject built above, not a copy.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29456, new Class[0], Map.class);
                if (result.isSupported) {
                    return (Map) result.result;
                }
                return headerBuilder.getHeaders();
            }
        };

        ResultParser parser = new ResultParser() {

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Class<? extends JsonParsable> getDataClass() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29473, new Class[0], Class.class);
                if (result.isSupported) {
                    return (Class) result.result;
                }
                return spec.getResultType();
            }
        };

        // 执行 zeus 网络请求
        new HttpCall<ApiResult>(SdkRuntime.getContext(), request, parser, true)
                .enqueue2(new HttpResultCallback<ApiResult>() {

                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(final HttpResult<ApiResult> httpResult) {
                        if (PatchProxy.proxy(new Object[]{httpResult}, this, changeQuickRedirect, false, 29468, new Class[]{HttpResult.class}, void.class).isSupported) {
                            return;
                        }
                        // isCancelled 为真时直接在当前线程处理，否则切到 UI 线程处理
                        if (listener.isCancelled()) {
                            ApiRequester.this.onSuccess(httpResult.body, listener);
                        } else {
                            Task.call(new Callable() {

                                public ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public Object call() {
                                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29471, new Class[0], Object.class);
                                    if (result.isSupported) {
                                        return result.result;
                                    }
                                    ApiRequester.this.onSuccess(httpResult.body, listener);
                                    return null;
                                }
                            }, 
                            Task.UI_THREAD_EXECUTOR);
                        }
                    }

                    @Override
                    public void onFailure(final Exception e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 29469, new Class[]{Exception.class}, void.class).isSupported) {
                            return;
                        }
                        if (listener.isCancelled()) {
                            onError(e, listener);
                        } else {
                            Task.call(new Callable() {

                                public ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public Object call() {
                                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29474, new Class[0], Object.class);
                                    if (result.isSupported) {
                                        return result.result;
                                    }
                                    onError(e, listener);
                                    return null;
                                }
                            }, 
                            Task.UI_THREAD_EXECUTOR);
                        }
                    }
                });
    }

    /**
     * 添加其他公共参数
     */
    private void addCommonParams(JSONObject params) throws JSONException {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 29460, new Class[]{JSONObject.class}, void.class).isSupported) {
            return;
        }

        AccountServiceApi accountService = new AccountService();

        String accountInfo = accountService.getAllInfo();
        if (!TextUtils.isEmpty(accountInfo)) {
            params.put("m", accountInfo);
        }
        // The last argument is passed as an empty string.
        params.put("p", QueryParamBuilder.getInstance().buildEncryptedParamsWithProduct(SdkRuntime.getContext(), AppContext.getAppId(), AppContext.getDeviceId(), ""));
        params.put("version", "1.0");
        // "appId" carries the account id, while "clientId" carries the SDK app id. The two keys
        // must not be swapped.
        params.put("appId", accountService.getAccountId());
        params.put("clientId", AppContext.getAppId());
    }

    /**
     * 请求失败回调
     *
     * @param e 异常信息
     * @param listener 回调
     */
    private void onError(Exception e, BaseListener listener) {
        if (PatchProxy.proxy(new Object[]{e, listener}, this, changeQuickRedirect, false, 29461, new Class[]{Exception.class, BaseListener.class}, void.class).isSupported) {
            return;
        }
        // Every transport failure is reported with code -103 and the exception's message, which
        // may be null.
        listener.onError(-103, e.getMessage());
        listener.onComplete();
    }

    /**
     * 请求成功回调，处理业务状态码
     *
     * @param apiResult API 返回结果
     * @param listener 回调
     */
    private void onSuccess(ApiResult apiResult, BaseListener listener) {
        if (PatchProxy.proxy(new Object[]{apiResult, listener}, this, changeQuickRedirect, false, 29462, new Class[]{ApiResult.class, BaseListener.class}, void.class).isSupported) {
            return;
        }
        // apiResult is dereferenced directly, so a null body throws here.
        if (apiResult.isSuccess()) {
            listener.onResult(apiResult.getData());
            // onComplete is called after onResult and after onError, so completion logic can rely
            // on running last.
            listener.onComplete();
        } else {
            listener.onError(apiResult.getCode(), apiResult.getMessage());
            listener.onComplete();
        }
    }

    /**
     * 构建签名字符串
     */
    private String buildSignString(JSONObject params) throws JSONException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 29463, new Class[]{JSONObject.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Values are read with getString, so non-string values such as numbers are converted to
        // their string form. The map itself is unordered; ordering comes from the sort below.
        Map<String, String> treeMap = new HashMap<>();
        Iterator<String> it = params.keys();
        while (it.hasNext()) {
            String key = it.next();
            treeMap.put(key, params.getString(key));
        }
        List<String> keyList = new ArrayList<>(treeMap.keySet());
        Collections.sort(keyList, new Comparator<String>() {

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int compare(String o1, String o2) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 29476, new Class[]{Object.class, Object.class}, int.class);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                // Keys are sorted by plain String.compareTo, i.e. by UTF-16 code unit, so
                // uppercase letters come before lowercase ones.
                return compareKeys(o1, o2);
            }

            public int compareKeys(String key1, String key2) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{key1, key2}, this, changeQuickRedirect, false, 29475, new Class[]{String.class, String.class}, int.class);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                return key1.compareTo(key2);
            }
        });
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < keyList.size(); i++) {
            final String key = keyList.get(i);
            // Example: {b:2, a:1} becomes "a=1&b=2". Values are not URL-encoded, and empty params
            // give "".
            builder.append(key).append("=").append(treeMap.get(key));
            if (i != keyList.size() - 1) {
                builder.append("&");
            }
        }
        return builder.toString();
    }

    private String formatAmount(double amount) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Double(amount)}, this, changeQuickRedirect, false, 29464, new Class[]{double.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Divides by 100 and keeps one decimal place using DecimalFormat's default HALF_EVEN
        // rounding, e.g. 5 becomes "0.0" and 15 becomes "0.2".
        return new DecimalFormat("0.0").format(amount / 100);
    }

}
