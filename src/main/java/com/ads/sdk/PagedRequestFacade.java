package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 分页请求门面，委托给 CoinPagedRequester 执行
 */
public class PagedRequestFacade implements PagedApi {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Always a CoinPagedRequester, set once in the constructor.
     */
    private final PagedRequester pagedApi;

    public PagedRequestFacade() {
        pagedApi = new CoinPagedRequester();
    }

    @Override
    public void fetchCoinLogs(final int page, final int size, final ResultCallback<RecordListResponse> callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(page), new Integer(size), callback}, this, changeQuickRedirect, false, 29533, new Class[]{int.class, int.class, ResultCallback.class}, void.class).isSupported) {
            return;
        }
        // The ResultCallback is passed on as the RequestListener, and the results are delivered
        // through it.
        pagedApi.fetchCoinLogs(page, size, callback);
    }

    @Override
    public void fetchWithdrawInfo(final int page, final int size, final ResultCallback<LevelListResponse> callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(page), new Integer(size), callback}, this, changeQuickRedirect, false, 29534, new Class[]{int.class, int.class, ResultCallback.class}, void.class).isSupported) {
            return;
        }
        pagedApi.fetchWithdrawInfo(page, size, callback);
    }
}
