package com.ads.sdk;

/**
 * Forwards every event to the delegate. With a null delegate, all events are dropped and
 * isCancelled reports false. The raw delegate type lets a subclass pass any Result.
 */
public class CallbackWrapper<T extends JsonParsable> implements RequestListener<T> {

    private BaseListener delegate;

    public CallbackWrapper(BaseListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResult(T result) {
        if(delegate==null)
            return;
        delegate.onResult(result);
    }

    @Override
    public void onError(int code, String message) {
        if(delegate==null)
            return;
        delegate.onError(code,message);
    }

    @Override
    public void onComplete() {
        if(delegate==null)
            return;
        delegate.onComplete();
    }

    @Override
    public boolean isCancelled() {
        return !(delegate==null)&& delegate.isCancelled();
    }
}
