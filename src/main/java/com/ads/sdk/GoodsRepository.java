package com.ads.sdk;

import com.fennevel.master.pay.bean.AdGoodsDataBean;

import org.galsatia.HttpResultCallback;
import org.galsatia.HttpCall;
import org.galsatia.HttpResult;

import java.util.List;

import kotlinx.coroutines.CancellableContinuation;

/**
 * The pay server's goods requests as the VIP view model awaits them: each callback resumes the
 * waiting coroutine with a Resource, success with the parsed body, error otherwise.
 */
public class GoodsRepository {
    private static final GoodsRepository INSTANCE = new GoodsRepository();

    public static GoodsRepository get() {
        return INSTANCE;
    }

    /** Resumes the continuation once with the request's outcome. */
    public static class ResourceCallback<T> implements HttpResultCallback<T> {
        private final CancellableContinuation<? super Resource<T>> continuation;

        public ResourceCallback(CancellableContinuation<? super Resource<T>> continuation) {
            this.continuation = continuation;
        }

        @Override
        public void onFailure(Exception exception) {
            resume(Resource.factory.<T>error(exception == null ? null : exception.getMessage(), null));
        }

        @Override
        public void onSuccess(HttpResult<T> result) {
            if (result != null && result.body != null) {
                resume(Resource.factory.success(result.body));
            } else {
                resume(Resource.factory.<T>error(result == null ? null : "code " + result.code, null));
            }
        }

        private void resume(Resource<T> resource) {
            if (continuation.isActive()) {
                continuation.resumeWith(resource);
            }
        }
    }

    /** The goods list request. */
    public static class GoodsListCallback extends ResourceCallback<List<AdGoodsDataBean>> {
        public GoodsListCallback(CancellableContinuation<? super Resource<List<AdGoodsDataBean>>> continuation) {
            super(continuation);
        }
    }

    /** The pre-pay (order) request for one goods id. */
    public static class PrePayCallback<T> extends ResourceCallback<T> {
        private final HttpCall<T> call;
        private final String goodsId;

        public PrePayCallback(CancellableContinuation<? super Resource<T>> continuation, HttpCall<T> call, String goodsId) {
            super(continuation);
            this.call = call;
            this.goodsId = goodsId;
        }
    }
}
