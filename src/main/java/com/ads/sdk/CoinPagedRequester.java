package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分页请求器
 * 使用 ApiRequester 统一处理网络请求
 */
public class CoinPagedRequester implements PagedRequester {

    /**
     * Builds paged requests and sends them through the shared ApiRequester singleton.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void fetchCoinLogs(final int page, final int size, BaseListener listener) {
        if (PatchProxy.proxy(new Object[]{new Integer(page), new Integer(size), listener}, this, changeQuickRedirect, false, 29521, new Class[]{int.class, int.class, BaseListener.class}, void.class).isSupported) {
            return;
        }
        // 构建任务规格对象
        BaseTask task = new BaseTask() {

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void fillParams(JSONObject params) throws JSONException {
                if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 29506, new Class[]{JSONObject.class}, void.class).isSupported) {
                    return;
                }
                // The coin log uses "page"/"size", while the withdraw log below uses
                // "pageNo"/"pageSize"; each endpoint expects its own key names.
                params.put("page", page);
                params.put("size", size);
            }

            @Override
            public Class<? extends JsonParsable> getResultType() {
                // Response data is parsed into this type and then handed to the listener.
                return RecordListResponse.class;
            }

            @Override
            public TaskPath getType() {
                return TaskPath.COIN_LOG;
            }
        };
        //执行请求
        ApiRequester.getInstance().request(task, listener);
    }

    @Override
    public void fetchWithdrawInfo(final int page, final int size, BaseListener listener) {
        if (PatchProxy.proxy(new Object[]{new Integer(page), new Integer(size), listener}, this, changeQuickRedirect, false, 29522, new Class[]{int.class, int.class, BaseListener.class}, void.class).isSupported) {
            return;
        }

        // 构建任务规格对象
        BaseTask task = new BaseTask() {

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void fillParams(JSONObject params) throws JSONException {
                if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 29517, new Class[]{JSONObject.class}, void.class).isSupported) {
                    return;
                }
                // Page numbering is passed through unchanged, with no range check on page or size.
                params.put("pageNo", page);
                params.put("pageSize", size);
            }

            @Override
            public Class<? extends JsonParsable> getResultType() {
                return LevelListResponse.class;
            }

            @Override
            public TaskPath getType() {
                // The domain comes from BaseTask's default, because this spec does not override
                // it.
                return TaskPath.WITHDRAW_INFO_LOG;
            }
        };
        //执行请求
        ApiRequester.getInstance().request(task, listener);
    }
}
