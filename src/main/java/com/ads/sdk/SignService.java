package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in requests. All three send only the common parameters, to the activity domain instead of
 * the default one.
 */
public class SignService implements SignApi {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void getSignList(BaseListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 29507, new Class[]{BaseListener.class}, void.class).isSupported) {
            return;
        }
        // 构建任务规格对象
        BaseTask task = new BaseTask() {

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void fillParams(JSONObject params) throws JSONException {
                if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 29477, new Class[]{JSONObject.class}, void.class).isSupported) {
                    return;
                }
                // Adds no extra parameters, so the signature covers only the common keys.
                appendParams(params);
            }

            @Override
            public Class<? extends JsonParsable> getResultType() {
                return SignInStatusResponse.class;
            }

            @Override
            public String getDomain() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29478, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                // The domain is read from config each time a request is built, so a config change
                // applies to the next request.
                return getActivityDomain();
            }

            @Override
            public TaskPath getType() {
                return TaskPath.GET_SIGN_LIST;
            }
        };
        //执行请求
        ApiRequester.getInstance().request(task, listener);
    }

    @Override
    public void doSign(BaseListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 29508, new Class[]{BaseListener.class}, void.class).isSupported) {
            return;
        }
        // 构建任务规格对象
        BaseTask task = new BaseTask() {

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void fillParams(JSONObject params) throws JSONException {
                if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 29497, new Class[]{JSONObject.class}, void.class).isSupported) {
                    return;
                }
                appendParams(params);
            }

            @Override
            public Class<? extends JsonParsable> getResultType() {
                return AwardResponse.class;
            }

            @Override
            public String getDomain() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29498, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return getActivityDomain();
            }

            @Override
            public TaskPath getType() {
                // Same request shape as getSignList, but with a different path and result type.
                return TaskPath.DO_SIGN;
            }
        };
        //执行请求
        ApiRequester.getInstance().request(task, listener);
    }

    @Override
    public void signDoublePromotion(BaseListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 29509, new Class[]{BaseListener.class}, void.class).isSupported) {
            return;
        }
        // 构建任务规格对象
        BaseTask task = new BaseTask() {

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void fillParams(JSONObject params) throws JSONException {
                if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 29479, new Class[]{JSONObject.class}, void.class).isSupported) {
                    return;
                }
                appendParams(params);
            }

            @Override
            public Class<? extends JsonParsable> getResultType() {
                // Parsed the same way as doSign's award response.
                return AwardResponse.class;
            }

            @Override
            public String getDomain() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29480, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return getActivityDomain();
            }

            @Override
            public TaskPath getType() {
                return TaskPath.SIGN_DOUBLE_PROMOTION;
            }
        };
        //执行请求
        ApiRequester.getInstance().request(task, listener);
    }

    /**
     * Intentionally empty, so the sign requests carry only the parameters that ApiRequester adds.
     */
    private void appendParams(JSONObject params) throws JSONException {
    }

    private String getActivityDomain() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29510, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The result depends on whatever this config key holds when the call is made.
        return ConfigKey.CLOUD_KEY_ACTIVITY_DOMAIN.getValue();
    }
}
